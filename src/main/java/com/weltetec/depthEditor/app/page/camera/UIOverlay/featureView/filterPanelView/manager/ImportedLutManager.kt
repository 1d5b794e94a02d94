/*
 * Keeps an ordered, in-memory list of imported LUT models for the camera filter panel and persists
 * it as JSON under the app's files directory. The list is reloaded on first access. importLut
 * copies a picked Uri into the original directory and decodes it into a bitmap. It saves that
 * bitmap as a PNG in the converted directory and has the borrowed ioScope export a thumbnail. Only
 * after a successful thumbnail does it insert the new model at the head on the UI thread and save.
 * File work runs on the dispatcher borrowed from TuneLutManager, launched from a MainScope, and
 * IDs come from an MMKV counter.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import android.net.Uri
import android.provider.MediaStore
import analytics.ColorTuneEvents
import lutdecode.ImageDecoder
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager as TuneLutManager
import com.tencent.mmkv.MMKV
import app.context2.AppContextHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ThreadUtils as ThreadUtil
import app.util.JsonUtil as JsonUtils
import app.util2.FileUtils2
import app.util3.FileUtils
import app.util4.BitmapUtils

object ImportedLutManager {
    private val importedLutList by lazy { createList() }
    val list: ArrayList<_2ndLMenuTuneImportedLutModel> get() = importedLutList

    private val dispatcherLazy by lazy { createDispatcher() }
    val dispatcher get() = dispatcherLazy

    private val scopeLazy by lazy { createScope() }
    /**
     * Every launch in this object goes through this MainScope. The ioScope property is
     * TuneLutManager.processor and is used only to export thumbnails.
     */
    private val scope = MainScope()
    val ioScope get() = scopeLazy

    private val mmkvLazy by lazy { createMmkv() }
    val shareMmkv get() = mmkvLazy


    val count get() = list.size
    /**
     * Holds the last ID handed out, defaulting to 10000000, so the first import gets 10000001.
     */
    val lastId
        get() = shareMmkv.getInt(
            "MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID",
            10000000
        )
    val originalDir
        get() = "${AppContextHolder.context.filesDir}" +
                "${File.separator}camera_imported_lut/original/"
    val convertedDir
        get() = "${AppContextHolder.context.filesDir}" +
                "${File.separator}camera_imported_lut/converted_lut/"

    val thumbnailDir
        get() = "${AppContextHolder.context.filesDir}" +
                "${File.separator}camera_imported_lut/thumbnail/"

    fun findById(id: Int) = list.firstOrNull { it.id == id }

    private fun createScope() = TuneLutManager.processor
    private fun createDispatcher() = TuneLutManager.dispatcher
    private fun createMmkv() =
        MMKV.mmkvWithID("IMPORTED_LUT_DATA", 0)

    // The list starts empty and is filled asynchronously by loadList
    private fun createList(): ArrayList<_2ndLMenuTuneImportedLutModel> {
        val list = ArrayList<_2ndLMenuTuneImportedLutModel>()
        loadList()
        return list
    }

    /**
     * Returns -1 when no model has the ID.
     */
    fun indexOfId(id: Int) = findById(id)?.let {
        list.indexOf(it)
    } ?: -1

    /**
     * Out-of-range positions, including negatives, yield null instead of throwing.
     */
    fun getModel(pos: Int): _2ndLMenuTuneImportedLutModel? {
        return if (pos < list.size && pos >= 0) {
            list[pos]
        } else null
    }

    /**
     * Does not call saveList, so the removal reaches the JSON file only on a later save.
     */
    fun removeById(lutId: Int) {
        list.removeAll { it.id == lutId }
    }

    /**
     * Does nothing, and skips saving, when the ID is absent. Otherwise the model is moved to index
     * 0 and the new order is written.
     */
    fun moveToTop(lutId: Int) {
        list.find { it.id == lutId }?.let {
            list.remove(it)
            list.add(0, it)
            saveList()
        }
    }

    fun saveList() {
        // The copy is taken on the caller's thread so the background write does not see changes
        // made to the list afterwards.
        val snapshot = ArrayList(list)
        scope.launch(dispatcher) {
            try {
                val importedLutConfigPath =
                    "${AppContextHolder.context.filesDir.absolutePath}${File.separator}config/camera/camera_imported_lut.json"
                // Serialization or write failures are printed and dropped, so the in-memory list
                // and the file can diverge.
                val json = JsonUtils.toJsonOrThrow(snapshot)
                FileUtils2.writeStringToFile(importedLutConfigPath, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 从外部导入LUT
     */
    fun importLut(uri: Uri, onFinished: ((Boolean) -> Unit)?) {
        // The ID is reserved before any check, so an import that fails still consumes it. For
        // example, a stored 10000000 becomes 10000001 even if decoding fails.
        val lutId = lastId + 1
        shareMmkv.edit().putInt("MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID", lutId).apply()
        val name = getDisplayName(uri)
        // Splitting "a/b/x.cube" leaves "x.cube" as the last piece. A name that is empty or only
        // slashes leaves nothing and fails at once.
        val nameList = name.split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (nameList.isEmpty()) {
            scope.launch(Dispatchers.Main) {
                onFinished?.invoke(false)
            }
            return
        }

        scope.launch(dispatcher) {
            val filename = nameList.last()
            val originalFile = File(getOriginalPath(filename))
            // Refuses names such as ".." whose canonical path would land outside the original
            // directory.
            if (!isInsideDir(originalFile, originalDir)) {
                scope.launch(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                return@launch
            }
            if (!originalFile.exists()) FileUtils.createFileWithParents(originalFile)
            val ret =
                FileUtils.copyUriToFile(AppContextHolder.context, uri, originalFile)
            if (!ret) {
                scope.launch(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                return@launch
            }

            // The decoder is chosen by a case-sensitive suffix: png or jpg go through the image
            // decoder, and anything else goes through the LUT file decoder. A null from either
            // one, or from toBitmap(64), reports failure.
            val bitmap = if (filename.endsWith("png") || filename.endsWith("jpg")) {
                ImageDecoder.decodeImageLut(originalFile)
            } else {
                ImageDecoder.decodeLutFile(originalFile)
            }?.toBitmap(64)
            if (bitmap == null) {
                scope.launch(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                return@launch
            }
            // The converted file is named by ID, for example 10000001.png, so equal display names
            // never collide here.
            val path = "$convertedDir${lutId}.png"
            BitmapUtils.saveBitmap(bitmap, "png", path)
            scope.launch(Dispatchers.Main) {
                ioScope.exportThumbnail(bitmap, getThumbnailPath("${lutId}.png")) { ret ->
                    ThreadUtil.runOnUiThread {
                        // The bitmap is recycled whatever the thumbnail result, after the
                        // converted PNG has already been written.
                        bitmap.recycle()
                        if (ret) {//lut成功后再创建对象
                            // .cube .3dl 去掉后缀名
                            val lastIndex = filename.lastIndexOf(".")
                            val finalFileName =
                                if (lastIndex == -1) filename else filename.substring(0, lastIndex)
                            list.add(
                                0,
                                _2ndLMenuTuneImportedLutModel(
                                    lutId,
                                    finalFileName,
                                    originalFile.absolutePath,
                                    path,
                                    getThumbnailPath("${lutId}.png")
                                )
                            )
                            saveList()
                        }
                        onFinished?.invoke(ret)
                        // The event is tracked for the four known extensions even when the
                        // thumbnail failed. The extension is taken from the last dot-separated
                        // piece, so "x.CUBE" is not tracked.
                        val extension = nameList.last().split(".").last()
                        if (listOf("png", "jpg", "cube", "3dl").contains(extension)) {
                            ColorTuneEvents.trackLutImported(extension)
                        }
                    }
                }
            }

        }
    }

    /**
     * Asks the content resolver for the display name and falls back to the Uri path when the query
     * returns no cursor, no row or no column.
     */
    fun getDisplayName(uri: Uri): String {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        val cursor = AppContextHolder.getContext().contentResolver
            .query(uri, projection, null, null, null)
            ?: return uri.path!!
        val fileName: String? = cursor.use {
            val hasRow = cursor.moveToFirst()
            val columnIndex: Int = cursor
                .getColumnIndex(projection[0])
            if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) else null
        }
        return fileName ?: uri.path!!
    }

    fun getOriginalPath(filename: String): String {
        return "$originalDir$filename"
    }

    private fun isInsideDir(file: File, dir: String): Boolean {
        // The trailing separator stops a sibling such as ".../original2/" from matching the
        // ".../original" prefix.
        val basePath = File(dir).canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    fun getThumbnailPath(filename: String): String {
        return "$thumbnailDir$filename"
    }

    fun loadList(callback: ((list: MutableList<_2ndLMenuTuneImportedLutModel>) -> Unit)? = null) {
        scope.launch(dispatcher) {
            try {
                val importedLutConfigPath =
                    "${AppContextHolder.context.filesDir}${File.separator}config/camera/camera_imported_lut.json"
                val content = if (File(importedLutConfigPath).exists()) {
                    FileUtils2.readFile(importedLutConfigPath)
                } else null
                // With no config file, the callback receives the current list unchanged, on the
                // background dispatcher rather than the main thread.
                if (content == null) {
                    callback?.invoke(list)
                    return@launch
                } else {
                    val newList = JsonUtils.fromJsonType(content, ListTypeRef())
                    // The list is replaced on the main thread, so the loaded entries overwrite
                    // anything added before the load finished.
                    withContext(Dispatchers.Main) {
                        list.clear()
                        list.addAll(newList)
                        callback?.invoke(list)
                    }
                }
            } catch (e: Exception) {
                callback?.invoke(list)
                e.printStackTrace()
            }
        }
    }

    /**
     * The subclass keeps the generic element type at runtime so Jackson can build typed models
     * instead of maps.
     */
    internal class ListTypeRef : TypeReference<List<_2ndLMenuTuneImportedLutModel>>()
}
