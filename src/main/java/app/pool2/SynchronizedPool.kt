/*
 * Runs SimplePool's acquire and release under one private lock object; contains is not overridden
 * and takes no lock.
 */
package app.pool2

class SynchronizedPool<T>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()
    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
