package serialization

/**
 * An interface for decoding values.
 */
public interface Deserializer<T> {

  /**
   * A descriptor instance.
   */
  public val descriptor: nb0.f_2

  /**
   * Decodes a value from the given decoder.
   */
  public fun deserialize(decoder: ob0.e_2): T
}
