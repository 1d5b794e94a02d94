/*
 * Pool contract: acquire may return null when the pool is empty, and release reports whether the
 * instance was kept.
 */
package app.pool2

interface ObjectPool<T> {
    fun release(instance: T): Boolean
    fun acquire(): T?
}
