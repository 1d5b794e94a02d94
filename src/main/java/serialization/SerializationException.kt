/*
 * Base exception for serialization failures; it extends IllegalArgumentException, so handlers for
 * that type also catch it.
 */
package serialization

public open class SerializationException : IllegalArgumentException {
  public constructor() : super()

  public constructor(message: String) : super(message)

  public constructor(message: String, cause: Throwable) : super(message, cause)

  public constructor(cause: Throwable) : super(cause)
}
