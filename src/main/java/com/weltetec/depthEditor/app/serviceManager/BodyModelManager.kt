/*
 * Makes sure two body model files exist under the app's files directory, downloading any that are
 * missing through DownloadManager. Listeners on a private EventBus are told once both files are
 * present. downloadIfNeeded does nothing when both files exist or when FeatureConfig reports
 * support. Each missing file is requested on its own, and each completion callback checks both
 * files, so only the download that finishes last posts the event.
 */
package com.weltetec.depthEditor.app.serviceManager

import common.UrlUtil
import android.util.Log
import com.weltetec.depthEditor.app.App
import app.lowlevel.FeatureConfig
import media.download.DownloadManager
import media.download.DownloadStatus
import org.greenrobot.eventbus.EventBus
import java.io.File
import app.util2.FileUtils2 as FileUtils
object BodyModelManager {

    private const val DOWNLOAD_FILE_NAME_PRIMARY = "5b83d4869250b4f8.dat"
    private const val DOWNLOAD_FILE_NAME_SECONDARY = "edb6e7ba9215272f.dat"
    /**
     * With throwSubscriberException(true), an exception in a subscriber is rethrown to the poster,
     * here inside a download completion callback.
     */
    private val bus = EventBus.builder().throwSubscriberException(true).build()
    val modelDir = File(App.instance.filesDir, "model/bodyModel/")
    val primaryModelPath: String
        get() = modelDir.path + "/" + DOWNLOAD_FILE_NAME_PRIMARY
    val secondaryModelPath: String
        get() = modelDir.path + "/" + DOWNLOAD_FILE_NAME_SECONDARY

    /**
     * EventBus throws on a second register of the same object, so this check makes duplicate
     * registration a no-op.
     */
    fun register(listener: Any?) {
        if (!bus.isRegistered(listener)) {
            bus.register(listener)
        }
    }

    fun unregister(listener: Any?) {
        bus.unregister(listener)
    }

    fun downloadIfNeeded() {
        if (!hasAllModels() && !FeatureConfig.getInstance().isSupported()) {
            Log.e("ServerBodyModelDM", "startDownloadIfNeeded: ")
            // The directory must exist before DownloadManager writes into primaryModelPath or
            // secondaryModelPath.
            FileUtils.mkdirsIfAbsent(modelDir.path)
            if (!hasPrimaryModel()) {
                // The file name doubles as the download's name, and the callback reference
                // receives its progress and final status.
                DownloadManager.getInstance().download(
                    DOWNLOAD_FILE_NAME_PRIMARY,
                    UrlUtil.buildUrl("model/bodyModel//$DOWNLOAD_FILE_NAME_PRIMARY"),
                    primaryModelPath,
                    BodyModelManager::onPrimaryModelDownloaded
                )
            }
            if (!hasSecondaryModel()) {
                DownloadManager.getInstance().download(
                    DOWNLOAD_FILE_NAME_SECONDARY,
                    UrlUtil.buildUrl("model/bodyModel//$DOWNLOAD_FILE_NAME_SECONDARY"),
                    secondaryModelPath,
                    BodyModelManager::onSecondaryModelDownloaded
                )
            }
        }
    }

    // Notifies subscribers once both model files are on disk.
    private fun onPrimaryModelDownloaded(
        filename: String,
        downloadSize: Long,
        totalSize: Long,
        status: DownloadStatus
    ) {
        // If the secondary file is still downloading, hasAllModels is false and nothing is posted;
        // the secondary callback posts instead once it succeeds.
        if (status == DownloadStatus.SUCCESS && hasAllModels()) {
            bus.post(BodyModelEvent(BodyModelEvent.STATE_IDLE))
        }
    }

    /**
     * Mirror of onPrimaryModelDownloaded for the second file, with the same both-files check.
     */
    private fun onSecondaryModelDownloaded(
        filename: String,
        downloadSize: Long,
        totalSize: Long,
        status: DownloadStatus
    ) {
        if (status == DownloadStatus.SUCCESS && hasAllModels()) {
            bus.post(BodyModelEvent(BodyModelEvent.STATE_IDLE))
        }
    }

    fun hasPrimaryModel(): Boolean {
        return FileUtils.fileExists(primaryModelPath)
    }

    fun hasSecondaryModel(): Boolean {
        return FileUtils.fileExists(secondaryModelPath)
    }

    fun hasAllModels(): Boolean {
        return hasPrimaryModel() && hasSecondaryModel()
    }

    /**
     * Of these states, the shown code posts only STATE_IDLE, and only when both files are present.
     */
    class BodyModelEvent(val state: Int) {
        companion object {
            const val STATE_IDLE: Int = 0
            const val STATE_RUNNING: Int = 1
            const val STATE_DONE: Int = 2
        }
    }
}
