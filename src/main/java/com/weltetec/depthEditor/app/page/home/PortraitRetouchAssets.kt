/*
 * Keeps the relative paths of the Portrait Retouch theme page images and makes sure each one
 * exists under the app's files directory. Several images have two variants, picked once at object
 * creation by whether the language or region is Chinese. preloadBannerAssets adds a banner's two
 * images to the fixed set, records files already on disk and starts downloads for the rest. It
 * reports true only when every known path has been seen on disk.
 */
package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import media.download.DownloadManager
import media.download.DownloadStatus
import text.TextFormatter
import java.io.File

object PortraitRetouchAssets {
    val introduceBgPath: String = "home/themePage/PortraitRetouch/introduce_professional_bg.webp"
    val bannerTopNameIconPath: String = "home/themePage/PortraitRetouch/banner_top_nameicon.webp"
    val introduceTopBannerPath: String = "home/themePage/PortraitRetouch/" + (if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "introduce_professional_top_banner_cn.webp" else "introduce_professional_top_banner_en.webp")
    /**
     * Not added to assetPaths, so preloadBannerAssets never downloads it.
     */
    val tipsTag: String = "PortraitRetouchingTips"
    val knowledgeNumber1Path: String = "home/themePage/PortraitRetouch/knowledge_number1.webp"
    val knowledgeNumber2Path: String = "home/themePage/PortraitRetouch/knowledge_number2.webp"
    val knowledgeNumber3Path: String = "home/themePage/PortraitRetouch/knowledge_number3.webp"
    val knowledgeNumber4Path: String = "home/themePage/PortraitRetouch/knowledge_number4.webp"
    val knowledgeNumber5Path: String = "home/themePage/PortraitRetouch/knowledge_number5.webp"

    /**
     * Ends with a separator; every entry in assetPaths is appended to it directly.
     */
    val cacheDir: String = App.instance.filesDir.absolutePath + File.separator
    val original1Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/1_original.webp" else "home/themePage/PortraitRetouch/1_original_gp.webp"
    val hd2Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/2_hd.webp" else "home/themePage/PortraitRetouch/2_hd_gp.webp"
    val portrait3Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/3_portrait.webp" else "home/themePage/PortraitRetouch/3_portrait_gp.webp"
    val solvoVex4Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/4_smart_retouch.webp" else "home/themePage/PortraitRetouch/4_smart_retouch_gp.webp"
    val filter5Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/5_filter.webp" else "home/themePage/PortraitRetouch/5_filter_gp.webp"
    val depth6Path: String = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) "home/themePage/PortraitRetouch/6_depth.webp" else "home/themePage/PortraitRetouch/6_depth_gp.webp"

    /**
     * Starts with the 14 fixed paths and grows with each banner passed to preloadBannerAssets. As
     * a set it stores a duplicate path once, so identical banner URLs add one entry, not two.
     */
    private val assetPaths: HashSet<String?> = HashSet<String?>()
    /**
     * Paths confirmed on disk. It only ever grows, so a path is checked on disk at most until it
     * is first found.
     */
    private val downloadedPaths = HashSet<String?>()

    init {
        assetPaths.add(bannerTopNameIconPath)
        assetPaths.add(introduceTopBannerPath)
        assetPaths.add(knowledgeNumber1Path)
        assetPaths.add(knowledgeNumber2Path)
        assetPaths.add(knowledgeNumber3Path)
        assetPaths.add(knowledgeNumber4Path)
        assetPaths.add(knowledgeNumber5Path)
        assetPaths.add(introduceBgPath)

        assetPaths.add(original1Path)
        assetPaths.add(hd2Path)
        assetPaths.add(portrait3Path)
        assetPaths.add(solvoVex4Path)
        assetPaths.add(filter5Path)
        assetPaths.add(depth6Path)
    }

    fun preloadBannerAssets(homeBanner: HomeBanner): Boolean {
        // The banner's picture and button URLs become relative paths, so they share cacheDir and
        // UrlUtil.buildUrl with the fixed assets.
        val filterBeforeUrl: String = TextFormatter.toRelativePath(homeBanner.pictureUrl)
        assetPaths.add(filterBeforeUrl)

        val filterAfterUrl: String = TextFormatter.toRelativePath(homeBanner.buttonUrl)
        assetPaths.add(filterAfterUrl)

        // Paths that were checked before are skipped. The rest are marked done if the file exists;
        // otherwise a download starts for that path into cacheDir + path.
        for (path in assetPaths) {
            if (downloadedPaths.contains(path)) {
                continue
            }
            val cachePath = cacheDir + path
            if (File(cachePath).exists()) {
                downloadedPaths.add(path)
                continue
            }
            DownloadManager.getInstance().download(
                path,
                UrlUtil.buildUrl(path),
                cachePath
            ) { downloadName, totalSize, downloadedSize, status -> onDownloadProgress(downloadName, totalSize, downloadedSize, status) }
        }
        // A download started in this call does not count yet. A first call with nothing cached
        // returns false, and a later call returns true once it finds every file.
        return downloadedPaths.size == assetPaths.size
    }

    // Progress is ignored; finished files are found by the next existence check.
    @JvmStatic
    fun onDownloadProgress(downloadName: String?, total: Long, downloaded: Long, status: DownloadStatus?) {
    }
}
