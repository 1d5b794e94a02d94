/*
 * Turns the histogram view preference off only when getLastVersion returns -1. For any other value
 * it returns without writing.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class HistogramViewTask : StartupTask(129, 66) {

    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if(lastVersion != -1){
            return
        } else {
            MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        }
    }
}
