/*
 * Imports user-chosen LUT files into app storage and keeps a newest-first list of them in memory,
 * mirrored to a JSON file. An import copies the picked URI under a fresh numeric id and decodes it
 * into a small bitmap saved as a PNG. It then asks the shared thumbnail processor for a thumbnail
 * before listing the entry and writing the list back. Disk and decode work runs on a private
 * three-thread pool, while imports and loads change the list on the main thread. The last id
 * handed out is stored in MMKV, so ids keep growing across launches.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager

import android.net.Uri
import android.provider.OpenableColumns
import com.fasterxml.jackson.core.type.TypeReference
import analytics.VelvoZoEvents
import app.context2.AppContextHolder
import app.edit.velvozo.LutThumbnailProcessContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.util2.FileUtils2
import app.util.JsonUtil as JsonUtils
import app.util2.FileUtils2 as FileUtils
import app.util4.BitmapUtils
import com.tencent.mmkv.MMKV
import lutdecode.ImageDecoder
import app.util.ThreadUtils as ThreadUtil
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImportedLutManager {
    val instance: ImportedLutManager = this


    private const val MMKV_KEY_LAST_IMPORTED_LUT_ID = "MMKV_KEY_LAST_IMPORTED_LUT_ID"

    val scope: CoroutineScope = MainScope()
    val mmkvStore by lazy { createMmkvStore() }
    /**
     * Reading this starts an asynchronous load, so the list is empty at first and fills once the
     * JSON file has been read.
     */
    val lutList by lazy { createLutList() }
    val processor by lazy { createProcessor() }
    val dispatcher by lazy { createDispatcher() }

    private fun createMmkvStore() = MMKV.mmkvWithID(
        "IMPORTED_LUT_DATA", 0
    )

    private fun createLutList(): ArrayList<_2ndLMenuTuneImportedLutModel> {
        val lutList = ArrayList<_2ndLMenuTuneImportedLutModel>()
        // The load coroutine reads the lutList property, which the synchronized lazy returns only
        // after this initializer has returned this same list, so the loaded entries land in it.
        loadLuts()
        return lutList
    }

    val count: Int get() = lutList.size

    private fun createDispatcher() : ExecutorCoroutineDispatcher {
        return Executors.newFixedThreadPool(3).asCoroutineDispatcher()
    }

    /**
     * Falls back to 10000000 when nothing is stored, so the first import gets id 10000001.
     */
    val lastImportedId: Int
        get() = mmkvStore.getInt(MMKV_KEY_LAST_IMPORTED_LUT_ID, 10000000)

    val originalDir: String
        get() = "${AppContextHolder.context.filesDir}${File.separator}imported_lut/original/"
    val convertedDir: String
        get() = "${AppContextHolder.context.filesDir}${File.separator}imported_lut/converted_lut/"
    val thumbnailDir: String
        get() = "${AppContextHolder.context.filesDir}${File.separator}imported_lut/thumbnail/"

    private fun createProcessor(): LutThumbnailProcessContext {
        return LutThumbnailProcessContext().apply { initialize() }
    }

    fun persistLutList() {
        // The copy is taken on the calling thread, so later list changes cannot alter what the
        // background write serializes.
        val snapshot = ArrayList(lutList)
        scope.launch(dispatcher) {
            try {
                val path =
                    "${AppContextHolder.context.filesDir.absolutePath}${File.separator}config/filter/edit_imported_lut.json"

                // The whole list is rewritten each time; a failure is only printed.
                FileUtils2.writeStringToFile(path, JsonUtils.toJsonOrThrow(snapshot))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onFinished runs on the main thread; it gets false when the name, copy or decode fails, and
     * true once the thumbnail export reports back.
     */
    fun importLut(uri: Uri, onFinished: ((Boolean) -> Unit)?) {
        val lastImportedLutId = lastImportedId + 1
        // The id is saved before any check, so a failed import still uses up its number.
        mmkvStore.edit().putInt(MMKV_KEY_LAST_IMPORTED_LUT_ID, lastImportedLutId).apply()
        // Taking the last non-empty segment also handles a fallback URI path such as
        // /storage/x/warm.cube, which yields warm.cube.
        val filenameSegments = queryDisplayName(uri).split("/").filter { it.isNotEmpty() }
        if (filenameSegments.isEmpty()) {
            scope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
            return
        }

        scope.launch(dispatcher) {
            val filename = filenameSegments.last()

            val destFile = File(getOriginalPath("${lastImportedLutId}_$filename"))
            // The original keeps its display name behind its id, so importing a file with the same
            // name writes into a separate original file.
            if (!destFile.exists()) FileUtils.createFileWithParents(destFile.absolutePath)

            if (FileUtils.copyUriToFile(AppContextHolder.context, uri, destFile) == null) {
                scope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
                return@launch
            }

            // Only names ending in png or jpg go through the image decoder; any other extension,
            // such as cube or 3dl, goes through the generic decoder.
            val isRGBImage = !filename.endsWith("png") && !filename.endsWith("jpg")
            val imageData = if (isRGBImage) {
                ImageDecoder.decodeGeneric(destFile)
            } else {
                ImageDecoder.decodeImage(destFile)
            }

            val bitmap = imageData?.toBitmap(64)
            if (bitmap == null) {
                scope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
                return@launch
            }

            // The converted PNG is named by id alone, like 10000001.png, and becomes the entry's
            // preview path.
            val bitPath = "$convertedDir$lastImportedLutId.png"
            BitmapUtils.saveBitmap(bitmap, "png", bitPath)
            scope.launch(Dispatchers.Main) {
                val thumbnailPath = getThumbnailPath("${lastImportedLutId}.png")
                processor.exportThumbnail(bitmap, thumbnailPath) { result ->
                    ThreadUtil.runOnMain {
                        // The bitmap is recycled only after both the PNG save and the thumbnail
                        // export have used it.
                        bitmap.recycle()
                        if (result) {
                            // Only the last extension is stripped, so warm.film.cube is listed as
                            // warm.film.
                            val lastDotIndex = filename.lastIndexOf(".")
                            val name = if (lastDotIndex == -1) filename else filename.substring(0, lastDotIndex)
                            // New imports go to index 0, which keeps the list newest first.
                            lutList.add(
                                0, _2ndLMenuTuneImportedLutModel(
                                    name = name,
                                    id = lastImportedLutId,
                                    path = destFile.absolutePath,
                                    previewPath = bitPath,
                                    thumbnailPath = getThumbnailPath("${lastImportedLutId}.png"),
                                    isPro = false,
                                    isSubscribed = BillingManager.getInstance().isSubscribed,
                                    showPlayAnim = false,
                                )
                            )
                            persistLutList()
                        }
                        // Called with true whatever the thumbnail result was.
                        onFinished?.invoke(true)
                        // A name without a dot yields the whole name here, which fails the check
                        // below, so no event is sent.
                        val extension = filename.split(".").last()
                        if (extension in listOf("png", "jpg", "cube", "3dl")) {
                            VelvoZoEvents.reportLutImportSuccess(extension)
                        }
                    }
                }
            }
        }
    }

    fun getOriginalPath(filename: String) = "$originalDir${filename}"
    fun getThumbnailPath(filename: String) = "$thumbnailDir${filename}"

    fun findById(id: Int): _2ndLMenuTuneImportedLutModel? {
        return lutList.firstOrNull { it.id == id }
    }

    fun indexOfId(id: Int): Int {
        val lutModel = findById(id) ?: return -1
        return lutList.indexOf(lutModel)
    }

    fun matchesId(id: Int, it: _2ndLMenuTuneImportedLutModel) = it.id == id

    /**
     * Removes every entry with that id but does not write the file; call persistLutList afterwards
     * to keep the change.
     */
    fun removeById(lutId: Int) {
        lutList.removeAll { matchesId(lutId, it) }
    }

    fun getLutAt(pos: Int): _2ndLMenuTuneImportedLutModel? {
        return lutList.getOrNull(pos)
    }

    fun queryDisplayName(uri: Uri): String {
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        // If the resolver returns no cursor, an empty cursor, no name column, or the name column
        // holds null, the URI path is used instead.
        AppContextHolder.getContext().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(projection.first())
            val name = if (index != -1 && cursor.moveToFirst()) cursor.getString(index) else null
            // The non-null assertion throws when the URI has no path.
            return name ?: uri.path!!
        }
        return uri.path!!
    }

    /**
     * Does nothing for an unknown id; otherwise the entry moves to index 0 and the list is saved.
     */
    fun moveToTop(lutId: Int) {
        findById(lutId)?.let {
            lutList.remove(it)
            lutList.add(0, it)
            persistLutList()
        }
    }

    /**
     * The callback receives the live list, not a copy. It runs on the main thread after a
     * successful parse, but on a worker thread when the file is missing or reading fails.
     */
    fun loadLuts(callback: ((List<_2ndLMenuTuneImportedLutModel>) -> Unit)? = null) {
        scope.launch(dispatcher) {
            try {
                val path =
                    "${AppContextHolder.context.filesDir}${File.separator}config/filter/edit_imported_lut.json"

                val jsonString = if (File(path).exists()) {
                    FileUtils2.readFile(path)
                } else {
                    null
                }
                // A missing file or a null read leaves the list untouched.
                if (jsonString == null) {
                    callback?.invoke(lutList)
                    return@launch
                }

                val loadedLuts = JsonUtils.fromJsonType(jsonString, object : TypeReference<List<_2ndLMenuTuneImportedLutModel>>(){})
                // Replacing the contents on the main thread keeps list changes on the same thread
                // as imports.
                withContext(Dispatchers.Main) {
                    lutList.clear()
                    lutList.addAll(loadedLuts)
                    callback?.invoke(lutList)
                }
            } catch (e: Exception) {
                callback?.invoke(lutList)
                e.printStackTrace()
            } catch (oom: OutOfMemoryError) {
                callback?.invoke(lutList)
                oom.printStackTrace()
            }
        }
    }
}
