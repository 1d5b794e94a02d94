/*
 * Marks a user for the spring-festival promotion when getLastVersion returns -1, FeatureFlags is
 * enabled and FeatureConfig is disabled. The mark is a new-user activation flag in AppStatusPrefs
 * plus a promotion flag in MmkvPrefs. The activation count is tracked at the same time. Whatever
 * that check decides, every run also hands an asset copy for BelreTroView to ThreadUtils.execute.
 */
package app.startup.task

import analytics.MainEventTracker
import app.util2.FileUtils2
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.serviceManager.AppStatusPrefs
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.lowlevel.FeatureConfig
import belretro.BelreTroView
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class SpringFestivalTask : StartupTask(129, 71){
    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion == -1 && FeatureFlags.isEnabled() && !FeatureConfig.getInstance().isEnabled()) {
            AppStatusPrefs.prefs.edit()
                .putBoolean("SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER", true).apply()
            MmkvPrefs.putValue("SP_KEY_2024_SPRING_FESTIVAL_PROMOTION_IS_NEW_USER", true)
            MainEventTracker.trackNewUserActivatedCount()
        }
        // Sits outside the if, so the copy is scheduled on every run.
        ThreadUtils.execute {
            FileUtils2.copyAssets(
                App.instance,
                BelreTroView.getRelativePath(),
                BelreTroView.getFilePath()
            )
        }
    }
}
