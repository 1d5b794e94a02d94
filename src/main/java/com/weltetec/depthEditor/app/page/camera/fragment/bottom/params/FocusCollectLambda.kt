/*
 * Collects the view model's shared view-state flow into a FocusCollector for the fragment,
 * suspending for as long as that flow emits.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import kotlinx.coroutines.CoroutineScope

class FocusCollectLambda(
    private val fragment: CameraBottomParamsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.sharedViewStateFlow().collect(FocusCollector(fragment))
    }
}
