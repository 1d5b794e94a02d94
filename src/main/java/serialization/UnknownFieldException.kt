package serialization

import kotlin.PublishedApi

/**
 * Thrown for a field index that is not known.
 */
@PublishedApi
internal class UnknownFieldException(message: String) : SerializationException(message) {
  /**
   * The message carries the index that could not be matched to a field.
   */
  public constructor(index: Int) : this("An unknown field for index $index")
}
