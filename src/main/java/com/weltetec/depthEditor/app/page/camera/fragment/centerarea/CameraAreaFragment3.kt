/*
 * Hosts the camera preview for the camera page: it builds a CameraView inside a rounded container,
 * places it by the chosen aspect ratio and layout mode, and turns CameraEvent5 events from the
 * activity-scoped CameraViewModel into calls on that view. Traffic goes both ways. The view
 * model's flows are collected while the fragment is started and drive the view and overlays, and
 * CameraView callbacks are sent back to the view model as CameraEvent4 actions. The shared state
 * is the nullable cameraView field. Rebuild events unbind and release the old view,
 * applyCaptureStatus creates a new one, and updateCameraRatio then puts it into the container, so
 * those two calls must keep that order. Photo and video results pass through processing helpers
 * that always end by reporting an action to the view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.BurstModeStats
import camera.CameraView
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPaletteTipController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitLightShowController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent5
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.view.RoundOutlineProvider
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraAreaBinding
import app.shader.DeviceUtil
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.camera.overlay.FocusExposureController
import app.camera.guide.SwipeGuideHolder
import app.image.BitmapUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lens.CameraLens
import app.core2.PageNavigator
import app.camera.prefs.CameraPrefs
import app.camera.effect.CameraRenderModel
import toast.ToastUtil

/**
 * The host activity must supply CameraViewModel, because viewModel is shared through
 * activityViewModels. Starting the camera also dereferences activity with !!, so it needs the
 * fragment to be attached.
 */
class CameraAreaFragment3 : Fragment() {

    /**
     * Assigned in onCreateView. Every collector and helper reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentPortraitCameraAreaBinding

    /**
     * Null until setupCameraView runs, and set back to null by the rebuild events. Most handlers
     * use safe calls, so an event that arrives with no view is silently dropped.
     */
    private var cameraView: CameraView? = null

    /**
     * Created lazily in onViewCreated and kept on the fragment. A recreated view reuses the same
     * controller instead of building a new one.
     */
    private var focusController: FocusExposureController? = null

    /**
     * Both overlay controllers are created once per fragment instance and attached to the overlay
     * container every time the view is created.
     */
    private val portraitOverlay = PortraitLightShowController()
    private val overlayDecorator = BeautyPaletteTipController()

    /**
     * Replaced with a fresh holder on each onCreateView, so it never outlives the view it toggles.
     */
    private lateinit var swipeGuideView: SwipeGuideHolder

    /**
     * Set to true by CloseCameraEvent. The next recording progress callback reads it, reports the
     * current progress value as a frame index, and clears it, so each request is consumed once.
     */
    private var stopRequested = AtomicBoolean(false)

    /**
     * Set in onStart when a reset sends the app to a new camera page. The following onResume then
     * skips its start action once.
     */
    private var restoreNeeded = false

    /**
     * Copied from OpenMoodLightOrCloseEvent. Both updateConstraints and updateCameraRatio read it,
     * so it must be updated before either one runs.
     */
    private var moodLightOpen = false

    private val viewModel: CameraViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentPortraitCameraAreaBinding.inflate(inflater, container, false)
        swipeGuideView = SwipeGuideHolder()
        // The guide holder gets the shared view model before any crop state is collected in
        // onViewCreated.
        swipeGuideView.viewModel = viewModel
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 16dp rounded outline together with clipToOutline clips the preview and its children
        // to rounded corners.
        binding.cameraContainer.outlineProvider = RoundOutlineProvider(DensityUtil.dpToPx(16f))
        binding.cameraContainer.clipToOutline = true

        // 叠加层挂载到相机覆盖容器
        portraitOverlay.attachTo(binding.flCameraOverlayContainer)
        // Both overlays share flCameraOverlayContainer, which the swipe guide also uses later.
        overlayDecorator.attachTo(binding.flCameraOverlayContainer)

        // 初始化对焦相关
        val controller = focusController ?: FocusExposureController().also { focusController = it }
        controller.viewModel = viewModel
        controller.bindState(binding.flFocusContainer, viewModel.focusOperationState.value)
        // This is a hard cast: it throws ClassCastException if panelState2 holds any other type.
        val initialSharedState = viewModel.panelState2.value as CameraSharedViewState
        focusController?.onCameraFacingChanged(initialSharedState.isFrontCamera)

