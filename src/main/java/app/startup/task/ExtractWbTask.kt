/*
 * Sets the extract-new-white-balance flag only when getLastVersion returns -1; otherwise the
 * preference is not touched.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class ExtractWbTask : StartupTask(123, 59) {

    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if(lastVersion == -1){
            MmkvPrefs.putValue("SP_KEY_SHOULD_EXTRACT_NEW_WB", true)
        }
    }
}
