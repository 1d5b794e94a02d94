/*
 * Renders view-model state onto an overlay layout and sends compare-button touches back to the
 * activity-scoped CameraEditViewModel. Each observe method launches a coroutine in the view
 * lifecycle scope. That coroutine collects one view-model flow and either changes a view in the
 * binding or passes the state, with the binding root, to a helper object. Touches go the other
 * way: a TouchGestureListener turns down, up and cancel into UserEvents for the view model. The
 * binding exists only between onCreateView and onDestroyView. initHelpers runs before the
 * collectors are launched.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.fragment.overlayFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.LoadingOverlay
import com.weltetec.depthEditor.databinding.LayoutCameraEditOverlayFragmentBinding
import events.UserEvent
import cameraoverlay.CameraVipFeatureOverlay
import cameraoverlay.CheckBackPressOverlay
import cameraoverlay.GotoSubEditCheckOverlay
import cameraoverlay.ResultSavedTipOverlay
import frames.FrameModel2
import kotlinx.coroutines.launch
import util.ViewUtils
import gesture.TouchGestureListener

/**
 * overlay代表的含义就是 这种浮层
 */
class CameraEditOverlayFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads the same flows and snapshot as the other
     * users of that activity's view model.
     */
    private val viewModel by activityViewModels<CameraEditViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; every
     * collector guards with binding?.let so nothing renders while it is null.
     */
    private var binding: LayoutCameraEditOverlayFragmentBinding? = null

    /**
     * Unlike the four helpers below, this one is never given the view model; observeMask passes it
     * each loading state and the display rect instead.
     */
    private val magicOverlayHelper = LoadingOverlay()
    private val maskHelper = GotoSubEditCheckOverlay()
    private val toolbarHelper = CheckBackPressOverlay()
    private val interceptorHelper = CameraVipFeatureOverlay()
    private val panelHelper = ResultSavedTipOverlay()
    /**
     * One instance is built here and passed to panelHelper on every showFlow emission.
     */
    private val saveIcon = FrameModel2("save_icon")

    /**
     * Maps the gesture callbacks onto user events; a cancel is reported as OnUserTouchUp, so an
     * interrupted press still ends whatever the down event started.
     */
    private val touchListener = object : TouchGestureListener() {
        override fun onTouchCancel(v: View?, event: MotionEvent, downX: Float, downY: Float) {
            viewModel.dispatchUserEvent(UserEvent.OnUserTouchUp)
        }

        override fun onTouchDown(v: View?, event: MotionEvent, downX: Float, downY: Float) {
            viewModel.dispatchUserEvent(UserEvent.OnUserTouchDown)
        }

        override fun onTouchUp(
            v: View?,
            event: MotionEvent,
            downX: Float,
            downY: Float,
            canCallListener: Boolean
        ) {
            // canCallListener is not checked, so every up is forwarded.
            viewModel.dispatchUserEvent(UserEvent.OnUserTouchUp)
        }
    }

    /**
     * The returned boolean goes back to the OnTouchListener, so it decides whether the compare
     * view consumes the event.
     */
    private fun dispatchTouch(view: View, event: MotionEvent): Boolean {
        return touchListener.handleTouch(view, event)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindUndoRedo() {
        binding?.let {
            // Binds the op manager present at view creation; observeUndoRedo reads it again on
            // every refreshFlow emission, so the view follows whatever manager the snapshot holds
            // at that moment.
            it.undoRedoView.setManager(viewModel.snapshot.project.opManager)
            it.ivCompare.setOnTouchListener { v, event ->
                dispatchTouch(v, event)
            }
        }
    }

    /**
     * Runs before any collector is launched in onViewCreated, so these four helpers already hold
     * the view model when their first state arrives.
     */
    private fun initHelpers() {
        maskHelper.viewModel = viewModel
        toolbarHelper.viewModel = viewModel
        interceptorHelper.viewModel = viewModel
        panelHelper.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化数据
        initHelpers()
        bindUndoRedo()
        observeInterceptor()
        observeMask()
        observeBottomMargin()
        observeUndoRedo()
        observeCompareSection()
        observeToolbarState()
        observeHelper()
        observePanel()
        observeToast()
    }

    /**
     * 渲染toast
     */
    fun observeToast() {
        // The coroutine is cancelled with the view, and repeatOnLifecycle pauses collection below
        // STARTED and starts it again when the lifecycle returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toastFlow.collect { toastState ->
                    binding?.let {
                        // Text is written only when showing, so a hidden toast keeps its last
                        // string until the next shown state replaces it.
                        if (toastState.show) {
                            ViewUtils.setVisibilityInvisible(it.clToast, true)
                            it.tvToast.text = toastState.str
                        } else {
                            ViewUtils.setVisibilityInvisible(it.clToast, false)
                        }
                    }
                }
            }
        }
    }

    fun observeUndoRedo() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; each emission only triggers reading the current
                // snapshot's manager.
                viewModel.refreshFlow.collect {
                    binding?.let {
                        it.undoRedoView.setManager(viewModel.snapshot.project.opManager)
                    }
                }
            }
        }
    }

    /**
     * 监听工具栏
     */
    fun observeToolbarState() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveOverlayFlow.collect { toolbarState ->
                    binding?.root?.let { parentView ->
                        toolbarHelper.renderState(parentView, toolbarState)
                    }
                }
            }
        }
    }

    /**
     * 监听对比视图
     */
    fun observeCompareSection() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.gotoSubEditFlow.collect { state ->
                    binding?.root?.let { parentView ->
                        maskHelper.renderState(parentView, state)
                    }
                }
            }
        }
    }

    /**
     * 监听拦截层
     */
    fun observeInterceptor() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // loadingFlow is also collected by observeMask, so one loading state both sets
                // vInterceptor's visibility from show and refreshes the loading overlay.
                viewModel.loadingFlow.collect { state ->
                    binding?.let {
                        ViewUtils.setVisibilityGone(it.vInterceptor, state.show)
                    }
                }
            }
        }
    }

    /**
     * 监听蒙板刷新
     */
    fun observeMask() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingFlow.collect { maskState ->
                    binding?.let {
                        magicOverlayHelper.setState(maskState)
                        // displayRect is read from the view model at emission time rather than
                        // carried in the state.
                        magicOverlayHelper.refresh(it.root, viewModel.displayRect)
                    }
                }
            }
        }
    }

    /**
     * 监听边距刷新
     */
    fun observeBottomMargin() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adjustFlow.collect { marginState ->
                    binding?.let {
                        val lp = it.vBottomPanel.layoutParams
                        // marginBottom is applied as the panel's height, not as a layout margin.
                        lp.height =
                            marginState.marginBottom
                        // Assigning the params back makes the view request a new layout; changing
                        // the fields of lp alone would not.
                        it.vBottomPanel.layoutParams = lp
                        // vBottomPanel.height comes from the last layout pass, so it can still
                        // show the old height while the params already hold the new one.
                        Log.e(
                            "TAG",
                            "listenMarginBottom: " + it.vBottomPanel.height + "," + it.vBottomPanel.layoutParams.height
                        )
                    }
                }
            }
        }
    }

    fun observePanel() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showFlow.collect { state ->
                    binding?.root?.let { parentView ->
                        panelHelper.state = state
                        panelHelper.renderState(parentView, saveIcon)
                    }
                }
            }
        }
    }

    fun observeHelper() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vipFeatureFlow.collect { helperState ->
                    binding?.root?.let { parentView ->
                        interceptorHelper.renderState(parentView, helperState)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params are not derived from the
        // container.
        binding = LayoutCameraEditOverlayFragmentBinding.inflate(inflater)
        // Not null here, since it was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; the collectors' binding checks then
        // skip rendering until a new view is created.
        binding = null
    }

}
