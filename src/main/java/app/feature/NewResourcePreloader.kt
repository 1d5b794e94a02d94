/*
 * Preloads the media files listed in the new-resource popup config and reports whether they are
 * all ready. refresh loads the config list through the base loader and passes it to downloadAll,
 * which downloads each formatted picture URL and any non-empty static thumbnail URL to a local
 * path. A file counts as downloaded only when it exists on disk and a stored flag keyed by its URL
 * was set by onDownloaded on SUCCESS, and isAllDownloaded checks both for every entry.
 * filterByCpuLevel trims a list to the entries the device's CPU level supports.
 */
package app.feature

import android.text.TextUtils
import app.util2.FileUtils2 as FileUtils
import common.UrlUtil
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import text.TextFormatter
import media.download.DownloadManager
import media.download.DownloadStatus
import vip.VipManager
import java.io.File

/**
 * 新素材预加载
 */
object NewResourcePreloader : ConfigLoader2<NewResourceConfigModel2>(NewResourceConfigModel2::class.java, "new_resource/new_popup_window_config2.json") {

    /**
     * Runs on every status update from the download. Only SUCCESS writes the completion flag, so a
     * failed attempt marks nothing.
     */
    fun onDownloaded(url: String, path: String, current: Long, total: Long, status: DownloadStatus) {
        if (status == DownloadStatus.SUCCESS) {
            MmkvPrefs.putValue("SP_KEY_DOWNLOAD_RESOURCE_" + url, true)
        }
    }

    /**
     * 下载资源
     */
    private fun downloadResource(url: String) {
        val path = FileUtils.getFilesFilePath(url)
        // Skips only when both the file and its flag are present. A file without its flag, such as
        // one left by an interrupted download, is fetched again.
        if (File(path).exists() && MmkvPrefs.getBoolean("SP_KEY_DOWNLOAD_RESOURCE_" + url, false)) {
            // 已经下载好了
            return
        }
        val value = UrlUtil.buildDownloadUrl(url)
        DownloadManager.getInstance().download(url, value, path) { _path, current, total, status ->
            onDownloaded(url, _path, current, total, status)
        }
    }

    /**
     * 下载所有资源
     */
    private fun downloadAll(dataList: List<NewResourceConfigModel2>) {
        for (model in dataList) {
            var url = TextFormatter.format(model.pictureUrl)
            downloadResource(url)

            if (model.staticThumbnailUrl.isNotEmpty()) {
                downloadResource(model.staticThumbnailUrl)
            }
        }
    }

    /**
     * 是否所有的资源都下好了
     */
    fun isAllDownloaded(): Boolean {
        val dataList = this.dataList
        // A missing or empty list gives false, so nothing counts as ready before the config loads.
        if (dataList != null && dataList.isNotEmpty()) {
            for (model in dataList) {
                // The URL must be formatted the same way downloadAll did, or the path and flag key
                // would not match what was stored.
                var url = TextFormatter.format(model.pictureUrl)
                if (File(FileUtils.getFilesFilePath(url)).exists()) {
                    // 1. 下载标志
                    if (!MmkvPrefs.getBoolean("SP_KEY_DOWNLOAD_RESOURCE_" + url, false)) {
                        return false
                    }
                } else {
                    return false
                }

                if (!TextUtils.isEmpty(model.staticThumbnailUrl)) {
                    if (File(FileUtils.getFilesFilePath(model.staticThumbnailUrl)).exists()) {
                        // 1. 下载标志
                        if (!MmkvPrefs.getBoolean("SP_KEY_DOWNLOAD_RESOURCE_" + model.staticThumbnailUrl, false)) {
                            return false
                        }
                    } else {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }


    fun refresh() {
        // 配置加载完成后下载资源
        loadDataList({ dataList -> if (dataList != null) downloadAll(dataList) })
    }

    /**
     * Copies the list and removes entries whose supportCpuLevel is above the device level. For
     * example, at level 2 an entry needing 3 is dropped and one needing 2 stays. The input list is
     * left unchanged.
     */
    fun filterByCpuLevel(dataList: List<NewResourceConfigModel2>): ArrayList<NewResourceConfigModel2> {
        val result: ArrayList<NewResourceConfigModel2> = ArrayList(dataList)
        val iterator = result.iterator()
        val cpuLevel = VipManager.getInstance().getCpuLevel()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (model.supportCpuLevel > cpuLevel) {
                iterator.remove()
            }
        }
        return result
    }

}
