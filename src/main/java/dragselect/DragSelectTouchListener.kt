package dragselect

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import selection.Selectable
import kotlin.math.max
import kotlin.math.min

/**
 * Drag selection over a grid: after [setIsActive] (true, position), usually from a long press,
 * moving the finger selects the items it passes, until the finger lifts. The list scrolls while
 * the finger stays in the hotspot at its top or bottom edge.
 */
class DragSelectTouchListener private constructor(private val adapter: Selectable) :
    RecyclerView.OnItemTouchListener {

    /** The callers name the settings in several ways; each pair below reads and writes one field. */
    class Config {
        /** [MODE_RANGE]: the items between the first and the current one; [MODE_PATH]: each item touched. */
        var mode: Int = MODE_RANGE

        /** Distance in px of the scroll hotspots from the list's top and bottom edges. */
        var hotspotOffset: Int = 0

        /** Columns of the grid; a touch between two items is mapped to the column under it. */
        var columnCount: Int = 1

        var dragMode: Int
            get() = mode
            set(value) { mode = value }
        var dragStart: Int
            get() = hotspotOffset
            set(value) { hotspotOffset = value }
        var offset: Int
            get() = hotspotOffset
            set(value) { hotspotOffset = value }
        var dragLimit: Int
            get() = columnCount
            set(value) { columnCount = value }
        var spanCount: Int
            get() = columnCount
            set(value) { columnCount = value }
    }

    fun interface Configurer {
        fun configure(config: Config)
    }

    private val config = Config()
    private var active = false
    private var startIndex = -1
    private var lastIndex = -1
    private var rangeLow = -1
    private var rangeHigh = -1
    private var recyclerView: RecyclerView? = null
    private var scrollStep = 0
    private val autoScroll = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (!active || scrollStep == 0) return
            rv.scrollBy(0, scrollStep)
            rv.postOnAnimation(this)
        }
    }

    /** Starts (active true) or ends drag selection; [startIndex] is selected at once. */
    fun setIsActive(active: Boolean, startIndex: Int): Boolean {
        if (active && !adapter.isSelectable(startIndex)) {
            this.active = false
            return false
        }
        this.active = active
        scrollStep = 0
        if (!active) {
            this.startIndex = -1
            return true
        }
        this.startIndex = startIndex
        lastIndex = startIndex
        rangeLow = startIndex
        rangeHigh = startIndex
        adapter.setSelected(startIndex, true)
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        return active && rv.adapter != null && rv.adapter!!.itemCount > 0
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!active) return
        when (e.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setIsActive(false, -1)
            MotionEvent.ACTION_MOVE -> {
                updateScroll(rv, e.y)
                val index = indexAt(rv, e.x, e.y)
                if (index != RecyclerView.NO_POSITION && index != lastIndex) {
                    select(index)
                    lastIndex = index
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun indexAt(rv: RecyclerView, x: Float, y: Float): Int {
        var child = rv.findChildViewUnder(x, y)
        if (child == null && config.columnCount > 0 && rv.width > 0) {
            val columnWidth = rv.width / config.columnCount
            val column = min(config.columnCount - 1, max(0, (x / columnWidth).toInt()))
            child = rv.findChildViewUnder(column * columnWidth + columnWidth / 2f, y)
        }
        return if (child == null) RecyclerView.NO_POSITION else rv.getChildAdapterPosition(child)
    }

    private fun select(index: Int) {
        if (config.mode == MODE_PATH) {
            if (adapter.isSelectable(index)) adapter.setSelected(index, true)
            return
        }
        val low = min(startIndex, index)
        val high = max(startIndex, index)
        for (i in rangeLow..rangeHigh) {
            if (i < low || i > high) adapter.setSelected(i, false)
        }
        for (i in low..high) {
            if (adapter.isSelectable(i) && !adapter.isSelected(i)) adapter.setSelected(i, true)
        }
        rangeLow = low
        rangeHigh = high
    }

    private fun updateScroll(rv: RecyclerView, y: Float) {
        val hotspot = HOTSPOT_HEIGHT_DP * rv.resources.displayMetrics.density
        val top = config.hotspotOffset.toFloat()
        val bottom = rv.height - config.hotspotOffset.toFloat()
        val step = when {
            y < top + hotspot -> -SCROLL_STEP
            y > bottom - hotspot -> SCROLL_STEP
            else -> 0
        }
        val wasScrolling = scrollStep != 0
        scrollStep = step
        if (step != 0 && !wasScrolling) rv.postOnAnimation(autoScroll)
    }

    companion object {
        const val MODE_PATH = 0
        const val MODE_RANGE = 1
        private const val HOTSPOT_HEIGHT_DP = 56
        private const val SCROLL_STEP = 16

        @JvmStatic
        fun create(adapter: Selectable, configurer: Configurer): DragSelectTouchListener {
            val listener = DragSelectTouchListener(adapter)
            configurer.configure(listener.config)
            return listener
        }

        @JvmStatic
        fun attach(adapter: Selectable, block: Config.() -> Unit): DragSelectTouchListener {
            val listener = DragSelectTouchListener(adapter)
            listener.config.block()
            return listener
        }
    }
}
