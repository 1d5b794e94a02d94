/*
 * Holds the state and actions behind the aperture tool's canvas hints and its one-click preset
 * toggle on the edit page. A breath-light animation is gated by a persisted shown flag, feature
 * and service checks, and whether a flash animation has finished. Each toggle either reverts a
 * one-click preset or applies one. Reverting uses the render model cached before the last apply,
 * or a reset model when no cache exists. Applying picks a preset directly or through face and
 * scene detection, shows a before/after overlay and commits a single undo step, optionally after a
 * depth check and a poll until the preview has a size. The oneClickInProgress flag blocks re-entry
 * and is cleared here on each failure path; on success this class leaves it set.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import ui.editbottommenu.BottomMenuState
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import analytics.BeautyEventTracker
import analytics.MainEventTracker
import app.bridavia.net.BridaviaApi
import app.bitmaputil.BitmapUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.OneClickPresetManager
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore
import com.weltetec.depthEditor.app.serviceManager.LocaleHelper
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.lowlevel.FeatureConfig
import app.core2.PageNavigator
import face.mnn.FaceDetector2 as FaceDetector
import app.project.PrjFilePaths
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import app.solvovex.SolvoVexPresets
import app.util.ThreadUtils
import app.page.tune.TuneMenuPresenter
import app.undo.RenderUndoOp
import vip.VipManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Each instance is bound to one edit page context, and every field below is per instance, so the
 * in-progress flag and the render-model cache do not carry across pages.
 */
