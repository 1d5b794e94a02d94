/*
 * Loads the DSLR camera list through ConfigLoader2 and prepares its files on the device.
 * reloadData reloads the list, and filterData then rebuilds it in place. It drops entries outside
 * the app's version range or without styles. For entries not taken from assets, it starts
 * downloads of missing LUTs and color panel thumbnails (camera ids 1, 2 and 3 only) and of each
 * camera thumbnail. Download callbacks record finished files in DslrLensRepository caches, and
 * fetchCameraList gives callers new bean objects built from the loaded list.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean
import com.weltetec.depthEditor.app.page.camera.model.DalroLorStyleBean
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensRepository
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import java.io.File
import media.download.DownloadManager
import media.download.DownloadStatus

object CameraConfig : ConfigLoader2<DalroLorBean>(DalroLorBean::class.java, "camera/dslr/camera_color_config_cn88.json") {

    /**
     * Remote paths are appended through UrlUtil.buildUrl to form download URLs, and local paths
     * are appended to the app files directory; each pair holds the same relative folder, so a file
     * keeps its relative path on the device.
     */
    private val remoteThumbPath = "camera/dslr/camera/thumb/"
    private val thumbPath = "camera/dslr/camera/thumb/"
    private val thumbResPath = "camera_res/dslr/thumb/"
    /**
     * This is computed on first access from App.instance, so the app instance must exist before
     * any local directory getter runs; the JvmName keeps the generated getter from clashing with
     * the public getLocalThumbDir function.
     */
    @get:JvmName("localThumbDirDelegate")
    private val localThumbDir: String by lazy { buildThumbDir() }

    private val remoteLutPath = "camera/dslr/camera/lut/"
    private val lutPath = "camera/dslr/camera/lut/"
    private val lutResPath = "camera_res/dslr/lut/"
    @get:JvmName("localLutDirDelegate")
    private val localLutDir: String by lazy { buildLutDir() }

    private val remoteColorPanelThumbPath = "camera/dslr/camera/colorPanelThumb/"
    private val colorPanelThumbPath = "camera/dslr/camera/colorPanelThumb/"
    private val colorPanelThumbResPath = "camera_res/dslr/color_panel_thumb/"
    @get:JvmName("localColorPanelThumbDirDelegate")
    private val localColorPanelThumbDir: String by lazy { buildColorPanelDir() }

    /**
     * Unlike the other folders, the intro folder has a single path that serves both the remote and
     * the local side.
     */
    private val introPath = "camera/dslr/camera/intro/"

    fun getIntroPath(): String {
        return introPath
    }

    /** Local folder of the downloaded intro pictures, e.g. <filesDir>/camera/dslr/camera/intro/. */
    fun localIntroPicDir(): String {
        return App.instance.filesDir.path + File.separator + introPath
    }


    fun getLutPath(): String {
        return remoteLutPath
    }


    /**
     * The cache key is the local LUT dir plus the map value, the same string filterData passes to
     * fileExists, so later checks see the file; any status other than SUCCESS changes nothing.
     */
    private fun onLutDownloaded(entry: Map.Entry<*, *>, localPath: String, downloaded: Long, total: Long, status: DownloadStatus) {
        if (status == DownloadStatus.SUCCESS) {
            DslrLensRepository.fileExistCache[getLocalLutDir() + entry.value] = true
        }
    }

    fun getLocalLutDir(): String {
        return localLutDir
    }


    fun getLutResPath(): String {
        return lutResPath
    }

    /**
     * Example: with a files dir of /data/x/files the result is
     * /data/x/files/camera/dslr/camera/lut/, which ends in a separator so file names can be
     * appended directly.
     */
    private fun buildLutDir(): String {
        var cacheDirPath =
            App.instance.filesDir.path + File.separator + lutPath
        return cacheDirPath
    }

    fun getColorPanelThumbResPath(): String {
        return colorPanelThumbResPath
    }

    fun getLocalColorPanelThumbDir(): String {
        return localColorPanelThumbDir
    }


    fun getColorPanelThumbPath(): String {
        return remoteColorPanelThumbPath
    }

    /**
     * Marks the color panel thumbnail as present under the same key that filterData checks.
     */
    private fun onColorPanelThumbDownloaded(bean: DalroLorStyleBean, localPath: String, downloaded: Long, total: Long, status: DownloadStatus) {
        if (status == DownloadStatus.SUCCESS) {
            DslrLensRepository.fileExistCache[getLocalColorPanelThumbDir() + bean.colorPanelThumbName] = true
        }
    }

    private fun buildColorPanelDir(): String {
        var cacheDirPath =
            App.instance.filesDir.path + File.separator + colorPanelThumbPath
        return cacheDirPath
    }


    fun getLocalThumbDir(): String {
        return localThumbDir
    }


    fun getThumbResPath(): String {
        return thumbResPath
    }

    private fun buildThumbDir(): String {
        var cacheDirPath =
            App.instance.filesDir.path + File.separator + thumbPath
        return cacheDirPath
    }

    /**
     * On success the cached lens path for this camera id is dropped.
     */
    private fun onThumbDownloaded(bean: DalroLorBean, localPath: String, downloaded: Long, total: Long, status: DownloadStatus) {
        if (status == DownloadStatus.SUCCESS) {
            DslrLensRepository.lensPaths.remove(bean.cameraId)
        }
    }


    /**
     * A null list from the loader becomes an empty list, so cb always gets a non-null list; each
     * entry is a new DalroLorBean filled by copyValueFrom, so callers do not hold the loader's own
     * instances.
     */
    fun fetchCameraList(cb: (List<DalroLorBean>) -> Unit) {
        fetchDataList(object : ResultCallback<List<DalroLorBean>?> {
            override fun onResult(dataList: List<DalroLorBean>?) {
                val list = if (dataList == null) ArrayList<DalroLorBean>() else ArrayList<DalroLorBean>(dataList.size).also {
                    for (bean in dataList) {
                        val copy = DalroLorBean()
                        copy.copyValueFrom(bean)
                        it.add(copy)
                    }
                }
                cb.invoke(list)
            }
        })
    }


    /**
     * The reloaded list passed to the callback is ignored; filterData reads and rewrites the
     * loader's dataList field instead.
     */
    fun reloadData() {
        loadDataList(object : ResultCallback<List<DalroLorBean>?> {
            override fun onResult(dataList: List<DalroLorBean>?) {
                filterData()
            }
        })
    }

    private fun filterData() {
        // With no loaded list, nothing is filtered.
        var dataList = this.dataList
        if (dataList != null) {
            // Entries are copied out and the shared list is cleared, then the kept entries are
            // added back in their original order, so filtering happens in place.
            var list = ArrayList<DalroLorBean>()
            list.addAll(dataList)
            dataList.clear()
            val size = list.size
            for (i in 0 until size) {
                val bean = list[i]
                // Example with current version 120: a supportVersionCode of 121 skips the entry, a
                // discardVersionCode of 120 skips it, and a discardVersionCode of 121 or null
                // keeps it.
                if (bean.supportVersionCode != null && bean.supportVersionCode!! > FeatureFlags.getVersionCode()) {
                    continue
                }
                if (bean.discardVersionCode != null && bean.discardVersionCode!! <= FeatureFlags.getVersionCode()) {
                    continue
                }
                // A camera with no styles is dropped and gets no downloads.
                if (bean.styleList.isEmpty()) {
                    ErrorReporter.doNothing()
                    // 空的列表不要
                } else {
                    // Only camera ids 1, 2 and 3 have LUT files and color panel thumbnails
                    // fetched; other cameras only get their thumbnail.
                    if (bean.cameraId == 1 || bean.cameraId == 2 || bean.cameraId == 3) {
                        if (!bean.fromAsset) {
                            for (styleBean in bean.styleList) {
                                if (styleBean.pribeNoMap.isNotEmpty()) {
                                    for (entry in styleBean.pribeNoMap.entries) {
                                        // Each pribeNoMap value names a LUT file, and one download
                                        // is queued for each value whose local file is not
                                        // reported as present.
                                        if (!DslrLensRepository.fileExists(getLocalLutDir() + entry.value)) {
                                            // Downloads are not awaited: the bean stays in the
                                            // list whatever the outcome, and onLutDownloaded
                                            // updates the cache only on success.
                                            DownloadManager.getInstance().download(
                                                "",
                                                UrlUtil.buildUrl(getLutPath() + entry.value),
                                                getLocalLutDir() + entry.value,
                                                { localPath: String, downloaded: Long, total: Long, status: DownloadStatus ->
                                                    onLutDownloaded(entry, localPath, downloaded, total, status)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        if (!bean.fromAsset) {
                            for (styleBean in bean.styleList) {
                                if (!DslrLensRepository.fileExists(getLocalColorPanelThumbDir() + styleBean.colorPanelThumbName)) {
                                    DownloadManager.getInstance().download(
                                        "",
                                        UrlUtil.buildUrl(getColorPanelThumbPath() + styleBean.colorPanelThumbName),
                                        getLocalColorPanelThumbDir() + styleBean.colorPanelThumbName,
                                        { localPath: String, downloaded: Long, total: Long, status: DownloadStatus ->
                                            onColorPanelThumbDownloaded(styleBean, localPath, downloaded, total, status)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    if (!bean.fromAsset) {
                        // Thumbnail presence is checked with File.exists directly rather than
                        // through the repository cache, and the check runs for every non-asset
                        // camera whatever its id.
                        if (!File(getLocalThumbDir() + bean.thumbName).exists()) {
                            // 需要都下载下来
                            DownloadManager.getInstance().download(
                                "",
                                UrlUtil.buildUrl(remoteThumbPath + bean.thumbName),
                                getLocalThumbDir() + bean.thumbName,
                                { localPath: String, downloaded: Long, total: Long, status: DownloadStatus ->
                                    onThumbDownloaded(bean, localPath, downloaded, total, status)
                                }
                            )
                            Log.d("DalroLor", "filterData: download thumb " + bean.cameraName)
                        }
                    }
                    // Kept entries include ones whose files are still downloading.
                    dataList.add(bean)
                }
            }
        }

    }


}
