/*
 * Suspends while collecting exposure view states, rendering each one into the fragment's views.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

internal suspend fun CameraBottomParamsFragment.collectParams() {
    viewModelOf().exposureViewStateFlow().collect(
        ParamsFlowCollector(this@collectParams)
    )
}
