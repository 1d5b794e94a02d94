/*
 * Builds and drives a six-column vertical wheel picker (year, month, day, hour, minute, second)
 * for a date watermark, backed by a FrameDatePickerState. updateVisibility is the entry point.
 * When the state is active it inflates the layout once, sets which columns show, submits each
 * column's items and, if the state reports pending changes, scrolls each column to its stored
 * index. When inactive it detaches the layout. Each column's CenterScrollListener reports the item
 * nearest the middle to the matching state callback, so scrolling writes into the state while
 * restoreScroll reads from it.
 */
package app.editor.menu

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import dateselector.DateSelectorAdapter
import kotlin.math.floor

class DateWatermarkView {
    /**
     * Non-null only while the layout is attached. restoreScroll, updateAdapters and
     * updateColumnVisibility dereference it with !!, so they must run after inflateViews.
     */
    private var binding: PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding? = null
    /**
     * Must be set through setState first; until then updateVisibility returns without inflating or
     * removing anything.
     */
    private var state: FrameDatePickerState? = null

    /**
     * Kept per column so that restoreScroll can scroll each list and its CenterScrollListener can
     * read visible positions; they are replaced on every fresh inflate.
     */
    private var yearLayoutManager: LinearLayoutManager? = null
    private var monthLayoutManager: LinearLayoutManager? = null
    private var dayLayoutManager: LinearLayoutManager? = null
    private var hourLayoutManager: LinearLayoutManager? = null
    private var minuteLayoutManager: LinearLayoutManager? = null
    private var secondLayoutManager: LinearLayoutManager? = null

    private var yearAdapter: DateSelectorAdapter? = null
    private var monthAdapter: DateSelectorAdapter? = null
    private var dayAdapter: DateSelectorAdapter? = null
    private var hourAdapter: DateSelectorAdapter? = null
    private var minuteAdapter: DateSelectorAdapter? = null
    private var secondAdapter: DateSelectorAdapter? = null

    fun getState(): FrameDatePickerState? = state

    fun setState(state: FrameDatePickerState) {
        this.state = state
    }
    /**
     * Wires one column. The LinearSnapHelper makes a drag or fling come to rest with an item
     * snapped into line, so the listener's IDLE handling reads a settled center.
     * attachToRecyclerView throws if the RecyclerView already has a fling listener, so call this
     * once per freshly inflated list.
     */
    fun setupRecycler(
        rv: RecyclerView,
        adapter: DateSelectorAdapter,
        lm: RecyclerView.LayoutManager,
        scrollListener: RecyclerView.OnScrollListener
    ) {
        rv.adapter = adapter
        rv.layoutManager = lm
        LinearSnapHelper().attachToRecyclerView(rv)
        rv.addOnScrollListener(scrollListener)
    }

    fun inflateViews(parent: ViewGroup) {
        // Repeated calls while attached do nothing. After removeViews clears binding, the next
        // call inflates a new layout and builds new adapters, layout managers and listeners.
        if (binding != null) return
        val context = parent.context

        // attachToParent is true, so the inflated root is added to parent here, and removeViews
        // must take it out again.
        binding = PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding.inflate(LayoutInflater.from(context),parent,true)

        val b = binding!!
        //  ---------- 年 ----------
        yearAdapter = DateSelectorAdapter()
        yearLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        setupRecycler(
            b.rvYear,
            yearAdapter!!,
            yearLayoutManager!!,
            CenterScrollListener(yearLayoutManager!!, object : CenterScrollListener.ScrollCallback {
            override fun onDragStart() {}
            override fun onDragEnd() {}

            // Unlike the other columns, the year callback checks state explicitly and logs, but
            // the effect is the same null-safe forward to the state.
            override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                if (state != null) {
                    state?.onYearChanged(newCenterPos)
                    Log.e("", "callCb:11111 $newCenterPos")
                }
            }
        }))

