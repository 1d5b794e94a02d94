package serialization

/**
 * Looks up the deserializer for [klassName] in this polymorphic serializer,
 * failing if none is found.
 */
internal inline fun <T : Any> pb0.b_2<T>.findPolymorphicDeserializer(
  decoder: ob0.c_2, klassName: String
): Deserializer<T> = e(decoder, klassName) ?: pb0.c_2.a(
    klassName, g())

/**
 * Looks up the serializer for the class of [value] in this polymorphic serializer,
 * failing if none is found.
 */
internal inline fun <T : Any> pb0.b_2<T>.findPolymorphicSerializer(
  encoder: ob0.f_2, value: T
): Serializer<T> = f(encoder, value) ?: pb0.c_2.b(value::class, g())
