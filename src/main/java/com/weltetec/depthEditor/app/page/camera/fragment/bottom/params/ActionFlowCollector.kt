/*
 * Wraps the fragment as a flow collector: each camera event emitted is passed straight to the
 * fragment's handleEvent, on the collecting coroutine and in emission order.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3
import kotlinx.coroutines.flow.FlowCollector

class ActionFlowCollector(
    private val fragment: CameraBottomParamsFragment
) : FlowCollector<CameraEvent3> {

    override suspend fun emit(value: CameraEvent3) {
        applyAction(value)
    }

    private fun applyAction(event: CameraEvent3) {
        fragment.handleEvent(event)
    }
}
