/*
 * Locates, measures and downloads overlay resources stored under filter package folders, and
 * builds vertices that place overlays on images. Paths join the bases from setResAddresses with a
 * res or thumbnail folder and a path built from FilterManager and FilterPackageRegistry data.
 * requestDownload runs on the main thread. It marks the id in downloading and queues downloadRes
 * on a worker thread, which posts a start event and enqueues an OkHttp request.
 * ResDownloadCallback saves the body; on each outcome it posts removal of the id to the main
 * handler and an end event on the private EventBus.
 */
package app.overlay.res

import app.adjust.OverlayRenderer
import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Log
import android.util.Size
import org.greenrobot.eventbus.EventBus
import com.prilaren.utils.EncryptShaderUtil
import app.render4.SimpleErrors
import app.util2.FileUtils2 as FileUtils
import filters.FilterManager
import app.filtercache.FilterPackageRegistry
import app.util3.MathUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.beauty.tune.OverlayCache
import common.ErrorReporter
import app.util.ThreadUtils
import app.overlay2.OverlayTransformHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

object OverlayResManager {
    private var onlineResAddress: String? = null
    private var localResFolder: String? = null
    /**
     * Holds ids with a download in flight. Ids are added on the main thread in requestDownload and
     * removed through runnables posted to ThreadUtils.mainHandler, not on OkHttp's callback
     * thread.
     */
    private val downloading: MutableSet<Long> = HashSet<Long>()
    /**
     * There is one worker thread, so downloadRes calls run one after another; the transfer itself
     * continues asynchronously through enqueue.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(object : ThreadFactory {
        public override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.setName("OverlayResManager")
            return thread
        }
    })
    /**
     * Only subscribers added through register receive these events, and throwSubscriberException
     * rethrows a subscriber's exception to the poster. Events are posted from the worker and
     * OkHttp threads, so default-mode subscribers run there.
     */
    private val eventBus: EventBus = EventBus.builder().throwSubscriberException(true).build()
    /**
     * Built on first download with 120-second connect, read and write timeouts.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }
    private val resDir: String = "res/"
    private val thumbnailDir: String = "thumbnail/"
    /**
     * This cache is filled by getImageSize and never evicted. A 0x0 size is not cached, so a file
     * that was missing at the time is measured again once it is downloaded.
     */
    private val sizeCache = HashMap<Long, Size>(3)


    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posts the start event before the request is enqueued; the outcome arrives later in
     * ResDownloadCallback on an OkHttp thread.
     */
    private fun downloadRes(resId: Long) {
        eventBus.post(OverlayDownloadEvent.start())
        val resPath = getOnlineResPath(resId)

        val request = Request.Builder()
            .url(resPath)
            .build()


        val call = httpClient.newCall(request)
        call.enqueue(ResDownloadCallback(resId))
    }

    private fun checkMainThread() {
        if (Thread.currentThread() !== Looper.getMainLooper().getThread()) {
            SimpleErrors.throwMessage("???")
        }
    }

    /**
     * With base 'cache/' and package path 'pkg/f' this yields 'cache/res/pkg/f'; getOnlineResPath
     * builds the same shape from the online base.
     */
    private fun getLocalResPath(resId: Long): String {
        return localResFolder + resDir + getResPackagePath(resId)
    }

    private fun getOnlineResPath(resId: Long): String {
        return onlineResAddress + resDir + getResPackagePath(resId)
    }

    /**
     * Returns null when OverlayCache has no overlay for id. A supplied overlayTransformer is used
     * as is, so the flip flags and original size only affect a helper built here. A supplied
     * overlayImageSize likewise skips getImageSize.
     */
    fun getOverlayMatrix(
        id: Long,
        origImageW: Int,
        origImageH: Int,
        flipH: Boolean = false,
        flipV: Boolean = false,
        overlayImageSize: Size? = null,
        overlayTransformer: OverlayTransformHelper? = null
    ): FloatArray? {
        val overlayMask = id
        val helper = overlayTransformer ?: OverlayTransformHelper().apply {
            reset()
            initialize(origImageW, origImageH)
            flipHorizontal = flipH
            flipVertical = !flipV
        }
        val maskImageWSize = overlayImageSize ?: getImageSize(id)
        val maskImageW = maskImageWSize.width
        val maskImageH = maskImageWSize.height
        val overlay = OverlayCache.getInstance().getOverlay(overlayMask)
        return overlay?.let {
            val needRotate0 = (maskImageW - maskImageH) > 0 //蒙版是否是宽图
            val needRotate1 = (origImageW - origImageH) > 0 //原始图像是否是宽图
            // Rotation happens when the overlay allows it and exactly one of mask and image is
            // wider than tall. For example, an 800x600 mask on a 600x800 image gives true and
            // false, so it rotates; a square counts as not wide.
            val needRotate = it.isRotateToAdaptImage && (needRotate0 != needRotate1)
            OverlayRenderer.buildVertices(
                helper,
                it,
                maskImageW,
                maskImageH,
                needRotate
            )
        }
    }

