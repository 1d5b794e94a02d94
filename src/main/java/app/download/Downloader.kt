package app.download

import kotlin.experimental.inv
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object Downloader {
    private val httpClient: OkHttpClient = OkHttpClient()

    /**
     * Reports exactly one result per request: false on network error, non-2xx status or file
     * creation failure.
     */
    private class DownloadCallback(
        private val callback: (Boolean) -> Unit,
        private val localPath: String
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback(false)
        }

        override fun onResponse(call: Call, response: Response) {
            Log.d("rawfetch", "onResponse: download " + localPath)
            if (!response.isSuccessful) {
                callback(false)
                return
            }
            val localFile = File(localPath)
            // Creates the file if it is missing; fails only when creation reports false.
            if (!localFile.exists() && !localFile.createNewFile()) {
                callback(false)
                return
            }
            // A null body skips writing but still reports success.
            response.body?.byteStream()?.use { input ->
                val file = File(localPath)
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(1024)
                    var bytesReadCount: Int
                    // read returns -1 at end of stream; only the bytes actually read are inverted
                    // and written.
                    while (input.read(buffer).also { bytesReadCount = it } != -1) {
                        // 下载内容按位取反存储
                        for (i in 0 until bytesReadCount) {
                            // Inverting again restores the original, e.g. 0x0F is stored as 0xF0.
                            buffer[i] = buffer[i].inv()
                        }
                        output.write(buffer, 0, bytesReadCount)
                    }
                }
            }
            // Runs on the OkHttp callback thread, not the main thread.
            callback(true)
        }
    }

    fun downloadRawFile(url: String, localPath: String, cb: (Boolean) -> Unit) {
        try {
            Log.d("rawfetch", "downloadRawFile: $url")
            val req = Request.Builder().url(url).build()
            // enqueue is asynchronous; exceptions here come from building the request, such as an
            // invalid URL.
            httpClient.newCall(req).enqueue(DownloadCallback(cb, localPath))
        } catch (e: Exception) {
            Log.d("rawfetch", "downloadRawFile: eee$e")
            cb(false)
        }
    }
}
