/*
 * Lets the user draw, select, drag and delete rectangular selections over the view. Each selection
 * is stored twice: a view-space canvasRect used for drawing and hit tests, and a ratio-space
 * mapRect that is mirrored into the caller's list. GestureHandler drives the flow: onDown chooses
 * between delete, select, start moving or start drawing; onMove updates the preview or the dragged
 * rectangle; onUp commits the result and asks state to refresh. All coordinate conversions go
 * through state, so state must be set before setRectFs or any gesture, and items and rectFs must
 * stay index-aligned.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.accordion.pro.camera.R
import app.selnetro.gesture.LanvaVoPage
import gesture.TouchGestureListener
import app.util2.ScreenUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var state: LanvaVoPage? = null

    /**
     * Kept at the same indices as items, so every add or remove below touches both lists at the
     * same position.
     */
    private var rectFs: MutableList<RectF>? = null /** 外部关联的选区列表（映射坐标） */

    // 画布内部的选区（画布坐标）
    private val items = ArrayList<Selection>()


    /**
     * -1 means nothing is selected; selectItem makes sure at most one item is selected at a time.
     */
    private var selectedIndex = -1
    /**
     * downPoint and currentPoint are opposite corners of the rectangle being drawn, normalized
     * with min/max wherever they are used.
     */
    private val downPoint = PointF()
    private val currentPoint = PointF()
    /**
     * Distance from the touch point to the rectangle's top-left corner, so a dragged rectangle
     * keeps its grip point instead of jumping.
     */
    private val dragOffset = PointF()
    /**
     * When false, touches pass through to other views and the selected outline and delete icon are
     * not drawn.
     */
    private var canTouch = true
    private var isMoving = false

    private val deleteIcon: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.signature_icon_cancel)
    }
    private val iconSize = ScreenUtils.dpToPx(22f).toFloat()
    /**
     * A negative offset of half the icon size centres the icon on the rectangle's top-right
     * corner.
     */
    private val iconOffset = -iconSize / 2f

    private val fillPaint = Paint().apply {
        color = Color.parseColor("#99EEA135")
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
        // The dashed outline marks both the selected item and the live preview while drawing.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    internal val gestureHandler = GestureHandler()

    // 是否正在拖拽新建选区，状态保存在state中
    private var isDrawing: Boolean
        get() = state?.isLanvaVoActive ?: false
        set(drawing) {
            state?.isLanvaVoActive = drawing
            state?.sendRepaintEvent()
        }

    inner class GestureHandler : TouchGestureListener() {
        /**
         * Set once a second pointer goes down; it blocks dragging and turns the lift into a
         * magnifier update instead of a commit.
         */
        private var multiTouch = false
        override fun onDown(v: View?, e: MotionEvent, x: Float, y: Float) {
            downPoint.set(e.x, e.y)
            currentPoint.set(e.x, e.y)

            // The delete icon is checked before rectangle bodies, so an icon that overlaps another
            // rectangle still wins.
            val deleteIndex = findDeleteHit(e.x, e.y)
            if (deleteIndex >= 0) {
                // 点中了删除图标
                state?.showOpTip(R.string.op_tip_selnetro_frame_delete)
                // Removing at the same index in both lists keeps them aligned for later
                // index-based access.
                items.removeAt(deleteIndex)
                rectFs?.removeAt(deleteIndex)
                state?.refreshLanvaVoAfterSync()
                selectedIndex = -1
                invalidate()
                return
            }

            val hitIndex = findRectHit(e.x, e.y)
            if (hitIndex >= 0) {
                // 点中了某个矩形
                if (!items[hitIndex].isSelected) {
                    selectItem(hitIndex)
                    isMoving = false
                } else {
                    // 点中了已选中的矩形 → 准备移动
                    state?.showOpTip(R.string.op_tip_selnetro_frame_move)
                    isMoving = true
                    val rect = items[hitIndex].canvasRect
                    dragOffset.set(e.x - rect.left, e.y - rect.top)
                }
                isDrawing = false
            } else {
                // 空白区域 → 新建
                deselectAll()
                isDrawing = true
                isMoving = false
            }
            invalidate()
        }

        override fun onMove(
            v: View?,
            e: MotionEvent?,
            startX: Float,
            startY: Float,
            dx: Float,
            dy: Float
        ) {
            if (v == null || e == null) return
            if (multiTouch) return
            if (isDrawing) {
                currentPoint.set(e.x, e.y)
                invalidate()
            } else if (isMoving && selectedIndex >= 0) {
                val item = items[selectedIndex]
                val w = item.canvasRect.width()
                val h = item.canvasRect.height()
                // Width and height are preserved and only the origin moves; with dragOffset (5, 8)
                // and a touch at (100, 200), the new top-left is (95, 192).
                val newLeft = e.x - dragOffset.x
                val newTop = e.y - dragOffset.y
                item.canvasRect.set(newLeft, newTop, newLeft + w, newTop + h)
                // mapRect is recomputed on every move event, so the shared list follows the drag
                // live.
                canvasToMap(item.canvasRect, item.mapRect)
                rectFs?.get(selectedIndex)?.set(item.mapRect)
                invalidate()
            }
        }

        override fun onUp(
            v: View?,
            e: MotionEvent,
            x: Float,
            y: Float,
            shouldPerformClick: Boolean
        ) {
            // A multi-finger gesture ends editing and moves the magnifier instead of committing
            // any rectangle.
            if (multiTouch) {
                state?.finishEdit()
                state?.scrollMagnifier(x, y)
            }
            else {
                if (isDrawing) {
                    // Commits only if the finger moved at least 10 px on either axis; a drag of
                    // (3, 12) commits a thin rectangle, while (4, 6) counts as a tap and is
                    // discarded.
                    if (!(abs(e.x - downPoint.x) < 10) || !(abs(e.y - downPoint.y) < 10)) {
                        val canvasRect = RectF(
                            min(downPoint.x, e.x),
                            min(downPoint.y, e.y),
                            max(downPoint.x, e.x),
                            max(downPoint.y, e.y)
                        )
                        state?.showOpTip(R.string.op_tip_selnetro_frame)
                        val mapRect = RectF()
                        canvasToMap(canvasRect, mapRect)
                        // Only the new item is selected, because onDown already cleared all other
                        // selections before drawing began.
                        items.add(Selection(canvasRect, mapRect, true))
                        rectFs?.add(mapRect)
                        selectedIndex = items.size - 1
                        state?.refreshLanvaVoAfterSync()
                    }
                    isDrawing = false
                    invalidate()
                }
                if (isMoving) {
                    state?.refreshLanvaVoAfterSync()
                }
            }
            // Runs on every lift, so drawing, moving and multi-touch flags never carry over into
            // the next gesture.
            reset()
        }

        override fun onPointerDown(v: View?, e: MotionEvent?) {
            if (e != null && e.pointerCount > 1) {
                multiTouch = true
            }
        }

        override fun onTransform(
            v: View?,
            e: MotionEvent?,
            dx: Float,
            dy: Float,
            scale: Float,
            rotation: Float
        ) {
            // Pinch and pan only change the magnifier; the rectangles are rescaled later through
            // refreshCanvasRects.
            state?.zoomMagnifier(dx, dy, scale)
        }

        override fun onCancel(v: View?, e: MotionEvent?, x: Float, y: Float) {
            reset()
        }

        // 重置手势状态
        fun reset() {
            isDrawing = false
            isMoving = false
            multiTouch = false
        }
    }

    private fun findDeleteHit(x: Float, y: Float): Int {
        // Searches from the end because later items are drawn on top, so the topmost overlapping
        // rectangle is hit first.
        for (i in items.indices.reversed()) {
            if (items[i].isSelected) {
                val iconRect = items[i].getDeleteIconRect(
                    iconSize,
                    iconOffset
                )
                if (iconRect.contains(x, y)) return i
            }
        }
        return -1
    }

    private fun findRectHit(x: Float, y: Float): Int {
        for (i in items.indices.reversed()) {
            if (items[i].canvasRect.contains(x, y)) return i
        }
        return -1
    }

    /**
     * 映射坐标 →画布坐标
     */
    private fun mapToCanvas(mapRect: RectF, canvasRect: RectF) {
        // Throws if state is null; if a conversion returns null, that corner of canvasRect keeps
        // its previous values.
        val topLeft = state!!.ratioToScreen(mapRect.left, mapRect.top)
        val bottomRight = state!!.ratioToScreen(
            mapRect.left + mapRect.width(),
            mapRect.top + mapRect.height()
        )
        topLeft?.let {
            canvasRect.left = it.x
            canvasRect.top = it.y
        }
        bottomRight?.let {
            canvasRect.right = it.x
            canvasRect.bottom = it.y
        }
    }

    /**
     * 画布坐标 → 映射坐标
     */
    private fun canvasToMap(canvasRect: RectF, mapRect: RectF) {
        // Inverse of mapToCanvas, with the same rule: a null result leaves that corner of mapRect
        // unchanged.
        val topLeft =
            state!!.mapTouchToRatio(canvasRect.left, canvasRect.top)
        val bottomRight = state!!.mapTouchToRatio(
            canvasRect.left + canvasRect.width(),
            canvasRect.top + canvasRect.height()
        )
        topLeft?.let {
            mapRect.left = it.x
            mapRect.top = it.y
        }
        bottomRight?.let {
            mapRect.right = it.x
            mapRect.bottom = it.y
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canTouch) return false
        // Returning false while disabled lets the touch fall through to views underneath.
        return gestureHandler.handleTouchEvent(this, event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in items) {
            canvas.drawRect(item.canvasRect, fillPaint)
            // The outline and delete icon are drawn only while touch is enabled, matching the hit
            // tests that make the icon usable.
            if (item.isSelected && canTouch) {
                canvas.drawRect(item.canvasRect, strokePaint)
                val iconRect = item.getDeleteIconRect(iconSize, iconOffset)
                canvas.drawBitmap(deleteIcon, null, iconRect, null)
            }
        }

        // The preview uses the same fill and outline as a selected item, so a committed rectangle
        // looks the same as its preview.
        if (isDrawing) {
            val rect = RectF(
                min(downPoint.x, currentPoint.x),
                min(downPoint.y, currentPoint.y),
                max(downPoint.x, currentPoint.x),
                max(downPoint.y, currentPoint.y)
            )
            canvas.drawRect(rect, fillPaint)
            canvas.drawRect(rect, strokePaint)
        }
    }

    private fun deselectAll() {
        for (item in items) {
            item.isSelected = false
        }
        selectedIndex = -1
    }

    private fun selectItem(index: Int) {
        deselectAll()
        items[index].isSelected = true
        selectedIndex = index
    }

    fun setCanTouch(touch: Boolean) {
        canTouch = touch
        if (!touch) {
            // Clears the selection but does not invalidate, so the hidden outline disappears only
            // on the next redraw.
            deselectAll()
        }
    }

    fun setRectFs(list: MutableList<RectF>) {
        this.rectFs = list
        // Each Selection reuses the caller's RectF as its mapRect, so moves write straight into
        // the caller's objects.
        items.clear()
        for (rectF in list) {
            val canvasRect = RectF()
            mapToCanvas(rectF, canvasRect)
            items.add(Selection(canvasRect, rectF))
        }
        invalidate()
    }

    // 重算当前items的canvasRect
    fun refreshCanvasRects() {
        // Walks rectFs by index and assumes items has the same size, which the paired add and
        // remove calls maintain.
        rectFs?.forEachIndexed { i, rectF ->
            mapToCanvas(rectF, items[i].canvasRect)
        }
        invalidate()
    }

    data class Selection(val canvasRect: RectF, val mapRect: RectF, var isSelected: Boolean = false) {
        /**
         * With iconSize 22 and iconOffset -11, a rectangle whose top-right corner is at (200, 50)
         * gets an icon rectangle from (189, 39) to (211, 61).
         */
        fun getDeleteIconRect(iconSize: Float, iconOffset: Float): RectF {
            val cx = canvasRect.right
            val cy = canvasRect.top
            return RectF(
                cx - iconSize - iconOffset,
                cy + iconOffset,
                cx - iconOffset,
                cy + iconSize + iconOffset
            )
        }
    }
}
