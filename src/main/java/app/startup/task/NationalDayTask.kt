/*
 * With FeatureFlags enabled and getLastVersion returning anything but -1, sets both national-day
 * new-user flags to false. For -1 it writes nothing.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class NationalDayTask: StartupTask(129, 65) {

    override fun run() {
        if (!FeatureFlags.isEnabled()) {
            return
        }
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion == -1) {
            return
        } else {
            // Writes through defaultPrefs.putBoolean rather than putValue, as the other tasks do.
            MmkvPrefs.defaultPrefs.putBoolean("SP_KEY_HOME_2024_NATIONALDAY_NEWUSER", false)
            MmkvPrefs.defaultPrefs.putBoolean("SP_KEY_HOME_2024_NATIONALDAY_NEWUSER_2", false)
        }
    }
}
