/*
 * Provides serializer lookups for built-in Kotlin types. Scalars, unsigned scalars, Duration and
 * Uuid get companion extensions; primitive and unsigned arrays, lists and maps get top-level
 * functions. Scalar and array lookups return fixed serializer instances, while listSerializer and
 * mapSerializer wrap the serializers passed in. nullable adds a NullableSerializer wrapper only
 * when the descriptor is not already nullable. None of these functions keeps state.
 */
package builtins

import app.check.AnySerializer
import app.check.ArrayListSerializer
import app.check.BooleanArraySerializer
import app.check.BooleanSerializer
import app.check.ByteArraySerializer
import app.check.ByteSerializer
import app.check.CharArraySerializer
import app.check.CharSerializer
import app.check.DoubleArraySerializer
import app.check.DoubleSerializer
import app.check.DurationSerializer
import app.check.FloatArraySerializer
import app.check.FloatSerializer
import app.check.IntArraySerializer
import app.check.IntSerializer
import app.check.LongArraySerializer
import app.check.LongSerializer
import app.check.MapSerializer
import app.check.NullableSerializer
import app.check.ShortArraySerializer
import app.check.ShortSerializer
import app.check.StringSerializer
import app.check.UByteArraySerializer
import app.check.UByteSerializer
import app.check.UIntArraySerializer
import app.check.UIntSerializer
import app.check.ULongArraySerializer
import app.check.ULongSerializer
import app.check.UShortArraySerializer
import app.check.UShortSerializer
import app.check.UnitSerializer
import app.check.UuidSerializer
import kotlin.ExperimentalUnsignedTypes
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import serialization.BidirectionalSerializer

/**
 * Called as Int.serializer() and the like, through the type's companion object.
 */
fun Int.Companion.serializer(): BidirectionalSerializer<Int> = IntSerializer

fun Long.Companion.serializer(): BidirectionalSerializer<Long> = LongSerializer

fun Short.Companion.serializer(): BidirectionalSerializer<Short> = ShortSerializer

fun String.Companion.serializer(): BidirectionalSerializer<String> = StringSerializer

public fun Duration.Companion.serializer(): BidirectionalSerializer<Duration> = DurationSerializer

/**
 * Callers must opt in to ExperimentalUuidApi, since Uuid itself is experimental.
 */
@ExperimentalUuidApi
public fun Uuid.Companion.serializer(): BidirectionalSerializer<Uuid> = UuidSerializer

fun booleanArraySerializer(): BidirectionalSerializer<BooleanArray> = BooleanArraySerializer

fun byteArraySerializer(): BidirectionalSerializer<ByteArray> = ByteArraySerializer

fun charArraySerializer(): BidirectionalSerializer<CharArray> = CharArraySerializer

fun doubleArraySerializer(): BidirectionalSerializer<DoubleArray> = DoubleArraySerializer

fun floatArraySerializer(): BidirectionalSerializer<FloatArray> = FloatArraySerializer

fun intArraySerializer(): BidirectionalSerializer<IntArray> = IntArraySerializer

/**
 * Creates a new ArrayListSerializer on every call, around the given element serializer.
 */
fun <T> listSerializer(elementSerializer: BidirectionalSerializer<T>): BidirectionalSerializer<List<T>> = ArrayListSerializer(elementSerializer)

fun longArraySerializer(): BidirectionalSerializer<LongArray> = LongArraySerializer

/**
 * Creates a new MapSerializer on every call; keys and values each use their own serializer.
 */
fun <K, V> mapSerializer(
    keySerializer: BidirectionalSerializer<K>,
    valueSerializer: BidirectionalSerializer<V>
): BidirectionalSerializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

fun anySerializer(): BidirectionalSerializer<Nothing> = AnySerializer

fun shortArraySerializer(): BidirectionalSerializer<ShortArray> = ShortArraySerializer

/**
 * The unsigned array lookups require opt-in to ExperimentalUnsignedTypes at every call site.
 */
@ExperimentalUnsignedTypes
public fun uByteArraySerializer(): BidirectionalSerializer<UByteArray> = UByteArraySerializer

@ExperimentalUnsignedTypes
public fun uIntArraySerializer(): BidirectionalSerializer<UIntArray> = UIntArraySerializer

@ExperimentalUnsignedTypes
public fun uLongArraySerializer(): BidirectionalSerializer<ULongArray> = ULongArraySerializer

@ExperimentalUnsignedTypes
public fun uShortArraySerializer(): BidirectionalSerializer<UShortArray> = UShortArraySerializer

/**
 * Returns the receiver unchanged when its descriptor already reports nullable, and otherwise wraps
 * it in NullableSerializer. The declared type parameter stays T either way.
 */
fun <T> BidirectionalSerializer<T>.nullable(): BidirectionalSerializer<T> = if (descriptor.isNullable) this else NullableSerializer(this)

fun UByte.Companion.serializer(): BidirectionalSerializer<UByte> = UByteSerializer

fun UInt.Companion.serializer(): BidirectionalSerializer<UInt> = UIntSerializer

fun ULong.Companion.serializer(): BidirectionalSerializer<ULong> = ULongSerializer

fun UShort.Companion.serializer(): BidirectionalSerializer<UShort> = UShortSerializer

/**
 * Declared on Unit itself, because Unit is an object and has no companion.
 */
fun Unit.serializer(): BidirectionalSerializer<Unit> = UnitSerializer

fun Boolean.Companion.serializer(): BidirectionalSerializer<Boolean> = BooleanSerializer

fun Byte.Companion.serializer(): BidirectionalSerializer<Byte> = ByteSerializer

fun Char.Companion.serializer(): BidirectionalSerializer<Char> = CharSerializer

fun Double.Companion.serializer(): BidirectionalSerializer<Double> = DoubleSerializer

fun Float.Companion.serializer(): BidirectionalSerializer<Float> = FloatSerializer
