/*
 * Holds the on/off state and current page of a paged guide. Subclasses supply title, items and
 * onChanged(), which is called after each state change.
 */
package app.guide3

abstract class GuideModel {

    data class PageItem(val picResId: Int, val descResId: Int)

    var enabled: Boolean = false
        protected set

    abstract val title: String

    var index: Int = 0
        protected set

    abstract val items: List<PageItem>

    abstract fun onChanged()

    fun disable() {
        if (!enabled) return
        enabled = false
        onChanged()
    }

    fun next() {
        index += 1
        // Stepping past the last page leaves index equal to items.size, and the notification goes
        // through disable() instead.
        if (index == items.size) disable()
        else onChanged()
    }

    fun selectPage(page: Int) {
        index = page
        onChanged()
    }

    fun enable() {
        if (enabled) return
        enabled = true
        index = 0
        onChanged()
    }

}
