/*
 * Keeps two configuration directories in step with the packaged assets and the server, with one of
 * them active and the other used as a staging area. prepareConfig copies the channel's assets into
 * both directories once and records this in MmkvStore. checkServerVersion then downloads the
 * server version map into the inactive directory, and compareVersions works out what to copy or
 * download there. When every file succeeds, the roles of the two directories are swapped and the
 * dependent modules are reset on the main thread. The `updating` flag and `scope` are shared by
 * all of these steps.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.text.TextUtils
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotionConfig
import resource.ResourceManager
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.AssetFiles
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import app.util2.LogUtils
import app.util2.MmkvStore
import toast.ToastUtil
import cache.CacheManager
import media.download.DownloadManager
import media.download.DownloadStatus

object HotUpdateConfigManager {
    private val scope = MainScope()
    /**
     * True only while the first asset copy is running; while it is set, loadVersionMap reads the
     * packaged assets instead of the copied files.
     */
    private var updating = false
    /**
     * Selects the asset subdirectory by channel; the same path is used for both the asset copy and
     * the fallback version map.
     */
    private val configDir: String = if (FeatureFlags.isCnChannel()) "hot_update_config/cn" else "hot_update_config/gp"

    fun isUpdating(): Boolean {
        return updating
    }

    /**
     * Returns true only if the active version map lists configPath with a version above 1; for
     * example {"a.json": 3} gives true for "a.json", and a name that is absent gives false.
     */
    fun needsHotUpdate(configPath: String): Boolean {
        val activeVersionMap = loadVersionMap(isActive = true) ?: HashMap()
        for ((key, value) in activeVersionMap) {
            if (TextUtils.equals(key, configPath)) {
                return value > 1
            }
        }
        return false
    }

    fun prepareConfig() {
        // When the copy is already done or in progress, this goes straight to the server check,
        // which does nothing until the copied flag is set.
        if (isAssetsCopied() || updating) {
            checkServerVersion()
            return
        }
        LogUtils.logVerbose("HotUpdateConfigManager", "1. 开始拷贝assets配置数据")
        updating = true
        scope.launch(Dispatchers.Default) {
            // Both directories are filled in parallel from the same assets; if either copy fails,
            // the flag is never set and the server check is skipped.
            val activeDirCheck = async {
                FileUtils.copyAssets(AppContextHolder.context, configDir, ConfigDirectory.getConfigADirPath())
            }
            val localDirCheck = async {
                FileUtils.copyAssets(AppContextHolder.context, configDir, ConfigDirectory.getConfigBDirPath())
            }
            if (!activeDirCheck.await()) {
                return@launch
            }
            if (!localDirCheck.await()) {
                return@launch
            }
            // The flag is cleared and the copy is marked done before checkServerVersion runs, so
            // the version maps are then read from the copied files rather than the assets.
            val configReady = launch {
                updating = false
                markAssetsCopied()
            }
            configReady.join()
            withContext(Dispatchers.Main) {
                LogUtils.logVerbose("HotUpdateConfigManager", "2. assets配置数据拷贝完毕")
                checkServerVersion()
            }
        }
    }

    /**
     * Picks the active or inactive config_version.json and falls back to the asset copy when that
     * file is missing or a copy is running; empty content gives null.
     */
    private fun loadVersionMap(isActive: Boolean): Map<String, Int>? {
        val content: String
        val localPath = if (isActive) {
            ConfigDirectory.resolveActivePath("config_version.json")
        } else {
            ConfigDirectory.resolveInactivePath("config_version.json")
        }
        if (File(localPath).exists() && !updating) {
            content = FileUtils.readFile(localPath)
        } else {
            val assetName = "$configDir/config_version.json"
            content = AssetFiles.instance.readAssetText(assetName)
        }
        return if (content.isNotEmpty()) {
            JsonUtils.fromJsonParametric(content, HashMap::class.java, String::class.java, Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    private fun checkServerVersion() {
        if (!isAssetsCopied()) return
        LogUtils.logVerbose("HotUpdateConfigManager", "3. 开始获取线上版本配置")
        val serverUrl = UrlUtil.getConfigUrl("config_version.json")
        // The server map is saved under a temporary name, so the inactive config_version.json is
        // replaced only after every file has been applied.
        val localPath = ConfigDirectory.resolveInactivePath("config_version.json_servertemp")
        DownloadManager.getInstance().download("", serverUrl, localPath
        ) { _, _, _, status ->
            when (status) {
                DownloadStatus.SUCCESS -> {
                    LogUtils.logVerbose("HotUpdateConfigManager", "3. 获取线上版本配置成功")
                    var content: String? = FileUtils.readFile(localPath)
                    if (content != null) {
                        var versionMap: Map<String, Int>? = null
                        // An empty download passes a null map, so compareVersions only finds files
                        // to copy, and nothing is done unless a download is needed.
                        if (content.length > 0) {
                            versionMap = JsonUtils.fromJsonParametric(content, HashMap::class.java,
                                String::class.java, Int::class.javaPrimitiveType)
                        }
                        compareVersions(versionMap)
                    }
                }
                DownloadStatus.FAIL, DownloadStatus.UNKNOWN -> {
                    LogUtils.logVerbose("HotUpdateConfigManager", "3. 获取线上版本配置失败")
                    // With an empty set, applyDownloadedFiles returns at once, so a failed check
                    // changes nothing.
                    applyDownloadedFiles(emptySet())
                }
                else -> {}
            }
        }
    }

    private fun compareVersions(serverVersionMap: Map<String, Int>?) {
        val activeVersionMap = loadVersionMap(isActive = true) ?: HashMap()
        val localVersionMap = loadVersionMap(isActive = false) ?: HashMap()
        LogUtils.logVerbose("HotUpdateConfigManager", "4. 获取本地版本配置完成")
        val needFixFiles = HashSet<String>()
        val needUpdateFiles = ArrayList<String>()
        val updateFileMap = HashMap<String, String>()
        // Files whose active copy is newer than the local copy only need to be copied over
        for ((key, activeVer) in activeVersionMap) {
            if (!isRelativeConfigName(key)) continue
            // A file missing from a map counts as version -1, so any listed version beats it.
            // Example: active {a:3, b:2}, local {a:3, b:1}, server {a:4, b:2} copies b and
            // downloads a, so totalFiles is 2.
            val localVer = localVersionMap[key] ?: -1
            if (activeVer > localVer) {
                needFixFiles.add(key)
            }
        }
        if (serverVersionMap != null) {
            for ((key, serverVer) in serverVersionMap) {
                // Keys that are empty, absolute or contain ".." are skipped, so server names
                // cannot point outside the config directories.
                if (!isRelativeConfigName(key)) continue
                val activeVer = activeVersionMap[key] ?: -1
                if (serverVer > activeVer) {
                    var serverUrl = UrlUtil.getConfigUrl(key)
                    needUpdateFiles.add(serverUrl)
                    // Maps the URL back to its config name, because the download callback only
                    // knows which URL it was started for.
                    updateFileMap[serverUrl] = key
                    needFixFiles.remove(key)
                }
            }
        }
        LogUtils.logVerbose("HotUpdateConfigManager", "4. 检测版本号差异完成，需复制" + needFixFiles.size + "个文件，热更新" + needUpdateFiles.size + "个文件")
        // Copies of active-newer files are made only when at least one server download is also
        // needed.
        if (!needUpdateFiles.isEmpty()) {
            val totalFiles = needUpdateFiles.size + needFixFiles.size
            // One count for each copy and each download; await blocks the calling thread until
            // every one of them has reported.
            val completeLatch = CountDownLatch(totalFiles)
            val localTargetDir = ConfigDirectory.getInactiveDirPath()
            val appliedFiles = HashSet<String>(needUpdateFiles.size)
            val successCount = intArrayOf(0)
            for (fileName in needFixFiles) {
                scope.launch(Dispatchers.Default) {
                    val copySuccess = FileUtils.copyFileByPath(
                        ConfigDirectory.resolveActivePath(fileName),
                        ConfigDirectory.resolveInactivePath(fileName)
                    )
                    if (copySuccess) {
                        LogUtils.logVerbose("HotUpdateConfigManager",
                            "5. copy file success: " + ConfigDirectory.resolveInactivePath(fileName))
                        synchronized(successCount) { successCount[0]++ }
                        completeLatch.countDown()
                    } else {
                        LogUtils.logVerbose("HotUpdateConfigManager",
                            "5. copy file failed: " + ConfigDirectory.resolveInactivePath(fileName))
                        completeLatch.countDown()
                    }
                }
            }
            for (fileName in needUpdateFiles) {
                val targetPath = "$localTargetDir/${updateFileMap[fileName]}"
                DownloadManager.getInstance().download("", fileName, targetPath
                ) { _, _, _, status ->
                    when (status) {
                        DownloadStatus.SUCCESS -> {
                            var originalName = updateFileMap[fileName]
                            appliedFiles.add(originalName!!)
                            synchronized(successCount) { successCount[0]++ }
                            LogUtils.logVerbose(
                                "HotUpdateConfigManager",
                                "5. download config success $fileName $localTargetDir/${updateFileMap[fileName]}"
                            )
                            completeLatch.countDown()
                        }
                        // Only SUCCESS, FAIL and UNKNOWN count the latch down; other statuses leave it
                        // waiting.
                        DownloadStatus.FAIL, DownloadStatus.UNKNOWN -> {
                            completeLatch.countDown()
                            LogUtils.logVerbose("HotUpdateConfigManager", "5. download config failed: $fileName")
                        }
                        else -> {}
                    }
                }
            }
            completeLatch.await()
            LogUtils.logVerbose("HotUpdateConfigManager", "5. 全部配置处理完成，成功" + successCount[0] + "个，共" + totalFiles + "个")
            // Any failed copy or download leaves the active directory and the temporary version
            // file as they are.
            if (successCount[0] == totalFiles) {
                File(ConfigDirectory.resolveInactivePath("config_version.json_servertemp")).renameTo(
                    File(ConfigDirectory.resolveInactivePath("config_version.json"))
                )
                scope.launch {
                    // The log after join reports the directory that was made active by the toggle.
                    val switchJob = launch {
                        ConfigDirectory.toggleActiveConfig()
                    }
                    switchJob.join()
                    LogUtils.logVerbose("HotUpdateConfigManager",
                        "5. 切换活动文件夹完成，当前路径" + ConfigDirectory.getActiveDirPath())
                    applyDownloadedFiles(appliedFiles)
                }
            } else {
                applyDownloadedFiles(emptySet())
            }
        } else {
            applyDownloadedFiles(emptySet())
        }
    }

    fun start() {
        prepareConfig()
    }

    private fun isAssetsCopied(): Boolean {
        // Only the presence of the key is checked, not its stored value.
        return MmkvStore.getInstance().containsKey("asset_data_copied")
    }

    private fun applyDownloadedFiles(files: Set<String>) {
        // Only the emptiness of the set is used; callers pass an empty set when nothing should be
        // reloaded.
        if (files.isEmpty()) return
        scope.launch(Dispatchers.Main) {
            LogUtils.logVerbose("HotUpdateConfigManager", "6. 热更新完成")
            clearModuleCaches()
            ToastUtil.show("热更新完成")
        }
    }

    /**
     * Runs on the main thread, only after the active directory has been toggled.
     */
    private fun clearModuleCaches() {
        ConfigManager.getInstance().reloadConfig()
        CacheManager.instance.clearAll()
        ResourceManager.getInstance().release()
        NewYearPromoConfig.instance.refreshConfig()
        PromotionConfig2.instance.loadConfig()
        PromotionConfig.instance.loadConfig()
        SpringFestivalPromotionConfig.instance.clearCache()
    }

    private fun markAssetsCopied() {
        MmkvStore.getInstance().putBoolean("asset_data_copied", true)
    }

    private fun isRelativeConfigName(name: String): Boolean {
        if (name.isEmpty() || File(name).isAbsolute) return false
        // Splits on both separator kinds, so "sub/../x.json" and "sub\..\x.json" are rejected
        // while "a/b.json" is accepted.
        return name.split('/', '\\').none { it == ".." }
    }
}
