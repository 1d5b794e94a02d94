/*
 * Collects the view model's bottom-params view-state flow into a StateCollector, suspending while
 * the flow emits.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import kotlinx.coroutines.CoroutineScope

class StateCollectLambda(
    private val fragment: CameraBottomParamsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bottomParamsViewStateFlow().collect(StateCollector(fragment))
    }
}
