/*
 * Downloads a sky model file whose name depends on VIP status. It uses one shared OkHttp client
 * and a private EventBus that carries DownloadStatus events to registered subscribers.
 * downloadSkyModel sets the downloading flag and enqueues SkyModelDownloadCallback, which posts
 * status events and clears the flag. downloadIfNeeded returns early because isDownloadDisabled
 * returns true, so only direct calls to downloadSkyModel start a download.
 */
package com.weltetec.depthEditor.app.serviceManager

import common.UrlUtil
import report.AppReporter
import org.greenrobot.eventbus.EventBus
import app.network.HttpClientFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util2.FileUtils2 as FileUtils
import vip.VipManager

object SkyModelManager {
    @JvmField
    val instance: SkyModelManager = this

    @Volatile
    internal var downloading = false
    private var currentCall: Call? = null
    private val httpClient: OkHttpClient = HttpClientFactory.getClient()
    /**
     * With throwSubscriberException(true), an exception thrown inside a subscriber method is
     * rethrown by EventBus instead of only being logged.
     */
    internal val bus = EventBus.builder().throwSubscriberException(true).build()

    fun downloadIfNeeded() {
        if (isDownloadDisabled()) return
        downloadSkyModel()
    }

    fun registerSubscriber(subscriber: Any) {
        // EventBus throws if the same subscriber is registered twice, so the check makes repeated
        // registration harmless.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    fun unregisterSubscriber(subscriber: Any) {
        bus.unregister(subscriber)
    }

    // Automatic download is currently always switched off.
    fun isDownloadDisabled(): Boolean {
        return true
    }

    fun getModelFileName(): String {
        // The same name feeds both the download URL and the local path. A change in VIP state
        // therefore switches which file isModelReady checks and which one is fetched.
        return if (VipManager.getInstance().isJustVip) "ce098a96d16beebd.dat" else "333df1658fc473cb.dat"
    }

    fun getModelFilePath(): String {
        return FileUtils.getFilesFilePath("model/skyModel/" + getModelFileName())
    }

    /** The model file for the current user is on disk. */
    fun isModelReady(): Boolean = java.io.File(getModelFilePath()).exists()

    fun downloadSkyModel() {
        if (downloading) return
        downloading = true
        val url = UrlUtil.getUrl("model/skyModel/" + getModelFileName())
        val filePath = getModelFilePath()
        val request = Request.Builder()
            .url(url)
            .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
            .build()
        val call = httpClient.newCall(request)
        call.enqueue(SkyModelDownloadCallback(url, filePath))
        currentCall = call
    }

    /**
     * type is one of the codes below. progress is a percentage from 0 to 100: 0 on failure and 100
     * on success.
     */
    @Suppress("UNUSED")
    class DownloadStatus(val type: Int, val progress: Float) {
        companion object {
            const val TYPE_SUCCESS = 0

            const val TYPE_FAILED = 1
            const val TYPE_DOWNLOADING = 2

            const val TYPE_PREPARING = 3

            val successType: Int
                get() = DownloadStatus.TYPE_SUCCESS
            val failedType: Int
                get() = DownloadStatus.TYPE_FAILED

            val downloadingType: Int
                get() = DownloadStatus.TYPE_DOWNLOADING
        }
    }
}
