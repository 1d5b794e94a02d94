/*
 * Download events: start is (1, 0), while success (2, 1) and failure (2, 2) share type 2 and
 * differ only in endResult.
 */
package app.overlay.res

data class OverlayDownloadEvent(val type: Int, val endResult: Int) {
    companion object EventFactory {
        fun failure(): OverlayDownloadEvent = OverlayDownloadEvent(2, 2)

        fun success(): OverlayDownloadEvent = OverlayDownloadEvent(2, 1)

        fun start(): OverlayDownloadEvent = OverlayDownloadEvent(1, 0)
    }
}
