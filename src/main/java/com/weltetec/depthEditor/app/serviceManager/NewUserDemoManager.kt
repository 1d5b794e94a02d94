/*
 * Runs the new-user demo: it loads a bundled demo photo into a fresh project, then drives that
 * project through a chain of asynchronous steps before handing it to the demo page. The chain is
 * loadDemoPhoto, onProjectReady, onRenderReady, applyFaceDetection, detectScene on a worker
 * thread, and finally startDemoSetup on the main thread, which stores the focus point and the
 * project and reports true. Each failing step calls clearBusy and invokes the callback with false.
 * New-user state, the remaining camera benefits and the user intention come from preferences; each
 * is cached in a nullable field that is filled on first read and updated in memory when written.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.graphics.Bitmap
import analytics.MainEventTracker
import analytics.VelvoZoEvents
import app.context2.AppContextHolder
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.prilaren.vavcomposition.utils.file.FileLocation
import common.ErrorReporter
import app.bitmaputil.BitmapUtil
import landmark.FaceLandmarksList
import app.media.MediaManager
import media.MediaType2
import app.core2.PageNavigator
import app.depth2.PagePreviewUpdater
import app.depth2.ProcessContext
import app.project.NewPrjFileBuildNode
import app.page.tune.TuneMenuPresenter
import analysis.AnalysisResult
import app.tune4.ValvoVelUtils
import toast.ToastUtil
import app.util.ThreadUtils
import java.io.IOException

object NewUserDemoManager {

    /**
     * Static field holding the object itself, for Java callers.
     */
    @JvmField
    val instance: NewUserDemoManager = this

    /**
     * Read from AppStatusPrefs by isNewUserFlag.
     */
    private const val SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER =
        "SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER"

    /**
     * Stored in the default MMKV prefs by markDemoFreeUsed.
     */
    private const val SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED = "SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED"

    /**
     * Null until isNewUserFlag first reads it; later changes to the stored value are not seen.
     */
    private var isNewUser: Boolean? = null

    //演示照片编辑Free权限
    private var demoFreeUsed: Boolean? = null

    /**
     * True only when the latest markDemoFreeUsed call granted the free use; resetDemoFreeActive
     * clears it.
     */
    private var freeDemoActive = false

    private var cameraBenefitsTimesCache: Int? = null

    private var userIntentionCache: Int? = null

    /**
     * True after a successful startDemoSetup, false after any failure; null until one of them
     * happens.
     */
    private var busy: Boolean? = null

    //是否是新用户
    val isNewUserFlag: Boolean
        get() {
            if (isNewUser == null) {
                // Defaults to false when the key was never written.
                isNewUser = AppStatusPrefs.prefs.getBoolean(SP_KEY_NEW_USER_ACTIVATION_IS_NEW_USER, false)
            }
            return isNewUser!!
        }


    //SplashNewUser
    val isSplashNewUser: Boolean
        get() = MmkvPrefs.getBoolean(" SP_KEY_SPLASH_NEW_USER", false)

    /**
     * Exposes demoEnabled, which is the constant true.
     */
    val isDemoEnabled: Boolean
        get() = demoEnabled

    /**
     * While this is true, isDemoFreeUsed always returns true and isFreeDemoActive always returns
     * false.
     */
    private val demoEnabled = true

    //demo照片编辑Free权限
    val isDemoFreeUsed: Boolean
        /**
         * getter否是Demo照片编辑Free权限已经使用
         *
         * @return boolean true代表Demo照片编辑Free已经使用
         */
        get() {
            // Returns before reading the preference, so the stored flag only matters when
            // demoEnabled is false.
            if (demoEnabled) {
                return true
            }
            if (demoFreeUsed == null) {
                demoFreeUsed = MmkvPrefs.defaultPrefs.getBoolean(SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED, false)
            }
            return demoFreeUsed!!
        }

    //新用户激活编辑界面的演示照片编辑Free权限已使用
    fun markDemoFreeUsed() {
        // Cleared first, so the flag is true only when this call grants the free use; while
        // isDemoFreeUsed is true the branch never runs.
        freeDemoActive = false
        if (isNewUserFlag && !isDemoFreeUsed) {
            freeDemoActive = true
            MmkvPrefs.defaultPrefs.putBoolean(SP_KEY_NEW_USER_EDIT_DEMO_FREE_USED, true)
            demoFreeUsed = true
        }
    }

    /**
     * The flag is ignored while the demo is enabled.
     */
    fun isFreeDemoActive(): Boolean {
        if (demoEnabled) {
            return false
        }
        return isNewUserFlag && freeDemoActive
    }

    fun resetDemoFreeActive() {
        if (freeDemoActive) {
            freeDemoActive = false
        }
    }

    //相机福利剩余次数
    val cameraBenefitsTimes: Int
        get() {
            // Defaults to 0 when the key was never written.
            if (cameraBenefitsTimesCache == null) {
                cameraBenefitsTimesCache = MmkvPrefs.defaultPrefs.getInt("SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES", 0)
            }
            return cameraBenefitsTimesCache!!
        }

    fun consumeCameraBenefit() {
        // Zero remaining returns early, so the count never goes negative and nothing is tracked.
        if (cameraBenefitsTimes == 0) {
            return
        }
        // Example: 2 becomes 1 and only the free-shot count is tracked; 1 becomes 0 and the
        // consumed-rights event is tracked as well.
        cameraBenefitsTimesCache = cameraBenefitsTimes - 1
        MmkvPrefs.defaultPrefs.putInt("SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES", cameraBenefitsTimesCache!!)
        if (cameraBenefitsTimesCache == 0) {
            MainEventTracker.instance.trackCameraRightsConsumed()
        }
        MainEventTracker.instance.trackCameraFreeShotCount()
    }

    val cachedIntegers = ArrayList<Int>(4)

    /**
     * Intention values 1 to 3, the only ones the userIntention setter accepts.
     */
    val intentionOne = 1

    val intentionTwo = 2

    private val intentionThree = 3

    //用户意图
    var userIntention: Int
        get() {
            if (userIntentionCache == null) {
                // Defaults to intentionOne, that is 1, when nothing is stored.
                userIntentionCache =
                    MmkvPrefs.getInt("SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION", intentionOne)
            }
            return userIntentionCache!!
        }
        set(intention) {
            // Only 1, 2 and 3 are written to both the cache and MMKV; any other value, for example
            // 5, is reported through ErrorReporter and leaves both unchanged.
            if (intention == 1) {
                userIntentionCache = intentionOne
                MmkvPrefs.putValue("SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION", intentionOne)
            } else if (intention == 2) {
                userIntentionCache = intentionTwo
                MmkvPrefs.putValue("SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION", intentionTwo)
            } else if (intention == 3) {
                userIntentionCache = intentionThree
                MmkvPrefs.putValue("SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION", intentionThree)
            } else {
                ErrorReporter.report()
            }
        }

    private val optionOne = 1

    val optionTwo = 2

    private val optionThree = 3

    val optionFour = 4

    //对焦点坐标
    var focusX = 0F
        /**
         * Written only by startDemoSetup, with the focus point from applyFaceDetection, or 0.5
         * when the canvas has none.
         */
        private set

    var focusY = 0F
        private set

    //演示的项目
    var demoProject: PrjFileModel? = null
        /**
         * Set at the end of a successful demo chain and kept until the next one.
         */
        private set

    /**
     * loadDemoPhoto pairs each of the two demo photos with its depth map; any other path is
     * submitted without a depth tag.
     */
    val demoImagePath = "home/demo/demo_03_cn_1.1.jpg"
    val demoDepthPath = "home/demo/demo_depth_03_cn.png"
    val demoScenePath = "home/demo/demo风景.jpg"
    val demoSceneDepthPath = "home/demo/depth_demo_scene.png"

    /**
     * Called on every failure path of the demo chain.
     */
    fun clearBusy() {
        busy = false
    }

    fun setBusy() {
        busy = true
    }


    fun loadDemoPhoto(filePath: String, cb: ((Boolean) -> Unit)?) {
        val from = FileLocation(filePath, 1)
        val navigator = PageNavigator.getInstance()
        MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, from, Long.MAX_VALUE)
        // Releasing the main controller before initialising it means the demo is built in a fresh
        // controller.
        PageNavigator.getInstance().releaseMainController()
        navigator.initMainController()
        val projectContext = PageNavigator.getInstance().mainController
        // The error is reported and a toast is shown; cb is not invoked on this path.
        if (projectContext == null) {
            ErrorReporter.report()
            ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo))
            return
        }
        val importNode = projectContext.getNodeBuilderHolder()
        val depthFileTag = when (filePath) {
            demoImagePath -> demoDepthPath
            demoScenePath -> demoSceneDepthPath
            else -> null
        }
        importNode.submitWithTag(from, from, false, false, depthFileTag)
        // Passes true to process; the result continues in onProjectReady.
        projectContext.getNodeStateHolder().process(true) { result ->
            onProjectReady(cb, projectContext, result)
        }
    }

    fun startDemoSetup(x: Float, y: Float, proj: PrjFileModel, cb: ((Boolean) -> Unit)?) {
        // Reached on the main thread from detectScene as the last step of the chain; it marks
        // busy, stores the focus point and project, then reports success.
        setBusy()
        focusX = x
        focusY = y
        demoProject = proj
        cb?.invoke(true)
    }

    fun applyFaceDetection(
        projectContext: ProcessContext,
        project: PrjFileModel,
        callback: ((Boolean) -> Unit)?,
        analysisResult: AnalysisResult
    ) {
        // Results that are not done yet are ignored; a later callback with a done result continues
        // the chain.
        if (analysisResult.isDone()) {
            if (analysisResult.isSuccess()) {
                // Defaults to the image centre when the canvas has no focus point.
                var centerX = 0.5f
                var centerY = 0.5f

                val focus = projectContext.graphCanvas.focusPoint
                if (focus != null) {
                    centerX = focus.x
                    centerY = focus.y
                    ToastUtil.debug("对焦人脸 $focus")
                }

                val faceList = projectContext.graphCanvas.faceLandmarks
                    ?: FaceLandmarksList.empty()

                val beautyModel = project.renderModel.tuneModel.tuneBeautyModel
                val faceCount = faceList.count

                beautyModel.faceCount = faceCount
                beautyModel.hasDetected = true
                // Both lists are cleared before the refill, so their entries line up one to one
                // with the detected faces.
                beautyModel.facePoint.clear()
                beautyModel.beautyArgs.clear()

                for (face in faceList.faces) {
                    val pointCount = face.pointCount
                    // Layout: 4 bounding-box floats, then an x,y pair for each point; for example,
                    // 5 points give 4 + 10 = 14 floats.
                    val entry = FloatArray(4 + pointCount * 2)

                    System.arraycopy(face.bbox, 0, entry, 0, 4)
                    System.arraycopy(face.points, 0, entry, 4, pointCount * 2)

                    beautyModel.facePoint.add(entry)
                    beautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }

                when {
                    // No event is sent when no face was found.
                    beautyModel.faceCount == 1 -> VelvoZoEvents.reportBeautyFaceSingle()
                    beautyModel.faceCount > 1 -> VelvoZoEvents.reportBeautyFaceMulti()
                }

                // Scene detection decodes the image, so it runs through ThreadUtils.execute
                // instead of on the calling thread.
                ThreadUtils.execute("") {
                    detectScene(project, beautyModel, centerX, centerY, callback)
                }
            } else {
                ErrorReporter.report()
                clearBusy()
                if (callback != null) {
                    callback.invoke(false)
                }
            }
        }
    }

    private fun detectScene(
        project: PrjFileModel,
        beautyModel: TuneBeautyModel,
        centerX: Float,
        centerY: Float,
        callback: ((Boolean) -> Unit)?
    ) {
        try {
            val origFile = project.origFile
            // A fileFrom of 1 decodes by path through decodeAssetLimit, 0 decodes by absolute path
            // through decodeFileLimit, and any other value gives null.
            val bitmap: Bitmap? = when (origFile.fileFrom) {
                1 -> BitmapUtil.decodeAssetLimit(origFile.path, 1000000)
                0 -> BitmapUtil.decodeFileLimit(origFile.absPath, 1000000)
                else -> null
            }

            val detector = SceneDetector()
            val scene = detector.detectScene(bitmap!!)
            // The detector is released right after its single use.
            detector.release()

            // The default scene mode depends on both the detected scene and the face count, and
            // the morph intensity is reset to 0.
            val defaultMode = TuneMenuPresenter.detectSceneMode(scene, beautyModel.faceCount)
            project.renderModel.tuneModel.defaultSceneMode = defaultMode
            project.renderModel.morphIntensity = 0.0f

            // The luminance range must be computed before the bitmap is recycled on the next line.
            ValvoVelUtils.initLuminanceRange(bitmap, project)
            BitmapUtil.recycleIfUnused(bitmap)

            // Switches back to the main thread before the final step.
            ThreadUtils.runOnMain {
                startDemoSetup(centerX, centerY, project, callback)
            }
        } catch (e: IOException) {
            // Only an IOException is turned into a failure callback, also on the main thread.
            ThreadUtils.runOnMain {
                notifyFailure(callback)
            }
        }
    }

    private fun onProjectReady(
        callback: ((Boolean) -> Unit)?,
        projectContext: ProcessContext,
        analysisResult: AnalysisResult
    ) {
        // Results that are not done yet are ignored.
        if (analysisResult.isDone()) {
            when (analysisResult.isSuccess()) {
                true -> {
                    val itemHolder = analysisResult.getResult(
                        NewPrjFileBuildNode.PrjFileModelHolder.PrjFileModelItem::class.java
                    )
                    val model = itemHolder?.model
                    if (model != null) {
                        // Watermarks are turned off for the demo project before it is restored for
                        // preview.
                        model.setNeedRenderWatermark(false)
                        model.setUseExtendWatermark(false)
                        PagePreviewUpdater.restoreProject(model)

                        val controller = projectContext.interactionController
                        controller.updateSource(true, model.id)
                        // Rendering continues in onRenderReady.
                        controller.execute { result ->
                            onRenderReady(model, projectContext, callback, result)
                        }
                    } else {
                        clearBusy()
                        if (callback != null) {
                            callback.invoke(false)
                        }
                    }
                }
                false -> {
                    clearBusy()
                    if (callback != null) {
                        callback.invoke(false)
                    }
                }
            }
        }
    }

    private fun onRenderReady(
        project: PrjFileModel,
        projectContext: ProcessContext,
        callback: ((Boolean) -> Unit)?,
        analysisResult: AnalysisResult
    ) {
        // Success is checked before completion, and failure is reported only once the result is
        // done.
        if (analysisResult.isSuccess()) {
            // Default masks are ensured before the link filter runs; the face analysis then
            // continues in applyFaceDetection.
            ValvoVelUtils.ensureDefaultMasks(project)
            projectContext.linkFilter.execute(null)
            projectContext.nodeMenuState.execute { result ->
                applyFaceDetection(projectContext, project, callback, result)
            }
        } else if (analysisResult.isDone()) {
            clearBusy()
            if (callback != null) {
                callback.invoke(false)
            }
        }
    }

    /**
     * Used by detectScene on the main thread; it is the same failure handling as the other steps.
     */
    private fun notifyFailure(callback: ((Boolean) -> Unit)?) {
        clearBusy()
        if (callback != null) {
            callback.invoke(false)
        }
    }

}
