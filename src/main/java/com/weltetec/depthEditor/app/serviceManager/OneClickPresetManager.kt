package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import com.weltetec.depthEditor.app.App
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.FileUtils2 as FileUtils
/**
 * Copies bundled one-click presets from assets into app storage on first use.
 */
object OneClickPresetManager {

    var oneClickPresetDir: String =
        App.instance.filesDir.absolutePath + File.separator + "oneClickPreset" + File.separator

    fun checkPresetResCopy() {
        val file = File(oneClickPresetDir)
        // Only the directory's existence is checked, so an interrupted earlier copy is never
        // repeated.
        if (!file.exists()) {
            var copyState =
                FileUtils.copyAssets(App.instance, "oneClickPreset", oneClickPresetDir)
            Log.e("AssetsCopyManager", "checkOneClickPresetResCopy: $copyState")
        }
    }

    fun copyPresetAsync() {
        // Runs the asset copy off the caller's thread; the scope is not kept, so the job cannot be
        // cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            checkPresetResCopy()
        }
    }
}
