/*
 * Copies the bundled "oneClickPreset" asset folder into the app's files directory, once per
 * install. A ".copyComplete" marker inside the target folder records success. checkPresetResCopy
 * does the file work on the calling thread, and copyPresetAsync runs it on the IO dispatcher.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import com.weltetec.depthEditor.app.App
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.FileUtils2 as FileUtils
object OneClickPresetManager {

    /**
     * The path ends with a separator, so callers can append file names directly.
     */
    var oneClickPresetDir: String =
        App.instance.filesDir.absolutePath + File.separator + "oneClickPreset" + File.separator

    fun checkPresetResCopy() {
        val file = File(oneClickPresetDir)
        val doneMarker = File(file, ".copyComplete")
        // A marker written after a successful copy decides whether the copy is repeated.
        if (!doneMarker.exists()) {
            var copyState =
                FileUtils.copyAssets(App.instance, "oneClickPreset", oneClickPresetDir)
            Log.e("AssetsCopyManager", "checkOneClickPresetResCopy: $copyState")
            // The marker is created only when copyAssets reports true. After a failed copy no
            // marker exists, and the next call copies again.
            if ((copyState as Any?) == true) {
                doneMarker.createNewFile()
            }
        }
    }

    fun copyPresetAsync() {
        CoroutineScope(Dispatchers.IO).launch {
            checkPresetResCopy()
        }
    }
}