    /**
     * Returns Size(0, 0) when the overlay is unknown, and that result is not cached. When the file
     * cannot be decoded, outWidth and outHeight stay negative; they are clamped to 0 and that 0x0
     * result is not cached.
     */
    fun getImageSize(overlayId: Long): Size {
        val size = sizeCache.get(overlayId)
        if (size != null) return size
        val overlay = OverlayCache.getInstance().getOverlay(overlayId)
        if (overlay == null) return Size(0, 0)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Only bounds are requested through inJustDecodeBounds. The file is found by the overlay's
        // layerId, while the cache is keyed by overlayId.
        EncryptShaderUtil.instance
            .getImageFromFullPathBi(getLocalResPath(overlay.layerId!!.toLong()), options)
        val width: Int = MathUtils.maxInt(0, options.outWidth)
        val height: Int = MathUtils.maxInt(0, options.outHeight)
        return Size(width, height).also { if (width > 0 && height > 0) sizeCache.put(overlayId, it) }
    }


    /**
     * Looks up the filter by id, then its package by category, and returns packageDir/filter. A
     * failed lookup at either step is reported through ErrorReporter and yields an empty string.
     */
    private fun getResPackagePath(resId: Long): String {
        val manager = FilterManager.getInstance()
        val filter = manager.getFilters().get(resId)
        if (filter == null) {
            ErrorReporter.report()
            return ""
        }
        val category = filter.category
        val filterPackage = FilterPackageRegistry.getPackage(category)
        if (filterPackage == null) {
            ErrorReporter.report()
            return ""
        }
        val packageDir = filterPackage.packageDir
        return packageDir + "/" + filter.filter
    }


    /**
     * Each exit path below posts removal of resId to the main handler and posts an end event, so
     * isDownloading turns false and subscribers hear of the result in every case.
     */
    private class ResDownloadCallback(private val resId: Long) : Callback {
        public override fun onFailure(call: Call, e: IOException) {
            ThreadUtils.mainHandler.post(object : Runnable {
                public override fun run() {
                    downloading.remove(resId)
                }
            })
            eventBus.post(OverlayDownloadEvent.failure())
        }

