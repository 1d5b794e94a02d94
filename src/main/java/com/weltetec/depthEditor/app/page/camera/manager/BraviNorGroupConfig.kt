/*
 * Loads the preset groups from a bundled JSON path through ConfigLoader2 and answers lookups over
 * the loaded data. reloadFromFile hands the pruning step to loadDataList. Pruning removes, in
 * place, every preset whose versionCode is above the installed app's, so later lookups and group
 * callbacks only see the presets that remain.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

object BraviNorGroupConfig : ConfigLoader2<BraviNorGroupBean>(
    BraviNorGroupBean::class.java,
    "camera/preset/camera_preset_group_list.json"
) {
    /**
     * Points back at the object itself, so callers can use BraviNorGroupConfig.instance where an
     * instance reference is expected.
     */
    val instance: BraviNorGroupConfig = this

    fun findPresetById(id: Int): BraviNorListBean2? {
        // Walks the groups in order and returns the first preset whose id matches. Groups with
        // null presetItems are skipped, and the result is null if dataList is null or no preset
        // matches.
        return dataList?.firstNotNullOfOrNull { group ->
            group.presetItems?.firstOrNull { it.id == id }
        }
    }

    /** Hands the loaded group list to the callback (at once when it is already loaded). */
    fun loadGroups(callback: (List<BraviNorGroupBean>) -> Unit) {
        // When the fetched list is null the callback is never invoked, so callers get no signal in
        // that case.
        fetchDataList { groups -> if (groups != null) callback(groups) }
    }

    fun reloadFromFile() {
        loadDataList(null, Runnable {
            removeUnsupportedPresets()
        })
    }

    // Drops presets that need a newer app version than the installed one.
    fun removeUnsupportedPresets() {
        // Presets with a null versionCode are kept. With an installed version of 120, a preset
        // marked 121 is removed and one marked 120 stays. Removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        dataList?.forEach { group ->
            val iterator = group.presetItems?.iterator()
            while (iterator?.hasNext() == true) {
                val preset = iterator.next()
                preset.versionCode?.let { code ->
                    if (code > FeatureFlags.getVersionCode()) {
                        iterator.remove()
                    }
                }
            }
        }
    }
}
