/*
 * Shows the mask-type chooser and forwards each user action to the MaskChoosePresenter held in
 * model. A tap on a type adds that mask, and the info icon opens the introduction. A tap on the
 * background or a downward drag on the gesture strip closes the menu. createView inflates the
 * layout once and reuses the binding until onPanelRemoved detaches the root and clears it; the
 * next createView then inflates again.
 */
package app.page.mask

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelChooseBinding
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import gesture.TouchGestureListener

class MaskChooseMenu : ProjectFileServiceList<MaskChoosePresenter>() {
    /**
     * Non-null only between createView and onPanelRemoved.
     */
    var binding: PageEditSecondLevelMenuValvoVelChooseBinding? = null

    // Closes the menu once the finger has moved far enough downwards.
    val dragListener = object : TouchGestureListener() {
        // Downward travel summed since the last touch-down; each move adds its dy, so a drag down
        // and then up can cancel out.
        private var accumulatedDy = 0f

        override fun onTouchDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onTouchDown(view, event, x, y)
            accumulatedDy = 0f
        }

        override fun onTouchMove(
            view: View,
            event: MotionEvent,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            super.onTouchMove(view, event, origX, origY, dx, dy)
            accumulatedDy += dy
            // Past 5 dp of net downward movement the menu is closed, and further moves keep
            // calling resetMenu while the total stays above that threshold.
            if (accumulatedDy > DensityUtil.dp2px(5f)) {
                model.resetMenu()
            }
        }
    }

    override fun createView(parent: ViewGroup): View {
        val existing = binding
        if (existing != null) {
            return existing.root
        }
        // attachToRoot is true, so the root is already added to parent when it is returned.
        binding = PageEditSecondLevelMenuValvoVelChooseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        bindListeners()
        return binding!!.root
    }

    override fun onPanelRemoved(parent: ViewGroup?) {
        val existing = binding ?: return
        parent?.removeView(existing.root)
        binding = null
    }

    /**
     * No data event changes this menu.
     */
    override fun onDataEvent(e: Event, state: MaskChoosePresenter) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        val viewBinding = binding ?: return
        viewBinding.root.setOnClickListener { view -> onRootClick(view) }
        // All ten views share one handler that tells them apart by identity.
        arrayOf(
            viewBinding.llSubjectItem,
            viewBinding.llBackItem,
            viewBinding.llSkyItem,
            viewBinding.llBrushItem,
            viewBinding.llRadialItem,
            viewBinding.llLinearItem,
            viewBinding.ivIntroduce,
            viewBinding.llRectangleItem,
            viewBinding.llLuminanceItem,
            viewBinding.llColorItem
        ).forEach { itemView ->
            itemView.setOnClickListener { view -> onMaskItemClick(viewBinding, view) }
        }
        // Touches on the gesture strip go to dragListener, and its result tells Android whether
        // the touch was consumed.
        viewBinding.vGestureMask.setOnTouchListener { view, event ->
            onGestureTouch(
                view,
                event
            )
        }
    }

    private fun onRootClick(view: View) {
        model.resetMenu()
    }

    private fun onMaskItemClick(
        viewBinding: PageEditSecondLevelMenuValvoVelChooseBinding,
        view: View
    ) {
        if (view === viewBinding.llSubjectItem) {
            model.selectMask(MaskType.SUBJECT)
            return
        }
        if (view === viewBinding.llBackItem) {
            model.selectMask(MaskType.BACK)
            return
        }
        if (view === viewBinding.llSkyItem) {
            model.selectMask(MaskType.SKY)
            return
        }
        if (view === viewBinding.llBrushItem) {
            model.selectMask(MaskType.BRUSH)
            return
        }
        if (view === viewBinding.llRadialItem) {
            model.selectMask(MaskType.RADIAL)
            return
        }
        if (view === viewBinding.llLinearItem) {
            model.selectMask(MaskType.LINEAR)
            return
        }
        if (view === viewBinding.llRectangleItem) {
            model.selectMask(MaskType.RECTANGLE)
            return
        }
        if (view === viewBinding.llLuminanceItem) {
            model.selectMask(MaskType.LUMINANCE)
            return
        }
        if (view === viewBinding.llColorItem) {
            model.selectMask(MaskType.COLOR)
            return
        }
        // The info icon only opens the introduction and leaves the menu open.
        if (view === viewBinding.ivIntroduce) {
            model.showIntroduce()
        }
    }

    private fun onGestureTouch(view: View, event: MotionEvent): Boolean {
        return dragListener.handleTouch(view, event)
    }
}
