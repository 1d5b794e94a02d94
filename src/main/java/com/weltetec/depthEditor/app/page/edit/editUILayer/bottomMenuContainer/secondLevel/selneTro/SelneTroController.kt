package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.bridavia.LocalFileStore
import app.bridavia.ProgressTimer
import app.bridavia.RemovalProcessor
import app.bridavia.ServerTaskStore
import app.core2.PageNavigator
import app.undo.AiDenoiseOp
import app.util.ThreadUtils
import app.util2.FileUtils2
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import java.io.File
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import editor.tune.mask.MaskEditPage
import projectfile.ProjectFileService

/**
 * State of the AI erase menu (SelneTroMenuPanel): the open tab (basic brush, AI erase, detect),
 * the tool and brush sizes of each tab, and the object detection task whose results the user
 * selects for removal.
 */
class SelneTroController(val pageContext: BaseEditPageContext) : ProjectFileService(pageContext::getProjectFile) {

    companion object tabIds {
        val basicTabValue = 1
        val selneTroTabValue = 2
        val detectTabValue = 3

        val brushModeValue = 1
        val eraserModeValue = 2
        val rectModeValue = 3

        val brushTabId: Int get() = brushModeValue
        val eraserTabId: Int get() = eraserModeValue
    }

    var currentTab2 = basicTabValue
    var basicTool = brushModeValue
    var selneTroTool = brushModeValue
    /** Tool used on the detect tab over the detected objects; 0 while none is picked. */
    var detectFunction = 0

    var basicBrushSize = MaskEditPage.defaultBrushSize
    var basicEraserSize = MaskEditPage.defaultBrushSize
    var currentBrushSize = MaskEditPage.defaultBrushSize
    var currentPaintSize = MaskEditPage.defaultBrushSize

    var detectServerTask: DetectServerTask? = null
    private var detectTimer: ProgressTimer? = null
    var brushProgress = 0

    /** Detected objects picked for removal and those already removed, by mask name. */
    val selectedDetectNames = mutableSetOf<String>()
    val removedDetectNames = mutableSetOf<String>()
    private val savedRemovedNames = mutableSetOf<String>()

    /** 0: all objects, 1: persons only. */
    private var detectType = 0
    private var sizeAdjusting = false

    val isUsageLimited: Boolean
        get() = !BillingManager.getInstance().isSubscribed()

    /** True once an object of the current detection was removed, so a new detection may be asked for. */
    val isDetectRemoved2: Boolean
        get() = removedDetectNames.isNotEmpty()

    val ruleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(view: AccurateOKRuleView) {
            sizeAdjusting = true
            dispatchRefresh()
        }

