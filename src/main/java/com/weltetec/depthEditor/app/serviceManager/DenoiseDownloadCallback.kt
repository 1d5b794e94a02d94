/*
 * An OkHttp callback that streams a denoise model response to disk and reports on
 * DenoiseModelManager.bus. The body is written to a temporary file next to savePath, then renamed
 * or copied onto savePath. STATE_PROGRESS events carry percentages while bytes arrive.
 * STATE_SUCCESS carries 100. STATE_FAILED carries 0 after a network failure, a non-success HTTP
 * code or a write error. Each path clears the manager's downloading flag, so a later downloadModel
 * call can start a new request.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.DenoiseModelManager.DenoiseProgressEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import report.AppReporter
import app.util2.FileUtils2 as FileUtils
import app.util2.LogUtils

internal class DenoiseDownloadCallback(private val url: String, private val savePath: String) :
    Callback {
    /**
     * A transport-level failure with no HTTP response is reported with code -1 and the URL.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("ServerDenoiseModelDownl", "onResponse: 下载文件失败", e)
        AppReporter.getInstance().reportError(e, -1, url)
        DenoiseModelManager.bus
            .post(DenoiseProgressEvent(DenoiseProgressEvent.STATE_FAILED, 0f))

        // Clearing the flag lets the next downloadModel call try again.
        DenoiseModelManager.setDownLoading(false)
    }

    /**
     * IOExceptions raised in the body are caught below; the annotation only declares the signature
     * to Java callers.
     */
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val file = File(savePath)
        // The old model is removed before the status is checked, so after an HTTP error nothing
        // remains at savePath.
        if (file.exists()) {
            //下次再下载时，先删除文件
            file.delete()
            Log.d("ServerDenoiseModelDownl", "onResponse: 删除文件 " + savePath)
        }
        // The temp name appends "temp" to the full path, e.g. "x.dat" becomes "x.dattemp", in the
        // same directory.
        val savePathTemp = File(savePath + "temp")
        if (savePathTemp.exists()) {
            savePathTemp.delete()
        }
        FileUtils.createFileByPath(savePathTemp.absolutePath)

        var `is`: InputStream? = null
        val buf = ByteArray(2048)
        var fos: FileOutputStream? = null
        try {
            // contentLength is -1 when unknown; progress events are then not posted.
            val total: Long = response.body!!.contentLength()
            if (response.isSuccessful) {
                `is` = response.body?.byteStream()
                var sum: Long = 0
                var len: Int
                fos = FileOutputStream(savePathTemp)
                // read returns -1 at end of stream. A null stream is also mapped to -1, so the
                // loop then ends at once with nothing written.
                while ((`is`?.read(buf).also { len = it ?: -1 }) != -1) {
                    fos.write(buf, 0, len)
                    sum += len.toLong()
                    // The percentage is bytes so far over contentLength, e.g. 512000 of 1024000
                    // bytes gives 50f. It is posted after every read of up to 2048 bytes.
                    if (total > 0) DenoiseModelManager.bus
                        .post(
                            DenoiseProgressEvent(
                                DenoiseProgressEvent.STATE_PROGRESS,
                                sum * 100f / total
                            )
                        )
                }
                fos.flush()
                `is`?.close()
                //下载完成
                fos.close()
                // The complete file is moved onto savePath only after the streams are closed. If
                // the rename fails, a copy is tried, and the success event needs one of the two to
                // succeed.
                val succeed = savePathTemp.renameTo(file)
                if (succeed || FileUtils.copyFile(savePathTemp, file)) {
                    DenoiseModelManager.bus.post(
                        DenoiseProgressEvent(
                            DenoiseProgressEvent.STATE_SUCCESS,
                            100f
                        )
                    )
                    LogUtils.logInfo("ServerDenoiseModelDownl", "update: 下载成功------ ")
                }
                DenoiseModelManager.setDownLoading(false)
            } else {
                // A non-2xx status is reported with its HTTP code; the body is closed without
                // reading.
                Log.e("ServerDenoiseModelDownl", "onResponse error:" + response.code + url)
                response.close()
                AppReporter.getInstance().reportError(null, response.code, url)
                DenoiseModelManager.bus.post(
                    DenoiseProgressEvent(
                        DenoiseProgressEvent.STATE_FAILED,
                        0f
                    )
                )

                DenoiseModelManager.setDownLoading(false)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ServerDenoiseModelDownl", "onResponse: 写文件失败", e)
            //判断文件是否存在，如果存在就删除
            if (file.exists()) {
                file.delete()
            }
            if (savePathTemp.exists()) {
                savePathTemp.delete()
            }
            DenoiseModelManager.bus.post(DenoiseProgressEvent(DenoiseProgressEvent.STATE_FAILED, 0f))

            DenoiseModelManager.setDownLoading(false)
            // The streams may still be open if the error happened mid-write.
            try {
                `is`?.close()
                fos?.close()
            } catch (e: IOException) {
                Log.e("ServerDenoiseModelDownl", "关闭流失败", e)
                DenoiseModelManager.setDownLoading(false)
            }
            DenoiseModelManager.setDownLoading(false)
        } finally {
            // Runs on every path, including exceptions other than IOException, so the downloading
            // flag cannot stay set.
            DenoiseModelManager.setDownLoading(false)
        }
    }

}
