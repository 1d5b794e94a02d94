/*
 * Keeps the overlay views in step with the PrinoNexPage state on every update. Touches on the root
 * go to the page's point gestures, while touches on the click interceptor go to its magnifier
 * gestures; the interceptor is shown only while the observe point is being dragged. Each update
 * does one of two things: while the picking helper is available, it shows the picker that follows
 * the finger; otherwise it adds and removes PointViews, moves them, sets their visibility, and
 * places the action bar over the selected point. The magnifier frames are refreshed last.
 * pointViewMap holds one weak reference per point id and is emptied whenever the layout is
 * inflated again.
 */
package app.prinonex

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import geometry.FloatUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelPrinoNexGestureBinding
import java.lang.ref.WeakReference
import ui.page.PageController

/**
 * Overlay page for local toning: keeps one PointView per point of state.prinoNexModel2, plus a
 * floating action bar over the selected point and the magnifier frames, and sends touches to the
 * point or magnifier gesture handlers.
 */
class PrinoNexGesturePage : PageController<PageEditSecondLevelPrinoNexGestureBinding, PrinoNexPage>(
    PageEditSecondLevelPrinoNexGestureBinding::class.java
) {
    /**
     * Keyed by point id. An entry exists only for a view added to clPointPreview by
     * addMissingPointViews, and it is removed once the point leaves prinoNexModel2.
     */
    var pointViewMap = HashMap<Long, WeakReference<PointView>>()

    /**
     * pointPreview是在pointView上层的预览浮层，放置在选中点的位置
     */
    var pointPreview: ToningActionBar? = null

    /**
     * Reused scratch set, so ids can be removed from pointViewMap after iterating it rather than
     * during the loop.
     */
    private val removedPointIds = HashSet<Long>()

    private val logTag: String = "tonedebug"

    /**
     * Inflation is posted to the parent's queue and is requested only while no binding exists;
     * later calls do nothing.
     */
    override fun ensureInflated(event: Event, parent: ViewGroup) {
        if (binding == null) {
            parent.post {
                super.ensureInflated(event, parent)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, parent: ViewGroup) {
        // Both listeners capture the state present at inflation time. The canvas matrix is
        // refreshed before ToningActionBar is built over clPointPreview.
        binding?.let { binding ->
            state?.let { state ->
                binding.root.setOnTouchListener { _, motionEvent ->
                    return@setOnTouchListener onRootTouch(state, binding.root, motionEvent)
                }
                binding.vClickInterceptor.setOnTouchListener { view, motionEvent ->
                    return@setOnTouchListener onInterceptorTouch(state, view, motionEvent)
                }
                state.updateCanvasMatrix()
                pointPreview = ToningActionBar(binding.clPointPreview, state)
                state.resetCopyToast()
            }
        }
        // A fresh layout holds none of the earlier PointViews, so old entries are dropped and the
        // next update recreates every view.
        pointViewMap.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onUpdate(event: Event, parent: ViewGroup) {
        val state = this.state ?: return

        // Only events carrying a one- or two-pointer move key mean the canvas was panned or
        // zoomed, so only they refresh the matrix used by pointToScreen.
        if (event.getExtraInfoAs(String::class.java, BaseGestureView.onePointerMoveKey) != null || event.getExtraInfoAs(
                String::class.java, BaseGestureView.twoPointerMoveKey
            ) != null
        ) {
            state.updateCanvasMatrix()
        }

        binding?.let { binding ->

            if (binding.vClickInterceptor.visibility != View.INVISIBLE) {
                binding.vClickInterceptor.invisible()
            }
            // 正在获取基本观察点
            if (state.isHelperAvailable()) {
                binding.clPickPoint.visible()
                binding.clPointPreview.invisible()
                if (state.isDragging) {
                    binding.tvUseGuide.invisible()
                    // Subtracting half of handleSize centres the picker on the finger: moveX 200
                    // with handleSize 40 puts its left at 180.
                    binding.ivPointPicker.x = state.moveX - state.handleSize / 2f
                    binding.ivPointPicker.y = state.moveY - state.handleSize / 2f
                } else {
                    binding.tvUseGuide.visible()
                }
            } else {
                // Outside picking, any leftover translation is reset so the picker returns to its
                // laid-out place.
                if (!FloatUtils.isEqual(binding.ivPointPicker.translationX, 0f)
                    || !FloatUtils.isEqual(binding.ivPointPicker.translationY, 0f)
                ) {
                    binding.ivPointPicker.translationY = 0f
                    binding.ivPointPicker.translationX = 0f
                }
                binding.clPickPoint.invisible()
                binding.clPointPreview.visible()

                if (state.isObserveDragging) {
                    binding.clPointPreview.invisible()
                    binding.vClickInterceptor.visible()
                }

                val context = parent.context
                // The order matters: new points get views, deleted ones lose them and selection
                // redraws are triggered, then positions and visibility are applied to the views
                // that remain.
                addMissingPointViews(context)
                removeStalePointViews()
                updatePointViewPositions(event)
                updatePointVisibility()

                // The action bar is hidden first and shown again only when a selected point still
                // has a live view. It is then placed at that view's position and raised above the
                // points.
                pointPreview?.let { pointPreview ->
                    pointPreview.binding.root.invisible()
                    if (state.isPointSelected) {
                        pointViewMap[state.currentPointId]!!.get()?.let { pointView ->
                            pointPreview.place(pointView.x, pointView.y, state.canvasMatrix)
                            pointPreview.binding.root.visible()
                            pointPreview.binding.root.bringToFront()
                        }
                    }
                }
            }

            updateMagnifier()
        }
    }

    /**
     * 为新增的点创建PointView
     */
    private fun addMissingPointViews(context: Context) {
        val binding = this.binding ?: return
        val state = this.state ?: return

        val renderModel = state.prinoNexModel2
        // A new view is positioned once here; later moves come from updatePointViewPositions or
        // the view's own drag.
        renderModel.list.forEach { model ->
            if (!pointViewMap.containsKey(model.id)) {
                val pointView = PointView(state, model.id, context)
                binding.clPointPreview.addView(pointView)
                pointViewMap[model.id] = WeakReference(pointView)
                positionPointView(pointView, model)
            }
        }
    }

    /**
     * 移除已删除点的PointView
     */
    private fun removeStalePointViews() {
        val binding = this.binding ?: return
        val state = this.state ?: return

        val renderModel = state.prinoNexModel2
        removedPointIds.clear()

        // Entries whose weak reference is cleared are skipped. Surviving views are handled in two
        // ways: the current point's view is raised above the others, and a view is invalidated
        // only when isSelectionChanged reports a colour change.
        pointViewMap.entries.forEach { (id, pointView) ->
            pointView.get()?.let {
                if (renderModel.getIndexById(id) == -1) {
                    binding.clPointPreview.removeView(pointView.get())
                    removedPointIds.add(id)
                } else {
                    if (it.pointId == state.currentPointId) {
                        it.bringToFront()
                    }
                    if (it.isSelectionChanged()) {
                        it.invalidate()
                    }
                }
            }
        }
        if (removedPointIds.isNotEmpty()) {
            for (id in removedPointIds) {
                pointViewMap.remove(id)
            }
        }
    }

    /**
     * 更新放大镜显示
     */
    private fun updateMagnifier() {
        val binding = this.binding ?: return
        val state = this.state ?: return

        val visible = state.magnifierModel.show
        val showPosType = state.magnifierModel.showPosType

        if (visible) {
            binding.clMagnifierContainer.visible()
            // showPosType 0 uses the left frame and any other value uses the right one. The focus
            // dot is offset by the observe point relative to the magnifier origin: observeX 300
            // and magnifierX 250 give 50.
            if (showPosType == 0) {
                binding.clRightPreviewFrame.invisible()
                binding.clLeftPreviewFrame.visible()
                binding.vLeftPreviewFocusPoint.visible()
                binding.vLeftPreviewFocusPoint.translationX = state.observeX - state.magnifierX
                binding.vLeftPreviewFocusPoint.translationY = state.observeY - state.magnifierY
            } else {
                binding.clLeftPreviewFrame.invisible()
                binding.clRightPreviewFrame.visible()
                binding.vRightPreviewFocusPoint.visible()
                binding.vRightPreviewFocusPoint.translationX = state.observeX - state.magnifierX
                binding.vRightPreviewFocusPoint.translationY = state.observeY - state.magnifierY
            }
        } else {
            binding.clMagnifierContainer.invisible()
        }
    }

    /**
     * 根据点的位置，设置PointView的位置
     */
    private fun positionPointView(pointView: PointView, model: PrinoNexPointModel) {
        val state = this.state ?: return

        // Subtracting largeRadius from the screen point places the view's centre on it: screen x
        // 400 with largeRadius 45 gives left 355.
        val screenPoint = state.pointToScreen(model)
        pointView.x = screenPoint.x - PointView.largeRadius
        pointView.y = screenPoint.y - PointView.largeRadius
    }

    /**
     * 更新PointView的位置
     */
    private fun updatePointViewPositions(event: Event) {
        val state = this.state ?: return
        binding ?: return
        // After a pan or zoom, every point with a view is recomputed from its model.
        if (event.getExtraInfoAs(String::class.java, BaseGestureView.onePointerMoveKey) != null || event.getExtraInfoAs(
                String::class.java, BaseGestureView.twoPointerMoveKey
            ) != null
        ) {
            Log.d(logTag, "updatePointViewPositionIfNeed: ")

            val renderModel = state.prinoNexModel2
            renderModel.list.forEach { model ->
                if (pointViewMap.containsKey(model.id)) {
                    val screenPoint = state.pointToScreen(model)
                    val pointView = pointViewMap[model.id]!!.get()!!
                    if (screenPoint.x != pointView.x || screenPoint.y != pointView.y) {
                        pointView.x = screenPoint.x - PointView.largeRadius
                        pointView.y = screenPoint.y - PointView.largeRadius
                    }
                }
            }
        }

        // An event can also name a single point id under state.extraKey. That point's view is
        // moved even without a pan or zoom, provided the id is still in the model and has a view.
        val opKey = state.extraKey
        val pointId = event.extraInfoMap[opKey] as Long?
        if (pointId != null) {
            val renderModel = state.prinoNexModel2
            val pointIndex = renderModel.getIndexById(pointId)
            if (pointIndex >= 0 && pointViewMap.containsKey(pointId)) {
                val pointModel = renderModel.list[pointIndex]
                val pointView = pointViewMap[pointId]!!.get()!!
                val screenPoint = state.pointToScreen(pointModel)
                if (screenPoint.x != pointView.x || screenPoint.y != pointView.y) {
                    pointView.x = screenPoint.x - PointView.largeRadius
                    pointView.y = screenPoint.y - PointView.largeRadius
                }
            }
        }
    }

    /**
     * 更新PointView的显隐
     */
    private fun updatePointVisibility() {
        binding ?: return
        val state = this.state ?: return
        val renderModel = state.prinoNexModel2
        renderModel.list.forEach { model ->
            if (pointViewMap.containsKey(model.id)) {
                val pointView = pointViewMap[model.id]!!.get()!!

                // Visibility is changed only when it differs from isPointVisible, so views in any
                // other visibility state stay as they are.
                var canShow = state.isPointVisible(model)
                if (pointView.visibility == View.INVISIBLE && canShow) {
                    pointView.visible()
                } else if (pointView.visibility == View.VISIBLE && !canShow) {
                    pointView.invisible()
                }
            }
        }
    }

    private fun onRootTouch(state: PrinoNexPage, view: View, event: MotionEvent): Boolean {
        return state.pointGestures.handleTouch(view, event)
    }

    /**
     * Always reports the touch as consumed, so while visible the interceptor blocks touches from
     * reaching the views beneath it.
     */
    private fun onInterceptorTouch(state: PrinoNexPage, view: View, event: MotionEvent): Boolean {
        state.magnifierGestures.handleTouch(view, event)
        return true
    }
}

private fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, so hiding and showing never moves sibling views.
 */
private fun View.invisible() {
    visibility = View.INVISIBLE
}
