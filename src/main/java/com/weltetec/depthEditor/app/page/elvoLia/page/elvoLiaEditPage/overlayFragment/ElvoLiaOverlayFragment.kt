/*
 * Drives the overlay layer of an edit screen: it turns presses on its controls into view model
 * actions and draws ten view model flows onto its views. onCreateView inflates the binding and
 * queues the first margin report. onViewCreated then wires helpers, listeners and collectors, in
 * that order, and all of them read the binding, which is null again after onDestroyView. Each
 * collector is a small inner FlowCollector that does nothing when the binding is gone. Side panel
 * positions feed back into the view model as horizontal preview margins, once at start and again
 * on every frame of the slide animation.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.actions.PreviewAction
import app.actions.RefreshAction
import app.actions.UserEvent
import app.state.SaveTipsState
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import app.tabs.AnimationProgressState
import app.tabs.AnimationType
import app.tabs.BottomFragmentViewState
import app.tabs.BottomLevel
import app.tabs.CanvasFragmentViewState
import app.tabs.CanvasMarginState
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.databinding.FragmentMagiceEnhanceOverlayBinding
import frames.FrameModel2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import util.ViewUtils
import gesture.TouchGestureListener as GestureListener
/**
 * Overlay of the magic enhance edit page: save buttons, compare controls, undo/redo and side panels.
 */
class ElvoLiaOverlayFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every reader goes through a null
     * check, so calls outside that window do nothing.
     */
    private var binding: FragmentMagiceEnhanceOverlayBinding? = null
    private val saveIcon = FrameModel2("save_icon")
    /**
     * Scoped to the activity, so this overlay shares one view model instance with other fragments
     * of the same activity.
     */
    private val viewModelLazy = activityViewModels<ElvoLiaEditViewModel>()

    /**
     * The helpers are created once per fragment instance and outlive view recreation;
     * attachHelpers gives the first two the view model as listener.
     */
    private val compareHelper: ResultSavedTipOverlay = ResultSavedTipOverlay()
    private val clipHelper: AigcMarkInfoOverlay = AigcMarkInfoOverlay()
    private val rectHelper: LoadingOverlay = LoadingOverlay()
    /**
     * A single instance, so its pending flag and wait job carry over from the down event to the up
     * event of one press.
     */
    private val touchListener: TouchListener = TouchListener()

    private fun getClipHelper(): AigcMarkInfoOverlay {
        return this.clipHelper
    }

    private fun dispatchInitialRect() {
        // Reports the side panels' current insets as the preview's left and right margins.
        getViewModel().dispatchPageAction(PreviewAction.SetPreviewHorizontalMarginAction(getLeftInset(), getRightInset()))
    }

    private fun onSaveAndContinueClick(v: View) {
        // The two save buttons differ only in this flag: false here, true in onSaveAndExitClick.
        getViewModel().dispatchUserAction(UserEvent.OnUserClickExportOverlay(false))
    }

    private fun getRectHelper(): LoadingOverlay {
        return this.rectHelper
    }

    /**
     * Returns true for every event, so the interceptor swallows each touch that reaches it;
     * InterceptorSink makes it INVISIBLE otherwise, and invisible views receive no touch events.
     */
    private fun consumeTouch(v: View, e: MotionEvent): Boolean {
        return true
    }

    private fun onCompareTouch(v: View, e: MotionEvent): Boolean {
        // The gesture base class decides which TouchListener callbacks fire for this event.
        return touchListener.onTouch(v, e)
    }

    private fun getSaveIcon(): FrameModel2 {
        return this.saveIcon
    }

    private fun onSaveOverlayClick(v: View) {
        getViewModel().dispatchStateAction(RefreshAction.RefreshClearAction)
    }

    private fun getCompareHelper(): ResultSavedTipOverlay {
        return this.compareHelper
    }

    private fun onCompareSwitchClick(v: View) {
        getViewModel().dispatchUserAction(UserEvent.OnUserClickBack)
    }

    private fun getViewModel(): ElvoLiaEditViewModel {
        return this.viewModelLazy.value
    }

    private fun onSaveAndExitClick(v: View) {
        getViewModel().dispatchUserAction(UserEvent.OnUserClickExportOverlay(true))
    }

    private fun getLeftInset(): Int {
        // The left inset is where the left panel's right edge ends, and x already includes
        // translationX, so sliding the panel left shrinks it. For example, left 0, width 200 and
        // translationX -150 give x -150 and an inset of 50. A panel slid fully out gives -200 +
        // 200 = 0, and the max keeps the result from going negative. toInt truncates fractions,
        // and a missing binding gives 0.
        return this.binding?.let { b: FragmentMagiceEnhanceOverlayBinding ->
            var result = MathUtils.maxFloat(b.vLeft.x + b.vLeft.width, 0f)
            result.toInt()
        } ?: 0
    }

    fun getBinding(): FragmentMagiceEnhanceOverlayBinding? {
        return this.binding
    }

    private fun getRightInset(): Int {
        // The right inset is the distance from the right panel's left edge to the root's right
        // edge. For example, root width 1080 and panel x 1030 give 50, and a panel pushed past the
        // root's edge clamps to 0.
        return this.binding?.let { b: FragmentMagiceEnhanceOverlayBinding ->
            var result = MathUtils.maxFloat(0f, b.root.width - b.vRight.x)
            result.toInt()
        } ?: 0
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Helpers get their listener before any collector can refresh them, and all three steps
        // run after onCreateView, so the binding is already set.
        attachHelpers()
        bindClickListeners()
        bindFlowCollectors()
    }

    private fun attachHelpers() {
        this.compareHelper.setListener(getViewModel())
        this.clipHelper.setListener(getViewModel())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        binding?.let { b ->
            b.vInterceptor.setOnTouchListener { v: View, e: MotionEvent -> consumeTouch(v, e) }
            // A click sends OnUserClickBack, while the switch's selected state is driven
            // separately by CompareSink.
            b.ivCompareSwitch.setOnClickListener { v: View -> onCompareSwitchClick(v) }
            // A touch listener is used rather than a click listener, so press-and-hold timing can
            // be measured.
            b.ivCompare.setOnTouchListener { v: View, e: MotionEvent -> onCompareTouch(v, e) }
            b.llSaveAndContinue.setOnClickListener { v: View -> onSaveAndContinueClick(v) }
            b.llSaveAndExit.setOnClickListener { v: View -> onSaveAndExitClick(v) }
            b.clSaveOverlay.setOnClickListener { v: View -> onSaveOverlayClick(v) }
        }
    }

    private fun bindFlowCollectors() {
        // Each flow is collected in its own coroutine, because collecting a flow suspends and
        // would keep the collectors after it from running. Collection runs only while the
        // fragment's view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().bottomMenuStateFlow.collect(UndoRedoSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().loadingStateFlow.collect(CropRectSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().saveLoadingStateFlow.collect(InterceptorSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().revokeLoadingStateFlow.collect(ClipSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().adjustStateFlow.collect(CompareSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().progressFlow.collect(UndoViewSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().pageStateFlow.collect(UndoVisibilitySink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every animation frame arrives through this flow, and SlideSink re-reports the
                // margins on each one.
                getViewModel().focusAnimStateFlow.collect(SlideSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().sliderStateFlow.collect(LayoutSink())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().tipStateFlow.collect(SaveOverlaySink())
            }
        }
    }

    /**
     * Reports a press on the compare button to the view model once it has lasted 300 ms, and its release afterwards.
     */
    inner class TouchListener : GestureListener() {
        /**
         * True once the press delay has elapsed and the press was reported.
         */
        private var pending = false
        /**
         * Replaced on every touch down, so cancelling it only affects the current press's timer.
         */
        private var waitJob = Job()

        override fun onPress(v: View, e: MotionEvent) {
        }

        override fun onSwipe(v: View, e: MotionEvent, beginX: Float, beginY: Float, endX: Float, endY: Float) {
        }

        override fun onDrag(v: View, e: MotionEvent, prevX: Float, prevY: Float, currentX: Float, currentY: Float) {
        }

        override fun onTransform(
            v: View,
            e: MotionEvent,
            beginX: Float,
            beginY: Float,
            scale: Float,
            deltaAngle: Float
        ) {
        }

        override fun onTouchDown(v: View, e: MotionEvent, downX: Float, downY: Float) {
            // A fresh job is needed because a coroutine launched under an already cancelled Job
            // starts cancelled and would never send the press event.
            waitJob = Job()
            pending = false
            // waitJob is passed as the coroutine's parent job, so cancelling it on release stops
            // the delay. A press held for 300 ms sends OnUserTapOutside and sets pending. A
            // release at 200 ms cancels the job during the delay, so neither the event nor the
            // flag happens.
            lifecycleScope.launch(waitJob) {
                delay(300)
                getViewModel().dispatchUserAction(UserEvent.OnUserTapOutside)
                pending = true
            }
        }

        override fun onTouchUp(v: View, e: MotionEvent, upX: Float, upY: Float) {
            // The timer is cancelled first, so a release shortly before 300 ms cannot send the
            // press event later. The release event goes out only if the press event did, which
            // keeps the two paired.
            waitJob.cancel()
            if (pending) {
                getViewModel().dispatchUserAction(UserEvent.OnUserTapRetry)
            }
        }

        override fun onTouchClickUp(v: View, e: MotionEvent, upX: Float, upY: Float, isThisViewBeingClicked: Boolean) {
            // This repeats the onTouchUp handling, so a release reported on either path ends the
            // press the same way.
            waitJob.cancel()
            if (pending) {
                getViewModel().dispatchUserAction(UserEvent.OnUserTapRetry)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FragmentMagiceEnhanceOverlayBinding.inflate(layoutInflater).let {
            binding = it
            // The undo/redo view is bound to the project's op manager here, and UndoViewSink binds
            // it again on each progress value.
            it.undoRedoView.setManager(getViewModel().prjFileModel.opManager)
            // The report is queued on the root's message queue so it runs after the view is
            // returned and attached. Until the panels are laid out, their widths are zero and both
            // insets would read 0.
            it.root.post {
                dispatchInitialRect()
            }
            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that collectors and callbacks running after the view is gone skip their work
        // instead of touching dead views.
        binding = null
    }

    /**
     * Updates the compare overlay together with the save icon.
     */
    private inner class UndoRedoSink : FlowCollector<SaveTipsState> {
        override suspend fun emit(value: SaveTipsState) {
            getBinding()?.let { b ->
                getCompareHelper().setState(value)
                getCompareHelper().refresh(b.root, getSaveIcon())
            }
        }
    }

    /**
     * Shows or hides the save overlay.
     */
    private inner class SaveOverlaySink : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            getBinding()?.let { b ->
                ViewUtils.setVisibilityGone(b.clSaveOverlay, value.show)
            }
        }
    }

    /**
     * Updates the rect overlay with the current focus rect.
     */
    private inner class CropRectSink : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            getBinding()?.let { b ->
                getRectHelper().setState(value)
                // The focus rect is read from the view model when the value arrives rather than
                // carried in the state, so the rect passed is whatever the view model holds at
                // that moment.
                var focusRect = getViewModel().focusRect
                getRectHelper().refresh(b.root, focusRect)
            }
        }
    }

    /**
     * Shows the touch interceptor while the state is shown.
     */
    private inner class InterceptorSink : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            getBinding()?.let { b ->
                b.vInterceptor.visibility = if (value.show) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Updates the clip overlay.
     */
    private inner class ClipSink : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            getBinding()?.let { b ->
                getClipHelper().setState(value)
                // The state is set before refresh, as in the other helper sinks.
                getClipHelper().refresh(b.root)
            }
        }
    }

    /**
     * Reflects the compare line state on the compare switch.
     */
    private inner class CompareSink : FlowCollector<CanvasFragmentViewState> {
        override suspend fun emit(value: CanvasFragmentViewState) {
            getBinding()?.let { b ->
                if (value.compareLineVisible) {
                    b.ivCompareSwitch.isSelected = true
                } else {
                    b.ivCompareSwitch.isSelected = false
                }
            }
        }
    }

    /**
     * Rebinds the undo/redo view to the op manager.
     */
    private inner class UndoViewSink : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            getBinding()?.let { b ->
                b.undoRedoView?.setManager(getViewModel().prjFileModel.opManager)
            }
        }
    }

    /**
     * Shows the undo/redo view only at the high bottom level.
     */
    private inner class UndoVisibilitySink : FlowCollector<BottomFragmentViewState> {
        override suspend fun emit(value: BottomFragmentViewState) {
            getBinding()?.let { b ->
                val undoRedoView = b.undoRedoView
                // LevelLow passes false and LevelHigh passes true to the visibility helper.
                when (value.bottomLevel) {
                    BottomLevel.LevelLow -> ViewUtils.setVisibilityInvisible(undoRedoView, false)
                    BottomLevel.LevelHigh -> ViewUtils.setVisibilityInvisible(undoRedoView, true)
                }
            }
        }
    }

    /**
     * Slides the side views in or out while the animation runs and reports the new horizontal margins.
     */
    private inner class SlideSink : FlowCollector<AnimationProgressState> {
        override suspend fun emit(value: AnimationProgressState) {
            // Emissions with animationRunning false change nothing, so the panels keep their last
            // translation.
            if (value.animationRunning) {
                when (value.animationType) {
                    AnimationType.Hidden -> {
                        getBinding()?.let { b ->
                            b.vLeft.translationX = -(1f - value.progress) * b.vLeft.width
                            b.vRight.translationX = (1f - value.progress) * b.vRight.width
                            // Margins are reported after the translation so the inset getters read
                            // the updated x values.
                            getViewModel().dispatchPageAction(PreviewAction.SetPreviewHorizontalMarginAction(getLeftInset(), getRightInset()))
                        }
                    }
                    AnimationType.Shown -> {
                        getBinding()?.let { b ->
                            b.vLeft.translationX = -(0f + value.progress) * b.vLeft.width
                            b.vRight.translationX = (0f + value.progress) * b.vRight.width
                            getViewModel().dispatchPageAction(PreviewAction.SetPreviewHorizontalMarginAction(getLeftInset(), getRightInset()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Fits the bottom and side views to the canvas margins.
     */
    private inner class LayoutSink : FlowCollector<CanvasMarginState> {
        override suspend fun emit(value: CanvasMarginState) {
            getBinding()?.let { b ->
                var lp = b.vBottom.layoutParams as ConstraintLayout.LayoutParams
                // The layout params are reassigned so the view picks up the new bottom margin.
                lp.bottomMargin = value.marginBottom
                b.vBottom.layoutParams = lp

                lp = b.vLeft.layoutParams as ConstraintLayout.LayoutParams
                // Each side panel spans the space between the canvas margins. For example, root
                // height 2000, top 100 and bottom 300 give a height of 1600 and y = 100.
                lp.height = b.root.height - value.marginTop - value.marginBottom
                // vLeft's params are changed in place and only take effect on a later layout pass,
                // which the toolbar and vLeft both request.
                b.clToolBar.requestLayout()

                // setY works through translationY, so the panel's top lands at marginTop whatever
                // its laid-out top is.
                b.vLeft.y = value.marginTop.toFloat()
                b.vLeft.requestLayout()
                lp = b.vRight.layoutParams as ConstraintLayout.LayoutParams
                lp.height = b.root.height - value.marginTop - value.marginBottom
                b.vRight.y = value.marginTop.toFloat()
                b.vRight.requestLayout()
            }
        }
    }
}
