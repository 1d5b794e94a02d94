package app.startup.task

import android.content.Context
import android.os.Build
import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

/**
 * Keeps the version code of the previous start and runs the startup tasks that a newer version
 * brought. This is the Play build, so a task's Play version counts.
 */
object CameraController {

    private const val KEY_LAST_VERSION = "SP_KEY_STARTUP_LAST_VERSION_CODE"

    private var lastVersion = -1
    private var read = false

    /**
     * The version code of the previous start, -1 on a fresh install.
     */
    @JvmStatic
    fun getLastVersion(): Int {
        if (!read) {
            lastVersion = MmkvPrefs.getInt(KEY_LAST_VERSION, -1)
            read = true
        }
        return lastVersion
    }

    /** The old camera page's entry: the previous start's version is read again on the next ask. */
    @JvmStatic
    fun reset() {
        read = false
    }

    @JvmStatic
    fun runStartupTasks(context: Context) {
        val current = currentVersion(context)
        val last = getLastVersion()
        val tasks = listOf(
            CommonNewUserTask(), LabourDayNewUserTask(), ExtractWbTask(), CnUserBefore371Task(),
            RecipeSceneModeTask(), NationalDayTask(), HistogramViewTask(), SpringFestivalTask(),
            NewYearPromotionTask(), RemoveWatermarkAbTestTask(), PortraitNewUserTask(), CameraStartModeTask()
        )
        for (task in tasks) {
            if (task.playVersion > last && task.playVersion <= current) {
                try {
                    task.run()
                } catch (e: RuntimeException) {
                    Log.e("CameraController", "startup task failed: " + task.javaClass.simpleName, e)
                }
            }
        }
        MmkvPrefs.putValue(KEY_LAST_VERSION, current)
    }

    private fun currentVersion(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    }
}
