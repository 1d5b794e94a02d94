/*
 * Keeps a fixed list of makeup resource names, loads the cosmetic groups that describe them from
 * an asset config, and makes sure each named resource sits unzipped under the app's makeup folder.
 * loadConfig fills cosmeticGroups, which findMakeupBean searches, and the download pass looks up
 * every name through findMakeupBean, so the config must be loaded first or each name is skipped. A
 * resource counts as done when it needs no file, is already unzipped, or unzips after a local or
 * fresh download. Once all are counted downloadFinished turns true and later passes return at
 * once.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.util.Log
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.CosmeticGroup
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.prilaren.utils.EncryptShaderUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.UrlUtil
import media.download.DownloadManager
import media.download.DownloadStatus

object MakeupConfigManager2 {
    /**
     * A name counts toward completion only if a bean with exactly that name exists in the loaded
     * config, so all 23 must match for downloadFinished to become true.
     */
    private val makeupResNames = listOf(
        "blush_diamond",
        "lipstick_plain",
        "lipstick_texture_matte",
        "shading_10",
        "eyemazing_11",
        "highlight_02",
        "eyesliner_plain",
        "blush_08",
        "lipstick_bronze",
        "shading_17",
        "eyemazing_14",
        "highlight_25",
        "eyesliner_jing",
        "eyeshadow_water",
        "blush_cateye",
        "lipstick_ai",
        "shading_plain",
        "shading_diamond",
        "highlight_01",
        "eyeshadow_01",
        "blush_18",
        "eyemazing_16",
        "blush_04"
    )
    /**
     * SupervisorJob keeps one failed child, such as a single unzip, from cancelling the other
     * coroutines launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Empty until loadConfig replaces its contents, so lookups return null before then.
     */
    private val cosmeticGroups = ArrayList<CosmeticGroup>()
    private val makeupDir = File(App.instance.filesDir, "makeup")
    /**
     * Set only when the counter reaches the list size and never reset.
     */
    private var downloadFinished = false

    private suspend fun downloadAssetsSuspend() {
        if (downloadFinished) {
            return
        }
        // Fresh for each pass and shared with download callbacks that increment it from other
        // coroutines, possibly after this function has returned, hence atomic.
        val downloadedCount = AtomicInteger(0)
        // 检测美妆资源是否下载
        val dir = makeupDir.path
        makeupResNames.forEach { name ->
            val makeupBean = findMakeupBean(name)
            // A name missing from the config is skipped without counting, so downloadFinished
            // cannot become true in this pass.
            if (null == makeupBean) {
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed:3 ")
                return@forEach
            }
            // A bean without a resource file has nothing to fetch and counts as done.
            if (makeupBean.resource.isNullOrEmpty()) {
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed 没有下载资源: ${makeupBean.name}")
                val count = downloadedCount.incrementAndGet()
                Log.e("MakeupConfigManager", "downloadedCount: $count, size: ${makeupResNames.size}")
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed 资源成功下载解压: ${makeupBean.name}")
                if (count == makeupResNames.size) {
                    downloadFinished = true
                }
                return@forEach
            }
            // For a resource a.zip the zip goes to makeup/a.zip, the unzipped folder is expected
            // at makeup/a, and unzipping targets makeup itself, so the check below finds it next
            // time only if the archive holds a top-level folder named like the zip.
            val resUrl = UrlUtil.getResUrl("makeup/${makeupBean.resource}")
            // 下载保存路径
            val dstPath = dir + "/" + makeupBean.resource
            //解压后目录
            val unzipOutPath = dstPath.replace(".zip", "")
            // 解压到 zip 所在目录
            val pFile = File(dstPath).parent
            if (FileUtils.fileExists(unzipOutPath)) {
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed 资源已经下载: ${makeupBean.name}")
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed 资源成功下载解压: ${makeupBean.name}")
                val count = downloadedCount.incrementAndGet()
                Log.e("MakeupConfigManager", "downloadedCount: $count, size: ${makeupResNames.size}")
                if (count == makeupResNames.size) {
                    downloadFinished = true
                }
                return@forEach
            }
            if (!FileUtils.fileExists(dstPath)) {
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed zip没有下载: ${makeupBean.name},resUrl:$resUrl")
                // The download is only started here and its callback fires later, so this pass
                // moves on and can end before the file arrives.
                withContext(Dispatchers.Main) {
                    DownloadManager.getInstance().download("", resUrl, dstPath) { _, downloaded, total, status ->
                        if (status == DownloadStatus.SUCCESS) {
                            // Unzipping moves from the callback to the shared scope; only SUCCESS
                            // followed by a successful unzip counts, so any failure leaves the
                            // count short and downloadFinished false, letting a later pass try
                            // again.
                            scope.launch {
                                if (FileUtils.unzipFile(dstPath, pFile)) {
                                    Log.e("MakeupConfigManager", "downloadAssetsIfNeed 资源成功下载解压: ${makeupBean.name}")
                                    val count = downloadedCount.incrementAndGet()
                                    Log.e("MakeupConfigManager", "downloadedCount: $count, size: ${makeupResNames.size}")
                                    if (count == makeupResNames.size) {
                                        downloadFinished = true
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed zip已经下载: ${makeupBean.name}")
                // A zip from an earlier run that was never unpacked is unzipped here, inside this
                // pass.
                if (FileUtils.unzipFile(dstPath, pFile)) {
                    Log.e("MakeupConfigManager", "downloadAssetsIfNeed 资源成功下载解压: ${makeupBean.name}")
                    val count = downloadedCount.incrementAndGet()
                    Log.e("MakeupConfigManager", "downloadedCount: $count, size: ${makeupResNames.size}")
                    if (count == makeupResNames.size) {
                        downloadFinished = true
                    }
                }
            }
        }
    }

    /**
     * Returns at once; callers poll isDownloadFinished to learn when everything is in place.
     */
    fun startDownloadAssets() {
        scope.launch {
            downloadAssetsSuspend()
        }
    }

    fun isDownloadFinished() = downloadFinished

    fun getMakeupResNames(): List<String> {
        return makeupResNames
    }

    /**
     * Searches every group's beans for the first with this exact name and returns the result of
     * instanceCopy rather than the stored bean.
     */
    fun findMakeupBean(name: String): MakeupBean? {
        val makeupBeans = cosmeticGroups.flatMap { it.makeupBeans }
        val findBean = makeupBeans.find { it.name == name } ?: return null
        return findBean.instanceCopy()
    }

    /**
     * For resDir a it returns the makeup folder path, then a, then a trailing separator, matching
     * the folder layout the download pass unzips into.
     */
    fun getMakeupResDir(resDir: String): String {
        val sep = File.separator
        val dir = "$makeupDir$sep$resDir$sep"
        Log.e("MakeupConfigManager", "getMakeupResDir: $dir")
        return dir
    }

    /**
     * Launched separately from startDownloadAssets, so the download pass finds beans only if this
     * has finished first.
     */
    fun loadConfigAsync() {
        scope.launch {
            loadConfig()
        }
    }

    private fun loadConfig() {
        val jsonStr = EncryptShaderUtil.instance.getShaderStringFromAsset("config/camera_cosmetic_config_v3.json")
        // A null parse result leaves the previous groups untouched; otherwise the stored list is
        // cleared and refilled.
        val cosmeticGroups = JsonUtils.fromJsonParametric<ArrayList<CosmeticGroup>>(jsonStr, ArrayList::class.java, CosmeticGroup::class.java)
        if (cosmeticGroups != null) {
            this.cosmeticGroups.clear()
            this.cosmeticGroups.addAll(cosmeticGroups)
        }
    }
}
