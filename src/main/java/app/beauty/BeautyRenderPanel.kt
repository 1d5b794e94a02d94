/*
 * Keeps one camera page's working copies of the preset slider lists, backup copies of the same
 * defaults, and a snapshot of the preset recipes. updateElapsed turns the timing stored in
 * BeautyPresets into a seconds string, then dispatches a debug event through the page context so
 * listeners can refresh.
 */
package app.beauty

import app.math.RenderContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BeautyRenderPanel(val pageContext: CameraPageContext) {
    companion object {}

    data class DebugBeautyParams(
        var id: Long,
        var name: String,
        var progress: Float
    )

    /**
     * copy() on each entry keeps edits to progress here out of the shared BeautyPresets defaults.
     */
    var beautyParams = BeautyPresets.beautyParams.map { p -> p.copy() }
        set(value) {
            field = value
        }

    var skinParams = BeautyPresets.skinParams.map { p -> p.copy() }
        set(value) {
            field = value
        }
    var faceParams = BeautyPresets.faceParams.map { p -> p.copy() }
        set(value) {
            field = value
        }

    var beautyBackup = BeautyPresets.beautyParams.map { p -> p.copy() }
        set(value) {
            field = value
        }

    var skinBackup = BeautyPresets.skinParams.map { p -> p.copy() }
        set(value) {
            field = value
        }
    var faceBackup = BeautyPresets.faceParams.map { p -> p.copy() }
        set(value) {
            field = value
        }

    /**
     * Starts as the same list object as beautyParams; reassigning beautyParams later does not move
     * it.
     */
    var activeParams = beautyParams
        set(value) {
            field = value
        }

    var recipes = ArrayList(BeautyPresets.recipes)
    var version = "1"

    var elapsedText = "0s"

    fun postDebugEvent() {
        val event = Event(5)
        event.putExtraInfo("EVENT_DEBUG_BEAUTY", Any())
        pageContext.dispatchEvent(event)
    }

    fun updateElapsed() {
        // Example: start 1000 ms, end 3500 ms gives 2500 * 1.0f / 1000 = "2.5s".
        elapsedText = "${(BeautyPresets.renderEndMs - BeautyPresets.renderStartMs) * 1.0f / 1000}s"
        postDebugEvent()
    }

    val taskQueue = RenderContext()

    /**
     * One thread named renderDemo runs submitted tasks one at a time, in submission order.
     */
    val renderExecutor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r).apply { name = "renderDemo" }
    }
}
