/*
 * Keeps a capped undo history of page operations for the current editing session and deletes image
 * files that drop out of that history or no longer belong to a project. pushOperation appends to
 * opHistory. Once more than maxOpCount operations are held, it replays the history without the
 * oldest operation and deletes that operation's output image on a background thread. Enhancement
 * results live in MMKV stores: task ids keyed by image path for the ultra and portrait modes, and
 * result-file paths keyed by source path plus a mode suffix. collectRelatedNames reads those
 * result paths so that deleteRelatedFiles can keep them while it clears the rest of the project
 * folder and the persisted queue of pending folders. resetSession clears the session state and
 * supplies the OperationManager that is told about dropped operations.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.graphics.PointF
import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import app.util2.FileUtils2 as FileUtils
import app.operation.OperationManager
import app.project.PrjFilePaths
import app.undo.PageOperation
import app.util.JsonUtil
import app.util.ThreadUtils
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Objects

object EnhanceHistoryManager {
    /** MMKV key of the queued image paths that loadPendingDeletes and savePendingDeletes share. */
    private const val PENDING_DELETES_KEY = "enhance_history_pending_deletes"
    @JvmField val instance: EnhanceHistoryManager = this


    /**
     * Maps an image path to the enhance task id saved for ultra mode; getTaskId and saveTaskId use
     * it when isPortraitMode is false.
     */
    @Suppress("PropertyName")
    private val ultraEnhanceStore = MMKV.mmkvWithID("ULTRA_ENHANCE_MMKV_ID")

    /**
     * Portrait-mode counterpart of ultraEnhanceStore, used when isPortraitMode is true.
     */
    @Suppress("PropertyName")
    private val portraitEnhanceStore = MMKV.mmkvWithID("PORTRAIT_ENHANCE_MMKV_ID")

    /**
     * Set by resetSession; while it is null, pushOperation drops the oldest operation without
     * telling any manager.
     */
    private var opManager: OperationManager? = null
    /**
     * Tracks opHistory.size: it is raised on each push and lowered when the head is dropped, so
     * after pushOperation returns it is at most 50; resetSession zeroes both.
     */
    private var opCount = 0

    /**
     * Oldest operation first; pushOperation appends at the tail and drops from the head.
     */
    private val opHistory = LinkedList<PageOperation>()

    //历史操作数量上限
    private val maxOpCount = 50

    /**
     * Null until loadPendingDeletes runs, then a list that may be empty.
     */
    private var pendingDeletePaths: ArrayList<String>? = null

    private val fileLocationMap = HashMap<FileLocation, FileLocation>()

    /**
     * MMKV id of renvoVoStore, which maps a source path plus portraitSuffix or ultraSuffix to a
     * result file path.
     */
    const val renvoVoStoreId = "EDIT_RENVOVO"
    private val ultraSuffix = "_ultra"
    private val portraitSuffix = "_portrait"

    val isAvailable: Boolean
        get() = true

    fun pushOperation(opBase: PageOperation, prj: PrjFileModel) {
        ++opCount
        opHistory.add(opBase)
        // Example: with 50 operations held, the 51st push makes opCount 51, so the oldest entry is
        // removed and opCount returns to 50.
        if (opCount > maxOpCount) {
            //从history队尾开始执行undo方法
            run {
                // Undoing every entry from newest to oldest brings prj back to its state before
                // the oldest operation.
                var i = opHistory.size - 1
                while (i >= 0) {
                    opHistory[i].undo(prj)
                    i--
                }
            }
            //从history索引1开始执行redo方法
            for (i in 1 until opHistory.size) {
                // Redoing from index 1 reapplies every operation except the oldest one.
                opHistory[i].redo(prj)
            }
            //pop第1个
            val poppedHead = opHistory.pollFirst()
            //现在第1个，索引1已经变成新的索引0
            val first = opHistory.first()
            // The new head inherits the dropped operation's starting location, so undoing it still
            // leads back to the image the history began from.
            first.setOrigLocation(poppedHead.origLocation)
            // Read before setNewLocation below overwrites the dropped operation's new location.
            val removedImgPath = poppedHead.newLocation?.path
            // The project paths are captured on this thread, so the background check compares
            // against the files in use at the time of this push.
            val curOri = prj.origFile.path
            val curInit = prj.initFile.path
            // Pointing the dropped operation's new location at its original location stops it from
            // referring to the image about to be deleted.
            poppedHead.setNewLocation(poppedHead.origLocation)
            if (opManager != null) {
                opManager!!.removeOperation(poppedHead)
            }
            --opCount
            ThreadUtils.runOnBackground {
                deleteIfUnused(removedImgPath, curOri, curInit)
            }
        }
    }

    /**
     * Does nothing for a null path; otherwise deletes the file only if it exists and is neither
     * the project's original file nor its initial file.
     */
    private fun deleteIfUnused(path: String?, oriPath: String?, initPath: String?) {
        if (path == null) {
            return
        }
        val file = File(path)
        if (file.exists() && !Objects.equals(path, oriPath) && !Objects.equals(path, initPath)) {
            file.delete()
        }
    }

    /**
     * Any Exception thrown by deleteRelatedFiles is caught and dropped, so the background task
     * ends without propagating it.
     */
    private fun cleanupImageFiles(oriFile: File, initFile: File) {
        try {
            deleteRelatedFiles(oriFile, initFile)
        } catch (e: Exception) {

        }
    }

    /**
     * 删除project关联的其他文件
     *
     * @param oriFile 项目文件
     */
    fun deleteRelatedFiles(oriFile: File, initFile: File) {
        // Loads the persisted queue first, so that the folders queued in earlier runs are also
        // removed below.
        loadPendingDeletes()
        val allFiles = oriFile.parentFile.listFiles()
        // Names, not paths, are kept, so each file in the folder is matched against them by file
        // name.
        val preservedNames = collectRelatedNames(oriFile, initFile)

        // Every entry in the folder whose name is not preserved is deleted; File.delete only
        // removes a directory when that directory is empty.
        for (file in allFiles) {
            if (file != null && file.exists() && preservedNames.contains(file.name)
                    .not()
            ) {
                file.delete()
                Log.d("cleanlog", "deleteOriImage: " + file.name)
            }
        }

        val pendingPaths = pendingDeletePaths
        if (pendingPaths != null) {
            // Each queued path is turned into its original-image folder, and that folder is
            // deleted recursively.
            for (path in pendingPaths) {
                val folderPath = PrjFilePaths.getOrigImageFolder(path)
                FileUtils.deleteRecursively(File(folderPath))
                Log.d("cleanlog", "deleteOriImage: " + path)
            }
            // The queue is cleared and saved, so each queued entry is processed once.
            pendingPaths.clear()
            savePendingDeletes()
        }
    }

    /**
     * 在非UI线程删除
     *
     * @param prj
     */
    fun deleteProjectFilesAsync(prj: PrjFileModel) {
        // The paths are read on the calling thread, and only the deletion runs in the background.
        val oriFile = File(prj.origFile.path)
        val initFile = File(prj.initFile.path)
        ThreadUtils.runOnBackground { cleanupImageFiles(oriFile, initFile) }
    }

    /**
     * Only the first call reads MMKV, parsing the stored JSON array; when nothing is stored the
     * list starts empty, and the in-memory list is used from then on.
     */
    fun loadPendingDeletes() {
        if (pendingDeletePaths == null) {
            val json = MmkvPrefs.getString(PENDING_DELETES_KEY, null)
            if (json != null) {
                val raw = JsonUtil.fromJson(
                    json,
                    ArrayList::class.java
                )
                @Suppress("UNCHECKED_CAST")
                pendingDeletePaths = raw as ArrayList<String>
            }
            if (pendingDeletePaths == null) {
                pendingDeletePaths = ArrayList()
            }
        }
    }

    /**
     * Writes the current in-memory list as JSON under PENDING_DELETES_KEY, replacing the stored
     * value.
     */
    fun savePendingDeletes() {
        val json = JsonUtil.toJson(
            pendingDeletePaths
        )
        MmkvPrefs.putValue(PENDING_DELETES_KEY, json)
    }

    /**
     * Returns null when no task id is stored for filePath in the chosen mode's store.
     */
    fun getTaskId(filePath: String, isPortraitMode: Boolean): String? {
        return if (isPortraitMode) {
            portraitEnhanceStore.getString(filePath, null)
        } else {
            ultraEnhanceStore.getString(filePath, null)
        }
    }

    fun saveTaskId(
        filePath: String,
        taskId: String?,
        isPortraitMode: Boolean
    ) {
        if (isPortraitMode) {
            portraitEnhanceStore.putString(filePath, taskId)
        } else {
            ultraEnhanceStore.putString(filePath, taskId)
        }
    }

    /**
     * In-memory only; resetSession replaces it, so focus points last for one session.
     */
    private var imageFocusPoints =
        HashMap<String, PointF>()

    private var taskIds =
        HashMap<String, String>()


    private var markedImagePaths =
        HashSet<String>()

    fun getFocusPoint(imagePath: String): PointF? {
        return imageFocusPoints[imagePath]
    }

    /**
     * A null point is ignored, so a path is marked only once a point has been stored for it.
     */
    fun markFocusPoint(imagePath: String, point: PointF?) {
        if (point == null) return

        markedImagePaths.add(imagePath)
        imageFocusPoints[imagePath] = point
    }

    fun isMarked(imagePath: String): Boolean {
        return markedImagePaths.contains(imagePath)
    }

    /**
     * Clears the history, focus points, task ids and marks, then keeps manager for later head
     * drops.
     */
    fun resetSession(manager: OperationManager) {
        opCount = 0
        opHistory.clear()
        imageFocusPoints =
            HashMap()
        taskIds = HashMap()
        markedImagePaths =
            HashSet()
        opManager = manager
    }

    @Suppress("PropertyName")
    private val renvoVoStore = MMKV.mmkvWithID(renvoVoStoreId)

    /**
     * Key example: source "/a/b.jpg" is stored as "/a/b.jpg_portrait" and saveUltraMapping uses
     * "/a/b.jpg_ultra", so both results of one source coexist.
     */
    fun savePortraitMapping(oriFlPath: String, desFLPath: String) {
        renvoVoStore.putString(oriFlPath + portraitSuffix, desFLPath)
    }

    fun saveUltraMapping(oriFlPath: String, desFLPath: String) {
        renvoVoStore.putString(oriFlPath + ultraSuffix, desFLPath)
    }

    fun findPortraitFile(fileLocation: FileLocation): File? {
        val path = renvoVoStore.getString(fileLocation.path + portraitSuffix, null)
        // Returns null when there is no mapping or the mapped file no longer exists.
        return if (path == null) null else File(path).takeIf { it.exists() }
    }

    fun findUltraFile(fileLocation: FileLocation): File? {
        val path = renvoVoStore.getString(fileLocation.path + ultraSuffix, null)
        return if (path == null) null else File(path).takeIf { it.exists() }
    }

    /**
     * Returns the two project file names plus the name of each ultra or portrait result that still
     * exists for either of them, up to six names; duplicates are possible when both files share a
     * result.
     */
    fun collectRelatedNames(oriFile: File, initFile: File): List<String> {
        val loc1 = FileLocation(oriFile.path, 0)
        val loc3 = FileLocation(initFile.path, 0)
        val enhanceUltra1 = findUltraFile(loc1)
        val enhancePortrait1 = findPortraitFile(loc1)
        val enhanceUltra3 = findUltraFile(loc3)
        val enhancePortrait3 = findPortraitFile(loc3)
        val result = ArrayList<String>()
        result.add(oriFile.name)
        result.add(initFile.name)
        if (enhanceUltra1 != null) {
            result.add(enhanceUltra1.name)
        }
        if (enhancePortrait1 != null) {
            result.add(enhancePortrait1.name)
        }
        if (enhancePortrait3 != null) {
            result.add(enhancePortrait3.name)
        }
        if (enhanceUltra3 != null) {
            result.add(enhanceUltra3.name)
        }
        return result
    }

}
