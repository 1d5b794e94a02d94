/*
 * Collects the view model's bottom-menu view-state flow into a ParamsVisibilityCollector,
 * suspending while the flow emits.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import kotlinx.coroutines.CoroutineScope

class ParamsVisibilityCollectLambda(
    private val fragment: CameraBottomParamsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bottomMenuViewStateFlow().collect(ParamsVisibilityCollector(fragment))
    }
}
