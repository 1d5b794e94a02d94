/*
 * Downloads each tutorial's video once and records completion as a flag in MMKV. Main-thread
 * callers first call setBaseUrls and register a subscriber, then call enqueueDownload. That call
 * checks the flag and the in-flight set, adds the id, and passes work to a single-thread executor
 * that starts an asynchronous OkHttp request. DownloadCallback streams the body to a .temp file,
 * moves it to the local path, saves the flag and posts LoadStatus events on the shared eventBus.
 * Removals from downloadingIds are posted through ThreadUtils.mainHandler instead of being done on
 * the callback thread.
 */
package melrafen

import android.content.SharedPreferences
import android.os.Looper
import android.util.Log
import com.tencent.mmkv.MMKV
import app.render4.SimpleErrors
import app.util2.FileUtils2 as FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.lens4.LoadStatus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import app.util.ThreadUtils
import tutorial.Tutorial

/**
 * 简单下载和检测
 */
object TutorialDownloadManager {
    private var onlineBaseUrl: String? = null
    private var localBaseFolder: String? = null
    /**
     * Holds the ids that have been enqueued but not yet finished. It is a plain HashSet, so adds
     * and removals are kept off the OkHttp threads.
     */
    val downloadingIds: MutableSet<String> = HashSet()
    /**
     * This is a private bus, separate from the default EventBus, and it is set to rethrow
     * subscriber exceptions instead of only logging them.
     */
    val eventBus: EventBus = EventBus.builder().throwSubscriberException(true).build()
    /**
     * Connect, read and write timeouts are each 120 seconds.
     */
    private val httpClient = OkHttpClient().newBuilder().run {
        connectTimeout(2 * 60, TimeUnit.SECONDS)
        readTimeout(2 * 60, TimeUnit.SECONDS)
        writeTimeout(2 * 60, TimeUnit.SECONDS)
        build()
    }

    /**
     * 单线程的线程池
     */
    private val downloadExecutor = Executors.newSingleThreadExecutor { r -> Thread(r).apply {
        name = "TutorialResManager"
    } }

    /**
     * @param onlineResAddress 资源的外网地址: https://res.example/resource
     * @param localResFolder 应用存放资源的本地文件夹: /../../files/frag_piles_1/神经元细胞/
     */
    fun setBaseUrls(onlineResAddress: String?, localResFolder: String?) {
        // A null argument becomes "" and stays "". Anything else gets a separator, so localPath
        // and onlineUrl can simply concatenate.
        onlineBaseUrl = withTrailingSlash(onlineResAddress ?: "")
        localBaseFolder = withTrailingSlash(localResFolder ?: "")
    }

    fun assertMainThread() {
        // Compares against the thread of the main Looper. Any other thread goes to
        // SimpleErrors.throwMessage.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            SimpleErrors.throwMessage("???")
        }
    }

    /**
     * For example, "files/tut" becomes "files/tut/". Both "files/tut/" and "files\\tut\\" are
     * returned as they are, and an empty string is not changed.
     */
    fun withTrailingSlash(s: String): String {
        var s = s
        if (s.isNotEmpty()) {
            val last = s[s.length - 1]
            if (last != '/' && last != '\\') {
                s = "$s/"
            }
        }
        return s
    }

    fun localPath(relativePath: String): String {
        return localBaseFolder + relativePath
    }

    fun onlineUrl(relativeUrl: String): String {
        return onlineBaseUrl + relativeUrl
    }

    /**
     * 判定是否处于下载过程
     */
    fun isDownloading(resId: String): Boolean {
        assertMainThread()
        return downloadingIds.contains(resId)
    }

    public fun register(subscriber: Any) {
        assertMainThread()
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    /**
     * Unlike register, there is no isRegistered check and no main-thread assertion here.
     */
    public fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    /**
     * 异步加入下载任务
     */
    fun enqueueDownload(item: Tutorial) {
        assertMainThread()

        // Checks only the stored flag, not whether the file still exists on disk.
        if (isDownloaded(item.tutorialId)) {
            // 强制去掉界面显示的进度条
            eventBus.post(LoadStatus.succeeded())
            return
        }
        if (isDownloading(item.tutorialId)) {
            return
        }
        // Adding the id before queuing means a second call made before the callback clears it
        // returns early.
        downloadingIds.add(item.tutorialId)

        downloadExecutor.execute { startDownload(item) }
    }

    /**
     * 下载其中的播放地址
     */
    fun startDownload(item: Tutorial) {
        // Runs on the executor thread. No tutorial id is passed, so the event alone does not say
        // which item is loading.
        eventBus.post(LoadStatus.loading())
        // 开始下载资源
        val url = item.onlineTutorialVideoUrl

        val request: Request = Request.Builder()
            .url(url)
            .build()
        // enqueue returns at once and the callback runs on OkHttp's own threads. The single
        // executor therefore serialises only the start of each request, not the transfers.
        httpClient.newCall(request).enqueue(DownloadCallback(item))
    }

    /**
     * 是否下载成功过
     */
    fun isDownloaded(resId: String): Boolean {
        assertMainThread()
        return readDownloadedFlag(resId)
    }

    /**
     * For example, id "t1" gives the key "t1_is_downloaded".
     */
    fun downloadedFlagKey(resId: String) = "${resId}_is_downloaded"

    /**
     * 当做下载结束的标记保存
     */
    fun saveDownloadedFlag(resId: String) {
        getPrefs().edit().putBoolean(downloadedFlagKey(resId), true).apply()
    }

    fun readDownloadedFlag(resId: String): Boolean {
        return getPrefs().getBoolean(downloadedFlagKey(resId), false)
    }

    @Volatile
    private var prefs: SharedPreferences? = null
    fun getPrefs(): SharedPreferences {
        if (prefs == null) {
            synchronized(this) {
                if (prefs == null) {
                    prefs = MMKV.mmkvWithID("TutorialResM", 0)
                }
            }
        }
        return prefs!!
    }
}

