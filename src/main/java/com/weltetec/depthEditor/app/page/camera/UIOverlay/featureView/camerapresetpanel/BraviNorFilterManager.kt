/*
 * Downloads preset filter files by resource id with OkHttp and records each finished one in an
 * MMKV store. startDownload marks the id as in progress and enqueues an asynchronous request. On a
 * good response it streams the body into a ".temp" file beside the target, moves that file into
 * place and sets a per-id flag. Each outcome posts one Success or Failure event through a
 * background coroutine scope. isDownloading, isPresetDownloaded and getFilePath read the shared
 * in-progress set, the flag store and the same path rule, so callers can query state while
 * downloads run on OkHttp callback threads.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.util.Log
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraEvent
import com.weltetec.depthEditor.app.page.camera.manager.CameraEventBus
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object BraviNorFilterManager {

    // Exceptions thrown while posting events are ignored.
    private val exceptionHandler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    private const val resIdKey = "SP_KEY_RES_ID"
    private const val spName = "SP_NAME_CAMERA_PRESET_FILTER"

    /**
     * Flags live in the MMKV instance named by spName, opened with mode 0.
     */
    private val prefs: MMKV = MMKV.mmkvWithID(spName, 0)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and the handler above
     * absorbs what it throws.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /**
     * Connect, read and write each time out after 20 seconds.
     */
    private val httpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
    }.build()

    /**
     * Synchronized because ids are added on the caller's thread and removed on OkHttp callback
     * threads.
     */
    private val downloadingIds: MutableSet<Int> = Collections.synchronizedSet(HashSet<Int>())

    /**
     * Files are named by the bare resId under this directory, e.g. resId 12 becomes
     * ".../preset/filter/12".
     */
    private val filterDirPath = App.instance.filesDir.absolutePath + "/bridavia/camera/preset/filter/"


    fun startDownload(resId: Int, downloadUrl: String) {
        // Added before enqueueing so isDownloading is true at once. Either callback removes the id
        // first, before the body is written.
        downloadingIds.add(resId)

        val req = Request.Builder().url(downloadUrl).build()
        httpClient.newCall(req).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                downloadingIds.remove(resId)
                sendEvent(CameraEvent.Failure)
            }

            override fun onResponse(call: Call, response: Response) {
                downloadingIds.remove(resId)
                if (response.isSuccessful && response.body != null) {
                    try {
                        val filePath = filterDirPath + resId
                        val destinationFile = File(filePath)
                        val tempFile = File(filePath + ".temp")
                        // A temp file left from an earlier attempt must go; if it cannot be
                        // deleted, the download reports Failure and stops.
                        if (tempFile.exists() && !tempFile.delete()) {
                            sendEvent(CameraEvent.Failure)
                            return
                        }
                        FileUtils.createFile(tempFile)

                        val buf = ByteArray(2048)
                        val inputStream = response.body!!.byteStream()
                        val os = FileOutputStream(tempFile)
                        try {
                            var len: Int
                            // read returns -1 at end of stream; otherwise len bytes of the
                            // 2048-byte buffer are written.
                            while (inputStream.read(buf).also { len = it } != -1) {
                                os.write(buf, 0, len)
                            }
                            os.flush()
                        } finally {
                            // Closing in finally releases the file handle even when a read or
                            // write throws.
                            os.close()
                        }
                        // renameTo returns false when it cannot move the file, and copying is then
                        // the fallback.
                        if (!tempFile.renameTo(destinationFile)) {
                            if (!FileUtils.copyFile(tempFile, destinationFile)) {
                                sendEvent(CameraEvent.Failure)
                                return
                            }
                        }
                        // The flag is set only once the file is in place. Its key is resIdKey plus
                        // the id, e.g. "SP_KEY_RES_ID12".
                        prefs.putBoolean(resIdKey + resId, true).apply()
                        sendEvent(CameraEvent.Success)
                    } catch (e: Exception) {
                        sendEvent(CameraEvent.Failure)
                        Log.e("BraviNorFilterS", "onResponse: ", e)
                    } finally {
                        // Closes the response on every path through the successful branch,
                        // including the early returns.
                        response.close()
                    }
                } else {
                    // Unsuccessful responses still have their body closed before Failure is
                    // posted.
                    response.body?.close()
                    sendEvent(CameraEvent.Failure)
                }
            }
        })
    }

    /**
     * Posting runs on Dispatchers.Default, so the OkHttp callback thread does not wait on the
     * event bus.
     */
    private fun sendEvent(cameraEvent: CameraEvent) {
        scope.launch { CameraEventBus.postEvent(cameraEvent) }
    }

    fun isPresetDownloaded(id: Int): Boolean {
        return prefs.getBoolean(resIdKey + id, false)
    }

    fun isDownloading(id: Int): Boolean {
        return downloadingIds.contains(id)
    }

    fun getFilePath(resId: Int): String {
        return filterDirPath + resId
    }
}
