/*
 * Keeps each editing project as a folder of files under one root directory, and does that
 * project's disk work on a single background thread. The path getters build every location from a
 * project id. A key-value store maps a media path key to that id, so tasks can find their folder.
 * The async methods copy their inputs on the calling thread and then post the work to a handler on
 * the work thread, which must be started first. Load results are posted back to the main thread,
 * while save, copy and import callbacks run on the work thread itself.
 */
package app.zalmevik

import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.project.JsonUtils
import app.render4.SimpleErrors
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import app.util2.FileUtils2 as FileUtils
import java.io.File
import java.util.UUID

// 管理整个项目环境, 读取和保存项目到本地

object ElvoLiaManager {
    val instance: ElvoLiaManager = this

    /**
     * Folder under the app's files directory that holds one subfolder per project id.
     */
    private val rootDirName = "ElvoLia"
    private val enhanceDirName = "enhance"
    private val enhanceFileName = "enhance.jpg"
    private val oriImageDirName = "oriImage"
    private val exportDirName = "exportImage"
    private val depthName = "depth"
    private val depthPngName = "depth.png"
    private val depth13FileName = "depth_1_3.png"
    private val thumbDirName = "thumb"
    private val maskDirName = "mask"
    private val prjFileModelName = "prjFileModel.json"

    /**
     * Message code that marks pending project-file saves, so that a new save can remove the ones
     * that have not run yet.
     */
    private val msgWhat = 666
    /**
     * Cached root path, filled on the first getRootDir call and reused after that.
     */
    private var rootDir: String? = null
    /**
     * Single thread that runs every posted task in order, so the disk writes queued here run one
     * after another.
     */
    private val workThread = HandlerThread("ElvoLia")
    /**
     * Renames the property getter on the JVM so it does not clash with the private getHandler
     * method, which has the same JVM signature.
     */
    @get:JvmName("handlerDelegate")
    private val handler by lazy { createHandler() }
    /**
     * Persistent map from a media path key (a task's edit media file, or an import location path)
     * to a project id.
     */
    private val idStore = MMKV.mmkvWithID("ElvoLia_prjId")

    fun startWorkThread() {
        // Starting the thread a second time throws; the exception is caught and passed to
        // onFailure, so repeated calls do not crash.
        try {
            workThread.start()
        } catch (e: Exception) {
            onFailure()
        }
    }

