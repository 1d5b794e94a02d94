/*
 * Sets the new-year promotion new-user preference to true only when getLastVersion returns -1.
 */
package app.startup.task

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class NewYearPromotionTask : StartupTask(130, 70) {

    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion != -1) {
            return
        } else {
            MmkvPrefs.putValue("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", true)
        }
    }
}
