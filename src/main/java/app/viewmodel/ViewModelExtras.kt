/*
 * A typed key-value bag for ViewModel initializers, keyed by ExtraKey instances; subclasses decide
 * how get reads the shared map.
 */
package app.viewmodel

abstract class ViewModelExtras {

    private val map: MutableMap<ExtraKey<*>, Any?> = mutableMapOf()


    abstract fun <T> get(key: ExtraKey<T>): T?

    fun getMap(): MutableMap<ExtraKey<*>, Any?> = map

    interface ExtraKey<T>

    class EmptyExtras : ViewModelExtras() {

        companion object {
            val EMPTY = EmptyExtras()
        }

        /**
         * Always null, even if entries were put into its map.
         */
        override fun <T> get(key: ExtraKey<T>): T? {
            return null
        }

    }
}
