package serialization

/**
 * An interface for encoding values.
 */
public interface Serializer<T> {

  /**
   * A descriptor instance.
   */
  public val descriptor: nb0.f_2

  /**
   * Encodes a value to the given encoder.
   */
  public fun serialize(encoder: ob0.f_2, value: T)
}
