package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import tip2.TipOverlay
import app.camera.beautyintro.BeautyIntroOverlay
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipsView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAssistantTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedElreVanViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRemoveWatermarkViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoWatermarkPreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.app.page.camera.mvi.InteractionEvent
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.ui.dialog.CommonDialogView
import errortips.CameraErrorTipsView
import app.camera.flash2.FlashIntroOverlay
import app.camera.guide2.GuideView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.camera.elrevan.ImportedElreVanDialog
import camera.tip.PermissionTipOverlay
import watermark.WatermarkOverlay
import app.watermark2.WatermarkPreviewController

/**
 * Hosts the camera overlays in one container. Each overlay is driven by a state flow from the
 * activity-scoped view model, so it shares state with the camera page.
 */
class CameraOverlayFragment : Fragment(R.layout.fragment_camera_overlay) {

    private lateinit var binding: FragmentCameraOverlayBinding
    private val viewModel by activityViewModels<CameraViewModel>()

    /**
     * Overlays are created lazily with requireContext(), so none may be touched before the
     * fragment is attached.
     */
    private val watermarkPreviewController by lazy { WatermarkPreviewController(requireContext()) }
    private val watermarkOverlay by lazy { WatermarkOverlay(requireContext()) }
    private val commonDialogView by lazy { CommonDialogView(requireContext()) }
    private val guideView by lazy { GuideView(requireContext()) }
    private val tipOverlay by lazy { TipOverlay(requireContext()) }
    private val importedElreVanDialog by lazy { ImportedElreVanDialog(requireContext()) }
    private val beautyIntroOverlay by lazy { BeautyIntroOverlay(requireContext()) }
    private val permissionTipOverlay by lazy { PermissionTipOverlay(requireContext()) }
    private val cameraErrorTipsView by lazy { CameraErrorTipsView(requireContext()) }
    private val flashIntroOverlay by lazy { FlashIntroOverlay(requireContext()) }
    private val liveModeTipsView by lazy { LiveModeTipsView(requireContext()) }
    /**
     * The two arrays keep the previous emissions of the two combined groups, so an overlay only
     * re-renders when its own state changes.
     */
    private var lastOverlayStates: Array<Any?> = emptyArray()
    private var lastOverlayTipsStates: Array<Any?> = emptyArray()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before any collector starts, because every render call uses
        // binding.flContainer.
        binding = FragmentCameraOverlayBinding.bind(view)

        // Collection runs in the activity's lifecycle scope, not the fragment's view lifecycle, so
        // it only stops when the activity drops below STARTED, not when this fragment's view is
        // destroyed.
        requireActivity().lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 使用 combine 合并多个 Flow，只在任一 Flow 真的变化时更新
                combine(
                    viewModel.removeWatermarkFlow,
                    viewModel.videoWatermarkPreviewFlow,
                    viewModel.importedElreVanFlow,
                    viewModel.assistantTipsFlow,
                    viewModel.interactionEventFlow
                ) { removeWatermark, videoPreview, elreVan, assistantTips, interactionEvent ->
                    arrayOf<Any?>(removeWatermark, videoPreview, elreVan, assistantTips, interactionEvent)
                }.collect { values ->
                    val changed = values.filterIndexed { index, state ->
                        lastOverlayStates.size <= index || lastOverlayStates[index] != state
                    }

                    // Dispatch is by runtime type rather than by slot index, so a null slot or a
                    // state of any type not listed here is skipped silently.
                    changed.forEach { state ->
                        when (state) {
                            is CameraVideoWatermarkPreviewState -> {
                                watermarkPreviewController.bindState(binding.flContainer, state)
                            }
                            is CameraRemoveWatermarkViewState -> {
                                watermarkOverlay.update(binding.flContainer, state)
                            }
                            is CameraImportedElreVanViewState -> {
                                importedElreVanDialog.updateState(binding.flContainer, state)
                            }
                            is CameraAssistantTipsViewState -> {
                                tipOverlay.bind(binding.flContainer, state)
                            }
                            is InteractionEvent -> {
                                guideView.render(binding.flContainer, state)
                            }
                        }
                    }
                    // Store only after rendering so the next emission is compared against what was
                    // actually drawn. The array from combine is fresh for each emission, so this
                    // reference is never changed in place.
                    lastOverlayStates = values
                }
            }
        }

        // Flash mode has no change filter, so every emission reaches the overlay, including
        // repeats after a restart.
        requireActivity().lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashModeFlow.collect { state ->
                    flashIntroOverlay.bind(binding.flContainer, state)
                }
            }
        }
        // Second group of five flows, with its own array of previous states so it does not overlap
        // the first group's comparison.
        requireActivity().lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 使用 combine 合并多个 Flow，只在任一 Flow 真的变化时更新
                combine(
                    viewModel.confirmDialogFlow,
                    viewModel.beautyIntroFlow,
                    viewModel.permissionTipsFlow,
                    viewModel.errorOverlayFlow,
                    viewModel.liveModeTipsFlow
                ) { confirmDialog, beautyIntro, permissionTips, errorOverlay, liveModeTips ->
                    arrayOf<Any?>(confirmDialog, beautyIntro, permissionTips, errorOverlay, liveModeTips)
                }.collect { values ->
                    val changed = values.filterIndexed { index, state ->
                        lastOverlayTipsStates.size <= index || lastOverlayTipsStates[index] != state
                    }

                    changed.forEach { state ->
                        when (state) {
                            is CameraBeautyIntroduceViewState -> {
                                beautyIntroOverlay.render(binding.flContainer, state)
                            }
                            is ConfirmDialogUiState -> {
                                commonDialogView.bindState(binding.flContainer, state)
                            }
                            is CameraPermissionTipsViewState -> {
                                permissionTipOverlay.update(binding.flContainer, state)
                            }
                            is CameraErrorOverlayViewState -> {
                                cameraErrorTipsView.bind(binding.flContainer, state)
                            }
                            is CameraLiveModeTipsViewState -> {
                                liveModeTipsView.updateState(binding.flContainer, state)
                            }
                        }
                    }
                    // A restart of STARTED resumes from this array, so after a restart only states
                    // that differ from the last ones seen are rendered.
                    lastOverlayTipsStates = values
                }
            }

        }
    }


}
