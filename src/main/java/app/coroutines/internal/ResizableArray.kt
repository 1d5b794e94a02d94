/*
 * A growable array whose backing AtomicReferenceArray sits in a volatile field. Reads past the end
 * return null. Writes past the end copy into a larger array and then publish it.
 */
package app.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceArray

internal class ResizableArray<T>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T>(initialLength)

    /**
     * Reports the current capacity, not how many slots were set.
     */
    val size: Int get() = array.length()

    operator fun get(index: Int): T? {
        val array = array // volatile read
        return if (index < array.length()) array[index] else null
    }

    operator fun set(index: Int, value: T) {
        val array = array // volatile read
        val oldSize = array.length()
        if (index < oldSize) {
            array[index] = value
            return
        }
        // Make bigger & re-set
        val newArray = AtomicReferenceArray<T>((index + 1).coerceAtLeast(2 * oldSize))
        for (i in 0 until oldSize) newArray[i] = array[i]
        newArray[index] = value
        this.array = newArray
    }
}