        // State 订阅：Palette
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector starts when the lifecycle reaches STARTED and is cancelled below it,
            // so no UI updates arrive while the fragment is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Later updates rebind the focus container from paletteState, while the first
                // binding came from focusOperationState.
                viewModel.paletteState.collect { state ->
                    focusController?.bindState(binding.flFocusContainer, state)
                }
            }
        }

        // State 订阅：Flash
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashState.collect { state ->
                    if (state.isOpen) {
                        binding.root.setBackgroundColor(state.getSaturatedColor())
                    } else {
                        binding.root.setBackgroundResource(R.drawable.shape_gradient_fbf6f0_ffffff)
                    }
                }
            }
        }

        // 相机事件订阅
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every camera event is routed through handleEvent on the main thread.
                viewModel.eventFlow2.collect { event -> handleEvent(event) }
            }
        }

        // 模式订阅：灯光模型与调色板提示
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only light-model and palette-tip events are acted on; every other mode event is
                // ignored.
                viewModel.modeState.collect { event ->
                    when (event) {
                        is CameraEvent.LightModelSelectedEvent -> {
                            portraitOverlay.onLightModelChanged(event.selectedLightModeId, event.needShowThumb)
                        }
                        is CameraEvent.BeautyPaletteModeTipEvent -> {
                            overlayDecorator.showForMode(event.mode)
                        }
                        else -> {}
                    }
                }
            }
        }

        // 滑动引导订阅
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each crop state change recomputes whether the swipe guide is shown inside the
                // overlay container.
                viewModel.cropState.collect { state ->
                    swipeGuideView.updateVisibility(state, binding.flCameraOverlayContainer)
                }
            }
        }
    }

    /**
     * Side margin for the camera container: 10dp on compact layouts and 24dp otherwise. It is
     * applied to every ratio except 1102 and 1105.
     */
    val marginPx: Int
        get() = if (FeatureFlags.isCompactLayout()) DensityUtil.dpToPx(10f) else DensityUtil.dpToPx(24f)

    /**
     * 相机事件分发
     */
    private fun handleEvent(event: CameraEvent5) {
        // Each branch maps one event type to one or a few CameraView calls. Apart from the
        // delay-capture branches, a missing cameraView makes the branch a no-op.
        when (event) {
            is CameraEvent5.CreateCameraViewEvent -> {
                // If the camera is not prepared, a new view is built and laid out. If it is
                // prepared, the existing view resumes its preview and the event's zoom is applied
                // through post, so it runs after the resume call.
                if (!event.cameraPrepared) {
                    applyCaptureStatus(event.videoMode, event.flashMode, event.frontCamera, event.haveCameraPermissions)
                    updateCameraRatio(event.ratioType)
                } else {
                    cameraView?.let {
                        it.setPausePreview(false)
                        it.post { applyZoomEvent(it, event) }
                    }
                }
            }

            is CameraEvent5.ResetVideoSizeEvent -> {
                val sizeType = event.sizeType.size
                // The preview restarts at the width and height of the event's size type.
                cameraView?.restartWithResolution(sizeType.width, sizeType.height, event.ratioType)
            }

            is CameraEvent5.StopPreviewEvent -> {
                // A new CameraRenderModel is built from the view's current render model, or from a
                // default one when none is set. It is passed with the shot to onRenderPhoto and
                // into GeneratePhotoAction. The cast throws if the view holds another render model
                // type.
                cameraView?.let { cv ->
                    val renderModel = CameraRenderModel(
                        if (cv.renderCameraRenderModel != null) cv.renderCameraRenderModel!! as CameraRenderModel
                        else CameraRenderModel()
                    )
                    cv.takePhoto { photoResult -> onRenderPhoto(cv, renderModel, photoResult) }
                }
            }

            is CameraEvent5.StopVideoEvent -> {
                // Ending a video only plays the shutter flash fade; stopping the recording is
                // handled by ResumeVideoEvent.
                startFlashAnimation()
            }

            is CameraEvent5.CameraRenderModelUpdateEvent -> {
                // Both render-model update events apply their model to the view in the same way.
                cameraView?.applyRenderModel(event.cameraRenderModel)
            }

            is CameraEvent5.PCameraRenderModelUpdateEvent -> {
                cameraView?.applyRenderModel(event.cameraRenderModel)
            }

            is CameraEvent5.UpdateCameraFocusIntensityEvent -> {
                cameraView?.setFocusIntensity(event.intensity)
            }

            is CameraEvent5.UpdateCameraZoomIntensityEvent -> {
                cameraView?.setZoom(event.intensity)
            }

            is CameraEvent5.UpdateCameraSsIntensityEvent -> {
                cameraView?.setExposureTime(event.intensity)
            }

            is CameraEvent5.UpdateCameraIsoIntensityEvent -> {
                cameraView?.setIso(event.intensity)
            }

            is CameraEvent5.PauseVideoEvent -> {
                cameraView?.setPausePreview(true)
            }

            is CameraEvent5.ChangeVideoFpsEvent -> {
                cameraView?.setCaptureVideoFrameRate(event.fps)
            }

            is CameraEvent5.ShootEvent -> {
                // A shot resets the view's manual adjustments.
                cameraView?.resetManualAdjustments()
            }

            is CameraEvent5.UpdateCameraViewDataByChangeShootModeEvent -> {
                Log.e("TAG", "invokeLivePhotoScheduleTask333: targetResolutionW:${event.size.width},${event.size.height},${event.ratioType}")
                val shootMode = event.shootMode
                // Shoot mode 1 turns on video mode, and every mode resets zoom to 0. Only mode 1
                // restarts at the event's resolution and reapplies flash. For example, mode 0
                // gives setVideoMode(false) and zoom 0 with no restart.
                if (cameraView != null) {
                    cameraView?.apply {
                        setVideoMode(shootMode == 1)
                        setZoomProgress(0f)
                        if (shootMode == 1) {
                            restartWithResolution(event.size.width, event.size.height, event.ratioType)
                            applyFlashMode(event.flashMode)
                        }
                    }
                }
            }

            is CameraEvent5.OpenMoodLightOrCloseEvent -> {
                // The flag is stored first because updateConstraints and updateCameraRatio read
                // it. The old view is unbound and released before the field is cleared. Without
                // camera permission no new view is made, and only the container layout changes.
                moodLightOpen = event.openMoodLight
                cameraView?.let {
                    it.unbindAll()
                    it.releaseExecutor()
                }
                cameraView = null
                updateConstraints()
                applyCaptureStatus(event.videoMode, event.flashMode, event.frontCamera, event.haveCameraPermissions)
                updateCameraRatio(event.ratioType)
            }

            is CameraEvent5.RebuildCameraViewByRatioEvent -> {
                // Same teardown as the mood-light branch, but the container constraints are left
                // as they are.
                cameraView?.let {
                    it.unbindAll()
                    it.releaseExecutor()
                }
                cameraView = null
                applyCaptureStatus(event.videoMode, event.flashMode, event.frontCamera, event.haveCameraPermissions)
                updateCameraRatio(event.ratioType)
            }

            is CameraEvent5.RecordVideoEvent -> {
                cameraView?.let { cv ->
                    val recordAudio = !event.liveMode || MmkvPrefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)
                    cv.setRecordAudioWhenRecordLivePhoto(recordAudio)
                    val renderModel = CameraRenderModel(
                        if (cv.renderCameraRenderModel != null) cv.renderCameraRenderModel!! as CameraRenderModel
                        else CameraRenderModel()
                    )

                    cv.startRecording(event.cameraMediaBean, object : CameraView.RecordVideoCallback {
                        // Each recording gets its own callback object, so the counter starts at -1
                        // for every recording.
                        var recordedSeconds = -1
                        override fun onRecordingProgress(durationSec: Int) {
                            // Integer division by 1000, for example 2500 gives 2. Pending stop
                            // requests are reported with the raw, undivided value.
                            val prevSeconds = durationSec / 1000
                            if (stopRequested.get()) {
                                viewModel.handleIntentAction(CameraEvent4.AddCaptureVideoFrameIndexAction(durationSec))
                                stopRequested.set(false)
                            }
                            recordedSeconds = prevSeconds
                            // The view-model actions below run in a main-thread coroutine and read
                            // the counter when that coroutine runs.
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Stopping becomes allowed only when the counter is above 1, that
                                // is, once the raw progress reaches 2000.
                                viewModel.handleIntentAction(CameraEvent4.FlagCanStopRecordVideoAction(recordedSeconds > 1))
                                viewModel.handleIntentAction(CameraEvent4.UpdateRecordTimeTipsAction(recordedSeconds))
                                // With canRecordTime 10, the storage tip appears at 11 and again
                                // on every later tick.
                                if (recordedSeconds > event.canRecordTime) {
                                    viewModel.dispatchAction(CameraAction.ShowErrorTipsViewAction(R.string.camera_storage_full_pause_record_dialog))
                                }
                                // In live mode, exposure is reset on every tick from 3 onward.
                                if (event.liveMode && recordedSeconds >= 3) {
                                    viewModel.handleIntentAction(CameraEvent4.ResetExposureAction)
                                }
                            }
                            // Sent directly from the callback, outside the coroutine, so it can
                            // arrive before the actions above.
                            viewModel.handleSettingsActionFlow(CameraIntent.RecordingProgress(recordedSeconds))
                        }
                        override fun onVideoRecorded(cameraMediaBean: CameraMediaBean) {
                            // A finished recording sets the counter to 0 and reports progress 0
                            // along with the recorded media and its render model.
                            recordedSeconds = 0
                            viewModel.handleIntentAction(CameraEvent4.FinishRecordVideoAction(cameraMediaBean, renderModel))
                            viewModel.handleSettingsActionFlow(CameraIntent.RecordingProgress(recordedSeconds))
                        }
                    })
                }
            }

            is CameraEvent5.ResumeVideoEvent -> {
                // ResumeVideoEvent stops the active recording.
                stopVideoRecording()
            }

            is CameraEvent5.CloseCameraEvent -> {
                // This only marks a request; the progress callback does the reporting.
                stopRequested.set(true)
            }

            is CameraEvent5.StartContinuousDelayTimeEvent -> {
                // If the assist view is ready, the tap cancels it instead, and the return leaves
                // handleEvent so nothing is scheduled. Otherwise cameraView!! throws if no view
                // exists.
                cameraView?.let { cv ->
                    if (cv.isAssistViewReady()) {
                        cameraView?.disableAssist()
                        viewModel.dispatchAction(CameraAction.DelayCaptureCancelledAction)
                        return
                    }
                }
                // delayTime is truncated to Int. The view-model action is the second argument and
                // keepContinuousCapture the third.
                cameraView!!.scheduleCapture(
                    event.delayTime.toInt(),
                    { viewModel.handleIntentAction(CameraEvent4.OpenCameraAction) },
                    ::keepContinuousCapture
                )
            }

            is CameraEvent5.StartPhotoDelayTimeEvent -> {
                // Same assist check as above, but no cancel action is dispatched.
                cameraView?.let { cv ->
                    if (cv.isAssistViewReady()) {
                        cameraView?.disableAssist()
                        return
                    }
                }
                cameraView!!.scheduleCapture(
                    event.delayTime.toInt(),
                    { viewModel.handleIntentAction(CameraEvent4.ReceiveRecordingStopAction) },
                    ::keepPhotoCapture
                )
            }

            is CameraEvent5.StartPreviewEvent -> {
                // The photo taken here goes through onPhotoCaptured, not through the render-model
                // path of StopPreviewEvent.
                cameraView?.takePhoto { onPhotoCaptured(it) }
            }

            is CameraEvent5.ReleaseCameraEvent -> {
                cameraView?.let {
                    // ReleaseCameraEvent switches the camera.
                    it.switchCamera()
                }
            }

            is CameraEvent5.ChangeGridModeEvent -> {
                cameraView?.setCameraGridLinesMode(event.mode)
            }

            is CameraEvent5.SwitchFlashModeEvent -> {
                cameraView?.applyFlashMode(event.mode)
            }

            is CameraEvent5.OpenCameraEvent -> {
                cameraView?.enableRecipeBitmap()
            }

            is CameraEvent5.UpdateCameraOrientationEvent -> {
                cameraView?.setDisplayRotation(event.orientation)
            }

            is CameraEvent5.UpdateFocusPointEvent -> {
                // Both focus-point events pass the same four values to setFocusPoint.
                cameraView?.setFocusPoint(event.x, event.y, event.cancelAuto, event.exposureSelected)
            }

            is CameraEvent5.UpdateFocusAndExposureViewLensDirectionEvent -> {
                // Only the focus overlay learns the new lens direction; the camera view is not
                // called.
                focusController?.onCameraFacingChanged(event.frontCamera)
            }

            is CameraEvent5.UpdateAWBColorSpaceTransformEvent -> {
                cameraView?.setManualAWbMode(event.colorSpaceTransform)
            }

            is CameraEvent5.UpdateCameraFocusPointEvent -> {
                cameraView?.setFocusPoint(event.x, event.y, event.cancelAuto, event.exposureSelected)
            }

            is CameraEvent5.UnbindCameraEvent -> {
                // The view is unbound but kept in the field, unlike the rebuild branches.
                cameraView?.unbindAll()
            }

            else -> Unit
        }
    }

    // --- handleEvent 辅助方法 ---

    private fun onCaptureFailed(owner: CameraAreaFragment3) {
        // On the main thread: the save failure is reported, an error toast is shown, and
        // TakePhotoAction is sent, the same final action as the other capture paths.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            BurstModeStats.reportSaveFailure()
            ToastUtil.show(R.string.page_camera_shoot_unknown_error, ToastUtil.ERROR)
            owner.viewModel.handleIntentAction(CameraEvent4.TakePhotoAction)
        }
    }

    /**
     * Runs on the IO dispatcher. The space check and the live-bitmap check both have to pass
     * before GeneratePhotoAction is sent; otherwise an error tip is dispatched.
     */
    private fun createSaveEffectPhoto(
        owner: CameraAreaFragment3,
        photoResult: PhotoResult,
        cameraRenderModel: CameraRenderModel,
        photoBitmap: Bitmap?,
        originalBitmap: Bitmap?,
    ) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            val hasCapacity = DeviceUtil.hasSpaceFor(0)
            if (hasCapacity && BitmapUtil.isAlive(photoBitmap)) {
                // photoResult.bytes!! throws if the result carries no bytes.
                val args = CameraEvent4.GeneratePhotoAction(
                    processedBitmap = photoBitmap!!,
                    originalData = photoResult.bytes!!,
                    originalBitmap = originalBitmap,
                    renderModel = cameraRenderModel
                )
                owner.viewModel.handleIntentAction(args)
            } else {
                owner.viewModel.dispatchAction(CameraAction.ShowErrorTipsViewAction(R.string.camera_burst_toast_no_enough_space))
            }
            // Sent after either branch, so the view model hears that the shot has ended whether or
            // not it was saved.
            owner.viewModel.handleIntentAction(CameraEvent4.TakePhotoAction)
        }
    }

    /**
     * Always returns true. Passed as the last argument of scheduleCapture for continuous delayed
     * capture.
     */
    private fun keepContinuousCapture(): Boolean = true

    /**
     * Always returns true. Passed as the last argument of scheduleCapture for delayed photo
     * capture.
     */
    private fun keepPhotoCapture(): Boolean = true

    companion object {
        /**
         * Only called from the CreateCameraViewEvent branch. Any other event type would throw on
         * the cast.
         */
        private fun applyZoomEvent(cv: CameraView, event: CameraEvent5) {
            val original = event as CameraEvent5.CreateCameraViewEvent
            cv.setZoom(original.zoomValue)
        }

        /**
         * An uninitialized view starts the camera at its own current size, with the lens chosen by
         * isFrontCamera. An initialized view only reapplies flash. When custom parameters are
         * preserved, zoom comes from the stored default. Otherwise it is 0 on first start and the
         * current zoom otherwise.
         */
        private fun applyFocusAndZoom(cv: CameraView, isFrontCamera: Boolean, framgnet: CameraAreaFragment3, videoMode: Boolean, flashMode: Int) {
            if (!cv.isInitialized()) {
                val lensFacing = if (isFrontCamera) CameraLens.FRONT else CameraLens.BACK
                // activity!! throws if the fragment is detached when this posted runnable runs.
                cv.startCamera(cv.width, cv.height, videoMode, lensFacing, flashMode, 1, framgnet.activity!!)
                cv.setZoom(if (CameraPrefs.isPreserveCustomParameters()) CameraPrefs.getDefaultZoom() else 0f)
            } else {
                cv.applyFlashMode(flashMode)
                cv.setZoom(if (CameraPrefs.isPreserveCustomParameters()) CameraPrefs.getDefaultZoom() else cv.curZoomIntensity)
            }
        }

        /**
         * Levels above 100 are dropped. The rest are scaled to a fraction, for example 45 becomes
         * 0.45, and sent on the main thread.
         */
        private fun onMonitorAudio(framgnet: CameraAreaFragment3, db: Float) {
            framgnet.lifecycleScope.launch(Dispatchers.Main) {
                if (db > 100) return@launch
                framgnet.viewModel.handleIntentAction(CameraEvent4.ReceiveRecordingSoundVolumeAction(db / 100))
            }
        }
    }

    /**
     * Creates a new view, stores it, and wires all its callbacks. It does not add the view to the
     * layout; updateCameraRatio does that. context!! throws if the fragment is detached.
     */
    private fun setupCameraView() {
        val cv = CameraView(context!!)
        cameraView = cv

        cv.setMonitorAudioCallback { db -> onMonitorAudio(this, db) }

        cv.setStateCallback(object : CameraView.StateCallback {
            override fun onStateChanged(state: Int) {
                // Only states 1003, 1004, 1005 and 1007 cause actions; any other state is ignored.
                when (state) {
                    // 相机就绪：上报能力参数并注册帧回调
                    1003 -> {
                        // The capability report is sent before the histogram and recipe-thumb
                        // callbacks are registered, so frame bitmaps only start arriving
                        // afterwards. cameraConfig!! throws if the config is absent.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val supportFullCapability = cv.supportsFullCapability()
                            val supportManualFunction = cv.supportsFocusMode()
                            val maxZoomValue = cv.cameraConfig!!.maxZoom
                            val minZoomValue = cv.cameraConfig!!.minZoom
                            val exposureRange = cv.cameraConfig!!.exposureRange
                            val isoRange = cv.cameraConfig!!.isoRange
                            val sensorWidth = cv.cameraConfig!!.sensorWidth
                            val sensorHeight = cv.cameraConfig!!.sensorHeight
                            viewModel.handleIntentAction(CameraEvent4.CameraDataReadyAction(supportFullCapability, supportManualFunction, maxZoomValue, minZoomValue, exposureRange, isoRange, sensorWidth, sensorHeight))
                            cv.setHistogramCallback { bitmap -> onFocusBitmap(this@CameraAreaFragment3, bitmap) }
                            cv.setRecipeThumbCallback { bitmap -> onRecipeThumbBitmap(this@CameraAreaFragment3, bitmap) }
                        }
                    }
                    1004 -> {
                        // The supported output sizes and video qualities are passed on unchanged.
                        val outputSizes = cv.supportOutputSizes
                        val videoQualities = cv.supportVideoQualities
                        viewModel.handleIntentAction(CameraEvent4.AfterCameraConfigInitAction(outputSizes, videoQualities))
                    }
                    1005 -> {
                        viewModel.handleIntentAction(CameraEvent4.ResumeRecordVideoAction)
                    }
                    1007 -> {
                        viewModel.handleIntentAction(CameraEvent4.ToggleFlashAction)
                    }
                }
            }
        })

        // Each view callback is forwarded as one view-model action. Zoom changes go through
        // dispatchBottomParamsAction instead of handleIntentAction.
        cv.setCameraViewCallback(object : CameraView.CameraViewCallback {
            override fun onReady() {
                viewModel.handleIntentAction(CameraEvent4.SwitchCameraAction)
            }

            override fun onFirstFrameAvailable() {
                viewModel.handleIntentAction(CameraEvent4.FirstFrameAvailableAction)
            }

            override fun onFocusRequested(x: Float, y: Float) {
                viewModel.handleIntentAction(CameraEvent4.OnFocusAction(x, y))
            }

            override fun onExposureChanged(exposureTimeChange: Long) {
                viewModel.handleIntentAction(CameraEvent4.ReceiveLiveSsValueAction(exposureTimeChange))
            }

            override fun onZoomChanged(progress: Float) {
                viewModel.dispatchBottomParamsAction(CameraAction4.ChangeZoomSemiCircleAction(progress))
            }

            override fun onIsoChanged(isoProgress: Int) {
                viewModel.handleIntentAction(CameraEvent4.ReceiveLiveIsoValueAction(isoProgress))
            }

            override fun getRenderModel(): CameraRenderModel {
                // The view pulls its render model from the view model on demand rather than
                // keeping its own.
                return viewModel.getFocusModel()
            }
        })
    }

    private fun applyCaptureStatus(videoMode: Boolean, flashMode: Int, isFrontCamera: Boolean, haveCameraPermissions: Boolean) {
        // Without camera permission no view is created, so the following updateCameraRatio only
        // lays out the container.
        if (haveCameraPermissions) {
            setupCameraView()
            cameraView?.let { cv ->
                cv.post { applyFocusAndZoom(cv, isFrontCamera, this, videoMode, flashMode) }
            }
        }
    }

    private fun onPhotoCaptured(photoResult: PhotoResult?) {
        // A null result, or a processed bitmap that is no longer alive, goes through the shared
        // failure path. A missing cameraView returns with no report at all.
        val handleFail = Runnable { onCaptureFailed(this) }
        if (photoResult == null) { handleFail.run(); return }
        val cv = cameraView ?: return
        cv.processPhoto(photoResult) { bitmap ->
            if (BitmapUtil.isAlive(bitmap)) {
                // The continuous result carries both the processed bitmap and the raw bytes;
                // bytes!! throws if they are absent.
                viewModel.handleIntentAction(CameraEvent4.ReceiveContinuousResultAction(bitmap!!, photoResult.bytes!!))
            } else {
                handleFail.run()
            }
        }
    }

    private fun onRecipeThumbBitmap(fragment: CameraAreaFragment3, bitmap: Bitmap) {
        // Recipe thumbnails are forwarded to the view model unchanged.
        fragment.viewModel.handleIntentAction(CameraEvent4.ReceiveRecipeThumbBitmapAction(bitmap))
    }

    private fun onFocusBitmap(fragment: CameraAreaFragment3, bitmap: Bitmap) {
        // Histogram frames are forwarded as current-frame bitmaps.
        fragment.viewModel.handleIntentAction(CameraEvent4.ReceiveCurrentFrameBitmapAction(bitmap))
    }

    private fun onRenderPhoto(cv: CameraView, cameraRenderModel: CameraRenderModel, photoResult: PhotoResult?) {
        // On a null result the toast is posted to the main thread, while TakePhotoAction is sent
        // immediately on the calling thread.
        if (photoResult == null) {
            lifecycleScope.launch(Dispatchers.Main) {
                ToastUtil.show(R.string.page_camera_shoot_unknown_error, ToastUtil.ERROR)
            }
            viewModel.handleIntentAction(CameraEvent4.TakePhotoAction)
            return
        }
        // Both the processed and the original bitmap are passed on, together with the render model
        // captured at shutter time.
        cv.processPhotoBitmap(photoResult) { photoBitmap, originalBitmap ->
            createSaveEffectPhoto(this, photoResult, cameraRenderModel, photoBitmap, originalBitmap)
        }
    }

    private fun startFlashAnimation() {
        // The shoot cover fades from alpha 1 to 0 with the animator's default duration. The
        // listener's callbacks are empty.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            binding.cameraShootCover.alpha = animation.animatedValue as Float
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    private fun updateCameraRatio(ratio: Int) {
        val clLayoutParams = binding.clCameraContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Ratio codes 1102 and 1105 remove the side margins. Every other code uses marginPx on
        // both sides.
        if (ratio == 1102 || ratio == 1105) {
            clLayoutParams.marginStart = 0; clLayoutParams.marginEnd = 0
        } else {
            clLayoutParams.marginStart = marginPx; clLayoutParams.marginEnd = marginPx
        }
        binding.clCameraContainer.layoutParams = clLayoutParams
        // Removes the previous camera view from the container before the current one is added.
        binding.cameraContainer.removeAllViews()
        val containerParams = binding.cameraContainer.layoutParams as ConstraintLayout.LayoutParams
        containerParams.dimensionRatio = CameraAreaController.ratioFormatter.formatRatio(ratio)
        // While mood light is open the bias is always 0.5. Otherwise 1106 to 1108 centre the
        // container and any other code gives 0.35.
        containerParams.verticalBias = if (moodLightOpen) 0.5f else when (ratio) {
            1106, 1107, 1108 -> 0.5f; else -> 0.35f
        }
        binding.cameraContainer.layoutParams = containerParams
        val newLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER }
        // If the view still has a parent after the container was emptied, an error toast is shown,
        // and neither the ratio nor the view is applied.
        if (cameraView?.parent != null) {
            ToastUtil.show(R.string.page_camera_shoot_unknown_error, ToastUtil.ERROR); return
        }
        cameraView?.setCurRatioType(ratio)
        // The view fills the container and is centered within it.
        cameraView?.let { binding.cameraContainer.addView(it, 0, newLayoutParams) }
    }

    /**
     * Clones the current root constraints and clears every constraint on cl_camera_container, then
     * reconnects it for the current moodLightOpen value. The result is applied back to clRoot.
     */
    fun updateConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clRoot)
        constraintSet.clear(R.id.cl_camera_container)
        constraintSet.setVisibility(R.id.cl_camera_container, View.VISIBLE)
        Log.e("TAG", "updateClCameraContainerByMoodLightOpen: $moodLightOpen")
        if (moodLightOpen) {
            // With mood light open, the container's top hangs from guideline12 and only the sides
            // are tied to the parent.
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.TOP, R.id.guideline12, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.constrainWidth(R.id.cl_camera_container, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.setVerticalBias(R.id.cl_camera_container, 0.3448f)
        } else {
            // Without mood light, all four edges are tied to the parent, and a bias of 0 keeps the
            // container at the top of its free space.
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(R.id.cl_camera_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.constrainWidth(R.id.cl_camera_container, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.setVerticalBias(R.id.cl_camera_container, 0f)
        }
        constraintSet.applyTo(binding.clRoot)
    }

    private fun stopVideoRecording() {
        cameraView?.stopRecording()
    }

    override fun onResume() {
        super.onResume()
        // The start action is skipped exactly once after onStart opened a new page, then the flag
        // is cleared.
        if (!restoreNeeded) { viewModel.handleIntentAction(CameraEvent4.ReceiveRecordingStartAction) }
        restoreNeeded = false
    }

    override fun onStart() {
        super.onStart()
        // A reset or change flag opens a new camera page and clears both flags. It also sets
        // restoreNeeded, which the onResume that follows onStart will read.
        if (CameraPrefs.isResetCameraData() || CameraPrefs.changed) {
            PageNavigator.instance.openPageAnimated(NewCameraPageContext(PageNavigator.instance), true)
            CameraPrefs.setResetCameraData(false); CameraPrefs.changed = false; restoreNeeded = true
        }
        // Sent on every start, whether or not a reset happened.
        viewModel.handleIntentAction(CameraEvent4.CloseCameraAction)
        viewModel.handleIntentAction(CameraEvent4.PauseRecordVideoAction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the focus overlay while binding still refers to the destroyed view's container.
        focusController?.removeOverlay(binding.flFocusContainer)
    }
}
