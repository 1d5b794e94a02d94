package serialization

/**
 * Polymorphic serializer whose descriptor is not available.
 */
public class PolymorphicSerializerStub<T : Any> : pb0.b_2<T>() {

  /**
   * Any read of the descriptor throws, so this stub cannot be described or inspected.
   */
  override val descriptor: nb0.f_2
    get() = throw NullPointerException()
}
