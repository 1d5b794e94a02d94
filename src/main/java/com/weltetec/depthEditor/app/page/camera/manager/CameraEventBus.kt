/*
 * Posts camera events from any thread: postEvent emits on a background coroutine, and collectors
 * of eventFlow receive them.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object CameraEventBus {
    /**
     * With no replay, an event posted while nobody collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<CameraEvent>()
    val eventFlow: SharedFlow<CameraEvent> = _eventFlow

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)


    fun postEvent(event: CameraEvent) {
        scope.launch {
            _eventFlow.emit(event)
        }
    }
}