        override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
            applyRuleValue(value)
        }

        override fun onScrollEnd(view: AccurateOKRuleView, value: Int) {
            applyRuleValue(value)
            sizeAdjusting = false
            dispatchRefresh()
        }
    }

    /** The ruler's 0..100 maps onto the mask brush range; the size goes to the tool of the open tab. */
    private fun applyRuleValue(value: Int) {
        val size = MathUtils.lerp(MaskEditPage.minBrushSize, MaskEditPage.maxBrushSize, value / 100f)
        if (currentTab2 == basicTabValue) {
            if (basicTool == eraserModeValue) basicEraserSize = size else basicBrushSize = size
        } else {
            if (selneTroTool == eraserModeValue) currentPaintSize = size else currentBrushSize = size
        }
        dispatchRefresh()
    }

    fun isPaintSizeAdjusting(): Boolean = active && sizeAdjusting

    fun getSelectedTabId(): Int = if (currentTab2 == basicTabValue) basicTool else selneTroTool

    /** The detect tab, with the detected objects' list, is open. */
    fun isExpanded(): Boolean = currentTab2 == detectTabValue

    fun getBrushSize(): Float = if (currentTab2 == basicTabValue) basicBrushSize else currentBrushSize

    fun getEraserSize(): Float = if (currentTab2 == basicTabValue) basicEraserSize else currentPaintSize

    override fun isShowing(): Boolean = active

    override fun onActivate() {
        super.onActivate()
        savedRemovedNames.clear()
        savedRemovedNames.addAll(removedDetectNames)
    }

    override fun onDeactivate() {
        super.onDeactivate()
        detectTimer?.stop()
        detectTimer = null
        sizeAdjusting = false
    }

    fun hasBrushContent(): Boolean = selectedDetectNames.isNotEmpty() || removedDetectNames.isNotEmpty()

    /** Switches tab; opening the detect tab starts a detection when none is running or done. */
    fun undoTabChange(tab: Int) {
        if (currentTab2 == tab) return
        currentTab2 = tab
        if (tab == detectTabValue) {
            retryDetectIfNeeded()
        }
        dispatchRefresh()
    }

    /** Picks the tool of the open tab; on the detect tab 0 puts the tool away. */
    fun setToolForTab(tool: Int) {
        when (currentTab2) {
            basicTabValue -> basicTool = tool
            selneTroTabValue -> selneTroTool = tool
            else -> detectFunction = tool
        }
        dispatchRefresh()
    }

    /** Called again after a login: a detection that waited on the user's access can start now. */
    fun checkSelneTroEnabled() {
        if (active && currentTab2 == detectTabValue) {
            retryDetectIfNeeded()
        }
    }

    /**
     * Apply: the chosen objects go to the server's removal (RemovalProcessor), whose result
     * replaces the project's picture as one undo step.
     */
    fun saveEditResult() {
        val chosen = detectServerTask?.detectResultList.orEmpty().filter { selectedDetectNames.contains(it.mask) }
        val strokes = pageContext.projectFile.renderModel.lanvaVoModel?.lanvaVoRecordModelList.orEmpty().map { LanvaVoRecordModel(it) }
        removedDetectNames.addAll(selectedDetectNames)
        selectedDetectNames.clear()
        savedRemovedNames.clear()
        if (chosen.isNotEmpty() || strokes.isNotEmpty()) {
            startRemoval(chosen, strokes)
        }
        deactivate()
    }

    /**
     * The removal task of the project's picture: its mask is the chosen objects' masks of the
     * detection with the brush's strokes (white where the server removes), made on a worker thread.
     */
    private fun startRemoval(chosen: List<DetectResult>, strokes: List<LanvaVoRecordModel>) {
        val detectDir = detectServerTask?.detectResultDirPath.orEmpty()
        val task = ServerTaskStore.createRemovalTask()
        task.imagePath = pageContext.projectFile.curUsedImagePath
        ThreadUtils.executeBackground {
            val maskPath = LocalFileStore.buildPath("remove_mask.png", task.dirNonce.toString())
            if (composeRemovalMask(chosen, strokes, detectDir, task.imagePath, maskPath)) {
                task.maskPath = maskPath
                ThreadUtils.runOnUi { runRemoval(task) }
            }
        }
    }

    private fun composeRemovalMask(chosen: List<DetectResult>, strokes: List<LanvaVoRecordModel>, detectDir: String, imagePath: String, maskPath: String): Boolean {
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, size)
        if (size.outWidth <= 0 || size.outHeight <= 0) return false
        val mask = Bitmap.createBitmap(size.outWidth, size.outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        canvas.drawColor(Color.BLACK)
        // Each object's mask is white on black: the lighter of the two keeps every object.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN) }
        val whole = Rect(0, 0, size.outWidth, size.outHeight)
        for (result in chosen) {
            val objectMask = BitmapFactory.decodeFile(detectDir + File.separator + result.mask) ?: continue
            canvas.drawBitmap(objectMask, null, whole, paint)
            objectMask.recycle()
        }
        // The region fix's strokes (points as ratios of the picture, size a fraction of its width),
        // as their op tips name them: a brush stroke (4) paints the mask in, an erase stroke (5)
        // takes it out.
        val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND }
        for (record in strokes) {
            val path = Path()
            record.pointList.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x * size.outWidth, p.y * size.outHeight)
                path.lineTo(p.x * size.outWidth, p.y * size.outHeight)
            }
            brush.color = if (record.type == 4) Color.WHITE else Color.BLACK
            brush.strokeWidth = record.size * size.outWidth
            canvas.drawPath(path, brush)
        }
        val saved = FileUtils2.saveBitmapAsPng(mask, maskPath)
        mask.recycle()
        return saved
    }

    private fun runRemoval(task: RemovalServerTask) {
        ServerTaskStore.addTask(task)
        RemovalProcessor.addListener(task, object : ProgressTimer.ProgressListener {
            override fun onStageChanged(stage: Int) {
            }

            override fun onProgress(currentProgress: Int) {
            }

            // The bar reaches 100 once the pipeline has ended (6: the result is composed).
            override fun onCompleted() {
                RemovalProcessor.releaseListener(task)
                if (task.taskState == 6 && File(task.removalResultPath).isFile) {
                    applyRemovalResult(task)
                }
            }
        })
        RemovalProcessor.processTask(task)
    }

    /** The removal's picture becomes the project's source as one undo step, as AI denoise's result does. */
    private fun applyRemovalResult(task: RemovalServerTask) {
        val project = pageContext.projectFile
        val result = FileLocation(task.removalResultPath, 0)
        val denoised = project.renderModel.tuneModel.isAiDenoiseUsed
        AiDenoiseOp.AiDenoiseBuilder(project, R.string.edit_colorlab_ai_remove)
            .withUndo(denoised, project.origFile)
            .withRedo(denoised, result)
            .commit()
        project.origFile = result
        project.clearOrigFileMmd()
        PageNavigator.getInstance().mainController?.nodeBuilderHolder?.submitLocation(result)
        dispatchRefresh()
    }

    fun restoreSavedModel() {
        removedDetectNames.clear()
        removedDetectNames.addAll(savedRemovedNames)
        selectedDetectNames.clear()
        deactivate()
    }

    fun resetRegionEdits() {
        selectedDetectNames.clear()
        removedDetectNames.clear()
        dispatchRefresh()
    }

    /** The AI erase help page (as SelneTroPanel.openHelpPage opens it). */
    fun showOperationPanel() {
        WebDetailPageContext(PageNavigator.getInstance(), 1).push()
    }

    fun selectDetectCategory() {
        detectType = 0
        dispatchRefresh()
    }

    fun selectObjectCategory() {
        detectType = 1
        dispatchRefresh()
    }

    fun getDetectType(): Int = detectType

    /** The results of the finished detection; on the person filter only those named "person". */
    fun getDetectResults(): List<DetectResult> {
        val results = detectServerTask?.detectResultList ?: return emptyList()
        return if (detectType == 1) results.filter { it.name == "person" } else results
    }

    fun selectAllDetect() {
        val results = getDetectResults().filter { !removedDetectNames.contains(it.mask) }
        if (hasUnselectedDetect()) {
            results.forEach { selectedDetectNames.add(it.mask) }
        } else {
            results.forEach { selectedDetectNames.remove(it.mask) }
        }
        dispatchRefresh()
    }

    fun toggleDetectSelection(result: DetectResult) {
        if (!selectedDetectNames.remove(result.mask)) {
            selectedDetectNames.add(result.mask)
        }
        dispatchRefresh()
    }

    fun hasUnselectedDetect(): Boolean =
        getDetectResults().any { !removedDetectNames.contains(it.mask) && !selectedDetectNames.contains(it.mask) }

    fun hasNoUnremovedDetect(): Boolean = getDetectResults().all { removedDetectNames.contains(it.mask) }

    /** Starts a detection of the current image when there is none, or the last one was cancelled or failed. */
    fun retryDetectIfNeeded() {
        val task = detectServerTask
        if (task != null && !task.isCancel && !task.isFailedState()) return
        startDetect()
    }

    /** Detects the image again from the start, forgetting the earlier results. */
    fun resetApplyId() {
        detectServerTask?.isCancel = true
        detectTimer?.stop()
        selectedDetectNames.clear()
        removedDetectNames.clear()
        startDetect()
    }

    private fun startDetect() {
        val task = ServerTaskStore.createDetectTask()
        task.imagePath = pageContext.projectFile.curUsedImagePath
        detectServerTask = task
        brushProgress = 0
        ServerTaskStore.addTask(task)
        // The removal pipeline moves the task through its stages (upload, submit, poll, download)
        // and keeps the menu's timer on the current stage; the timer shows the stage's progress.
        detectTimer?.stop()
        RemovalProcessor.addListener(task, object : ProgressTimer.ProgressListener {
            // The pipeline moves the stage on its worker threads; the menu refreshes on the main thread.
            override fun onStageChanged(stage: Int) {
                ThreadUtils.runOnUi { dispatchRefresh() }
            }

            override fun onProgress(currentProgress: Int) {
                brushProgress = currentProgress
                dispatchRefresh()
            }

            // The pipeline ends a finished detection at 6 and the bar runs on to 100; then the
            // detection is done (7) and the menu shows its results. A failed detection keeps its
            // failure (the bar runs on after it too), so the menu goes on offering its retry.
            override fun onCompleted() {
                RemovalProcessor.releaseListener(task)
                brushProgress = 100
                if (task.taskState == 6) task.taskState = 7
                ServerTaskStore.saveTasksAsync()
                dispatchRefresh()
            }
        })
        detectTimer = RemovalProcessor.listeners[task.id]
        RemovalProcessor.processTask(task)
        dispatchRefresh()
    }
}
