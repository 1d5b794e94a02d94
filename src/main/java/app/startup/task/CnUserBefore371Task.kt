/*
 * Sets the before-3.7.1 user flag only when getLastVersion returns a value other than -1.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class CnUserBefore371Task : StartupTask(123, 60){

    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion != -1) {
            MmkvPrefs.putValue("SP_KEY_USER_BEFORE_CN_3_7_1", true)
        }
    }
}
