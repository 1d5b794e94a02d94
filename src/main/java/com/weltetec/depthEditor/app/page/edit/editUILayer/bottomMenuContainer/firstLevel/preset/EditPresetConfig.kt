/*
 * Holds the edit page's preset catalog, which ConfigLoader2 reads from a JSON asset into dataList
 * as an ordered list of categories, each with an optional preset list. refreshPresets calls
 * loadDataList and hands it removeIncompatiblePresets, which prunes entries the current version
 * cannot show. The lookups all walk categories in order, so their flattened order matches the list
 * getAllPresets returns. The read state of each preset's New tag is stored in MmkvPrefs under a
 * key built from the preset id.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.text.TextUtils
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2

object EditPresetConfig : ConfigLoader2<EditPresetModel>(
    EditPresetModel::class.java,
    "edit/preset/edit_preset_config.json"
) {
    val instance: EditPresetConfig = this


    /**
     * Presets with these ids are dropped during pruning even when their version code is allowed.
     */
    val ignoredPresetIds: Set<String> = java.util.HashSet(listOf("Water"));

    /**
     * 移除版本号高于当前版本的分类和预设，以及没有预设列表的分类
     */
    fun removeIncompatiblePresets() {
        if (dataList == null) return
        // Entries are removed through the iterator rather than the list, so items can be dropped
        // while the loop is still walking them.
        val categoryIterator = dataList!!.iterator()
        while (categoryIterator.hasNext()) {
            val category = categoryIterator.next()
            val presetList = category.presetList
            // A null preset list drops the category, but an empty list is non-null and keeps it.
            if (category.versionCode > FeatureFlags.currentVersionCode() || presetList == null) {
                categoryIterator.remove()
                continue
            }

            val presetIterator = presetList.iterator()
            while (presetIterator.hasNext()) {
                val preset = presetIterator.next()
                if (preset.versionCode > FeatureFlags.currentVersionCode()) {
                    presetIterator.remove()
                    continue
                }
                if (ignoredPresetIds.contains(preset.presetId)) presetIterator.remove()
            }
        }
    }

    fun getAllPresets(): List<PresetParams>? {
        // Returns null when nothing is loaded, but an empty list when categories exist and none of
        // them have presets.
        if (dataList == null) return null
        val allPresets: MutableList<PresetParams> = ArrayList()
        for (category in dataList!!) {
            allPresets.addAll(category.presetList.orEmpty())
        }
        return allPresets
    }

    /**
     * 根据预设参数查找其所属的分类ID
     */
    fun findCategoryId(target: PresetParams): String? {
        if (dataList == null) return null
        for (category in dataList!!) {
            for (preset in category.presetList.orEmpty()) {
                // TextUtils.equals treats two nulls as equal, so a target with a null presetId
                // matches the first preset whose id is also null.
                if (TextUtils.equals(preset.presetId, target.presetId)) {
                    return category.id
                }
            }
        }
        return null
    }

    /**
     * 获取指定分类的第一个预设
     */
    fun getFirstPresetOfCategory(categoryId: String): PresetParams? {
        if (dataList == null) return null
        var firstPreset: PresetParams? = null
        for (category in dataList!!) {
            if (TextUtils.equals(categoryId, category.id)) {
                val presetList = category.presetList
                if (presetList != null) {
                    firstPreset = presetList.firstOrNull()
                }
                // The loop stops at the first category with a matching id, so a matching category
                // with a null or empty list yields null even if a later category has the same id.
                break
            }
        }
        return firstPreset
    }

    /**
     * 计算指定分类在整个预设列表中的起始偏移量
     */
    fun getPresetOffsetOfCategory(categoryId: String): Int {
        if (dataList == null) return 0
        var offset = 0
        for (category in dataList!!) {
            // With categories A (3 presets), B (2) and C, the offset for C is 5. An unknown id
            // sums every list and returns the total count.
            if (TextUtils.equals(categoryId, category.id)) break
            val presetList = category.presetList
            if (presetList != null) offset += presetList.size
        }
        return offset
    }

    fun findPresetById(presetId: String): PresetParams? {
        if (dataList == null) return null
        var targetPreset: PresetParams? = null
        for (category in dataList!!) {
            // The search stops at the first match, so a duplicate id in a later category is never
            // returned.
            if (targetPreset != null) break
            for (preset in category.presetList.orEmpty()) {
                if (TextUtils.equals(preset.presetId, presetId)) {
                    targetPreset = preset
                    break
                }
            }
        }
        return targetPreset
    }

    /**
     * 标记指定预设的 New 标签已查看
     * @param presetId 预设id
     */
    fun markNewTagRead(presetId: String) {
        // This key format must match the one built in isNewTagRead, or read marks will never be
        // found.
        MmkvPrefs.putValue("Preset_newTag_id_" + presetId, true)
    }

    /**
     * 判断是否存在带有未读取的 new 标签的预设
     */
    fun hasUnreadNewTag(): Boolean {
        if (dataList == null) return false
        for (category in dataList!!) {
            for (preset in category.presetList.orEmpty()) {
                // Only presets flagged newTag are checked, and the loop returns as soon as one of
                // them has not been marked read.
                if (preset.newTag) {
                    if (!isNewTagRead(preset.presetId)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断指定预设的 New 标签是否被查看了
     * @param presetId 预设id
     */
    fun isNewTagRead(presetId: String): Boolean {
        val key: String = "Preset_newTag_id_" + presetId
        return MmkvPrefs.getBoolean(key, false)
    }

    fun refreshPresets() {
        this@EditPresetConfig.loadDataList(null, this@EditPresetConfig::removeIncompatiblePresets)
    }

}