    /**
     * Prefers app-specific external storage when it is mounted, and falls back to the internal
     * files dir when it is not or when getExternalFilesDir returns null; the result is <that
     * dir>/ElvoLia.
     */
    private fun getRootDir(): String {
        val c = App.instance
        if (rootDir == null) {
            val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val files = c.getExternalFilesDir(null)
                files?.path ?: c.filesDir.path
            } else {
                c.filesDir.path
            }
            rootDir = "${dir}${File.separator}${rootDirName}"
        }
        return rootDir!!
    }

    fun createPrjFileId(): String {
        return UUID.randomUUID().toString()
    }

    fun getProjectDir(prjFileId: String): String {
        return "${getRootDir()}${File.separator}${prjFileId}"
    }

    /**
     * Export file named by preset, so preset 2 gives <project>/exportImage/2.jpg.
     */
    fun getExportImagePath(prjFileId: String, presetType: Int): String {
        return "${getExportDir(prjFileId)}${File.separator}${presetType}.jpg"
    }

    fun getExportDir(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}${exportDirName}"
    }

    fun getProjectFilePath(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}$prjFileModelName"
    }

    fun getOriImageDir(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}$oriImageDirName"
    }

    fun getThumbPath(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}$thumbDirName${File.separator}thumb.jpg"
    }

    fun getEnhancePath(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}$enhanceDirName${File.separator}$enhanceFileName"
    }

    fun getMaskPath(prjFileId: String): String {
        return "${getProjectDir(prjFileId)}${File.separator}$maskDirName${File.separator}fg.png"
    }

    /**
     * Maps depth type 1 to depth.png and type 2 to depth_1_3.png; any other value goes to
     * SimpleErrors.throwMessage and then returns null.
     */
    private fun getDepthFileName(depthType: Int): String? {
        when (depthType) {
            1 -> {
                return depthPngName
            }

            2 -> {
                return depth13FileName
            }

            else -> {
                SimpleErrors.throwMessage("should not reach here.")
                return null
            }
        }
    }

    /**
     * Type 1 gives <project>/depthdepth.png and type 2 gives <project>/depthdepth_1_3.png.
     */
    fun getDepthPath(prjFileId: String, depthType: Int): String {
        val depthFileName = getDepthFileName(depthType)
        // the depth name is a file-name prefix in the project dir, not a directory
        return getProjectDir(prjFileId) + File.separator + depthName + depthFileName
    }

    fun readDepthBitmap(prjFileId: String, depthType: Int): Bitmap? {
        // Must run on the work thread; decodes from the same path that saveDepthAsync writes to.
        ThreadUtils.checkWorkThread()
        val path = getDepthPath(prjFileId, depthType)
        return BitmapUtil.decodeFile(path)
    }

    fun saveDepthAsync(
        prjFileId: String,
        depthType: Int,
        depthBm: Bitmap?,
        cb: (Boolean) -> Unit
    ) {
        // Copies the bitmap on the caller's thread so the caller may keep using or recycle its
        // own; the copy is recycled after the write.
        val bm = BitmapUtil.copyBitmap(depthBm)
        getHandler().post { saveDepthBitmap(prjFileId, depthType, bm, cb) }
    }

    private fun getHandler(): ElvoLiaHandler {
        return handler
    }

    private fun createHandler(): ElvoLiaHandler {
        return ElvoLiaHandler(workThread.looper)
    }

    /**
     * Runs a Runnable carried in msg.obj. postSaveModel uses this route because it needs a what
     * code to remove stale saves, while post() calls run their Runnable without reaching this
     * method.
     */
    private class ElvoLiaHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val obj = msg.obj
            if (obj is Runnable) {
                obj.run()
            }
        }
    }

    fun postSaveModel(prjFileModel: PrjFileModel) {
        // Snapshot taken on the calling thread, so later edits to the caller's model do not reach
        // the write.
        val copy = PrjFileModel().apply { copyValueFromWithElvoLiaModel(prjFileModel) }
        getHandler().let {
            val msg = it.obtainMessage()
            msg.what = msgWhat
            msg.obj = Runnable { saveProjectFile(copy) }
            // Drops any save still waiting in the queue before sending, so a burst of calls ends
            // in writing only the newest snapshot; a save that is already running is not affected.
            it.removeMessages(msgWhat)
            it.sendMessage(msg)
        }
    }

    fun getTaskEnhancePath(task: EnhanceTask): String? {
        // Null when the task's media has no project recorded in idStore.
        val prjId = idStore.getString(task.editMedia.file, null) ?: return null
        return getEnhancePath(prjId)
    }

    fun getTaskThumbPath(task: EnhanceTask): String? {
        val prjId = idStore.getString(task.editMedia.file, null) ?: return null
        return getThumbPath(prjId)
    }

    fun importProjectAsync(
        createdMediaPath: String,
        fileLocation: FileLocation,
        cb: (PrjFileModel?) -> Unit
    ) {
        getHandler().post { importProject(createdMediaPath, cb, fileLocation) }
    }

    fun loadProjectFromId(prjId: String?, cb: (PrjFileModel?) -> Unit) {
        // A null id answers null on the main thread without touching the work thread.
        prjId ?: let {
            ThreadUtils.postToMain { cb.invoke(null) }
            return
        }
        getHandler().post { loadProjectFile(prjId, cb) }
    }

    /**
     * path is the idStore key, not a file location; loadProject resolves it to a project id first.
     */
    fun loadProjectByKey(path: String, cb: (PrjFileModel?) -> Unit) {
        getHandler().post { loadProject(path, cb) }
    }

    fun copyFilesAsync(
        prjId: String,
        oriFileLocation: FileLocation,
        enhanceFileLocation: FileLocation,
        cb: (Boolean) -> Unit
    ) {
        getHandler().post {
            checkFileLocations(
                prjId,
                oriFileLocation,
                cb,
                enhanceFileLocation
            )
        }
    }

    fun deleteTasksAsync(matchedList: List<EnhanceTask>) {
        // Copies each task before posting so the worker reads the values fixed at call time.
        val paramList = ArrayList<EnhanceTask>(matchedList.size).apply {
            for (task in matchedList) {
                add(EnhanceTask().apply { copyValueFrom(task) })
            }
        }
        getHandler().post {
            deleteTaskFiles(paramList)
        }
    }

    private fun deleteTaskFiles(matchedList: ArrayList<EnhanceTask>) {
        try {
            for (task in matchedList) {
                val key = task.editMedia.file
                val prjId = idStore.getString(key, null)
                if (prjId != null) {
                    try {
                        // Removes the mapping before the folder, so a failed delete still leaves
                        // the task without a project; each task has its own try, so one failure
                        // does not stop the rest.
                        idStore.remove(key)
                        FileUtils.deleteRecursively(File(getProjectDir(prjId)))
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the original to oriImage/<filename> and then the enhanced image to
     * enhance/enhance.jpg. fileFrom 0 reads a file path and 1 an asset path; any other value
     * copies nothing for that image. The first failed copy reports false and skips the rest, and
     * cb runs on the work thread.
     */
    private fun checkFileLocations(
        prjId: String,
        oriFileLocation: FileLocation,
        cb: (Boolean) -> Unit,
        enhanceFileLocation: FileLocation
    ) {
        try {
            val enhanceImagePath = getEnhancePath(prjId)
            val oriImageDir = getOriImageDir(prjId)
            val oriPath = "${oriImageDir}${File.separator}${oriFileLocation.filename}"
            // copy original image
            when (oriFileLocation.fileFrom) {
                0 -> {
                    if (!FileUtils.copyFile(oriFileLocation.path, oriPath)) {
                        onFailure()
                        cb.invoke(false)
                        return
                    }
                }

                1 -> {
                    if (!FileUtils.copyAssetFile(oriFileLocation.path, oriPath)) {
                        onFailure()
                        cb.invoke(false)
                        return
                    }
                }
            }
            // copy enhance image
            when (enhanceFileLocation.fileFrom) {
                0 -> {
                    if (!FileUtils.copyFile(enhanceFileLocation.path, enhanceImagePath)) {
                        onFailure()
                        cb.invoke(false)
                        return
                    }
                }

                1 -> {
                    if (!FileUtils.copyAssetFile(enhanceFileLocation.path, enhanceImagePath)) {
                        onFailure()
                        cb.invoke(false)
                        return
                    }
                }
            }
            cb.invoke(true)
        } catch (e: Exception) {
            cb.invoke(false)
        }
    }

    /**
     * Reads and parses the project JSON; the finally block always posts cb to the main thread,
     * with null if reading or parsing threw.
     */
    private fun loadProjectFile(prjFileId: String, cb: (PrjFileModel?) -> Unit) {
        var prjFileModel: PrjFileModel? = null
        try {
            val modelPath = getProjectFilePath(prjFileId)
            val prjFileModelJson = FileUtils.readStringFromFile(modelPath)
            prjFileModel = JsonUtils.fromJson(prjFileModelJson, PrjFileModel::class.java)
        } catch (e: Exception) {
            onFailure()
        } finally {
            ThreadUtils.postToMain {
                cb.invoke(prjFileModel)
            }
        }
    }

    /**
     * Looks up the project id for prjKey first, and an unknown key answers null at once; after
     * that it reads and posts the result like loadProjectFile.
     */
    private fun loadProject(prjKey: String, cb: (PrjFileModel?) -> Unit) {
        val prjId = idStore.getString(prjKey, null)
        if (prjId == null) {
            ThreadUtils.postToMain { cb.invoke(null) }
            return
        }
        var prjFileModel: PrjFileModel? = null
        try {
            val prjFileModelJson =
                FileUtils.readStringFromFile(getProjectFilePath(prjId))
            prjFileModel = JsonUtils.fromJson(prjFileModelJson, PrjFileModel::class.java)
        } catch (e: Exception) {
            onFailure()
        } finally {
            ThreadUtils.postToMain {
                cb.invoke(prjFileModel)
            }
        }
    }

    /**
     * Uses createdMediaPath as the project id for both the model and getEnhancePath. It stamps the
     * latest model version as both current and creation version and writes the project file. Only
     * after a successful write does it commit the fileLocation.path mapping, so a failed write
     * leaves no mapping. cb runs on the work thread.
     */
    private fun importProject(
        createdMediaPath: String,
        cb: (PrjFileModel?) -> Unit,
        fileLocation: FileLocation
    ) {
        try {
            val prjFileModel =
                PrjFileModel(createdMediaPath, FileLocation(getEnhancePath(createdMediaPath), 0)).apply {
                    renderModel.elvoLiaModel.version = ElvoLiaModel.latestVersion
                    renderModel.elvoLiaModel.createVersion = ElvoLiaModel.latestVersion
                    appVersionCode = FeatureFlags.versionCode()
                }
            val saved = saveProjectFile(prjFileModel)
            if (!saved) {
                cb.invoke(null)
                return
            }
            idStore.putString(fileLocation.path, createdMediaPath).commit()
            cb.invoke(prjFileModel)
        } catch (e: Exception) {
            cb.invoke(null)
        }
    }

    private fun writeDepthBitmap(
        prjFileId: String,
        depthType: Int,
        depthBm: Bitmap
    ): Boolean {
        // saveToFile returns a nullable result; only an explicit false counts as failure, so null
        // is reported as success.
        val saveToFile: Boolean? = BitmapUtil.saveToFile(
            depthBm,
            getDepthPath(prjFileId, depthType)
        )
        if (saveToFile == false) {
            onFailure()
            return false
        }
        return true
    }

    private fun saveProjectFile(paramModel: PrjFileModel): Boolean {
        // Serializes with toJsonOrEmpty and writes to the project-file path of paramModel.id; a
        // false from the write is reported as failure.
        val prjFileModelJson = JsonUtils.toJsonOrEmpty(paramModel)
        val prjPath = getProjectFilePath(paramModel.id)
        val isSaved = FileUtils.writeStringToFile(prjPath, prjFileModelJson)
        if (!isSaved) {
            onFailure()
            return false
        }
        return true
    }

    private fun saveDepthBitmap(
        prjFileId: String,
        depthType: Int,
        depthBm: Bitmap?,
        cb: (Boolean) -> Unit
    ) {
        try {
            // A null bitmap fails the !! check; the Throwable catch turns that, like any write
            // error, into cb(false) on the work thread.
            val isSaved = writeDepthBitmap(prjFileId, depthType, depthBm!!)
            if (isSaved) {
                cb.invoke(true)
            } else {
                cb.invoke(false)
            }
        } catch (e: Throwable) {
            cb.invoke(false)
        } finally {
            // Recycles the copy made by saveDepthAsync whether or not the write succeeded.
            depthBm?.recycle()
        }
    }

    private fun onFailure() {
    }
}
