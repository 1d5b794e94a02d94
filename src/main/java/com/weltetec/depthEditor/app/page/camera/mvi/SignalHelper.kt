package com.weltetec.depthEditor.app.page.camera.mvi

import kotlinx.coroutines.sync.Mutex

/**
 * The camera's save signal: a video save acquires it before it exports and releases it after
 * (SaveCameraMedia), so saves run one at a time. The owner is handed to the lock as is.
 */
class SignalHelper {
    private val mutex = Mutex()

    suspend fun acquire(owner: Any?) {
        mutex.lock(owner)
    }

    fun release(owner: Any?) {
        mutex.unlock(owner)
    }
}
