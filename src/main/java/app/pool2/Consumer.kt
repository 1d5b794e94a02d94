package app.pool2

/**
 * Callback that receives one instance of T.
 */
interface Consumer<T> {
        fun accept(instance: T)
    }
