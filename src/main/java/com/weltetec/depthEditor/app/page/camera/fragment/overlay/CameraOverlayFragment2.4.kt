package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import ui.ambientguide.AmbientGuide
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import beauty.CameraBeauty2Overlay
import zalrato.ZalraToOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.ui.dialog.CommonConfirmDialogView
import app.ui.dialog.CommonDialogView
import app.ui.dialog.CommonDialogView2
import app.camera.dslr.DslrFirstPopDialog
import error.CameraErrorTipsView
import flash.FlashOverlay
import app.camera.flash2.FlashIntroOverlay
import app.camera.guide.TouchOverlayHelper
import app.camera.holder.CameraPageHolder
import kotlinx.coroutines.launch
import app.loading.LoadingOverlay
import camera.tip.PermissionTipOverlay
import app.camera.portraitactivation.PortraitActivationView
import app.camera.shootmode2.ShootModeOverlay
import app.startpage.CameraStartPage
import app.camera.touchblock.TouchBlockerView
import app.camera.ui.VideoPreviewPage
import camera.vipremain.VipRemainTipView
import watermark.WatermarkOverlay

class CameraOverlayFragment2 : Fragment() {
    private lateinit var binding: FragmentCameraOverlayBinding

    @Suppress("SpellCheckingInspection")
    private val viewModel: CameraViewModel by activityViewModels()

    /**
     * Start empty and are not read or written anywhere in this class.
     */
    private var cachedArgs: Array<Any> = emptyArray()
    private var cachedKeys: Array<Any> = emptyArray()
    private var cachedParams: Array<Any> = emptyArray()
    private var cachedValues: Array<Any> = emptyArray()

    /**
     * Each overlay is created once per fragment instance and outlives the view: onDestroyView
     * clears the container, and a recreated view reuses these same objects with a new container.
     */
    private val fBeauty2OverlayCloneable = CameraBeauty2Overlay()
    private val fBeauty2NormalViewCloneable = FlashOverlay()
    private val fBeauty2BigWidgetViewCloneable = ShootModeOverlay()
    private val fronCoreBeautyViewCloneable = LoadingOverlay()
    private val frontCoreVideoPreviewCloneable = VideoPreviewPage()
    private val frontNonBeautyViewCloneable = CommonConfirmDialogView()
    private val frontDslrViewCloneable = CommonDialogView()
    private val frontDslrBigWidgetViewCloneable = CommonDialogView2()
    private val state3LBottomPanelOverlay = WatermarkOverlay()
    private val amWatermarkBottomPanelCloneable = PermissionTipOverlay()
    private val faceViewCloneable = CameraErrorTipsView()
    private val faceViewCloneable2 = TouchBlockerView()
    private val portrait3LPalettePanelOverlay = BeautyPalettePanel()
    private val portrait3LFacePanelOverlay = PortraitFacePanel()
    private val colorSelectOverlay = ColorPanelController()
    private val portraitSliderViewCloneable = PortraitActivationView(true)
    private val colorPickerViewCloneable = AmbientGuide()
    private val gridPanelOverlay = CameraPageHolder()
    private val startPageOverlay = CameraStartPage()
    private val colorPortraitBottomPanelCloneable = ZalraToOverlay()
    private val stickySubPageItemViewCloneable = DslrFirstPopDialog()
    private val galleryGuideViewCloneable = FlashIntroOverlay()
    private val loadingViewCloneable = VipRemainTipView()

    private lateinit var pIdleGuideController: TouchOverlayHelper