            //  ---------- 月 ----------
            monthAdapter = DateSelectorAdapter()
            monthLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
            setupRecycler(
                b.rvMonth,
                monthAdapter!!,
                monthLayoutManager!!,
                CenterScrollListener(monthLayoutManager!!, object : CenterScrollListener.ScrollCallback {
                    override fun onDragStart() {}
                    override fun onDragEnd() {}

                    override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                        state?.onMonthChanged(newCenterPos)
                    }
                })
            )

            //  ---------- 日 ----------
            dayAdapter = DateSelectorAdapter()
            dayLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
            setupRecycler(
                b.rvDayOfMonth,
                dayAdapter!!,
                dayLayoutManager!!,
                CenterScrollListener(dayLayoutManager!!, object : CenterScrollListener.ScrollCallback {
                    override fun onDragStart() {}
                    override fun onDragEnd() {}

                    override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                        state?.onDayChanged(newCenterPos)
                    }
                })
            )

            //  ---------- 时 ----------
            hourAdapter = DateSelectorAdapter()
            hourLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
            setupRecycler(
                b.rvHour,
                hourAdapter!!,
                hourLayoutManager!!,
                CenterScrollListener(hourLayoutManager!!, object : CenterScrollListener.ScrollCallback {
                    override fun onDragStart() {}
                    override fun onDragEnd() {}

                    override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                        state?.onHourChanged(newCenterPos)
                    }
                })
            )

            //  ---------- 分 ----------
            minuteAdapter = DateSelectorAdapter()
            minuteLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
            setupRecycler(
                b.rvMin,
                minuteAdapter!!,
                minuteLayoutManager!!,
                CenterScrollListener(minuteLayoutManager!!, object : CenterScrollListener.ScrollCallback {
                    override fun onDragStart() {}
                    override fun onDragEnd() {}

                    override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                        state?.onMinuteChanged(newCenterPos)
                    }
                })
            )

            //  ---------- 秒 ----------
            secondAdapter = DateSelectorAdapter()
            secondLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
            setupRecycler(
                b.rvSecond,
                secondAdapter!!,
                secondLayoutManager!!,
                CenterScrollListener(secondLayoutManager!!, object : CenterScrollListener.ScrollCallback {
                    override fun onDragStart() {}
                    override fun onDragEnd() {}

                    override fun onCenterChanged(newCenterPos: Int, byUser: Boolean) {
                        state?.onSecondChanged(newCenterPos)
                    }
                })
            )
    }

    fun updateVisibility(parent: ViewGroup) {
        val state = state ?: return
        if (state.isActive) {
            inflateViews(parent)
            updateColumnVisibility()
            // Order matters here: each column's items are submitted before restoreScroll, and
            // restoreScroll only posts its jumps, so they run after this pass has handed the lists
            // over.
            updateAdapters()
            restoreScroll()
        } else {
            removeViews(parent)
        }
    }

    fun removeViews(parent: ViewGroup) {
        val group = binding ?: return
        parent.removeView(group.root)
        binding = null
    }


    fun restoreScroll() {
        val state = state!!
        // consumeDirty gates the jump. When it returns false the columns are left where they are,
        // so a refresh without pending changes does not move the wheels.
        if (!state.consumeDirty()) return

        val b = binding!!
        postScroll(b.rvYear, yearLayoutManager!!, state.getYearIndex())
        postScroll(b.rvMonth, monthLayoutManager!!, state.getMonthIndex())
        postScroll(b.rvDayOfMonth, dayLayoutManager!!, state.getDayIndex())
        postScroll(b.rvHour, hourLayoutManager!!, state.getHourIndex())
        postScroll(b.rvMin, minuteLayoutManager!!, state.getMinuteIndex())
        postScroll(b.rvSecond, secondLayoutManager!!, state.getSecondIndex())
    }
    /**
     * Posting defers the jump until the RecyclerView processes its message queue, after the items
     * just submitted by updateAdapters.
     */
    fun postScroll(rv: RecyclerView, lm: LinearLayoutManager, targetPos: Int) {
        rv.post { scrollTo(lm, targetPos) }
    }

    /**
     * scrollToPosition jumps without animation and never enters DRAGGING, so settling stays false
     * and any center reported from it carries byUser = false unless a drag is still open.
     */
    fun scrollTo(lm: LinearLayoutManager, targetPos: Int) {
        lm.scrollToPosition(targetPos)
    }
    fun updateAdapters() {
        val state = state!!

        yearAdapter!!.submitList(state.getYearItems())
        monthAdapter!!.submitList(state.getMonthItems())
        dayAdapter!!.submitList(state.getDayItems())
        hourAdapter!!.submitList(state.getHourItems())
        minuteAdapter!!.submitList(state.getMinuteItems())
        secondAdapter!!.submitList(state.getSecondItems())
    }
    fun updateColumnVisibility() {
        val state = state!!
        binding!!.apply {
            rvYear     .visibility = if (state.isMinuteEnabled())   View.VISIBLE  else View.GONE
            rvMonth    .visibility = if (state.isHourEnabled())   View.VISIBLE  else View.GONE
            rvDayOfMonth   .visibility = if (state.isYearScrollable())  View.VISIBLE  else View.GONE
            rvHour     .visibility = if (state.isMonthEnabled())   View.VISIBLE  else View.GONE
            rvMin      .visibility = if (state.isDayEnabled())    View.VISIBLE  else View.GONE
            rvSecond   .visibility = if (state.isSecondEnabled()) View.VISIBLE  else View.GONE
        }
    }

    /**
     * Turns scroll events into center positions. Every onScrolled posts a floor-based center
     * check, and reaching IDLE reports a rounded center once more before closing a drag. The
     * center is the midpoint of the first and last completely visible items: first 3 and last 6
     * give 4.5, which IDLE rounds to 5 while notifyCenter floors to 4.
     */
    class CenterScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val callback: CenterScrollListener.ScrollCallback,
    ) : RecyclerView.OnScrollListener() {

        /**
         * Set on DRAGGING; a drag that reaches IDLE, with or without SETTLING, produces onDragEnd.
         */
        private var settling = false   // 开始拖拽时置为 true
        private var dragging = false   // 拖拽后进入惯性滑动时置为 true


        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Log.e("ffffff", "onScrollStateChanged: $newState", )
            // Only DRAGGING and SETTLING change the flags. A SETTLING with no drag before it
            // leaves both flags false.
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    settling = true
                    callback.onDragStart()
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (settling) dragging = true
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // If no item is completely visible, both finders return NO_POSITION (-1), so the
                // center becomes round(-2 / 2f) = -1 and that value is passed on unchanged.
                val center = Math.round(
                    (layoutManager.findFirstCompletelyVisibleItemPosition() + layoutManager.findLastCompletelyVisibleItemPosition()) / 2f)

                Log.e("fffff", "callCb: $center", )

                // Called before the flags are reset, so the center reported at the end of a drag
                // still carries byUser = true.
                callback.onCenterChanged(center, isScrolling())

                // 连续拖拽结束，收尾
                if (settling) {
                    settling = false
                    dragging = false
                    callback.onDragEnd()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 持续发送中心位置
            Log.e("ffffff", "onScrolled: ${isScrolling()}", )
            // Posted so the visible-position lookup runs after the current scroll step has been
            // laid out; one check is queued per onScrolled call.
            postCenterCheck(recyclerView, isScrolling())
        }

        fun postCenterCheck(recyclerView: RecyclerView, byUser: Boolean) {
            recyclerView.post { notifyCenter(byUser) }
        }

        fun notifyCenter(byUser: Boolean) {
            val center = floor(
                (layoutManager.findFirstCompletelyVisibleItemPosition()+ layoutManager.findLastCompletelyVisibleItemPosition())/2.0
            )
            Log.e("fffff", "callCb: $center", )
            callback.onCenterChanged(center.toInt(), byUser)
        }

        // 是否“正在滑”
        fun isScrolling() = settling || dragging

        /**
         * Implemented per column in inflateViews, where only onCenterChanged carries data and the
         * drag hooks are empty.
         */
        interface ScrollCallback {
            fun onDragStart()
            fun onDragEnd()
            fun onCenterChanged(newCenterPos: Int, byUser: Boolean)
        }
    }
}
