/*
 * Holds the preset shop's category config, which ConfigLoader2 loads from a bundled JSON asset
 * into dataList. requestCategories builds a cached set of category copies reduced to pro presets
 * once and hands it to the callback. When there is no data, it starts a load instead. reloadConfig
 * loads again and then strips out categories and presets newer than the app version, along with
 * ignored ids. isPro and the two isLastPreset checks search either the loaded data or that cache.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.text.TextUtils
import app.model.copy.copyPresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

object PresetShopConfig : ConfigLoader2<PresetShopCategoryModel>(PresetShopCategoryModel::class.java, "edit/preset/edit_preset_shop_config.json") {
    val instance: PresetShopConfig = this


    private val ignoredPresetIds = hashSetOf("Water")
    private var filteredCategories = arrayListOf<PresetShopCategoryModel>()

    /**
     * Returns the pro flag of the first matching preset across all categories. An unknown id, or
     * data not yet loaded, gives false.
     */
    fun isPro(presetId: String): Boolean {
        dataList?.forEach { category ->
            category.presetShopModel.forEach { model ->
                if (TextUtils.equals(presetId, model.presetId)) {
                    return model.pro
                }
            }
        }
        return false
    }

    fun requestCategories(configDataCallback: ResultCallback<List<PresetShopCategoryModel>?>) {
        val dataList = this.dataList
        if (!dataList.isNullOrEmpty()) {
            // The cache is filled only once and nothing here clears it, so later reloads of
            // dataList do not change what this returns.
            if (filteredCategories.isNotEmpty()) {
                configDataCallback.onResult(filteredCategories)
                return
            }
            dataList.forEach { filteredCategories.add(it.copyPresetShopCategoryModel()) }
            filteredCategories.forEach { category ->
                val ite = category.presetShopModel.iterator()
                while (ite.hasNext()) {
                    val model = ite.next()
                    // Only pro presets are kept, and a category with none stays in the list with
                    // an empty preset list.
                    if (!model.pro) {
                        ite.remove()
                    }
                }
            }
            configDataCallback.onResult(filteredCategories)
        } else {
            // With no data, the callback goes to the loader and the cache is not built on this
            // path.
            loadDataList(configDataCallback = configDataCallback)
        }
    }

    fun isLastPresetInConfig(id: String): Boolean {
        this.dataList?.let {
            // The last category is skipped, so its final preset never counts as "last". An empty
            // category has no last preset.
            for (i in 0 until it.size - 1) {
                // With categories A:[a1,a2] and B:[b1], only A is checked, so "a2" gives true and
                // "b1" gives false.
                val models = it[i].presetShopModel
                if (models.isNotEmpty() && TextUtils.equals(models[models.size - 1].presetId, id)) {
                    return true
                }
            }
        }
        return false
    }

    fun isLastPresetInCache(id: String): Boolean {
        // Same rule, but checked against the pro-only cache. The cache is empty until
        // requestCategories has run with data, so until then every id gives false.
        for (i in 0 until filteredCategories.size - 1) {
            val models = filteredCategories[i].presetShopModel
            if (models.isNotEmpty() && TextUtils.equals(models[models.size - 1].presetId, id)) {
                return true
            }
        }
        return false
    }


    fun reloadConfig() {
        loadDataList(dataPostProcessTask = { removeExpiredModels() })
    }


    fun removeExpiredModels() {
        val dataList = this.dataList ?: return
        val ite = dataList.iterator()
        while (ite.hasNext()) {
            val category = ite.next()
            // A category whose versionCode is above the app's is dropped whole, together with all
            // its presets.
            if (category.versionCode > FeatureFlags.getVersionCode()) {
                ite.remove()
                continue
            }
            val presetIte = category.presetShopModel.iterator()
            while (presetIte.hasNext()) {
                val presetShopModel = presetIte.next()
                // Presets at or below the current version are kept, except the ignored ids; newer
                // ones are removed.
                if (presetShopModel.versionCode <= FeatureFlags.getVersionCode() &&
                    !ignoredPresetIds.contains(presetShopModel.presetId)
                ) {
                    continue
                }
                presetIte.remove()
            }
        }
    }
}
