/*
 * Stores a random boolean for the remove-watermark preference on every run, then logs the picker
 * count.
 */
package app.startup.task

import analytics.CameraFeatureController
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import java.util.Random

class RemoveWatermarkAbTestTask : StartupTask(
    140,
    82
) {

    override fun run() {
        MmkvPrefs.putValue("SP_KEY_REMOVE_WATERMARK_AB_TEST", Random().nextBoolean())
        CameraFeatureController.logPickerCount()
    }

}
