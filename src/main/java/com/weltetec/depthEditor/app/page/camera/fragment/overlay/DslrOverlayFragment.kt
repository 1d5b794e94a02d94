/*
 * Hosts the DSLR camera overlay: it inflates one layout, creates a fixed set of overlay views,
 * dialogs and panels, and drives all of them from a single activity-scoped DalroLorViewModel.
 * Setup runs in three steps from onViewCreated: the views are built, then each is given the view
 * model, then one coroutine per view-model flow pushes every emission into its view. Almost every
 * view is rendered into the binding's clNormalView container; the activation dialog and the
 * first-enter animation use the layout root instead. Album and panel events are routed to the
 * panels through onViewModelEventInternal and dispatchPanelEvent.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.dslr.DslrFirstPopDialog
import app.beauty8.BeautyPanelView
import dalrolor.DalroLorPanel
import colorpanel.DslrColorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrPanelEvent
import com.weltetec.depthEditor.databinding.FragmentDslrOverlayAreaBinding
import app.ui.dialog.CommonConfirmDialogView
import app.ui.dialog.CommonDialogView
import app.ui.dialog.CommonDialogView2
import app.camera.dslr3.DslrFirstEnterAnimationView
import camera.overlay4.CameraErrorTipsView
import ui.flashadjust.FlashAdjustPanel
import app.camera.flash2.FlashIntroOverlay
import flash.FlashOverlay
import app.camera.dslr2.DslrHalfVipDialog
import app.dslr.intro.DslrIntroPanel
import app.camera.filterpreview.FilterPreviewOverlay as FilterImagePreviewOverlay
import kotlinx.coroutines.launch
import app.loading.LoadingOverlay
import app.camera.ui.VideoPreviewPage
import app.startpage.CameraStartPage
import app.camera.guide.TouchOverlayHelper
import camera.tip.PermissionTipOverlay
import app.camera.toast.DslrToastView
import app.camera.touchblock.TouchBlockerView
import camera.vipremain.VipRemainTipView
import watermark.WatermarkOverlay
import touchoverlay.TouchOverlayLayer

class DslrOverlayFragment : Fragment() {
    /**
     * Set in onCreateView and read by every collector, so nothing may touch it before the view
     * exists; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var overlayBinding: FragmentDslrOverlayAreaBinding

    /**
     * Because activityViewModels is used, this instance is scoped to the host activity and shared
     * with any other fragment of that activity that asks for the same type.
     */
    private val dslrViewModel: DalroLorViewModel by activityViewModels()

    /** The split-out collector classes of this overlay read the view model under this name. */
    internal val fragmentViewModel: DalroLorViewModel
        get() = dslrViewModel

    /**
     * All holders below start uninitialized and are only assigned in initPanelViews, so initPanels
     * and the collectors must run after it.
     */
    internal lateinit var startPageViewHolder: CameraStartPage
    internal lateinit var cameraErrorTipsView: CameraErrorTipsView
    internal lateinit var cameraOverlayView: FlashOverlay
    internal lateinit var cameraTopFlashAdjustView: FlashAdjustPanel
    internal lateinit var cameraBottomBarView: LoadingOverlay
    internal lateinit var vipResourcePreviewView: VideoPreviewPage
    internal lateinit var commonConfirmDialogView: CommonConfirmDialogView
    internal lateinit var commonTwoBtnConfirmDialogView: CommonDialogView
    /**
     * The private holders are reached only from this class: the second two-button dialog, the
     * watermark overlay, the touch blocker and the color panel.
     */
    private lateinit var commonTwoBtnConfirmDialogView2: CommonDialogView2
    private lateinit var cameraRemoveWatermarkView: WatermarkOverlay
    internal lateinit var cameraHintView: PermissionTipOverlay
    private lateinit var cameraSettingsView: TouchBlockerView
    internal lateinit var dslrActivationView: DslrFirstPopDialog
    internal lateinit var dslrFirstEnterAnimationView: DslrFirstEnterAnimationView
    internal lateinit var dslrBeautyPanelView: BeautyPanelView
    internal lateinit var dalroLorPanelView: DalroLorPanel
    private lateinit var dslrColorPanel: DslrColorPanel
    internal lateinit var dslrImagePreviewPanel: FilterImagePreviewOverlay
    internal lateinit var dslrIntroPanel: DslrIntroPanel
    internal lateinit var dalroLorHalfVipReceiveView: DslrHalfVipDialog
    internal lateinit var dslrToastView: DslrToastView
    internal lateinit var cameraFlashIntroduceView: FlashIntroOverlay
    internal lateinit var cameraVipRemainTimeTipsView: VipRemainTipView
    internal lateinit var dslrSwipeGuideGestureView: TouchOverlayHelper
    internal lateinit var dslrZoomGuideGestureView: TouchOverlayLayer

    /**
     * The order matters: initPanels reads the holders that initPanelViews assigns, and the
     * collectors call into views that must already hold the view model, so swapping any two calls
     * risks an uninitialized-property exception.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPanelViews()
        initPanels()
        initCollectors()
    }

    /**
     * Events are compared with ==, so only values equal to one of the three cases below do
     * anything; any other album event is ignored.
     */
    internal fun onViewModelEventInternal(event: DSLRAlbumEvent) {
        if (event == DSLRAlbumEvent.HideAlbumThumbEvent) {
            // Hiding the album thumbnail starts the manual-mode animation on all three panels
            // together.
            dalroLorPanelView.startManualModeAnimation()
            dslrColorPanel.startManualModeAnimation()
            dslrBeautyPanelView.startManualModeAnimation()
        } else if (event == DSLRAlbumEvent.ResetAlbumThumbEvent) {
            dalroLorPanelView.hideLiveLoading()
            dslrColorPanel.hideLiveLoading()
            dslrBeautyPanelView.hideLiveLoading()
        } else if (event == DSLRAlbumEvent.ClearProjectAlbumEvent) {
            // Clearing the project album shows the panels' live loading.
            // ResetAlbumThumbEvent is the branch that hides it again.
            dalroLorPanelView.showLiveLoading()
            dslrBeautyPanelView.showLiveLoading()
            dslrColorPanel.showLiveLoading()
        }
    }

    /**
     * Builds a new instance of every overlay view on each call; a second call would replace the
     * holders the collectors use.
     */
    private fun initPanelViews() {
        startPageViewHolder = CameraStartPage()
        cameraErrorTipsView = CameraErrorTipsView()
        cameraOverlayView = FlashOverlay()
        cameraTopFlashAdjustView = FlashAdjustPanel()
        cameraBottomBarView = LoadingOverlay()
        // The preview page is marked selected as soon as it is built, before any state arrives.
        vipResourcePreviewView = VideoPreviewPage().apply {
            setVipSelected(true)
        }
        commonConfirmDialogView = CommonConfirmDialogView()
        commonTwoBtnConfirmDialogView = CommonDialogView()
        commonTwoBtnConfirmDialogView2 = CommonDialogView2()
        cameraRemoveWatermarkView = WatermarkOverlay()
        cameraHintView = PermissionTipOverlay()
        cameraSettingsView = TouchBlockerView()
        dslrActivationView = DslrFirstPopDialog(true)
        dslrFirstEnterAnimationView = DslrFirstEnterAnimationView()
        dslrBeautyPanelView = BeautyPanelView()
        dalroLorPanelView = DalroLorPanel()
        dslrColorPanel = DslrColorPanel()
        dslrIntroPanel = DslrIntroPanel()
        dslrImagePreviewPanel = FilterImagePreviewOverlay()
        dalroLorHalfVipReceiveView = DslrHalfVipDialog()
        dslrToastView = DslrToastView()
        cameraFlashIntroduceView = FlashIntroOverlay()
        cameraVipRemainTimeTipsView = VipRemainTipView()
        dslrSwipeGuideGestureView = TouchOverlayHelper()
        dslrZoomGuideGestureView = TouchOverlayLayer()
    }

    /**
     * Public, but it reads every lateinit holder, so calling it before initPanelViews throws.
     */
    fun initPanels() {
        // Some views take the view model through a setter and others through a property named
        // viewModel or controller; all of them receive the same instance.
        startPageViewHolder.setViewModel(dslrViewModel)
        cameraErrorTipsView.viewModel = dslrViewModel
        cameraTopFlashAdjustView.viewModel = dslrViewModel
        vipResourcePreviewView.controller = dslrViewModel
        commonConfirmDialogView.viewModel = dslrViewModel
        commonTwoBtnConfirmDialogView.viewModel = dslrViewModel
        commonTwoBtnConfirmDialogView2.viewModel = dslrViewModel
        cameraRemoveWatermarkView.viewModel = dslrViewModel
        dslrActivationView.viewModel = dslrViewModel
        dslrFirstEnterAnimationView.viewModel = dslrViewModel
        dslrBeautyPanelView.viewModel = dslrViewModel
        dalroLorPanelView.setViewModel(dslrViewModel)
        dslrColorPanel.setViewModel(dslrViewModel)
        dslrImagePreviewPanel.viewModel = dslrViewModel
        dslrIntroPanel.setViewModel(dslrViewModel)
        dalroLorHalfVipReceiveView.setViewModel(dslrViewModel)
        dslrToastView.controller = dslrViewModel
        cameraFlashIntroduceView.viewModel = dslrViewModel
        cameraVipRemainTimeTipsView.setViewModel(dslrViewModel)
        dslrSwipeGuideGestureView.viewModel = dslrViewModel
        dslrZoomGuideGestureView.viewModel = dslrViewModel
    }

    // Each collector runs only while the fragment's view lifecycle is at least STARTED.
    private fun initCollectors() {
        // Tying the scope and lifecycle to viewLifecycleOwner cancels every collector when the
        // view is destroyed, so none outlives the overlayBinding it writes into.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycleScope.launch {
            // Leaving STARTED cancels this block and reaching STARTED again restarts it, so each
            // flow is collected afresh; a flow that replays its latest value hands it to the view
            // again after a restart.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.dslrActivationFlow.collect {
                    // Visibility follows show on every emission, against the whole overlay root.
                    dslrActivationView.setVisible(overlayBinding.root, it.show)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Panel events go through dispatchPanelEvent rather than to one view, because two
                // different panels consume them.
                dslrViewModel.panelEvents.collect {
                    dispatchPanelEvent(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.tips.collect {
                    // A tip with show false hides the toast; show true displays it.
                    dslrToastView.updateToast(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each guide view has its own state flow.
                dslrViewModel.swipeGuideState.collect {
                    dslrSwipeGuideGestureView.updateOverlay(it, overlayBinding.clNormalView)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.zoomGuideState.collect {
                    dslrZoomGuideGestureView.update(it, overlayBinding.clNormalView)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // cameraSettingsView is also driven by dslrSettingsStateRemain below, so whichever
                // of the two flows emits last decides what the view shows.
                dslrViewModel.overlayState.collect {
                    // The touch blocker over the camera while a live photo is saved.
                    cameraSettingsView.updateState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.frontFlashState.collect {
                    cameraOverlayView.bind(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each of the three dialogs has its own state flow.
                dslrViewModel.confirmDialogState.collect {
                    commonTwoBtnConfirmDialogView.bindState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.confirmDialogState2.collect {
                    commonTwoBtnConfirmDialogView2.bindState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // commonConfirmDialogView is bound here and again from confirmDialog below; the
                // latest emission from either flow sets its state.
                dslrViewModel.commonConfirmDialogFlow.collect {
                    commonConfirmDialogView.bindState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.cameraPermissionTipsFlow.collect {
                    cameraHintView.update(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.topFlashAdjustFlow.collect {
                    cameraTopFlashAdjustView.render(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.cameraLoadingFlow.collect {
                    cameraBottomBarView.update(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the other collectors this one calls a getter, so
                // getVipResourcePreviewFlow() runs again each time the block restarts on STARTED.
                dslrViewModel.getVipResourcePreviewFlow().collect {
                    vipResourcePreviewView.bind(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.confirmDialog.collect {
                    // Only the nested confirmDialogState of each emission is passed on; other
                    // fields of the value are not read here.
                    commonConfirmDialogView.bindState(overlayBinding.clNormalView, it.confirmDialogState)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.cameraRemoveWatermarkFlow.collect {
                    cameraRemoveWatermarkView.update(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.albumEvents.collect {
                    // Every album event is handed to onViewModelEventInternal, which acts on only
                    // three of them.
                    onViewModelEventInternal(event = it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.startPageState.collect {
                    // This needs overlayBinding to be initialized, which onCreateView guarantees
                    // before collection starts.
                    startPageViewHolder.setShown(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Like the activation dialog, the first-enter animation is placed against
                // overlayBinding.root rather than clNormalView, and only the show flag of each
                // state is passed on.
                dslrViewModel.firstEnterAnimationState.collect {
                    dslrFirstEnterAnimationView.setAnimationVisible(overlayBinding.root, it.show)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.dslrSettingsStateRemain.collect {
                    // Passes only the state field of each emission to the same touch blocker that
                    // overlayState drives.
                    cameraSettingsView.updateState(overlayBinding.clNormalView, it.state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The zoom flow drives the DalroLor panel, not the zoom guide above.
                dslrViewModel.zoomFlow.collect {
                    dalroLorPanelView.setState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.dslrColorPanelState.collect {
                    dslrColorPanel.setState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.beautyPanelState.collect {
                    dslrBeautyPanelView.applyState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.imagePreview.collect { imagePreviewState ->
                    dslrImagePreviewPanel.render(overlayBinding.clNormalView, imagePreviewState)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.dslrIntroPageState.collect {
                    dslrIntroPanel.updateState(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.halfVipReceiveState.collect {
                    dalroLorHalfVipReceiveView.update(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.flashIntroduceState.collect {
                    cameraFlashIntroduceView.bind(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.cameraErrorStates.collect {
                    cameraErrorTipsView.bind(overlayBinding.clNormalView, it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.vipRemainTimeState.collect {
                    cameraVipRemainTimeTipsView.render(overlayBinding.clNormalView, it)
                }
            }
        }
    }

    /**
     * The fragment manager attaches the returned root itself, which is why the inflate call passes
     * false for attaching to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater property; the inflater parameter is not
        // used.
        overlayBinding = FragmentDslrOverlayAreaBinding.inflate(layoutInflater, container, false)
        return overlayBinding.root
    }

    /**
     * Both checks are separate ifs rather than an else chain; an event that is neither a
     * BeautyPanelEvent nor an IntroPageEvent does nothing.
     */
    fun dispatchPanelEvent(event: DslrPanelEvent) {
        if (event is DslrPanelEvent.BeautyPanelEvent) {
            dslrBeautyPanelView.handlePanelEvent(event = event)
        }
        if (event is DslrPanelEvent.IntroPageEvent) {
            // Only the page carried by the event is passed on; the intro panel decides what to
            // show for it.
            dslrIntroPanel.showIntroPage(page = event.page)
        }
    }
}
