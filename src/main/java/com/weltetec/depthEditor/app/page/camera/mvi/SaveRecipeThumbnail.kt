/*
 * Turns a rendered frame into a recipe thumbnail and saves the current camera recipe. The frame is
 * flipped vertically, rotated according to the page-index range and written under the app's files
 * directory. Both bitmaps are recycled before the recipe is persisted. The function then ends the
 * burst, clears the volume-down cooldown, records which save path ran, hides the view and runs the
 * saved-toast task on the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import analytics.PresetTracker
import app.image.BitmapUtil
import app.shader.BitmapUtils
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveRecipeThumbnail(
    bitmap: Bitmap,
    viewmodel: CameraViewModel2
) {
    var thumb = BitmapUtils.flipVertically(bitmap)

    val pageIndex = viewmodel.getPageIndex()
    // The first matching range wins. For example, an index of 270 rotates by -90 degrees, and an
    // index outside every range, such as 10, keeps the flipped orientation.
    if (pageIndex in 226..314) {
        //逆时针90
        thumb = BitmapUtil.rotateBitmap(thumb, -90, true)
    } else if (pageIndex in 46..134) {
        //顺时针90
        thumb = BitmapUtil.rotateBitmap(thumb, 90, true)
    } else if (pageIndex in 133..225) {
        //顺时针180
        thumb = BitmapUtil.rotateBitmap(thumb, 180, true)
    }

    val path = "camera/recipe/thumb/${System.currentTimeMillis()}.jpg"
    val thumbPath = FileUtils.getFilesFilePath(path)
    // The thumbnail path is set only if the write succeeds, but the recipe is saved either way.
    if (FileUtils.saveBitmapAsPng(thumb, thumbPath)) {
        viewmodel.cameraRecipe.thumbPath = thumbPath
    }

    BitmapUtils.recycle(bitmap)
    BitmapUtils.recycle(thumb)

    CameraRecipeManager.saveRecipe(viewmodel.cameraRecipe)
    CameraRecipeManager.saveRecipesAsync()
    viewmodel.onBurstDone()
    viewmodel.updateState(viewmodel.volumeDownCoolDownState) {
        it.copy(false)
    }

    // The quick-save toast appears only the first time, because the stored flag stays true
    // afterwards. Recording also unlocks the view.
    if (viewmodel.isRecording) {
        val hasShowQuickSavedToast =
            MmkvPrefs.getBoolean("SP_KEY_SHOW_QUICK_SAVE_PRESET", false)
        if (!hasShowQuickSavedToast) {
            viewmodel.updateState(viewmodel.presetSavedToastState) {
                it.copy(true)
            }
            MmkvPrefs.putValue("SP_KEY_SHOW_QUICK_SAVE_PRESET", true)
        }
        viewmodel.isLocked = false
        PresetTracker.trackPresetQuickSaveSuccess()
    } else {
        PresetTracker.trackPresetRecipeSaveSuccess()
    }

    viewmodel.setVisible(false)
    withContext(Dispatchers.Main) {
        PresetSavedToastTask()
    }
    return
}