        public override fun onResponse(call: Call, response: Response) {
            val success = response.isSuccessful
            // A failed status or missing body counts as failure; the body is closed so the
            // connection is released.
            if (!success || response.body == null) {
                response.body?.close()
                ThreadUtils.mainHandler.post(object : Runnable {
                    public override fun run() {
                        downloading.remove(resId)
                    }
                })
                eventBus.post(OverlayDownloadEvent.failure())
                return
            }
            try {
                //临时文件
                val resPath = getLocalResPath(resId)
                val saveFile = File(resPath)
                // The body is written to a .temp sibling and only then moved to the final path, so
                // isDownloaded, which checks only that file, never sees a partial download.
                val tempFile = File(resPath + ".temp")

                // A leftover temp file from an earlier attempt must be deleted first; if that
                // fails, the download ends as a failure.
                if (tempFile.exists() && !tempFile.delete()) {
                    response.close()
                    ThreadUtils.mainHandler.post(object : Runnable {
                        public override fun run() {
                            downloading.remove(resId)
                        }
                    })
                    eventBus.post(OverlayDownloadEvent.failure())
                    return
                }


                FileUtils.createFile(tempFile)
                val b = ByteArray(2048)
                response.body!!.byteStream().use { `is` ->
                    FileOutputStream(tempFile).use { out ->
                        var len: Int = 0
                        while ((`is`.read(b).also { len = it }) != -1) {
                            out.write(b, 0, len)
                        }
                        out.flush()
                        // If renameTo fails, the file is copied instead, and only when both fail
                        // is the result a failure. That return leaves onResponse with both streams
                        // closed by use.
                        val write =
                            tempFile.renameTo(saveFile) || FileUtils.copyFile(tempFile, saveFile)
                        if (!write) {
                            ThreadUtils.mainHandler.post(object : Runnable {
                                public override fun run() {
                                    downloading.remove(resId)
                                }
                            })
                            eventBus.post(OverlayDownloadEvent.failure())
                            return
                        }

                        ThreadUtils.mainHandler.post(object : Runnable {
                            public override fun run() {
                                downloading.remove(resId)
                            }
                        })
                        eventBus.post(OverlayDownloadEvent.success())
                    }
                }
            } catch (t: Throwable) {
                // Any throwable during the write, including a subscriber exception rethrown by the
                // bus, closes the response and ends as failure.
                response.close()
                ThreadUtils.mainHandler.post(object : Runnable {
                    public override fun run() {
                        downloading.remove(resId)
                    }
                })
                eventBus.post(OverlayDownloadEvent.failure())
                Log.e("OverlayResManager", "onResponse: ", t)
            }
        }
    }

    private fun getThumbRelativePath(resId: Long): String {
        val manager = FilterManager.getInstance()
        val filter = manager.getFilters().get(resId)
        if (filter == null) {
            ErrorReporter.report()
            return ""
        }
        val category = filter.category
        val filterPackage = FilterPackageRegistry.getPackage(category)
        if (filterPackage == null) {
            ErrorReporter.report()
            return ""
        }
        val packageDir = filterPackage.packageDir
        return packageDir + "/" + filter.thumbImageName
    }

    fun getOnlineThumbPath(resId: Long): String {
        return onlineResAddress + thumbnailDir + getThumbRelativePath(resId)
    }


    /**
     * A null address is kept as null; a non-null one gets a trailing slash so the folder names can
     * be appended directly.
     */
    fun setResAddresses(onlineResAddress: String?, localResFolder: String?) {
        this.onlineResAddress = onlineResAddress
        if (onlineResAddress != null) {
            this.onlineResAddress = appendSlash(onlineResAddress)
        }
        this.localResFolder = localResFolder
        if (localResFolder != null) {
            this.localResFolder = appendSlash(localResFolder)
        }
    }

    fun isDownloaded(resId: Long): Boolean {
        val resPath = getLocalResPath(resId)
        val file = File(resPath)
        return file.exists()
    }

    /**
     * Main thread only, the thread where requestDownload adds to downloading; a null id is simply
     * not contained.
     */
    fun isDownloading(resId: Long?): Boolean {
        checkMainThread()
        return downloading.contains(resId)
    }

    /**
     * 'a/b' becomes 'a/b/'; a string already ending in / or \ is returned as is.
     */
    private fun appendSlash(s: String): String {
        val length = s.length
        if (length > 0) {
            val endChar = s.get(length - 1)
            if (endChar != '/' && endChar != '\\') {
                return "$s/"
            }
        }
        return s
    }

    /**
     * EventBus throws when the same subscriber is registered twice, so an already registered
     * subscriber is skipped.
     */
    fun register(eventBusSubscriber: Any?) {
        checkMainThread()
        if (!eventBus.isRegistered(eventBusSubscriber)) {
            eventBus.register(eventBusSubscriber)
        }
    }

    /**
     * An existing file posts success at once, and an id already in flight is ignored. The id is
     * added before queueing, so a second call before the worker runs is also ignored.
     */
    fun requestDownload(resId: Long) {
        checkMainThread()
        if (this.isDownloaded(resId)) {
            eventBus.post(OverlayDownloadEvent.success())
            return
        }
        if (isDownloading(resId)) {
            return
        }
        downloading.add(resId)
        executor.execute(object : Runnable {
            public override fun run() {
                downloadRes(resId)
            }
        })
    }

    fun unregister(eventBusSubscriber: Any?) {
        eventBus.unregister(eventBusSubscriber)
    }
}
