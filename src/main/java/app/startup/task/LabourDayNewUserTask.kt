/*
 * Sets the labour-day new-user preference only when FeatureFlags is enabled and getLastVersion
 * returns -1.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class LabourDayNewUserTask : StartupTask(80, 80) {
    override fun run() {
        // Checked first, so getLastVersion is not called while the feature is disabled.
        if (!FeatureFlags.isEnabled()) {
            return
        }
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion != -1) {
            return
        } else {
            MmkvPrefs.putValue("SP_KEY_2025_LABOUR_DAY_IS_NEW_USER", true)
        }
    }
}
