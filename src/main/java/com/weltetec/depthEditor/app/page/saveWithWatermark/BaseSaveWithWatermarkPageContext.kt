/*
 * Page context for the save-with-watermark page. It builds a watermark controller, a set of name
 * editors and a watermark panel state. The panel state reads its four editors from the name
 * editors through lambdas. Watermark settings are read live from WatermarkPrefs. When the page is
 * created, the bundled thumbnail asset is copied into the app's files directory if it is missing,
 * and that file is then loaded into the controller as the preview media. When another page closes
 * onto this one, it is handed on to the panel state.
 */
package com.weltetec.depthEditor.app.page.saveWithWatermark

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import app.util2.FileUtils2 as FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.watermark.AuthorName2EditItem as IAuthorName2Editor
import app.watermark.AuthorName1EditItem as IAuthorNameEditor
import app.watermark.DeviceNameEditItem as IDeviceEditor
import edit.nameinput.NameEditors
import app.core2.PageNavigator
import app.editor.menu.WatermarkPageState
import app.watermark5.WatermarkPrefs
import app.watermark.ConfirmController as ITextEditor
import app.camera.watermark3.WatermarkController
import java.io.File

class BaseSaveWithWatermarkPageContext(appContext: PageNavigator) :
    BasePageContext<BaseSaveWithWatermarkActivity>(appContext) {

    init {
        // view is normally not attached yet while the constructor runs, so this copy may never be
        // scheduled. onCreated copies the file first if it is still missing.
        view?.run {
            lifecycleScope.launch(Dispatchers.IO) {
                // Copy the bundled thumbnail on first use
                if (!File(thumbnailPath).exists()) {
                    FileUtils.copyAssetFile(thumbnailAssetPath, thumbnailPath)
                }
            }
        }
    }

    val mediaSaver = WatermarkController(this)
    val stateHolder = NameEditors(this)
    /**
     * Receives, in this order, stateHolder's device editor, text editor, author-name-1 editor and
     * author-name-2 editor, through the companion suppliers. Each lambda reads stateHolder only
     * when it is called.
     */
    val overlayController = WatermarkPageState(
        { supplyColorProvider(this) },
        { supplyFontProvider(this) },
        { supplyWatermarkOptions(this) },
        { supplyWatermarkStyle(this) }
    ).apply {
        setDateTabHidden(true)
    }

    /**
     * Read from WatermarkPrefs on every access; nothing is cached.
     */
    val isWatermarkEnabled: Boolean
        get() {
            return WatermarkPrefs.isAutoSaveEnabled
        }

    val watermarkFilePath: String
        get() {
            return WatermarkPrefs.watermarkId
        }

    /**
     * True when no activity is attached or the attached one is finishing or destroyed.
     */
    val isActivityGone: Boolean
        get() {
            val activity = view
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

    override fun getActivityClass(): Class<out Activity> {
        return BaseSaveWithWatermarkActivity::class.java
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onCreated() {
        super.onCreated()
        // The preview is loaded from the fixed thumbnail file with the current time as its
        // timestamp, after the bundled thumbnail has been copied if it is missing.
        val activity = view
        // Without a view there is no lifecycle scope, so the preview is loaded at once and the
        // copy step is skipped.
        if (activity == null) {
            mediaSaver.loadFromMedia(CameraMediaBean(thumbnailPath, "", System.currentTimeMillis(), 0))
            return
        }
        // The coroutine starts on the main thread and is cancelled if the activity is destroyed
        // before it finishes.
        activity.lifecycleScope.launch {
            // The file check and copy run on IO. loadFromMedia then resumes on the main thread
            // only after the copy has finished.
            withContext(Dispatchers.IO) {
                if (!File(thumbnailPath).exists()) {
                    FileUtils.copyAssetFile(thumbnailAssetPath, thumbnailPath)
                }
            }
            mediaSaver.loadFromMedia(CameraMediaBean(thumbnailPath, "", System.currentTimeMillis(), 0))
        }
    }

    override fun bindTo(pageJustClosed: BasePageContext<*>) {
        super.bindTo(pageJustClosed)
        overlayController.onPageClosed(pageJustClosed)
    }

    companion object {

        /**
         * Resolved once, when the companion is first used, under App.instance's internal files
         * directory. App.instance must already exist at that point.
         */
        var thumbnailPath = App.instance.filesDir.absolutePath + "/watermark/" + "thumbnail.webp"
            private set
        /**
         * Path inside the app's assets that copyAssetFile copies into thumbnailPath.
         */
        var thumbnailAssetPath = "frame/watermark_thumbnail.webp"
            private set

        private fun supplyWatermarkOptions(self: BaseSaveWithWatermarkPageContext): IAuthorNameEditor = self.stateHolder.authorName1Editor
        private fun supplyWatermarkStyle(self: BaseSaveWithWatermarkPageContext): IAuthorName2Editor = self.stateHolder.authorName2Editor
        private fun supplyFontProvider(self: BaseSaveWithWatermarkPageContext): ITextEditor = self.stateHolder.textEditor
        private fun supplyColorProvider(self: BaseSaveWithWatermarkPageContext): IDeviceEditor = self.stateHolder.deviceEditor

    }
}
