/*
 * Builds a Bundle from key/value pairs, choosing the typed put method from each value's runtime
 * class. The checks run in order, so the earlier and more specific branch wins: a String goes to
 * putCharSequence before the Serializable branch is reached. Object arrays are matched by their
 * component class. Null is stored as a null String, and any unsupported type throws
 * IllegalArgumentException naming the key.
 */
package app.util.compat

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
fun toBundle(vararg values: Pair<String, Any?>): Bundle {
    // The pair count is only the initial capacity. A repeated key overwrites the earlier value, so
    // the last one wins.
    val bundle = Bundle(values.size)
    for ((key, value) in values) {
        when (value) {
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Object arrays on the JVM always have a component type. That element class, not
                // the actual contents, decides which array put applies.
                val componentType = value::class.java.componentType!!
                when {
                    // String is tested before CharSequence, so an Array<String> becomes a string
                    // array. Any other array with Serializable elements is stored whole as one
                    // Serializable value.
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(key, value as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        bundle.putSerializable(key, value as Serializable)
                    else -> throw IllegalArgumentException(
                        "Illegal value array type " + componentType.canonicalName + " for key \"" + key + '"'
                    )
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> BundleSizeHelper.putSize(bundle, key, value)
            is SizeF -> BundleSizeHelper.putSizeF(bundle, key, value)
            else -> throw IllegalArgumentException(
                "Illegal value type " + value.javaClass.canonicalName + " for key \"" + key + '"'
            )
        }
    }
    return bundle
}
