/*
 * Loads the camera preset list, preferring a locally saved edited copy under filesDir over the
 * bundled config handled by ConfigLoader. Edits are written as JSON on localExecutor. getData
 * reads the edited file on that executor and delivers the result on the UI thread.
 * loadOriginalConfig always uses the bundled config. Lookups by paramsKey scan cachedList, not
 * cachedChangedPresets.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import android.text.TextUtils
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.util.ThreadUtils
import java.io.File

object BraviNorConfig : ConfigLoader<BraviNorModel?>(
    BraviNorModel::class.java,
    "config/camera/filter/camera_preset_model_config.json"
) {

    /**
     * Holds the last edited list read from file and is replaced on each such load.
     */
    private var cachedChangedPresets = ArrayList<BraviNorModel?>()

    private fun saveChangedConfig(list: MutableList<BraviNorModel?>?) {
        FileUtils.writeText(JsonUtils.toJson(list),
                App.instance.filesDir.absolutePath + "/config/camera/filter/camera_preset_model_config_change.json")
    }

    private fun loadChangedConfig(list: ResultCallback<List<BraviNorModel?>?>?) {
        val json = FileUtils.readFile(App.instance.filesDir.absolutePath + "/config/camera/filter/camera_preset_model_config_change.json")
        // Parsed as a list whose elements are BraviNorModel.
        cachedChangedPresets = JsonUtils.fromJsonParametric<List<BraviNorModel?>?>(
            json,
            MutableList::class.java,
            BraviNorModel::class.java
        ) as ArrayList<BraviNorModel?>
        // Parsing happens on the executor; only the callback is moved to the UI thread.
        ThreadUtils.runOnUiThread { notifyConfigCallback(list) }
    }

    private fun notifyConfigCallback(list: ResultCallback<List<BraviNorModel?>?>?) {
        // A null callback means the load only refreshes cachedChangedPresets.
        if (list != null) {
            list.onResult(cachedChangedPresets)
        }
    }

    fun loadOriginalConfig(configDataCallback: ResultCallback<List<BraviNorModel?>?>?) {
        // Calls the parent directly, so the edited file is ignored.
        super.getData(configDataCallback)
    }

    fun saveChangedConfigAsync(dataList: MutableList<BraviNorModel?>) {
        localExecutor.execute { saveChangedConfig(dataList) }
    }

    // Prefers the locally changed config over the bundled one when it exists.
    override fun getData(configDataCallback: ResultCallback<List<BraviNorModel?>?>?) {
        // Existence of the edited file alone decides which source is used.
        if (!File(App.instance.filesDir.absolutePath + "/config/camera/filter/camera_preset_model_config_change.json").exists()) {
            super.getData(configDataCallback)
            return
        }
        localExecutor.execute {
            loadChangedConfig(configDataCallback)
        }
    }

    fun findPresetByKey(paramsKey: String): BraviNorModel? {
        // Linear scan; the first matching paramsKey wins, and null is returned when none matches.
        for (i in cachedList.indices) {
            if (TextUtils.equals(cachedList.get(i)?.paramsKey, paramsKey)) {
                return cachedList.get(i)
            }
        }
        return null
    }

    fun indexOfPresetByKey(paramsKey: String): Int {
        // Same scan as findPresetByKey. It returns the position, e.g. 0 for a first-entry match,
        // or -1 when no entry matches.
        for (i in cachedList.indices) {
            if (TextUtils.equals(cachedList.get(i)?.paramsKey, paramsKey)) {
                return i
            }
        }
        return -1
    }
}
