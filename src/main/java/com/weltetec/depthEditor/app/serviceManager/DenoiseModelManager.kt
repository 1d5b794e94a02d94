/*
 * Manages one denoise model file whose name depends on VIP status, downloading it over OkHttp when
 * it is missing. Progress goes out as DenoiseProgressEvent on a shared EventBus, which
 * DenoiseDownloadCallback posts to. isDownLoading stops a second request while one is in flight:
 * downloadModel sets it, and the callback clears it on every outcome. Listeners subscribe through
 * register and unregister.
 */
package com.weltetec.depthEditor.app.serviceManager

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import org.greenrobot.eventbus.EventBus
import app.network.HttpClientFactory
import java.io.File
import okhttp3.Call
import okhttp3.Request
import report.AppReporter
import app.util2.FileUtils2 as FileUtils
import vip.VipManager

object DenoiseModelManager {
    val instance: DenoiseModelManager = this


    private val httpClient = HttpClientFactory.create()

    /**
     * Written by the OkHttp callback thread and read by the caller of downloadModel, so it is
     * volatile.
     */
    @Volatile
    private var isDownLoading = false
    private var call: Call? = null

    /**
     * Exposed as a static field to Java, and used directly by DenoiseDownloadCallback.
     */
    @JvmStatic
    val bus = EventBus.builder().throwSubscriberException(true).build()

    /**
     * The name follows the current VIP state, so path and isModelReady point at a different file
     * when that state changes.
     */
    val modelName: String
        get() = if (VipManager.getInstance().isVip())
            "c407d010c46c3ea9.dat"
        else
            "d807d010c46c3ea9.dat"

    /**
     * Recomputed on each access from the current modelName.
     */
    val path: String
        get() = FileUtils.getFilesFilePath("model/denoiseModel/" + modelName)

    @JvmStatic
    fun setDownLoading(downLoading: Boolean) {
        isDownLoading = downLoading
    }

    fun register(listener: Any?) {
        if (!bus.isRegistered(listener)) {
            bus.register(listener)
        }
    }

    fun unregister(listener: Any?) {
        bus.unregister(listener)
    }

    fun downloadIfNeeded() {
        // In asset mode the model counts as ready and nothing is downloaded.
        if (isModelReady()) {
            return
        }
        downloadModel()
    }

    /**
     * While a download is in flight, a further call returns without posting any event, and the
     * caller waits for the existing one.
     */
    fun downloadModel() {
        if (isDownLoading) {
            return
        }
        isDownLoading = true
        val modelUrl = UrlUtil.buildUrl("model/denoiseModel/" + modelName)
        // The path is captured now, so the callback writes to the file for the VIP state at
        // request time.
        val savePath = path
        val request = Request.Builder()
            .url(modelUrl)
            .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
            .build()
        val newCall = httpClient.newCall(request)
        // enqueue runs the request on OkHttp's own threads; all results arrive through the
        // callback.
        newCall.enqueue(DenoiseDownloadCallback(modelUrl, savePath))
        call = newCall
    }

    /**
     * Ready when the app packages the model (asset mode) or the downloaded file is in place: the
     * two places EnhanceNative.initModel loads it from (TuneAiDenoiseRenderNode).
     */
    fun isModelReady(): Boolean {
        if (FeatureFlags.isAssetMode()) return true
        val modelFile = File(path)
        return modelFile.exists()
    }

    /**
     * progress is a percentage from 0 to 100. Of these states, the shown code never posts
     * STATE_CANCELLED.
     */
    class DenoiseProgressEvent(val state: Int, val progress: Float) {
        companion object {
            const val STATE_SUCCESS: Int = 0
            const val STATE_FAILED: Int = 1
            const val STATE_PROGRESS: Int = 2
            const val STATE_CANCELLED: Int = 3
        }
    }
}
