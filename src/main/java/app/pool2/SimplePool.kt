/*
 * Fixed-capacity stack of reusable instances. acquire pops the most recently released item, and
 * release pushes one back unless it is already pooled or the pool is full.
 */
package app.pool2

import common.ErrorReporter as CoroutineErrors
import logging.Logger

open class SimplePool<T>(maxPoolSize: Int) : ObjectPool<T> {
    private val items: Array<Any?>
    private var size = 0

    init {
        // A size that is not positive is logged, and the constructor throws.
        if (maxPoolSize <= 0) {
            Logger.error("The max pool size must be > 0")
            throw NullPointerException()
        }
        items = arrayOfNulls(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex]
            // Clearing the slot stops the pool from keeping a reference to an instance it has
            // handed out.
            items[lastPooledIndex] = null
            size--
            instance as T
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // Duplicates are detected by identity (===), so an equal but distinct object is still
        // accepted.
        if (contains(instance)) {
            CoroutineErrors.report("Already in the pool!")
            return false
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // The pool is full; for example, with capacity 2 and two items this returns false, and the
        // caller keeps the instance.
        return false
    }

    fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
