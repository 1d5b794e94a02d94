/*
 * Extras whose entries can be written, starting from another extras' entries.
 */
package app.viewmodel

class MutableExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras.EMPTY) : ViewModelExtras() {

    init {
        // Copies entries once; later changes to initialExtras are not seen.
        this.getMap().putAll(initialExtras.getMap())
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtraKey<T>): T? = getMap()[key] as? T

    fun <T> set(key: ExtraKey<T>, t: T) {
        getMap() [key] = t
    }

}
