/*
 * Suspends while collecting the view model's event flow, routing each event into the fragment's
 * handler.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

internal suspend fun CameraBottomParamsFragment.collectActions() {
    viewModelOf().eventFlow().collect(
        ActionFlowCollector(this@collectActions)
    )
}
