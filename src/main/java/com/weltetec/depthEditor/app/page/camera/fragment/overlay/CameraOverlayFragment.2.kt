package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.fragment.app.Fragment
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSavePresetTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoSaveTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import kotlinx.coroutines.flow.FlowCollector

class CameraOverlayFragment : Fragment() {

    /**
     * Must be assigned before any collect job starts, because every collector renders into
     * binding.flContainer.
     */
    private lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Each job suspends in collect() until its flow completes, so jobs must run in separate
     * coroutines to be observed at the same time.
     */
    private inner class OverlayStateCollectJob {
        suspend fun collect() {
            viewModel.promotionState.collect(OverlayStateCollector())
        }

        /**
         * Inner so that it can reach the fragment's binding and overlay controllers. One collector
         * instance is created for each collect() call.
         */
        inner class OverlayStateCollector : FlowCollector<PromotionServiceState> {
            override suspend fun emit(value: PromotionServiceState) = renderState(value)

            private suspend fun renderState(state: PromotionServiceState) {
                newYearPromotionDialog.bindState(binding.flContainer, state)
            }
        }
    }

    private inner class OverlayEventCollectJob {
        suspend fun collect() {
            viewModel.overlayEvents.collect(OverlayEventCollector())
        }

        /**
         * Overlay events go to forbidEventOverlay.update and share flContainer with the other
         * overlays.
         */
        inner class OverlayEventCollector : FlowCollector<BaseShowViewState> {
            override suspend fun emit(value: BaseShowViewState) = renderOverlayEvent(value)

            private suspend fun renderOverlayEvent(event: BaseShowViewState) {
                forbidEventOverlay.update(binding.flContainer, event)
            }
        }
    }

    private inner class ZoomStateCollectJob {
        suspend fun collect() {
            viewModel.zoomState.collect(ZoomStateCollector())
        }

        inner class ZoomStateCollector : FlowCollector<CameraContinuousSideZoomViewState> {
            override suspend fun emit(value: CameraContinuousSideZoomViewState) = renderZoomState(value)

            private suspend fun renderZoomState(state: CameraContinuousSideZoomViewState) {
                continuousZoomController.bindState(binding.flContainer, state)
            }
        }
    }

    private inner class ZoomEventCollectJob {
        suspend fun collect() {
            viewModel.zoomEvents.collect(ZoomEventCollector())
        }

        /**
         * Despite the zoom naming, this collector receives preset-save tip states and forwards
         * them to presetSaveTipController.
         */
        inner class ZoomEventCollector : FlowCollector<CameraSavePresetTipsViewState> {
            override suspend fun emit(value: CameraSavePresetTipsViewState) = renderZoomEvent(value)

            private suspend fun renderZoomEvent(event: CameraSavePresetTipsViewState) {
                presetSaveTipController.bindState(binding.flContainer, event)
            }
        }
    }

    private inner class SideEventCollectJob {
        suspend fun collect() {
            viewModel.sideEvents.collect(SideEventCollector())
        }

        /**
         * Side events drive continuousShootingMask in the same container that the other collectors
         * draw into.
         */
        inner class SideEventCollector : FlowCollector<BaseShowViewState> {
            override suspend fun emit(value: BaseShowViewState) = renderSideEvent(value)

            private suspend fun renderSideEvent(event: BaseShowViewState) {
                continuousShootingMask.update(binding.flContainer, event)
            }
        }
    }

    private inner class ActionCollectJob {
        suspend fun collect() {
            viewModel.actions.collect(ActionCollector())
        }

        /**
         * Actions are video-save tip states, handed to selneRiaOverlay.bind.
         */
        inner class ActionCollector : FlowCollector<CameraVideoSaveTipsViewState> {
            override suspend fun emit(value: CameraVideoSaveTipsViewState) = renderAction(value)

            private suspend fun renderAction(action: CameraVideoSaveTipsViewState) {
                selneRiaOverlay.bind(binding.flContainer, action)
            }
        }
    }

    /**
     * Keeps ignoredEvents collected while rendering nothing, so emitters on that flow still have a
     * consumer.
     */
    private inner class NoOpCollectJob {
        suspend fun collect() {
            viewModel.ignoredEvents.collect(NoOpCollector)
        }
    }

    /**
     * A single stateless object can serve every collection, since emit keeps no per-value state.
     */
    private object NoOpCollector : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) = ignore(value)

        // Every collected value is discarded.
        suspend fun ignore(event: BaseShowViewState) {
        }
    }
}
