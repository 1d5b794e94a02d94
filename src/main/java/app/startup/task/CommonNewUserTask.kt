/*
 * Sets the common new-user preference to true on every run.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class CommonNewUserTask : StartupTask(0, 0) {
    override fun run() {
        MmkvPrefs.putValue("SP_KEY_COMMON_IS_NEW_USER", true)
    }
}
