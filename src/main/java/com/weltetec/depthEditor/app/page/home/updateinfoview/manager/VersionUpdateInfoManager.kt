/*
 * Loads version update entries from a bundled JSON asset and caches them. requestUpdateInfo serves
 * the cache when it has entries and otherwise starts loadUpdateInfo, which stores the list before
 * calling back. A loading flag lets only one load run at a time.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.manager

import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import base.AssetFiles
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.JsonUtil as JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pool2.Consumer

object VersionUpdateInfoManager {

    /**
     * Null until a load succeeds; an empty list is treated like null and triggers another load.
     */
    private var cachedList: ArrayList<VersionUpdateInfo>? = null
    private var loading = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun requestUpdateInfo(consumer: Consumer<ArrayList<VersionUpdateInfo>>) {
        if (cachedList.isNullOrEmpty()) {
            loadUpdateInfo(consumer)
        } else {
            // Hands over the cached instance itself, so a consumer's changes show up in later
            // requests.
            consumer.accept(cachedList!!)
        }
    }

    // Parses the bundled config in the background and hands the result over on the main thread.
    fun loadUpdateInfo(consumer: Consumer<ArrayList<VersionUpdateInfo>>?) {
        // A call made while a load is running returns without ever calling its consumer.
        if (loading) return
        loading = true
        scope.launch {
            try {
                val configString = AssetFiles.read(
                    if (FeatureFlags.isGlobal())
                        "config/home/version_update_info_config.json"
                    else
                        "config/home/version_update_info_config_cn.json"
                )
                val updateInfo =
                    JsonUtils.fromJsonParametric(
                        configString,
                        ArrayList::class.java,
                        VersionUpdateInfo::class.java
                    ) as ArrayList<VersionUpdateInfo>
                withContext(Dispatchers.Main) {
                    cachedList = updateInfo
                    loading = false
                    consumer?.accept(updateInfo)
                }
            } catch (e: Exception) {
                // On failure the cache is left as it was and the consumer is not called, so the
                // next request loads again.
                loading = false
            }
        }
    }
}
