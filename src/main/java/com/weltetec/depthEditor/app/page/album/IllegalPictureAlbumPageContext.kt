/*
 * Album page context for picking one file. Selecting or unselecting an item stores its
 * FileLocation in selectedLocation and dismisses the page. Camera entry is disallowed, so the
 * special items added to each folder's list are empty.
 */
package com.weltetec.depthEditor.app.page.album

import android.app.Activity
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.prilaren.vavcomposition.utils.file.FileLocation
import common.ErrorReporter

class IllegalPictureAlbumPageContext protected constructor() : BaseAlbumPageContext<IllegalPictureAlbumActivity>(null) {

    var selectedLocation: FileLocation? = null

    override fun isCameraEntryAllowed(): Boolean {
        return false
    }

    /**
     * A null item is ignored, and the page then stays open.
     */
    override fun onFileItemSelected(item: FileItem?) {
        item?.run {
            selectedLocation = item.fileLocation
            dismiss()
        }
    }

    override fun onFileItemUnselected(item: FileItem?) {
        // Unselecting counts as selecting, so tapping an already selected item still picks it.
        onFileItemSelected(item)
    }

    override fun addSpecialItems(folders: List<LocalAlbumFolder>?) {
        // A null folder list, or a folder with a null file list, is reported and skipped without
        // throwing.
        if (folders == null) {
            ErrorReporter.report()
            return
        }
        for (folder in folders) {
            val fileItems = folder.fileItems
            if (fileItems == null) {
                ErrorReporter.report()
                continue
            }
            val specialItems: MutableList<FileItem?> = ArrayList()
            if (isCameraEntryAllowed()) {
                val cameraItem = FileItem()
                cameraItem.isCamera = true
                specialItems.add(cameraItem)
            }
            // Special items go to the front of each list. Because isCameraEntryAllowed returns
            // false here, the list is empty and addAll changes nothing.
            fileItems.addAll(0, specialItems)
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return IllegalPictureAlbumActivity::class.java
    }
}