/**
 * 接口回调
 */
class DownloadCallback(val tutorial: Tutorial) : Callback {

    /**
     * Each outcome of the callback clears the id, so a later enqueueDownload can retry.
     */
    override fun onFailure(call: Call, e: IOException) {
        ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
        TutorialDownloadManager.eventBus.post(LoadStatus.failed())
    }

    override fun onResponse(call: Call, response: Response) {
        // Covers non-2xx status codes and a missing body. The body is closed before returning.
        if (!response.isSuccessful || response.body == null) {
            response.body?.close()
            ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
            TutorialDownloadManager.eventBus.post(LoadStatus.failed())
            return
        }

        try {
            val targetPath: String = TutorialDownloadManager.localPath(tutorial.localTutorialVideoUrl)
            val targetFile = File(targetPath)
            // The file is written next to the target under a .temp name, so the target path only
            // ever receives a completely written file. A leftover temp file that can't be deleted
            // aborts the download.
            val tempFile = File(targetPath + ".temp")
            if (tempFile.exists() && !tempFile.delete()) {
                response.close()
                ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
                TutorialDownloadManager.eventBus.post(LoadStatus.failed())
                return
            }
            FileUtils.createFile(tempFile)
            val buf = ByteArray(2048)
            val inputStream = response.body!!.byteStream()
            val outputStream = FileOutputStream(tempFile)
            try {
                while (true) {
                    // read returns -1 at end of stream. Otherwise it may fill fewer than 2048
                    // bytes, so only len bytes are written.
                    val len = inputStream.read(buf)
                    if (len == -1) {
                        break
                    }
                    outputStream.write(buf, 0, len)
                }
                outputStream.flush()
                // If the rename fails, the temp file is copied instead. Failure of both reports
                // the download as failed and saves no flag.
                if (!tempFile.renameTo(targetFile)) {
                    if (!FileUtils.copyFile(tempFile, targetFile)) {
                        ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
                        TutorialDownloadManager.eventBus.post(LoadStatus.failed())
                        return
                    }
                }
                // The flag is saved only after the target file is in place, which is what
                // isDownloaded relies on.
                TutorialDownloadManager.saveDownloadedFlag(tutorial.tutorialId)
                ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
                TutorialDownloadManager.eventBus.post(LoadStatus.succeeded())
            } finally {
                inputStream.close()
                outputStream.close()
            }
        } catch (t: Throwable) {
            // Any Throwable, including file errors before the streams open, ends as a failed event
            // plus a log entry.
            response.close()
            ThreadUtils.mainHandler.post { TutorialDownloadManager.downloadingIds.remove(tutorial.tutorialId) }
            TutorialDownloadManager.eventBus.post(LoadStatus.failed())
            Log.e("TutorialResManager", "onResponse: ", t)
        }
    }

}
