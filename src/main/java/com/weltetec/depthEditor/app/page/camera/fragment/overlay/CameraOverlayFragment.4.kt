package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedLutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraQuickStartGuideViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousOperationViewState
import kotlinx.coroutines.flow.combine

// Each collector re-renders only the states that differ from the previous emission.
internal suspend fun CameraOverlayFragment.collectOverlayStates() {
    // The lambda's parameter names do not match the flows they receive, so dispatch goes by the
    // runtime type of each state, not by its position. combine emits nothing until every flow has
    // emitted at least once.
    combine(
        vm.albumPreviewFlow(),
        vm.flashAdjustFlow(),
        vm.loadingFlow(),
        vm.selfTimerFlow(),
        vm.awbFlow(),
    ) { quickStartGuideState, flashAdjustState, loadingState, continuousOperationState, awbState ->
        arrayOf<Any?>(quickStartGuideState, flashAdjustState, loadingState, continuousOperationState, awbState)
    }.collect { array ->
        array.filterIndexed { index, state ->
            prevArray.size <= index || prevArray[index] != state
        }.forEach { state ->
            when (state) {
                is CameraQuickStartGuideViewState -> {
                    quickStartGuide.bind(binding.flContainer, state)
                }

                is CameraFlashAdjustViewState -> {
                    flashAdjustPanel.render(binding.flContainer, state)
                }

                is CameraLoadingViewState -> {
                    loadingOverlay.update(binding.flContainer, state)
                }

                is CameraContinuousOperationViewState -> {
                    selfTimerOverlay.refreshOverlay(binding.flContainer, state)
                }

                is CameraAwbControlViewState -> {
                    overlayMenuRenderer.render(binding.flContainer, state)
                }
            }
        }
        // Saved after rendering so the next emission is compared against what was actually drawn;
        // an empty prevArray makes every state render on the first pass.
        this.prevArray = array
    }
}

/**
 * The confirm dialog state is combined only so its changes trigger a pass; the else branch ignores
 * it, and only the event-intercept state is rendered here.
 */
internal suspend fun CameraOverlayFragment.collectSecondaryStates() {
    combine(vm.confirmDialogFlow(), vm.eventInterceptFlow()) { confirmDialogState, eventInterceptState ->
        arrayOf<Any?>(confirmDialogState, eventInterceptState)
    }.collect { array ->
        array.filterIndexed { index, state ->
            prevSecondaryArray.size <= index || prevSecondaryArray[index] != state
        }.forEach { state ->
            when (state) {
                is CameraEventInterceptViewState -> {
                    touchBlocker.updateState(binding.flContainer, state)
                }
                else -> {}
            }
        }
        // Replaced wholesale, so a state that equals its previous value under equals is skipped
        // even if it is a new instance.
        this.prevSecondaryArray = array
    }
}

/**
 * Three flows feed five branches; a state whose type matches no branch is silently dropped, since
 * this when is a statement and need not be exhaustive.
 */
internal suspend fun CameraOverlayFragment.collectTripleStates() {
    combine(
        vm.vipPreviewFlow(),
        vm.imagePreviewFlow(),
        vm.lutRenameFlow(),
    ) { vipPreviewState, imagePreviewState, lutRenameState ->
        arrayOf<Any?>(vipPreviewState, imagePreviewState, lutRenameState)
    }.collect { array ->
        array.filterIndexed { index, state ->
            prevTripleArray.size <= index || prevTripleArray[index] != state
        }.forEach { state ->
            when (state) {
                is CameraVipResourcePreviewState -> {
                    videoPreviewPage.bind(binding.flContainer, state)
                }

                is BraviNorSampleViewState -> {
                    presetSampleOverlay.render(binding.flContainer, state)
                }

                is CameraFilterIntroduceViewState -> {
                    zentaRelPanel.render(binding.flContainer, state)
                }

                is CameraImagePreviewViewState -> {
                    filterPreviewOverlay.render(binding.flContainer, state)
                }

                is CameraImportedLutRenameViewState -> {
                    overlayStickerRenderer.render(binding.flContainer, state)
                }
            }
        }
        // Kept apart from the other two previous arrays because the index comparison only holds
        // within one combine's fixed order.
        this.prevTripleArray = array
    }
}
