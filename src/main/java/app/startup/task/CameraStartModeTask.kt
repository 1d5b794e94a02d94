/*
 * On each run, stores two independent random booleans, each true half the time, as camera start
 * preferences. It then reports three people counts through AppConfigManager.
 */
package app.startup.task

import analytics.AppConfigManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import kotlin.random.Random

class CameraStartModeTask : StartupTask(145, 88) {

    override fun run() {
        // The upper bound is exclusive, so each value is 0 or 1.
        val num1 = Random.nextInt(0, 2)
        val num2 = Random.nextInt(0, 2)
        MmkvPrefs.putValue("SP_KEY_CAMERA_START_MODE_FRONT_DIRECTION", num1 == 1)
        MmkvPrefs.putValue("SP_KEY_CAMERA_FRONT_DIRECTION_TO_PORTRAIT", num2 == 1)
        AppConfigManager.apply {
            reportAbPeopleCount()
            reportShootPeopleCount()
            reportDefaultLensPeopleCount()
        }
    }

}
