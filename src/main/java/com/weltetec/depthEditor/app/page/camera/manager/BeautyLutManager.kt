/*
 * Downloads beauty LUT archives with OkHttp, saves them under the app files directory and unzips
 * them there. Progress, success and failure are posted as LutStateEvent on a private EventBus.
 * download() maps an image name to its archive name and claims that name in a synchronized set, so
 * a second call for the same archive returns early. It then enqueues an asynchronous call whose
 * LutDownloadCallback writes the body to a temp file, moves it into place and extracts it. When
 * bundled resources are enabled, paths are asset-relative and every LUT counts as available.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.util.Log
import report.AppReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import app.util2.FileUtils2 as FileUtils
import app.util2.LogUtils
import app.network.HttpClientFactory
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object BeautyLutManager {
    @JvmField
    val instance: BeautyLutManager = this

    /**
     * Holds the archive names with a request in flight. Entries are added on the caller's thread
     * and removed on OkHttp callback threads, hence the synchronized set.
     */
    private val downloadingLuts: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    private var activeCall: Call? = null
    /**
     * Separate from the default bus, so only subscribers added through register() receive these
     * events; eventInheritance also delivers them to subscribers of supertypes.
     */
    private val eventBus = EventBus.builder().eventInheritance(true).build()

    private val httpClient: OkHttpClient = HttpClientFactory.getClient()

    /**
     * Returns an asset-relative path when fromAsset or bundled resources apply, otherwise an
     * absolute path under the files directory; for example, "EP.png" becomes
     * "camera_res/render_res/lut/beauty/EP.png".
     */
    fun getLutPath(pribeNo: String, fromAsset: Boolean = false): String {
        return if (fromAsset || FeatureFlags.useBundledResources()) {
            "camera_res/render_res/lut/beauty/$pribeNo"
        } else {
            FileUtils.getFilesFilePath("camera_res/render_res/lut/beauty/$pribeNo")
        }
    }

    /**
     * Maps each known LUT image to the archive that contains it, for example "RL_high.JPG" to
     * "RL.zip"; names not listed give an empty string.
     */
    fun getZipName(pribeNo: String): String {
        return when (pribeNo) {
            "NG.png" -> "NG.zip"
            "CN_high_new.png" -> "CN_new.zip"
            "SL.png" -> "SL.zip"
            "RL_high.JPG" -> "RL.zip"
            "FJ_high_new.png" -> "FJ_new.zip"
            "beauty_korean.png" -> "beauty_korean.zip"
            "SN_high.JPG" -> "SN.zip"
            "EP.png" -> "EP.zip"
            else -> ""
        }
    }

    fun getDownloadUrl(pribeNo: String): String {
        return UrlUtil.getResourceUrl("tune/beauty/" + getZipName(pribeNo))
    }

    /**
     * With bundled resources every LUT is reported present; otherwise the image must already exist
     * at its files-directory path.
     */
    fun isLutAvailable(pribeNo: String): Boolean {
        return if (FeatureFlags.useBundledResources()) {
            true
        } else File(getLutPath(pribeNo)).exists()
    }

    fun isDownloading(pribeNo: String): Boolean {
        // Looks up the archive name, the same key that download() adds.
        val zipName: String = getZipName(pribeNo)
        return downloadingLuts.contains(zipName)
    }

    fun download(pribeNo: String) {
        val zipName: String = getZipName(pribeNo)
        // add returns false when this archive is already queued, so repeated calls start only one
        // request.
        if (!downloadingLuts.add(zipName)) {
            return
        }
        val url: String = getDownloadUrl(pribeNo)
        // Saves the archive beside the images, so unzipping into its parent puts them where
        // getLutPath(pribeNo) looks.
        val lutPath: String = getLutPath(zipName)
        val request: Request = Request.Builder()
            .url(url)
            .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
            .build()
        val call: Call = httpClient.newCall(request)
        call.enqueue(LutDownloadCallback(url, zipName, pribeNo, lutPath))
        activeCall = call
    }

    fun register(subscriber: Any) {
        // EventBus throws if the same subscriber is registered twice, so that case is skipped.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    class LutStateEvent(val type: Int, val pribeNo: String) {
        companion object {
            const val STATE_SUCCESS: Int = 0
            const val STATE_FAILURE: Int = 1
            const val STATE_PROGRESS: Int = 2
            const val STATE_CANCELLED: Int = 3

            val successState: Int
                get() = STATE_SUCCESS
            val failureState: Int
                get() = STATE_FAILURE
            val progressState: Int
                get() = STATE_PROGRESS
        }
    }

    internal class LutDownloadCallback(
        private val url: String,
        private val zipName: String,
        private val pribeNo: String,
        private val lutPath: String,
    ) : Callback {
        /**
         * Clears the in-flight mark so a later download() can retry, then reports and posts a
         * failure.
         */
        override fun onFailure(call: Call, e: IOException) {
            Log.e("CameraBeautyResManager", "onResponse: 下载文件失败", e)
            AppReporter.getInstance().reportDownloadFailure(e, -1, url)
            downloadingLuts.remove(zipName)
            eventBus.post(LutStateEvent(LutStateEvent.failureState, pribeNo))
        }

        // Writes the archive into a temp file, moves it into place and unzips it next to itself.
        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            var file = File(lutPath)
            // Removes leftovers from an earlier attempt so the new archive and temp file start
            // empty.
            if (file.exists()) {
                file.delete()
                Log.d("CameraBeautyResManager", "onResponse: 删除文件 $lutPath")
            }
            // The temp name is the archive path with "temp" appended, for example
            // ".../NG.ziptemp".
            val tempFile = File("${lutPath}temp")
            if (tempFile.exists()) {
                tempFile.delete()
            }
            FileUtils.createFileByPath(tempFile.absolutePath)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // For a non-2xx response, the body is closed and the in-flight mark is cleared
                // before returning.
                if (!response.isSuccessful) {
                    Log.e("CameraBeautyResManager", "onResponse error:" + response.code + url)
                    AppReporter.getInstance().reportDownloadFailure(null, response.code, url)
                    downloadingLuts.remove(zipName)
                    eventBus.post(LutStateEvent(LutStateEvent.failureState, zipName))
                    response.body?.close()
                    return
                }
                inputStream = response.body?.byteStream()
                outputStream = FileOutputStream(tempFile)
                val buf = ByteArray(2048)

                var bytes = -1
                // read returns -1 at end of stream; a missing body gives a null result, which is
                // mapped to -1 so the loop ends at once.
                while (inputStream?.read(buf).also { bytes = it ?: -1 } != -1) {
                    outputStream.write(buf, 0, bytes)
                    // One progress event is posted per chunk of up to 2048 bytes; it carries no
                    // byte count.
                    eventBus.post(LutStateEvent(LutStateEvent.progressState, zipName))
                }
                outputStream.flush()
                inputStream?.close()
                outputStream.close()

                // The mark is cleared before the move and unzip, so isDownloading already returns
                // false while extraction runs.
                downloadingLuts.remove(zipName)

                // If rename fails, the archive is copied instead; if both fail, the temp file is
                // deleted and a failure is posted.
                var done = tempFile.renameTo(file)
                if (!done) {
                    done = FileUtils.copyFile(tempFile, file)
                }

                if (!done) {
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    eventBus.post(LutStateEvent(LutStateEvent.failureState, zipName))
                    return
                }
                // Extracts into the archive's own directory, which is the beauty LUT folder.
                if (FileUtils.unzipFile(file.absolutePath, file.parent)) {
                    eventBus.post(LutStateEvent(LutStateEvent.successState, zipName))
                    LogUtils.logVerbose("CameraBeautyResManager", "update: 下载成功------ ")
                } else {
                    eventBus.post(LutStateEvent(LutStateEvent.failureState, zipName))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("CameraBeautyResManager", "onResponse: 写文件失败", e)
                // Deletes the partial archive and temp file so the next attempt starts clean.
                if (file.exists()) {
                    file.delete()
                }
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                downloadingLuts.remove(zipName)
                eventBus.post(LutStateEvent(LutStateEvent.failureState, zipName))
                // A stream may still be open if the error happened mid-copy.
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                    Log.e("CameraBeautyResManager", "关闭流失败", e)
                } finally {
                    downloadingLuts.remove(zipName)
                }
            }
        }
    }
}
