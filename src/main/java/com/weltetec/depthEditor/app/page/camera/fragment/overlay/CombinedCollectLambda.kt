/*
 * Merges five view-model flows with combine, which emits a fresh array whenever any flow emits
 * (once all five have emitted) and hands it to ChangeCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.combine

class CombinedCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        combine(
            viewModel.categoryFlow(),
            viewModel.filterFlow(),
            viewModel.customModelFlow(),
            viewModel.importedLutFlow(),
            viewModel.lightFlow(),
            CombineLambda()::invoke
        ).collect(ChangeCollector(fragment))
    }
}