    /**
     * Binds every overlay that takes a controller to the activity-scoped view model, so all
     * overlays share the one instance that outlives this fragment's view.
     */
    private fun initOverlayViewModels() {
        fBeauty2NormalViewCloneable.setViewModel(viewModel)
        fBeauty2BigWidgetViewCloneable.setViewModel(viewModel)
        frontCoreVideoPreviewCloneable.controller = viewModel
        frontNonBeautyViewCloneable.setViewModel(viewModel)
        frontDslrViewCloneable.setViewModel(viewModel)
        frontDslrBigWidgetViewCloneable.setViewModel(viewModel)
        state3LBottomPanelOverlay.setViewModel(viewModel)
        faceViewCloneable.setViewModel(viewModel)
        portrait3LPalettePanelOverlay.setViewModel(viewModel)
        portrait3LFacePanelOverlay.setViewModel(viewModel)
        portraitSliderViewCloneable.setViewModel(viewModel)
        gridPanelOverlay.setPage(viewModel)
        colorSelectOverlay.setViewModel(viewModel)
        colorPickerViewCloneable.setViewModel(viewModel)
        startPageOverlay.setViewModel(viewModel)
        colorPortraitBottomPanelCloneable.setViewModel(viewModel)
        stickySubPageItemViewCloneable.setViewModel(viewModel)
        galleryGuideViewCloneable.setViewModel(viewModel)
        loadingViewCloneable.setViewModel(viewModel)
        // The helper is created here rather than as a field so a new instance is bound to the view
        // model each time the view is created.
        TouchOverlayHelper().also { pIdleGuideController = it }.setViewModel(viewModel)
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOverlayViewModels()
        initTouchListeners()
        // Order matters: view models are attached first so the overlays have a controller before
        // the initial state is pushed into them.
        initPortraitOverlays()

        // 在 STARTED 状态下收集各个 Overlay 的状态与事件
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the lifecycle drops below STARTED and
            // restarts it on the next start, so collectors stop while the fragment is stopped and
            // resume with the current state afterwards.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Events are handled as they arrive; while the fragment is below STARTED this
                    // collector is cancelled, so a stream that does not replay will not deliver
                    // events emitted during that time.
                    viewModel.cameraBeautyOverlayViewEvent.collect { event ->
                        fBeauty2NormalViewCloneable.handleViewEvent(event)
                    }
                }
                // This collect never returns while STARTED, so the event stream must be launched
                // in a child coroutine first; putting it after this line would leave it never
                // collected.
                viewModel.cameraBeautyOverlayViewState.collect { state ->
                    fBeauty2NormalViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only events are collected for this overlay; it gets no state stream here and is
                // not given the view model in initOverlayViewModels.
                viewModel.cameraBeauty2OverlayViewEvent.collect { event ->
                    fBeauty2OverlayCloneable.handleViewEvent(event)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.amWatermarkBottomPanelViewEvent.collect { event ->
                        amWatermarkBottomPanelCloneable.handleViewEvent(event)
                    }
                }
                viewModel.amWatermarkBottomPanelViewState.collect { state ->
                    amWatermarkBottomPanelCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.frontCoreBeautyViewEvent.collect { event ->
                        fronCoreBeautyViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.frontCoreBeautyViewState.collect { state ->
                    fronCoreBeautyViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.frontCoreVideoPreviewViewEvent.collect { event ->
                        frontCoreVideoPreviewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.frontCoreVideoPreviewViewState.collect { state ->
                    frontCoreVideoPreviewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.frontNonBeautyViewEvent.collect { event ->
                        frontNonBeautyViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.frontNonBeautyViewState.collect { state ->
                    frontNonBeautyViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.frontDslrViewEvent.collect { event ->
                        frontDslrViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.dslrState.collect { state ->
                    frontDslrViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.frontDslrBigWidgetViewEvent.collect { event ->
                        frontDslrBigWidgetViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.dslrBigWidgetState.collect { state ->
                    frontDslrBigWidgetViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.portrait3LPaletteState.collect { state ->
                    portrait3LPalettePanelOverlay.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.portrait3LPointState.collect { state ->
                    portrait3LFacePanelOverlay.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.colorSelectViewState.collect { state ->
                    colorSelectOverlay.render(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.portraitSliderViewEvent.collect { event ->
                        portraitSliderViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.portraitSliderState.collect { state ->
                    portraitSliderViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.colorPickerViewEvent.collect { event ->
                        colorPickerViewCloneable.handleViewEvent(event)
                    }
                }
                viewModel.colorPickerViewState.collect { state ->
                    colorPickerViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.colorPortraitBottomPanelViewEvent.collect { event ->
                        colorPortraitBottomPanelCloneable.handleViewEvent(event)
                    }
                }
                viewModel.colorPortraitBottomPanelViewState.collect { state ->
                    colorPortraitBottomPanelCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.galleryGuideViewEvent.collect { event ->
                        galleryGuideViewCloneable.handleViewEvent(event)
                    }
                }
                launch {
                    viewModel.galleryGuideViewState.collect { state ->
                        galleryGuideViewCloneable.updateState(binding.flContainer, state)
                    }
                }
                launch {
                    viewModel.faceViewEvent.collect { event ->
                        faceViewCloneable.handleViewEvent(event)
                    }
                }
                // Last collector in the block runs inline; the three streams before it need their
                // own launch or they would wait behind it forever.
                viewModel.faceViewState.collect { state ->
                    faceViewCloneable.updateState(binding.flContainer, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stickySubPageItemViewEvent.collect { event ->
                        stickySubPageItemViewCloneable.handleViewEvent(event)
                    }
                }
                launch {
                    viewModel.stickySubPageItemViewState.collect { state ->
                        stickySubPageItemViewCloneable.updateState(binding.flContainer, state)
                    }
                }
                launch {
                    viewModel.loadingViewEvent.collect { event ->
                        loadingViewCloneable.handleViewEvent(event)
                    }
                }
                launch {
                    viewModel.loadingViewState.collect { state ->
                        loadingViewCloneable.updateState(binding.flContainer, state)
                    }
                }
                // This must stay the last call in the block: every collector above runs in its own
                // launch because a suspending collect here would otherwise keep the later ones
                // from ever starting.
                viewModel.cld.filterState.collect { filterState ->
                    startPageOverlay.updateState(binding.flContainer, filterState)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initTouchListeners() {
    }

    fun initPortraitOverlays() {
        // Pushes the current values once before any collector starts, so these panels are drawn at
        // view creation rather than only after the lifecycle reaches STARTED. Reading .value
        // requires binding to be inflated already, which holds because onCreateView runs before
        // onViewCreated.
        portrait3LPalettePanelOverlay.updateState(binding.flContainer, viewModel.portrait3LPaletteState.value)
        portrait3LFacePanelOverlay.updateState(binding.flContainer, viewModel.portrait3LPointState.value)
        colorSelectOverlay.render(binding.flContainer, viewModel.colorSelectViewState.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraOverlayBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every overlay view added to the container, so views from the old view hierarchy
        // are not kept when the fragment view is recreated.
        binding.flContainer.removeAllViews()
        // Only this overlay is released here; the others are reused by the next view through
        // updateState on the new container.
        stickySubPageItemViewCloneable.release()
    }

    companion object
}
