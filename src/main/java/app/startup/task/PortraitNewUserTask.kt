/*
 * Sets the portrait new-user preference to true only when getLastVersion returns -1.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class PortraitNewUserTask : StartupTask(143, 86) {
    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion != -1) {
            return
        } else {
            MmkvPrefs.putValue("SP_KEY_PORTRAIT_NEW_USER_IN_CN86", true)
        }
    }
}
