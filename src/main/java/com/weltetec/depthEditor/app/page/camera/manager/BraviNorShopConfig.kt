/*
 * Loads the shop entries for presets from a bundled JSON path through ConfigLoader2.
 * reloadFromFile passes a pruning step to loadDataList, and that step removes entries whose
 * versionCode is above the installed app's.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

object BraviNorShopConfig : ConfigLoader2<BraviNorShopBean>(
    BraviNorShopBean::class.java,
    "camera/preset/camera_preset_shop_config.json"
) {
    fun reloadFromFile() {
        loadDataList(null, Runnable {
            removeUnsupportedShops()
        })
    }

    // Drops shop entries that need a newer app version than the installed one.
    fun removeUnsupportedShops() {
        // Works on the top-level list, unlike the per-group pruning in BraviNorGroupConfig.
        // Entries with a null versionCode are kept, and nothing happens when dataList is null.
        val iterator = dataList?.iterator()
        while (iterator?.hasNext() == true) {
            val item = iterator.next()
            item.versionCode?.let { code ->
                if (code > FeatureFlags.getVersionCode()) {
                    iterator.remove()
                }
            }
        }
    }
}
