package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * The camera's retry dialog for a failure that ends the page (permission denied, storage full,
 * database error). While it shows, back presses go to it; closing it by back hands its reason to
 * every registered collector, which decides where the page goes.
 */
class CameraErrorOverlay(
    private val fragment: CameraOverlayFragment,
    private val collectors: MutableSet<CollectErrorMessage>
) {
    /** Reason of the failure on show, one of the PageRoute.REASON_* values; null while hidden. */
    private var reason: String? = null

    val isVisible: Boolean
        get() = reason != null && fragment.isAdded

    fun onBackPressed() {
        val r = reason ?: return
        close()
        collectors.forEach { it.emitErrorMessage(r) }
    }

    fun close() {
        reason = null
    }

    interface CollectErrorMessage {
        fun emitErrorMessage(string: String)
    }
}