class ApertureToolViewState(
    private val pageContext: BaseEditPageContext
) {
    /**
     * Written only through setFlashAnimationEnd; shouldStartBreathAnimation returns false in both
     * regional branches until it is true.
     */
    private var flashAnimationEnd = false
    /**
     * Non-null while an animator exists. After the animation ends on its own the field stays set,
     * so later starts are ignored until stopBreathAnimation clears it.
     */
    private var breathAnimator: ValueAnimator? = null
    /**
     * Re-entry guard for the one-click flow. It is set only after the main controller is found,
     * and it is reset on a null before-bitmap, an unknown preset, a null after-bitmap or any
     * thrown error.
     */
    private var oneClickInProgress = false
    /**
     * Snapshot taken when a preset is applied while none is active; applyOneClickPresetById
     * restores from it. It is allocated once and then overwritten in place, so it holds the state
     * from just before the latest apply that started from no preset.
     */
    private var cachedRenderModel: RenderModel? = null

    fun getPageContext(): BaseEditPageContext = pageContext

    /**
     * Drives a float from 0.65 to 1.35 and back. With REVERSE and repeatCount 5 there are six 900
     * ms legs, about 5.4 s in all, before onAnimationEnd marks the light shown and posts the pause
     * event.
     */
    fun startBreathAnimation(listener: ValueAnimator.AnimatorUpdateListener) {
        // Drops duplicate calls so two animators never feed the same update listener at once.
        if (breathAnimator != null) return
        breathAnimator = ValueAnimator.ofFloat(0.65f, 1.35f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 5
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    markBreathLightShown()
                    postPresetEvent()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 900
            addUpdateListener(listener)
            start()
        }
    }

    fun stopBreathAnimation() {
        // Listeners are removed before cancel because ValueAnimator.cancel also delivers
        // onAnimationEnd, which would post the preset event; the shown flag is written directly
        // below instead.
        breathAnimator?.removeAllListeners()
        breathAnimator?.cancel()
        breathAnimator = null
        // Marking the light shown even on an early stop keeps an interrupted breath light from
        // appearing again.
        markBreathLightShown()
    }

    fun setFlashAnimationEnd(flashAnimationEnd: Boolean) {
        this.flashAnimationEnd = flashAnimationEnd
    }

    /**
     * Persisted in MMKV-backed prefs across sessions; it reads false until markBreathLightShown
     * writes true.
     */
    fun isBreathLightShown(): Boolean =
        MmkvPrefs.getBoolean("SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED", false)

    /**
     * Needs the VipManager feature enabled, no retouch combination active (see isRetouchActive)
     * and the tune service off; any one failing blocks the light.
     */
    fun canShowBreathLight(): Boolean =
        VipManager.getInstance().isFeatureEnabled && !isRetouchActive() && !pageContext.serviceManager.tuneService.isEnabled

    /**
     * Both branches require the light not yet shown, the flash animation finished and no free demo
     * active. The CN branch also requires the project's default scene mode to be Portrait, while
     * the other branch requires that the page was not entered before.
     */
    fun shouldStartBreathAnimation(): Boolean {
        if (!canShowBreathLight()) return false
        return if (FeatureFlags.isCnVersion()) {
            !isBreathLightShown()
                && pageContext.projectFile.renderModel.tuneModel.defaultSceneMode == SceneMode.Portrait
                && flashAnimationEnd
                && !NewUserDemoManager.isFreeDemoActive()
        } else {
            !isBreathLightShown()
                && flashAnimationEnd
                && !pageContext.hasEnteredBefore
                && !NewUserDemoManager.isFreeDemoActive()
        }
    }

    /**
     * Only dispatches the pause event. It runs at breath-animation end, after each tap on the
     * preset toggle, after a preset is applied and inside refreshEditModules.
     */
    fun postPresetEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun markBreathLightShown() {
        MmkvPrefs.putValue("SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED", true)
    }

    fun canShowPresetHint(): Boolean {
        // No hint while zoomed in or with the toolbar open; teldeFen 5 excludes the
        // beauty-service case.
        if (getRenderEngine().isZoomedIn) return false
        if (pageContext.serviceManager.sceneController.currentFunc != BottomMenuState.MODE_NONE) return false
        // Example: with beauty enabled and editState 3 this returns true; with editState 5 it
        // returns false unless isRetouchActive holds.
        return isRetouchActive() || (pageContext.serviceManager.beautyService.isEnabled
            && pageContext.serviceManager.beautyService.editState != 5)
    }

    /** 一键预设是否已启用 */
    fun hasOneClickPreset(): Boolean =
        !TextUtils.isEmpty(pageContext.renderModel.oneClickPresetId)

    /** 一键预设默认开关是否打开 */
    fun isOneClickPresetTryEnabled(): Boolean =
        MmkvPrefs.getBoolean("SP_KEY_ONE_CLICK_PRESET_TRY", true)

    /** 一键预设动画是否正在进行 */
    fun isOneClickInProgress(): Boolean = oneClickInProgress

    /**
     * On the success path the one-click flow leaves oneClickInProgress true, so this setter is the
     * only way the flag is cleared then.
     */
    fun setOneClickInProgress(oneClickInProgress: Boolean) {
        this.oneClickInProgress = oneClickInProgress
    }

    /**
     * Also decides the direction of toggleTuneState, so both read the same service flag.
     */
    fun isTuneRunning(): Boolean = pageContext.serviceManager.tuneService.isEnabled

    /** 是否支持动画（SDK>=28 或国内版，且未被配置禁用） */
    fun isAnimationSupported(): Boolean =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || FeatureFlags.isCnVersion())
            && !FeatureConfig.getInstance().isDisabled

    /** 在渲染线程检查预览节点尺寸是否已就绪 */
    suspend fun isPreviewReady(): Boolean = suspendCancellableCoroutine { continuation ->
        val processContext = PageNavigator.getInstance().mainController
        // With no main controller the coroutine resumes with false at once, so pollUntilReady
        // polls again instead of waiting forever.
        if (processContext == null) {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }
        // The preview size is read on the controller's own thread. The isActive check skips
        // resuming when the caller was cancelled in the meantime, for example by the timeout in
        // pollUntilReady.
        processContext.runOnThread {
            if (continuation.isActive) {
                continuation.resume(processContext.resultPreviewNode.hasSize())
            }
        }
    }

    /** 按 pollIntervalMillis 轮询等待预览尺寸就绪；超时返回 false，否则 true */
    suspend fun pollUntilReady(timeoutMillis: Long, pollIntervalMillis: Long): Boolean {
        // Each check hops to the render thread and back. With the 2000 ms and 100 ms used below it
        // retries about every 100 ms plus the hop, and a null from the timeout becomes false.
        val result = withTimeoutOrNull(timeoutMillis) {
            while (!isPreviewReady()) {
                delay(pollIntervalMillis)
            }
            true
        }
        return result ?: false
    }

    /** 一键预设开关：已应用则还原，否则应用 */
    fun applyOneClickPreset() {
        // Taps during an overlay animation are ignored completely, including the write of the try
        // flag below.
        if (oneClickInProgress) return
        // Any accepted tap turns the try default off, so isOneClickPresetTryEnabled returns false
        // from then on.
        MmkvPrefs.putValue("SP_KEY_ONE_CLICK_PRESET_TRY", false)
        // A non-empty preset id means a preset is applied, so this branch reverts it; otherwise
        // the empty-id path lets detection choose the preset.
        if (hasOneClickPreset()) {
            applyOneClickPresetById()
        } else {
            applyDefaultOneClickPreset()
        }
        // oneClickPresetUse works asynchronously, so this event is dispatched before the preset is
        // actually applied; the apply path posts its own event later.
        postPresetEvent()
    }

    /** 切换调节状态：pauseTune / resumeTune */
    fun toggleTuneState() {
        // Writes the negation of the current service state, so two calls restore the original
        // state.
        if (isTuneRunning()) {
            pageContext.serviceManager.tuneService.setEnabled(false)
        } else {
            pageContext.serviceManager.tuneService.setEnabled(true)
        }
    }

    /** 停止呼吸灯动画 */
    fun cancelAnimation() = stopBreathAnimation()

    /** 应用预设并发送事件: the subject button (and the breath light over it) toggles subject protection. */
    fun finishPresetApply() {
        // Toggles subject protection and posts the pause event; no preset or render values are
        // changed here.
        pageContext.serviceManager.ioController.toggleSubjectSave()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * oneClickPresetUse：应用一键预设，并显示前后对比动画覆层。
     *
     * @param presetId 预设 id；为空字符串时按人脸检测结果选择预设
     * @param needCheckDepth 是否需要 depth 检查（true = 走 runWithDepthCheck，重新触发本方法 needCheckDepth=false 的 tail）
     */
    fun oneClickPresetUse(presetId: String, needCheckDepth: Boolean = true) {
        // Returning early prevents a second overlay from stacking on one that is still animating.
        if (oneClickInProgress) {
            Log.w(TAG, "oneClickPresetUse: re-entry blocked, animation already in progress")
            return
        }

        // A needCheckDepth of false skips the depth-bitmap test. The retry from runWithDepthCheck
        // relies on this so it does not loop back into the depth check.
        if (!needCheckDepth || PrjFilePaths.hasDepthBitmap(pageContext.projectFile)) {
            val ctx = PageNavigator.getInstance().mainController
            if (ctx == null) {
                // The flag has not been set yet, so reporting and returning leaves no state to
                // undo.
                ErrorReporter.report()
                return
            }
            // Set before the render-thread hop, so a tap arriving while the before-bitmap renders
            // is already blocked.
            oneClickInProgress = true
            val previewNode = ctx.resultPreviewNode
            ctx.runOnThread {
                // The before image is rendered on the controller thread and handed to the main
                // thread, which shows it under the comparison overlay.
                val before: Bitmap? = previewNode.renderPreviewBitmap()
                ctx.runOnMainThread {
                    // A null render aborts before any overlay is shown, so only the flag needs
                    // resetting.
                    if (before == null) {
                        oneClickInProgress = false
                        return@runOnMainThread
                    }
                    pageContext.editorContext.rectGesture.show(before)
                    // A fresh main-thread scope runs detection and apply. Code in it stays on the
                    // main thread except the withContext blocks inside detectFaces and
                    // resolveSceneMode.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val renderModel = pageContext.renderModel
                            var resolvedPresetId = presetId
                            // An empty id selects by detection. For example, a face in a CN build
                            // gives "soft_facial", and no face gives "scenery".
                            if (TextUtils.isEmpty(resolvedPresetId)) {
                                val hasFace = try {
                                    detectFaces(renderModel.tuneModel.tuneBeautyModel)
                                } catch (e: Throwable) {
                                    android.util.Log.w(TAG, "oneClickPresetUse: hasFace threw exception, fallback to false", e)
                                    pageContext.layerManager.loadingState.deactivate()
                                    false
                                }
                                resolvedPresetId = mapFaceToPresetKey(hasFace)
                            }
                            val oneClickPresetModel =
                                OneClickPresetManager.findPresetById(resolvedPresetId)
                            // For an unknown id the overlay and flag are reset, but the tracking
                            // below still runs using whatever oneClickPresetId the model already
                            // had.
                            if (oneClickPresetModel == null) {
                                android.util.Log.w(TAG, "oneClickPresetUse: oneClickPresetModel is null for presetId=$resolvedPresetId, cancel animation overlay")
                                pageContext.editorContext.rectGesture.clear()
                                oneClickInProgress = false
                            } else {
                                // The snapshot is taken only when no preset is active, so
                                // switching from one preset to another keeps the pre-preset state
                                // for reverting.
                                if (TextUtils.isEmpty(renderModel.oneClickPresetId)) {
                                    if (cachedRenderModel == null) {
                                        cachedRenderModel = RenderModel()
                                    }
                                    cachedRenderModel?.copyValueFrom(renderModel)
                                }
                                // captureAfterModel runs before the preset values are copied, and
                                // captureBeforeModel runs after them just before commit. Both undo
                                // and redo actions refresh the edit modules.
                                val renderUndoBuilder = RenderUndoOp.RenderUndoBuilder(
                                    pageContext.projectFile,
                                    R.string.page_edit_aperture_bottom_oneclick
                                ).withAfterAction(Runnable { refreshEditModules() })
                                    .withBeforeAction(Runnable { refreshEditModules() })
                                    .captureAfterModel()
                                RenderModelHelper.copyPresetValue(
                                    renderModel,
                                    oneClickPresetModel.renderModel,
                                    pageContext,
                                    false
                                )
                                // The preset's filter and overlay intensities are recorded in
                                // their pages, and those items are selected, so those pages match
                                // the applied preset.
                                storeFilterIntensity(oneClickPresetModel.renderModel.tuneModel.velvoZoModel)
                                storeOverlayIntensity(oneClickPresetModel.renderModel.tuneModel.tuneOverlayModel)
                                renderModel.oneClickPresetId = oneClickPresetModel.presetId
                                // Uses resolvedPresetId, so an empty id follows the preset that
                                // face detection picked, including the scenery key.
                                renderModel.tuneModel.solvoVexModel = resolveSceneMode(resolvedPresetId)
                                // Both regular preset fields are set to PRESET_PARAMS_NONE while
                                // the one-click preset is active.
                                renderModel.presetModel.presetId = "PRESET_PARAMS_NONE"
                                renderModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
                                // Committing after every change means one undo step reverts the
                                // whole apply.
                                renderUndoBuilder.captureBeforeModel().commit()
                                postPresetEvent()
                                // The after image is rendered off the main thread. A non-null
                                // bitmap plays the after animation and leaves the flag set, while
                                // a null bitmap clears the overlay and the flag.
                                ctx.runOnThread {
                                    val after: Bitmap? = previewNode.renderPreviewBitmap()
                                    if (after != null) {
                                        ctx.runOnMainThread {
                                            pageContext.editorContext.rectGesture.playAfterAnimation(after)
                                        }
                                    } else {
                                        ctx.runOnMainThread {
                                            android.util.Log.w(TAG, "oneClickPresetUse: afterBitmap is null, cancel animation overlay")
                                            pageContext.editorContext.rectGesture.clear()
                                            oneClickInProgress = false
                                        }
                                    }
                                }
                            }
                            // 统计：一键预设类别与风格
                            MainEventTracker.trackEditOneKeyOn()
                            // Tracking runs whether or not the preset was found and keys on the
                            // model's current id; ids outside these six track no category.
                            when (renderModel.oneClickPresetId) {
                                "black_face" -> MainEventTracker.trackOneKeyCategory("\u4eba\u50cf")
                                "three_Dimensional_face" -> MainEventTracker.trackOneKeyCategory("\u4eba\u50cf")
                                "dark" -> MainEventTracker.trackOneKeyCategory("\u98ce\u666f")
                                "humanity" -> MainEventTracker.trackOneKeyCategory("\u98ce\u666f")
                                "soft_facial" -> MainEventTracker.trackOneKeyCategory("\u4eba\u50cf")
                                "scenery" -> MainEventTracker.trackOneKeyCategory("\u98ce\u666f")
                            }
                            // Each of the six known ids maps to a style label; any other id yields
                            // null, and no style event is sent.
                            val styleName = when (renderModel.oneClickPresetId) {
                                "black_face" -> "\u539f\u751f"
                                "three_Dimensional_face" -> "\u81ea\u7136"
                                "dark" -> "\u6697\u8c03"
                                "humanity" -> "\u4eba\u6587"
                                "soft_facial" -> "\u6e05\u900f"
                                "scenery" -> "\u660e\u4eae"
                                else -> null
                            }
                            if (styleName != null) {
                                BeautyEventTracker.trackEditOneKeyStyleOn(styleName)
                            }
                        } catch (throwable: Throwable) {
                            // Any throw in the coroutine, from detection, scene resolution, apply
                            // or tracking, resets the overlay, the loading view and the flag
                            // together.
                            android.util.Log.w(TAG, "oneClickPresetUse: coroutine threw, force cancel animation overlay + hide loading", throwable)
                            pageContext.editorContext.rectGesture.clear()
                            pageContext.layerManager.loadingState.deactivate()
                            oneClickInProgress = false
                        }
                    }
                }
            }
        } else {
            // Without a depth bitmap the call is deferred. After the depth handling, the callback
            // waits up to 2 s, polling every 100 ms, for the preview and then retries with
            // needCheckDepth false; on timeout nothing is applied.
            runWithDepthCheck(Runnable {
                CoroutineScope(Dispatchers.Main).launch {
                    if (pollUntilReady(2000L, 100L)) {
                        oneClickPresetUse(presetId, false)
                    }
                }
            })
        }
    }

    /** 根据配置与深度接口状态决定是否先进行深度分析，完成后执行 finish */
    fun runWithDepthCheck(finish: Runnable?) {
        // With the feature disabled, finish runs through the page's task queue, with no depth analysis.
        if (FeatureConfig.getInstance().isDisabled) {
            // Posting through the task queue keeps finish asynchronous even when no analysis runs.
            pageContext.layerManager.taskQueue.post { runFinishCallback(finish) }
            return
        }
        // A default depth mode of 0 or no subscription also skips the network lookup and analysis.
        if (DepthModeStore.getDefaultDepthMode() == 0 || !BillingManager.getInstance().isSubscribed
        ) {
            pageContext.layerManager.taskQueue.post { runDeferredCallback(finish) }
            return
        }
        // Otherwise the board config is fetched, and the result is handled on the main thread
        // because checkDepthApiAndRun touches page views.
        BridaviaApi.fetchBoards { boardResponse: BoardResponse? ->
            ThreadUtils.runOnMainThread { checkDepthApiAndRun(boardResponse, finish) }
        }
    }

    /**
     * Used as both undo and redo action and after a revert: it re-renders, then posts the pause
     * event.
     */
    private fun refreshEditModules() {
        pageContext.editorContext.refreshRender()
        postPresetEvent()
    }

    /**
     * 深度接口不可用时直接执行 finish，否则先进行深度分析再执行
     */
    private fun checkDepthApiAndRun(boardResponse: BoardResponse?, finish: Runnable?) {
        // A null response falls through to analysis. A depth API value other than 1 skips it; for
        // example, cnDepthApi 0 in a CN build posts finish directly.
        if (boardResponse != null) {
            val currentDepthApi =
                if (FeatureFlags.isCnVersion()) boardResponse.cnDepthApi else boardResponse.depthApi
            if (currentDepthApi != 1) {
                pageContext.layerManager.taskQueue.post { runFinishCallback(finish) }
                return
            }
        }
        // Analysis opens the original photo with blur, and finish runs only from its completion
        // callback.
        pageContext.layerManager.depthAnalysisView.openPhotoWithBlurAndCallback(
            pageContext.projectFile.origFile
        ) { runAfterAnimation(finish) }
    }

    /**
     * Has the same body as runDeferredCallback and runAfterAnimation: it runs the runnable and
     * ignores null.
     */
    private fun runFinishCallback(run: Runnable?) {
        run?.run()
    }

    private fun runDeferredCallback(run: Runnable?) {
        run?.run()
    }

    private fun runAfterAnimation(run: Runnable?) {
        run?.run()
    }

    /** 检测原图中是否有人脸 */
    private suspend fun detectFaces(tuneBeautyModel: TuneBeautyModel): Boolean {
        // 如果之前有结果直接返回
        if (tuneBeautyModel.faceCount != 0) {
            // A stored non-zero face count answers at once, with no decode and no loading view.
            return true
        }

        // 检测过了就不再检测
        if (tuneBeautyModel.hasDetected) {
            // A previous detection that found zero faces sets hasDetected, so this returns false
            // without running detection again.
            return false
        }

        // 显示加载
        pageContext.layerManager.loadingState.activate()

        // 获取原图
        val origBitmap: Bitmap? = withContext(Dispatchers.Default) {
            // fileFrom 0 decodes from the absolute path and 1 from an asset, both with a limit of
            // 1000000 passed to the decoder; any other source gives null.
            val fileLocation = pageContext.projectFile.origFile
            when (fileLocation.fileFrom) {
                0 -> BitmapUtil.decodeFileLimit(
                    fileLocation.absPath,
                    1000000
                )

                1 -> BitmapUtil.decodeAssetLimit(
                    fileLocation.path,
                    1000000
                )

                else -> null
            }
        }
        // hasDetected stays false on a failed decode, so the next call tries again.
        if (origBitmap == null) {
            Log.w(
                "ApertureToolViewState",
                "hasFace: origBitmap null, hide loading"
            )
            pageContext.layerManager.loadingState.deactivate()
            return false
        }

        // 检测 面部
        val ptFaceArr = withContext(Dispatchers.IO) {
            FaceDetector.detect(
                App.context,
                origBitmap
            )
        }
        // As with the decode failure, a null result leaves hasDetected false, so a later call
        // detects again.
        if (ptFaceArr == null) {
            Log.w(
                "ApertureToolViewState",
                "hasFace: ptFaceArr null, hide loading"
            )
            pageContext.layerManager.loadingState.deactivate()
            return false
        }

        // 成功
        tuneBeautyModel.faceCount = ptFaceArr.count
        tuneBeautyModel.hasDetected = true
        tuneBeautyModel.facePoint.clear()
        tuneBeautyModel.beautyArgs.clear()
        for (ptFace in ptFaceArr.faces) {
            val dst = FloatArray(4 + ptFace.pointCount * 2)
            System.arraycopy(ptFace.bbox, 0, dst, 0, 4)
            System.arraycopy(ptFace.points, 0, dst, 4, ptFace.pointCount * 2)
            tuneBeautyModel.facePoint.add(dst)
            tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
        }
        pageContext.layerManager.loadingState.deactivate()
        // With hasDetected now set, a count of 0 returns false here and on every later call.
        return tuneBeautyModel.faceCount > 0
    }

    /**
     * Builds an enabled model with the given scene mode and no custom mode. It takes the first
     * scene and custom params that match, and either may be null when none matches.
     */
    private fun buildSolvoVexModel(sceneMode: SceneMode): SolvoVexModel {
        return SolvoVexModel(
            true,
            sceneMode,
            CustomMode.NONE,
            SolvoVexPresets.copySceneParams().firstOrNull { it.sceneMode == sceneMode },
            SolvoVexPresets.copyCustomParams().firstOrNull { it.customMode == CustomMode.NONE }
        )
    }

    /**
     * The active gesture view supplies the zoom state checked in canShowPresetHint.
     */
    private fun getRenderEngine(): BaseGestureView = pageContext.editorContext.activeGesture

    /**
     * 映射人脸检测结果到预设 key
     */
    fun mapFaceToPresetKey(hasFace: Boolean): String = if (hasFace) {
        // A face in a CN build always maps to soft facial. Elsewhere the region decides: Asia
        // gives soft facial, Africa "black_face", and any other region "three_Dimensional_face".
        // No face always maps to scenery.
        if (FeatureFlags.isCnVersion()) {
            PRESET_SOFT_FACIAL
        } else {
            when {
                LocaleHelper.isAsiaRegion() -> PRESET_SOFT_FACIAL
                LocaleHelper.isAfricaRegion -> "black_face"
                else -> "three_Dimensional_face"
            }
        }
    } else {
        PRESET_SCENERY_KEY
    }

    /**
     * resolveSceneMode：根据预设 id 与场景检测结果，决定一键预设下要切哪一档 SolvoVex 模式。
     */
    private suspend fun resolveSceneMode(presetId: String): SolvoVexModel {
        // Every preset other than scenery uses Portrait, with no detection.
        if (presetId != PRESET_SCENERY_KEY) {
            return buildSolvoVexModel(SceneMode.Portrait)
        }
        // A scene mode already set on the model is reused, so detection runs at most until a mode
        // is stored.
        if (pageContext.renderModel.tuneModel.defaultSceneMode != SceneMode.NONE) {
            return buildSolvoVexModel(pageContext.renderModel.tuneModel.defaultSceneMode)
        }
        // Portrait-only builds skip detection and fall through to the Scenery fallback.
        val sceneIndex: Int = if (FeatureFlags.isPortraitOnly()) {
            INVALID_SCENE_INDEX
        } else {
            withContext(Dispatchers.Default) {
                val fileLocation = pageContext.projectFile.origFile
                val origBitmap = when (fileLocation.fileFrom) {
                    0 -> BitmapUtil.decodeFileLimit(
                        fileLocation.absPath, 1_000_000
                    )

                    1 -> BitmapUtil.decodeAssetLimit(
                        fileLocation.path, 1_000_000
                    )

                    else -> null
                }
                val bitmapForScene = origBitmap
                // A failed or unsupported decode also yields the invalid index and therefore
                // Scenery.
                if (bitmapForScene == null) INVALID_SCENE_INDEX else SceneDetector().detectScene(bitmapForScene)
            }
        }
        if (sceneIndex == INVALID_SCENE_INDEX) {
            return buildSolvoVexModel(SceneMode.Scenery)
        }
        // The detected mode is saved as the default, so later calls take the early return and skip
        // decoding.
        val detectedSceneMode = TuneMenuPresenter.detectSceneMode(sceneIndex, 0)
        pageContext.renderModel.tuneModel.defaultSceneMode = detectedSceneMode
        return buildSolvoVexModel(pageContext.renderModel.tuneModel.defaultSceneMode)
    }

    /**
     * Reverts the active one-click preset as a single undo step and sends the cut-off tracking
     * events first.
     */
    private fun applyOneClickPresetById() {
        val renderModel = pageContext.renderModel
        // 预设 开关预设 -> 提交undo
        val tracker = MainEventTracker
        tracker.trackEditOneKeyCutOff()
        if (renderModel.oneClickPresetId == PRESET_SOFT_FACIAL) {
            tracker.trackEditOneKeyCutOffSoft()
        } else if (renderModel.oneClickPresetId == PRESET_SCENERY_KEY) {
            tracker.trackEditOneKeyCutOffScenery()
        }
        // Copy of the state before reverting, used only to keep the current brariMexModel values.
        val before = RenderModel(renderModel)
        val captureAfter3D = RenderUndoOp.RenderUndoBuilder(
            pageContext.projectFile,
            R.string.optip_edit_setting_menu_reset_to_original
        ).withAfterAction(Runnable { refreshEditModules() })
            .withBeforeAction(Runnable { refreshEditModules() })
            .captureAfterModel()

        // 无缓存时重置调节数据，否则还原到应用一键预设前的数据
        if (cachedRenderModel == null) {
            // With no snapshot the model is reset. Undeletable entries are kept with their adjust
            // args reset to defaults, and the scene mode and luminance range saved before the
            // reset are written back after it.
            val valvoVelInfoList: List<ValvoVelInfo> = renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            val maskInfoList: MutableList<ValvoVelInfo> = ArrayList()
            for (info in valvoVelInfoList) {
                if (info.notAllowDelete) {
                    maskInfoList.add(info)
                }
            }
            val maskInfos: MutableList<ValvoVelInfo> = ArrayList(maskInfoList.size)
            for (info in maskInfoList) {
                info.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                maskInfos.add(info)
            }
            val defaultSceneMode = renderModel.tuneModel.defaultSceneMode
            val maxLuminance = renderModel.tuneModel.valvoVelModel.maxLuminance
            val minLuminance = renderModel.tuneModel.valvoVelModel.minLuminance
            pageContext.restoreRenderModel(renderModel)
            renderModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(maskInfos)
            renderModel.tuneModel.defaultSceneMode = defaultSceneMode
            renderModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
            renderModel.tuneModel.valvoVelModel.minLuminance = minLuminance
        } else {
            // With a snapshot, the preset values and the preset model come from it and the id is
            // cleared. brariMexModel keeps its value from before the revert rather than the
            // snapshot's.
            renderModel.copyPresetValueFrom(cachedRenderModel!!)
            renderModel.oneClickPresetId = ""
            renderModel.presetModel.copyValueFrom(cachedRenderModel!!.presetModel)
            renderModel.tuneModel.tuneBeautyModel.brariMexModel.copyValueFrom(
                before.tuneModel.tuneBeautyModel.brariMexModel
            )
        }

        // Refreshing before commit means the committed state is what is on screen.
        refreshEditModules()
        captureAfter3D.captureBeforeModel().commit()
    }

    /**
     * The empty id sends oneClickPresetUse down the face- and scene-detection path.
     */
    private fun applyDefaultOneClickPreset() {
        oneClickPresetUse("")
    }

    /**
     * A filterId of -1 means the preset has no filter, so nothing is stored or selected.
     */
    private fun storeFilterIntensity(velvoZoModel: VelvoZoModel) {
        if (velvoZoModel.filterId != -1) {
            pageContext.serviceManager.velvoZoPage.intensityByFilter[velvoZoModel.filterId] =
                velvoZoModel.intensity
            pageContext.serviceManager.velvoZoPage.selectFilterInternal(velvoZoModel.filterId)
        }
    }

    /**
     * An overlayId of -1L means no overlay, so the overlay page is left unchanged.
     */
    private fun storeOverlayIntensity(overlayModel: TuneOverlayModel) {
        if (overlayModel.overlayId != -1L) {
            pageContext.serviceManager.snapshotController.intensityByOverlayId[overlayModel.overlayId] =
                overlayModel.intensity
            pageContext.serviceManager.snapshotController.selectOverlay(overlayModel.overlayId)
        }
    }

    /**
     * Both groups must hold. For example, tune off with the camera flag true makes isBusy false,
     * so this returns false even when depth or portrait is on.
     */
    private fun isRetouchActive(): Boolean {
        val isBusy = pageContext.serviceManager.tuneService.isEnabled || !pageContext.serviceManager.isCameraFlag
        val hasGender = pageContext.serviceManager.depthService.isEnabled || pageContext.serviceManager.portraitService.isEnabled
        return isBusy && hasGender
    }

    /** The subject row's VIP badge: saving the subject still needs a purchase (as the depth preview's badge). */
    fun isSolvoVexReady(): Boolean {
        // Delegates to the secondary gesture view's canSaveSubject.
        return pageContext.editorContext.secondaryGesture.canSaveSubject()
    }

    /**
     * Reads the subject-save flag from the current render model, the same state that
     * finishPresetApply toggles.
     */
    fun isSubjectSaved(): Boolean {
        return pageContext.renderModel.elveRex.isSubjectSave
    }

    /**
     * The preset keys are shared by mapFaceToPresetKey, resolveSceneMode and the revert tracking;
     * INVALID_SCENE_INDEX marks that no scene was detected.
     */
    companion object {
        private const val TAG = "ApertureToolViewState"
        private const val PRESET_SOFT_FACIAL = "soft_facial"
        private const val PRESET_SCENERY_KEY = "scenery"
        private const val INVALID_SCENE_INDEX = -1
    }
}
