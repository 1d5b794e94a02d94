/*
 * Runs the camera screen's top toolbar. It inflates the binding, adds a floating view, routes six
 * toolbar buttons to view-model intents and gives the activity-scoped view model to each panel and
 * controller. Once the view exists, each state stream gets its own coroutine. Each one restarts
 * whenever the view lifecycle reaches STARTED and is cancelled when it drops below, so views are
 * only updated while the screen is visible. The collectors take this fragment and reach the
 * binding, panels and float view through the internal accessors. The record dot blinks through two
 * animations that start each other in turn.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.assistant.CameraTopAssistantController
import app.camera.flash3.CameraTopFlashPanel
import app.camera.resolution.ResolutionOverlay
import app.camera.timer.CameraTimerPanel
import app.camera.top.CameraTopLiveController
import app.camera.topbar.TopFirstSizePanel
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import device.isSamsung
import kotlinx.coroutines.launch
import auxiliary.AuxiliaryOverlay
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import ui.camera.topbar.CameraTopMoreFeatureOverlay

class CameraTopMenuFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of that activity shares this instance, and intents
     * sent here change the state they see.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()

    /** The split-out collectors of the top bar read the view model through these. */
    internal fun viewModelOf(): CameraViewModel2 = viewModel
    internal fun getViewModelOf(): CameraViewModel2 = viewModel

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentCameraTopMenuBinding

    /**
     * Null until onViewCreated creates it, so getFloatView returns null before that point.
     */
    private var floatView: CameraFloatView? = null

    internal var menuExpanded: Boolean = false

    private var pendingArgs: Array<out Any> = emptyArray()
    private var pendingResults: Array<out Any> = emptyArray()

    /**
     * These panels are created with the fragment, not with its view, so they outlive a view
     * rebuild; each gets its viewModel in onViewCreated.
     */
    private val sizePanel = TopFirstSizePanel()
    private val resolutionOverlay = ResolutionOverlay()
    private val moreFeatureOverlay = CameraTopMoreFeatureOverlay()
    private val auxiliaryOverlay = AuxiliaryOverlay()
    private val timerPanel = CameraTimerPanel()
    private val assistantController = CameraTopAssistantController()
    private val flashPanel = CameraTopFlashPanel()
    private val liveController = CameraTopLiveController()

    // The split-out collectors and sinks of the top bar reach the panels under these names.
    internal val liveHelper get() = assistantController
    /**
     * The accessor names do not match the types they return (zoomHelper returns the auxiliary
     * overlay, lensHelper the timer panel), so check the returned object rather than the name.
     */
    internal val zoomHelper get() = auxiliaryOverlay
    internal val sizeHelper get() = moreFeatureOverlay
    internal val lensHelper get() = timerPanel
    internal fun getRotationHelper() = sizePanel
    internal fun getCameraModeHelper() = liveController
    internal fun getFrontRearHelper() = flashPanel
    internal fun getResolutionHelper() = resolutionOverlay
    internal fun getFloatView() = floatView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraTopMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! relies on the fragment being attached, which it is by onViewCreated; the float
        // view is added to flContainer3 before it gets its view model.
        floatView = CameraFloatView(context!!)
        binding.flContainer3.addView(floatView)

        // The clicks send intents straight to viewModel, which the delegate supplies, so binding
        // them before the panels get their view model is fine.
        bindClickListeners()

        sizePanel.viewModel = viewModel
        resolutionOverlay.viewModel = viewModel
        moreFeatureOverlay.viewModel = viewModel
        auxiliaryOverlay.viewModel = viewModel
        assistantController.viewModel = viewModel
        timerPanel.viewModel = viewModel
        flashPanel.viewModel = viewModel
        // The !! holds because floatView was assigned a few lines above.
        floatView!!.viewModel = viewModel
        liveController.viewModel = viewModel

        // Each stream has its own launch because a collector suspends for as long as its flow
        // lasts and would block any collector after it in the same block. All twelve blocks are
        // cancelled when the view lifecycle drops below STARTED, for example when the app goes to
        // the background, and they start again from scratch when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // The top bar's layout per shoot mode, its containers and the record time with its
                // blinking dot
                CategoryNavState(this@CameraTopMenuFragment).observeTopMenuState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                FlashStateCollector(this@CameraTopMenuFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                ResolutionStateCollector(this@CameraTopMenuFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectRatioState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectMoreFeatureState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectTickFlow()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectGridState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectTimerState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                collectAssistantState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                ViewModelStateCollector(this@CameraTopMenuFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                CombinedStateCollector(this@CameraTopMenuFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                FloatViewEventCollector(this@CameraTopMenuFragment).collect()
            }
        }
    }

    private fun bindClickListeners() {
        val b = binding
        // All six views share one kind of listener, which hands the clicked view to
        // dispatchToolbarClick.
        val views: Array<View> = arrayOf(
            b.ivFlash,
            b.ivMore,
            b.tvSize,
            b.tvResolution,
            b.ivFrontRear,
            b.ivLive,
        )
        // Each listener captures b, the binding of the current view, so it compares against the
        // views of the same layout it was set on.
        for (i in views.indices) {
            views[i].setOnClickListener { v ->
                dispatchToolbarClick(b, v)
            }
        }
    }


    /**
     * The clicked view is matched against the binding's views; a view not listed here sends no
     * intent. The live button sends SetAutoMode.
     */
    private fun dispatchToolbarClick(b: FragmentCameraTopMenuBinding, v: View) {
        when (v) {
            b.ivFlash -> {
                viewModel.processIntent(CameraIntent.FlashClick)
            }

            b.ivMore -> {
                viewModel.processIntent(CameraIntent.MoreClick)
            }

            b.tvSize -> {
                viewModel.processIntent(CameraIntent.SizeClick)
            }

            b.tvResolution -> {
                viewModel.processIntent(CameraIntent.ResolutionClick)
            }

            b.ivFrontRear -> {
                viewModel.processIntent(
                    CameraIntent.FrontRearClick
                )
            }

            b.ivLive -> {
                viewModel.processIntent(CameraIntent.SetAutoMode)
            }
        }
    }

    // Blinks the record dot: each 500 ms step toggles its alpha and then starts the other step.
    internal fun animateRecordDot() {

        val dot = binding.recordDot

        // No property is animated, so the 500 ms only sets how long the dot stays shown. The end
        // action then starts the hide step, giving a 1 s cycle: 500 ms visible, then 500 ms
        // hidden.
        dot.animate()
            .setDuration(500)
            .withStartAction {

                showRecordDot()
            }
            .withEndAction {
                animateRecordDotOut()
            }
            .start()
    }

    private fun animateRecordDotOut() {

        val dot = binding.recordDot

        // The hide half of the loop: it sets alpha to 0 at its start and, when its 500 ms ends,
        // hands back to animateRecordDot.
        dot.animate()
            .setDuration(500)
            .withStartAction {

                hideRecordDot()
            }
            .withEndAction {
                animateRecordDot()
            }
            .start()
    }

    private fun showRecordDot() {

        val dot = binding.recordDot
        // Alpha changes only the dot's opacity, so its layout space stays the same between steps.
        dot.alpha = 1f
    }

    private fun hideRecordDot() {

        val dot = binding.recordDot
        dot.alpha = 0f
    }

    internal fun shouldUseFallback(): Boolean {

        // This is true only on Samsung devices below Android 9 (API 28).
        val isSamsungPre9 = isSamsung && Build.VERSION.SDK_INT < Build.VERSION_CODES.P

        // Example: a Samsung device on API 27 gives true whatever the flag says. A non-Samsung
        // device on API 30 gives true only when FeatureFlags.isEnabled() returns false.
        return isSamsungPre9 || !FeatureFlags.isEnabled()
    }

}
