package serialization

/**
 * An interface for encoding and decoding values.
 */
public interface BidirectionalSerializer<T> : Serializer<T>, Deserializer<T> {

  /**
   * A descriptor instance.
   */
  public override val descriptor: nb0.f_2
}
