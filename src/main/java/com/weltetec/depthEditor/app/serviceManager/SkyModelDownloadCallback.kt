/*
 * Handles the result of an OkHttp sky-model download. It streams the body into a "temp" sibling of
 * the target path, then moves the temp file onto the target. Progress and outcome go out as
 * DownloadStatus events on SkyModelManager.bus. Every path ends by clearing
 * SkyModelManager.downloading, so the manager accepts a new download afterwards. Network failures
 * and unsuccessful HTTP codes are also reported through AppReporter; a network failure is reported
 * with code -1.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import report.AppReporter
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager.DownloadStatus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.util2.FileUtils2 as FileUtils
import app.util2.LogUtils

internal class SkyModelDownloadCallback(
    private val url: String,
    private val filePath: String
) : Callback {

    /**
     * OkHttp calls this when the request never produced a response. It posts a failure with
     * progress 0 and releases the downloading flag.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("ServerSkyModelDlMgr", "onResponse: 下载文件失败", e)
        AppReporter.getInstance().reportDownloadError(e, -1, url)
        SkyModelManager.bus.post(
            DownloadStatus(DownloadStatus.failedType, 0.0F)
        )
        SkyModelManager.downloading = false
    }

    override fun onResponse(call: Call, response: Response) {
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        // The existing final file is deleted before anything is checked. After any failure,
        // therefore, no model is left at filePath.
        val tmp = File(filePath)
        if (tmp.exists()) {
            tmp.delete()
            Log.d("ServerSkyModelDlMgr", "onResponse: 删除文件 $filePath")
        }

        // The temp name appends "temp" to the full path, so "x.dat" becomes "x.dattemp". A partial
        // download therefore never sits at the final path.
        val tmpFile = File("$filePath" + "temp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        FileUtils.createFileByPath(tmpFile.absolutePath)
        try {
            val responseBody = response.body
            // Content length is -1 when the server sends none; progress is then not posted.
            val totalLen = responseBody!!.contentLength()
            // A non-2xx response posts a failure and returns before any bytes are written; the
            // empty temp file stays on disk.
            if (!response.isSuccessful) {
                Log.e("ServerSkyModelDlMgr", "onResponse error:${response.code}$url")
                AppReporter.getInstance().reportDownloadError(null, response.code, url)
                response.close()
                SkyModelManager.bus.post(
                    DownloadStatus(DownloadStatus.failedType, 0.0F)
                )
                SkyModelManager.downloading = false
                return
            }

            inputStream = response.body?.byteStream()
            fos = FileOutputStream(tmpFile)
            val buf = ByteArray(2048)
            var sum = 0L
            var len: Int
            // read returns -1 at end of stream. A null stream also maps len to -1, which ends the
            // loop at once.
            while (inputStream?.read(buf).also { len = it ?: -1 } != -1) {
                fos.write(buf, 0, len)
                sum += len.toLong()
                // Progress is a percentage posted after every chunk of up to 2048 bytes. For
                // example, 512000 of 1024000 bytes gives 50.0. It is skipped when the length is
                // unknown or zero.
                if (totalLen > 0) {
                    SkyModelManager.bus.post(
                        DownloadStatus(
                            DownloadStatus.downloadingType,
                            sum * 100.0f / totalLen
                        )
                    )
                }
            }
            fos.flush()
            inputStream?.close()
            fos.close()
            // Rename can fail across filesystems, so copying is the fallback; if both fail a
            // failure event is posted.
            if (tmpFile.renameTo(tmp) || FileUtils.copyFile(tmpFile, tmp)
            ) {
                SkyModelManager.bus.post(DownloadStatus(DownloadStatus.successType, 100.0F))
                LogUtils.logVerbose("ServerSkyModelDlMgr", "update: 下载成功------ ")
            } else {
                Log.e("ServerSkyModelDlMgr", "onResponse: move temp file failed")
                SkyModelManager.bus.post(DownloadStatus(DownloadStatus.failedType, 0.0F))
            }

            SkyModelManager.downloading = false
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ServerSkyModelDlMgr", "onResponse: 写文件失败", e)
            if (tmp.exists()) tmp.delete()
            if (tmpFile.exists()) tmpFile.delete()
            SkyModelManager.bus.post(DownloadStatus(DownloadStatus.failedType, 0.0F))
            SkyModelManager.downloading = false
            try {
                inputStream?.close()
                fos?.close()
            } catch (e: IOException) {
                Log.e("ServerSkyModelDlMgr", "关闭流失败", e)
                SkyModelManager.downloading = false
            }
            SkyModelManager.downloading = false
        } finally {
            // This also clears the flag for exceptions other than IOException, which propagate
            // after this block.
            SkyModelManager.downloading = false
        }
    }
}
