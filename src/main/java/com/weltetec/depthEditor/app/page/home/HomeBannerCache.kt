/*
 * Loads the home banner list from home/home_banner_list.json through ConfigLoader2 and prunes
 * entries the device or user cannot show. The shared instance is built with the companion object,
 * which also starts a background copy of the bundled banner assets into the app's files directory.
 * reloadBanners loads the list and filters it; refreshBanners only filters what is already loaded.
 */
package com.weltetec.depthEditor.app.page.home

import android.os.Build
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import device.isSamsung
import app.util2.FileUtils2 as FileUtils
import java.io.File
import kotlinx.coroutines.launch
import vip.VipManager

class HomeBannerCache : ConfigLoader2<HomeBanner>(HomeBanner::class.java, "home/home_banner_list.json") {
    /**
     * Removes banners in place through the iterator, so removal during iteration does not break
     * the loop. A removed banner comes back only after reloadBanners.
     */
    private fun filterBanners() {
        val list = dataList
        if (list != null) {
            val iterator: MutableIterator<HomeBanner> = list.iterator()

            while (iterator.hasNext()) {
                val banner = iterator.next()

                // A banner is dropped if it needs a newer app version or a higher VIP level. It is
                // also dropped if its discardSupportLevel is at or below the user's level. A null
                // discardSupportLevel defaults to level+1, so it never discards.
                if ((banner.versionCode ?: 0) > FeatureFlags.getVersionCode()) {
                    iterator.remove()
                } else if ((banner.supportLevel ?: 0) > VipManager.getInstance().getLevel()) {
                    iterator.remove()
                } else if ((banner.discardSupportLevel ?: (VipManager.getInstance().getLevel() + 1)) <= VipManager.getInstance().getLevel()) {
                    iterator.remove()
                } else {
                    val config: Config? = ConfigManager.getInstance().getConfig()
                    // The summer banner is hidden by id only when a loaded config sets
                    // hideSummerActivityBanner.
                    if (config != null && config.hideSummerActivityBanner && banner.id == "Summer Color") {
                        iterator.remove()
                    } else {
                        val sdkVersion: Int = Build.VERSION.SDK_INT
                        val supportSystemVersion: Int = banner.supportSystemVersion ?: 0
                        if (sdkVersion >= supportSystemVersion) {
                            // The Camera Live banner is withheld on Samsung devices below Android
                            // P (API 28), even when its supportSystemVersion is met.
                            if (banner.id == "Camera Live" && isSamsung && sdkVersion < Build.VERSION_CODES.P) {
                                iterator.remove()
                            } else if ((banner.discardVersion ?: (FeatureFlags.getVersionCode() + 1)) <= FeatureFlags.getVersionCode()) {
                                iterator.remove()
                            }
                        } else {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    fun hasCachedFile(path: String): Boolean {
        // cacheDir ends with a separator, so path must be relative, with no leading slash.
        return File(cacheDir + path).exists()
    }

    val cacheDir: String
        get() = filesDirPath

    fun reloadBanners() {
        loadDataList(null, Runnable { filterBanners() })
    }

    companion object {
        @JvmField
        val instance: HomeBannerCache = HomeBannerCache()

        private val filesDirPath: String = App.instance.filesDir.absolutePath + File.separator

        /**
         * Runs once, when the companion is initialised. It must stay after filesDirPath, because
         * initialisers run in declaration order and cacheDir reads that field.
         */
        init {
            instance.scope.launch {
                FileUtils.copyAssets(App.instance, "home/banner", instance.cacheDir + "home/banner")
            }
        }

        /**
         * Reapplies the filter to the list already loaded, without reading the JSON again.
         */
        @JvmStatic
        fun refreshBanners() {
            instance.filterBanners()
        }
    }
}
