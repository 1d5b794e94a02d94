/*
 * Hosts the live camera preview for the camera page: it turns the view model's camera events into
 * calls on a CameraView, and turns that view's own callbacks back into view model actions.
 * onViewCreated binds the focus and exposure overlay and collects two flows while STARTED. Each
 * CameraEvent5 from cameraInfoState goes through handleCameraEvent, which creates, rebuilds,
 * configures or shoots with the current cameraView. openCamera builds a fresh CameraView through
 * setupCameraView and is always followed by applyAspectRatio, which lays out the container and
 * attaches the view. Photo and video captures take their own render model before starting, and two
 * flags carry state between lifecycle callbacks and recording ticks.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import lens.CameraLens
import camera.CameraView
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent5
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.FragmentCameraAreaBinding
import app.camera.constants.CameraActions
import app.camera.effect.CameraRenderModel
import app.camera.overlay.FocusExposureController
import app.camera.prefs.CameraPrefs
import app.core2.PageNavigator
import app.image.BitmapUtil
import app.shader.DeviceUtil
import app.util2.LogUtils
import analytics.BurstModeStats
import toast.ToastUtil
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraAreaFragment2 : Fragment() {
    /**
     * Scoped to the activity, so this fragment shares one CameraViewModel2 with the activity's
     * other fragments.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()
    lateinit var binding: FragmentCameraAreaBinding
    /**
     * Replaced by each openCamera call and set to null by a ratio rebuild. Most event branches use
     * ?. and do nothing while it is null; the two delay-timer branches use !! and throw instead.
     */
    var cameraView: CameraView? = null
    /**
     * Kept on the fragment instance rather than the view, so a view recreated after onDestroyView
     * reuses the same controller and binds it again in onViewCreated.
     */
    var focusOverlay: FocusExposureController? = null
    /**
     * Set by onResume when it opens a new camera page. The next onPause reads it, skips its work
     * and clears it.
     */
    var pendingCameraRestore = false
    /**
     * Set by CloseCameraEvent and consumed by the next recording progress tick. That tick reports
     * its raw progress value once and clears the flag, so each set produces one
     * AddCaptureVideoFrameIndexAction.
     */
    private val recordStopRequested = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(Color.BLACK)


        // The null check keeps the same controller across view recreations, because the controller
        // outlives the view.
        if (focusOverlay == null) {
            focusOverlay = FocusExposureController()
        }

        focusOverlay?.viewModel = viewModel
        // The first bind uses the current toastState value. After that, the filterFlow collector
        // below rebinds the overlay with each value it emits.
        focusOverlay?.bindState(binding.flFocusContainer, viewModel.toastState.value)

        // Seeds the overlay with the lens facing from the shared state. Later changes arrive
        // through UpdateFocusAndExposureViewLensDirectionEvent.
        focusOverlay?.onCameraFacingChanged(
            viewModel.sharedStateFlow.value.isFrontCamera
        )


        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // restarts it on the next start. Overlay updates therefore stop while the fragment is
        // stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterFlow.collect {
                    focusOverlay?.bindState(binding.flFocusContainer, it)
                }
            }
        }

        // Every camera event is handled here on the main thread, in the order cameraInfoState
        // delivers them, while the fragment is at least STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraInfoState.collect {
                    handleCameraEvent(it)
                }
            }
        }
    }

    /**
     * A single dispatcher from view model events to CameraView calls. Branches that need a camera
     * act through cameraView?. and become no-ops while no view exists. Unlisted event types fall
     * through to the else branch and are ignored.
     */
    private fun handleCameraEvent(event: CameraEvent5) {
        when (event) {
            is CameraEvent5.CreateCameraViewEvent ->
                if (event.cameraPrepared) {
                    // A camera that is already prepared is only unpaused. The zoom is set on a
                    // posted block, which runs on the view's message queue after the current work.
                    cameraView?.let {
                        it.setPausePreview(false)
                        it.post {
                            it.setZoom(event.zoomValue)
                        }
                    }

                } else {
                    // A camera that is not prepared is built from scratch: openCamera creates a
                    // new view, and applyAspectRatio then sizes the container and attaches it.
                    openCamera(
                        event.videoMode,
                        event.flashMode,
                        event.frontCamera,
                        event.haveCameraPermissions
                    )
                    applyAspectRatio(event.ratioType)
                }

            is CameraEvent5.ResetVideoSizeEvent -> {
                val targetResolutionW = event.sizeType.size.width
                val targetResolutionH = event.sizeType.size.height
                Log.e(
                    "TAG",
                    "invokeLivePhotoScheduleTask4445: targetResolutionW:${targetResolutionW},${targetResolutionH},${event.ratioType}"
                )
                // Restarts the existing camera with the event's width, height and ratio type;
                // nothing happens when no view exists.
                cameraView?.let {
                    it.restartWithResolution(
                        targetResolutionW, targetResolutionH, event.ratioType
                    )
                }
            }

            is CameraEvent5.TakePhotoEvent -> {
                cameraView?.let {
                    // Falls back to a fresh CameraRenderModel when the view has none yet.
                    val currentModel = if (it.renderCameraRenderModel != null)
                        it.renderCameraRenderModel as CameraRenderModel
                    else CameraRenderModel()
                    // A separate instance is built from the current model before capture and
                    // travels with this photo into GeneratePhotoAction. The photo is therefore
                    // tied to the render model as it was when the shot started.
                    val tempCameraRenderModel = CameraRenderModel(currentModel)
                    it.takePhoto { photoResult: PhotoResult? ->
                        if (photoResult == null) {
                            // A null result shows the error toast on the main thread and still
                            // sends TakePhotoAction, as the success and no-space paths do. Every
                            // outcome of a shot ends with that action.
                            lifecycleScope.launch(Dispatchers.Main) {
                                ToastUtil.showToast(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT)
                            }
                            viewModel.handleIntentAction(
                                CameraAction2.TakePhotoAction
                            )
                            return@takePhoto
                        }
                        // Processing yields two bitmaps, one with the effect and one without. The
                        // follow-up work runs on Dispatchers.Default.
                        it.processPhotoBitmap(photoResult) { effectBitmap, withoutEffectBitmap ->
                            lifecycleScope.launch(Dispatchers.Default) {
                                // A photo is generated only when DeviceUtil.hasSpaceFor(0L)
                                // returns true and the effect bitmap is alive; otherwise the
                                // no-space tip is shown. Objects.requireNonNull throws
                                // NullPointerException if the photo bytes are null.
                                if (DeviceUtil.hasSpaceFor(0L) && BitmapUtil.isAlive(effectBitmap)) {
                                    LogUtils.logWarn(
                                        CameraActions.takePictureAction,
                                        "exportRender " + (System.currentTimeMillis() - CameraActions.lastCaptureTime)
                                    );
                                    viewModel.handleIntentAction(
                                        CameraAction2.GeneratePhotoAction(
                                            Objects.requireNonNull<Bitmap?>(effectBitmap),
                                            Objects.requireNonNull<ByteArray?>(
                                                photoResult.getBytes()
                                            ), withoutEffectBitmap, tempCameraRenderModel
                                        )
                                    )
                                } else {
                                    viewModel.dispatchAction(
                                        CameraAction.ShowErrorTipsViewAction(
                                            R.string.camera_burst_toast_no_enough_space
                                        )
                                    )
                                }
                                // Runs after either branch, so the shoot state is reset whether or
                                // not a photo was generated.
                                viewModel.handleIntentAction(
                                    CameraAction2.TakePhotoAction
                                )
                            }
                        }
                    }
                }
            }

            is CameraEvent5.StopVideoEvent -> {
                // Only fades the shoot cover; nothing is sent to the camera here.
                startCloseAnimation();
            }

            is CameraEvent5.CameraRenderModelUpdateEvent -> {
                // Pushes the event's render model to the view; the view model keeps its own copy,
                // which the view can read through getRenderModel.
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

            is CameraEvent5.UpdateCameraEvIntensityEvent -> {
                cameraView?.setExposureCompensation(event.intensity)
            }

            is CameraEvent5.PauseVideoEvent -> {
                // Pauses the preview. CreateCameraViewEvent with cameraPrepared set is the branch
                // that unpauses it.
                cameraView?.setPausePreview(true)
            }

            is CameraEvent5.UnbindCameraEvent -> {
                cameraView?.unbindAll()
            }

            is CameraEvent5.StartContinuousDelayTimeEvent -> {
                // When the assist view is ready, this event only disables assist and reports
                // AssistDisabledAction; no capture is scheduled. Otherwise the delay is truncated
                // to Int and a capture is scheduled. Its completion lambda sends OpenCameraAction,
                // and its condition lambda always returns true.
                if (cameraView?.isAssistViewReady == true) {
                    cameraView?.disableAssist()
                    viewModel.dispatchAction(
                        CameraAction.AssistDisabledAction
                    )
                } else {
                    cameraView!!.scheduleCapture(
                        event.delayTime.toInt(), {
                            viewModel.handleIntentAction(
                                CameraAction2.OpenCameraAction
                            )
                        }, { true })
                }
            }

            is CameraEvent5.StartPhotoDelayTimeEvent -> {
                // The same choice as the branch above with the test inverted: the capture is
                // scheduled when assist is not ready. Here the completion lambda sends
                // ReceiveRecordingStopAction, and the assist path dispatches nothing.
                if (cameraView?.isAssistViewReady != true) {
                    cameraView!!.scheduleCapture(
                        event.delayTime, {
                            viewModel.handleIntentAction(
                                CameraAction2.ReceiveRecordingStopAction
                            )
                        }, { true })
                } else {
                    cameraView?.disableAssist()
                }
            }

            is CameraEvent5.StartPreviewEvent -> {
                // Takes a photo for preview rather than for saving. A null result and a dead
                // processed bitmap share one failure Runnable, which reports the save failure,
                // shows a toast and sends TakePhotoAction on the main thread.
                cameraView?.takePhoto { photoResult: PhotoResult? ->
                    // Shared failure path: report the error and reset the shoot state.
                    val onShootFailed = Runnable {
                        lifecycleScope.launch(Dispatchers.Main) {
                            BurstModeStats.reportSaveFailure()
                            ToastUtil.showToast(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT)
                            viewModel.handleIntentAction(
                                CameraAction2.TakePhotoAction
                            )
                        }
                    }
                    if (photoResult == null) {
                        onShootFailed.run()
                        return@takePhoto
                    }
                    // A live bitmap goes to PreviewPhotoReadyAction together with the raw photo
                    // bytes. requireNonNull throws if either of them is null.
                    cameraView?.processPhoto(photoResult) { bitmap ->
                        if (BitmapUtil.isAlive(bitmap)) {
                            viewModel.handleIntentAction(
                                CameraAction2.PreviewPhotoReadyAction(
                                    Objects.requireNonNull<Bitmap?>(bitmap),
                                    Objects.requireNonNull<ByteArray?>(
                                        photoResult.getBytes()
                                    )
                                )
                            )
                        } else {
                            onShootFailed.run()
                        }
                    }
                }
            }

            is CameraEvent5.ReleaseCameraEvent -> {
               // Calls switchCamera on the view; the camera is not torn down here.
               cameraView?.switchCamera()
            }

            is CameraEvent5.ChangeGridModeEvent -> {
                cameraView?.setCameraGridLinesMode(event.mode)
            }

            is CameraEvent5.SwitchFlashModeEvent -> {
                cameraView?.applyFlashMode(event.mode)
            }

            is CameraEvent5.OpenCameraEvent -> {
                // Calls enableRecipeBitmap on the view. Thumbnails then come back through the
                // recipe thumb callback installed on state 1003 in setupCameraView.
                cameraView?.enableRecipeBitmap()
            }

            is CameraEvent5.UpdateCameraOrientationEvent -> {
                cameraView?.setDisplayRotation(event.orientation)
            }

            is CameraEvent5.UpdateCameraFocusPointEvent -> {
                // Forwards the tap position along with both flags. A user tap first travels the
                // other way, through onFocusRequested and OnFocusAction.
                cameraView?.setFocusPoint(
                    event.x,
                    event.y,
                    event.cancelAuto,
                    event.exposureSelected
                )
            }

            is CameraEvent5.ChangeVideoFpsEvent -> {
                cameraView?.setCaptureVideoFrameRate(event.fps)
            }

            is CameraEvent5.ShootEvent -> {
                cameraView?.shoot()
            }

            is CameraEvent5.UpdateCameraViewDataByChangeShootModeEvent -> {
                Log.e("aaaa", "UpdateCameraViewDataByChangeShootModeEvent");
                // Only shootMode 1 counts as video. The zoom progress resets to 0 in either mode,
                // but only video mode restarts at the event's resolution and reapplies the flash
                // mode.
                val videoMode = event.shootMode == 1
                cameraView?.let {
                    it.setVideoMode(videoMode)
                    it.setZoomProgress(0.0f)
                    if (videoMode) {
                        it.restartWithResolution(
                            event.size.width, event.size.height, event.ratioType
                        )
                        it.applyFlashMode(event.flashMode)
                    }
                }
            }

            is CameraEvent5.RebuildCameraViewByRatioEvent -> {
                // Tears down the old view completely: unbinds its use cases and releases its
                // executor before the reference is dropped. The view is then rebuilt exactly as
                // CreateCameraViewEvent builds an unprepared one. Without permission, cameraView
                // stays null and applyAspectRatio only lays out the empty container.
                cameraView?.let {
                    it.unbindAll()
                    it.releaseExecutor()
                }
                cameraView = null
                openCamera(
                    event.videoMode,
                    event.flashMode,
                    event.frontCamera,
                    event.haveCameraPermissions
                )
                applyAspectRatio(event.ratioType)
            }

            is CameraEvent5.RecordVideoEvent -> {
                // Audio is recorded unless live mode is on and the SP_KEY_OPEN_LIVE_SOUND
                // preference is false. A normal video always has sound; a live clip has it only
                // when the preference is true.
                cameraView?.let { it ->
                    it.setRecordAudioWhenRecordLivePhoto(!event.liveMode || MmkvPrefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false))
                    // a live photo's clip is recorded from the photo camera: its recorder is bound for the clip
                    // (and the photo capture again once the clip is done, onVideoRecorded)
                    it.setVideoBitRate(event.bitRate)
                    // A live recording switches the view into video mode. onVideoRecorded switches
                    // it back on the main thread.
                    if (event.liveMode) it.setVideoMode(true)
                    val currentModel = if (it.renderCameraRenderModel != null)
                        it.renderCameraRenderModel as CameraRenderModel
                    else CameraRenderModel()
                    // A render model taken at the start of recording goes into the callback.
                    // FinishRecordVideoAction later carries this one, not whatever model is
                    // current when recording ends.
                    val cameraRenderModel = CameraRenderModel(currentModel)
                    it.startRecording(
                        event.cameraMediaBean,
                        VideoRecordCallback(event, cameraRenderModel)
                    )
                }
            }

            is CameraEvent5.UpdateFocusAndExposureViewLensDirectionEvent -> {
                // Only the overlay is told about the new facing; the camera itself is not changed
                // here.
                focusOverlay?.onCameraFacingChanged(event.frontCamera)
            }

            is CameraEvent5.ResumeVideoEvent -> {
                // Calls stopRecording on the view; when recording finishes, the view reports the
                // result through VideoRecordCallback.onVideoRecorded.
                stopRecordingVideo()
            }

            is CameraEvent5.UpdateAWBColorSpaceTransformEvent -> {
                cameraView?.setManualAWbMode(event.colorSpaceTransform)
            }

            is CameraEvent5.CloseCameraEvent -> {
                // Only raises the flag; the next recording progress tick acts on it.
                recordStopRequested.set(true)
            }

            else -> Unit
        }
    }

    /**
     * The progress and finish callbacks for one recording. It is only built in the
     * RecordVideoEvent branch, which is why its casts of event to RecordVideoEvent hold.
     */
    private inner class VideoRecordCallback(
        private val event: CameraEvent5,
        private val renderModel: CameraRenderModel,
    ) : CameraView.RecordVideoCallback {

        /**
         * Starts at -1, takes the latest whole-second value on each progress tick, and is reset to
         * 0 when recording finishes. Each value is also reported through UpdateRecordTimeIntent.
         */
        private var recordedSeconds = -1

        override fun onRecordingProgress(durationSec: Int) {
            // Integer division by 1000, so a reported 1999 gives 1 and 2000 gives 2. The
            // frame-index action below receives the undivided value.
            val sec = durationSec / 1000
            if (recordStopRequested.get()) {
                viewModel.handleIntentAction(
                    CameraAction2.AddCaptureVideoFrameIndexAction(
                        durationSec
                    )
                )
                recordStopRequested.set(false)
            }
            recordedSeconds = sec
            // The UI updates run on the main dispatcher and use this tick's value of sec, so a
            // later tick cannot change what they see.
            lifecycleScope.launch(Dispatchers.Main) {
                // The stop flag becomes true only once sec exceeds 1. For example, sec 1 sends
                // false and sec 2 sends true.
                viewModel.handleIntentAction(
                    CameraAction2.FlagCanStopRecordVideoAction(
                        sec > 1
                    )
                )
                viewModel.handleIntentAction(
                    CameraAction2.UpdateRecordTimeTipsAction(
                        sec
                    )
                )
                val videoEvent = event as CameraEvent5.RecordVideoEvent
                // Compares against the event's canRecordTime on every tick. Once exceeded, each
                // later tick sends CameraAction12 and the storage-full tip again.
                if (sec > videoEvent.canRecordTime) {
                    viewModel.handleAction(CameraViewAction.CameraAction12)
                    viewModel.dispatchAction(
                        CameraAction.ShowErrorTipsViewAction(
                            R.string.camera_storage_full_pause_record_dialog
                        )
                    )
                }
                if (videoEvent.liveMode) {
                    // In live mode, every tick from 3 seconds on sends ResetExposureAction, not
                    // just the first one.
                    if (sec >= 3) {
                        viewModel.handleIntentAction(
                            CameraAction2.ResetExposureAction
                        )
                    }
                }
            }
            // Runs directly on the callback's thread, without waiting for the main-thread block
            // above. It reports the same second count.
            viewModel.handleSettingsActionFlow(
                CameraIntent.UpdateRecordTimeIntent(
                    recordedSeconds
                )
            )
        }

        override fun onVideoRecorded(cameraMediaBean: CameraMediaBean) {
            // Clearing to 0 before reporting makes the final UpdateRecordTimeIntent carry 0, which
            // returns the record time display to zero.
            recordedSeconds = 0
            // Leaving video mode for a live clip touches the view, so it runs on the main thread.
            // FinishRecordVideoAction is sent without waiting for it.
            if ((event as CameraEvent5.RecordVideoEvent).liveMode) lifecycleScope.launch(Dispatchers.Main) { cameraView?.setVideoMode(false) }
            viewModel.handleIntentAction(
                CameraAction2.FinishRecordVideoAction(
                    cameraMediaBean,
                    renderModel
                )
            )
            viewModel.handleSettingsActionFlow(
                CameraIntent.UpdateRecordTimeIntent(
                    recordedSeconds
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // When onResume has just opened a new camera page, this pause skips the recording and
        // unbind steps. The flag is cleared on that skip as well, so only one pause is skipped.
        if (pendingCameraRestore) {
            pendingCameraRestore = false
            return
        }
        // Every pause that is not skipped sends ReceiveRecordingStartAction. Only shoot mode 1
        // also unbinds the camera.
        viewModel.handleIntentAction(
            CameraAction2.ReceiveRecordingStartAction
        )
        val state = viewModel.zoomLevelFlow.value
        if (state.cameraShootMode == 1) {
            cameraView?.unbindAll()
        }
        pendingCameraRestore = false
    }

    override fun onResume() {
        super.onResume()
        // Either trigger opens a fresh camera page with animation. Both triggers are then cleared,
        // so the next resume does not open it again.
        if (CameraPrefs.isResetCameraData() || CameraPrefs.changed) {
            PageNavigator.getInstance()
                .openPageAnimated(
                    NewCameraPageContext(
                        Objects.requireNonNull<PageNavigator?>(
                            PageNavigator.getInstance()
                        )
                    ), true
                )
            CameraPrefs.setResetCameraData(false)
            CameraPrefs.changed = false
            // Marks the pause that opening the new page will cause, so onPause skips that one
            // pause.
            pendingCameraRestore = true
        }
        // Both actions are sent on every resume, whether or not a new page was opened.
        viewModel.handleIntentAction(
            CameraAction2.CloseCameraAction
        )
        viewModel.handleIntentAction(
            CameraAction2.PauseRecordVideoAction
        )
    }

    /**
     * Both overrides are empty, so attaching this listener changes nothing about the animation.
     */
    private class AnimatorEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the overlay from the container of the view being destroyed; the controller
        // itself stays on the fragment for reuse.
        focusOverlay?.removeOverlay(binding.flFocusContainer)
    }

    fun startCloseAnimation() {
        // Fades cameraShootCover from fully opaque to transparent over the animator's default
        // duration. Nothing runs when the fade ends.
        val closeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        closeAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            binding.cameraShootCover.setAlpha(value)
        }
        closeAnimator.addListener(AnimatorEndListener())
        closeAnimator.start()
    }

    /**
     * Lays out the container for a ratio and attaches the current cameraView to it. removeAllViews
     * runs first, so the container is cleared even if attaching fails later.
     */
    fun applyAspectRatio(ratioType: Int) {
        binding.cameraContainer.removeAllViews()
        val layoutParams = binding.cameraContainer.layoutParams
        val constraintLayoutParams =
            layoutParams as ConstraintLayout.LayoutParams
        // The ratio string comes from CameraAreaController.ratioToDimension.
        constraintLayoutParams.dimensionRatio =
            CameraAreaController.ratioToDimension(ratioType)
        when (ratioType) {
            // Types 1106 to 1108 centre the preview vertically; every other type places it at
            // 0.35, above centre.
            1106, 1107, 1108 -> {
                constraintLayoutParams.verticalBias = 0.5f
            }

            else -> {
                constraintLayoutParams.verticalBias = 0.35f
            }
        }

        binding.cameraContainer.setLayoutParams(constraintLayoutParams)


        val newLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        newLayoutParams.gravity = Gravity.CENTER

        // After removeAllViews, a parent can only be some other container. In that case the error
        // toast is shown, and the ratio type is neither set nor the view attached.
        if (cameraView?.parent != null) {
            ToastUtil.showToast(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT)
            return
        }

        cameraView?.setCurRatioType(ratioType)

        // Adds the view at index 0, filling the container and centred. Nothing is added while
        // cameraView is null.
        cameraView?.let { binding.cameraContainer.addView(it, 0, newLayoutParams) }
    }

    fun openCamera(
        videoMode: Boolean,
        flashMode: Int,
        isFrontCamera: Boolean,
        haveCameraPermissions: Boolean
    ) {
        // Without permission nothing changes: no view is created and the existing cameraView is
        // kept as it is.
        if (!haveCameraPermissions) return
        // Always replaces cameraView with a new view, even if one already exists.
        setupCameraView()
        cameraView?.let {
            // The block is posted because it reads the view's width and height. It runs after the
            // synchronous applyAspectRatio call that follows openCamera, so the view is already in
            // the container.
            it.post({
                if (!it.isInitialized) {
                    val type =
                        if (isFrontCamera) CameraLens.FRONT else CameraLens.BACK
                    Log.d(
                        "jdoe",
                        "initCamera: " + it.getWidth() + " " + it.getHeight()
                    )
                    // Starts with the view's own pixel size and the chosen lens. activity!! throws
                    // if the fragment is detached by the time the block runs.
                    it.startCamera(
                        it.width, it.height, videoMode,
                        type,
                        flashMode,
                        0,
                        activity!!
                    )
                    // A first start zooms to the saved default when custom parameters are
                    // preserved, otherwise to 0. An already started view keeps its current zoom
                    // unless that preference is on.
                    it.setZoom(if (CameraPrefs.isPreserveCustomParameters()) CameraPrefs.getDefaultZoom() else 0.0f)
                } else {
                    it.applyFlashMode(flashMode)
                    it.setZoom(
                        if (CameraPrefs.isPreserveCustomParameters()) CameraPrefs.getDefaultZoom() else it.getCurZoomIntensity()
                    )
                }
            })
        }
    }

    /**
     * Wires the new view's three callback paths into the view model: audio levels, numeric state
     * changes, and view interactions. Its result is only stored in cameraView.
     */
    private fun setupCameraView() {
        cameraView = CameraView(requireContext()).also { view ->
            view.setMonitorAudioCallback { audioLevel: Float ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Levels above 100 are dropped, and the rest are divided by 100. For example,
                    // 50 is sent as 0.5, so levels from 0 to 100 map to 0 to 1.
                    if (audioLevel > 100f) {
                        return@launch
                    }
                    viewModel.handleIntentAction(
                        CameraAction2.ReceiveRecordingSoundVolumeAction(
                            audioLevel / 100
                        )
                    )
                }
            }
            view.setStateCallback(object : CameraView.StateCallback {

                override fun onStateChanged(state: Int) {
                    // Only states 1003, 1004, 1005 and 1007 are handled; any other state is
                    // ignored.
                    when (state) {
                        1003 ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                // On state 1003 the capability flags and the zoom, exposure, ISO
                                // and sensor values are read on the main thread and sent in one
                                // action. The recipe thumb and histogram callbacks are installed
                                // there as well, so they are only set after this state arrives.
                                val supportsFullCapability = view.supportsFullCapability()
                                val supportsFocusMode = view.supportsFocusMode()
                                viewModel.handleIntentAction(
                                    CameraAction2.CameraDataReadyAction(
                                        supportsFullCapability,
                                        supportsFocusMode,
                                        view.cameraConfig.maxZoom,
                                        view.cameraConfig.minZoom,
                                        view.cameraConfig.exposureRange,
                                        view.cameraConfig.isoRange,
                                        view.cameraConfig.sensorWidth,
                                        view.cameraConfig.sensorHeight
                                    )
                                )

                                view.setRecipeThumbCallback { bitmap ->
                                    viewModel.handleIntentAction(
                                        CameraAction2.ReceiveRecipeThumbBitmapAction(bitmap)
                                    )
                                }


                                view.setHistogramCallback { bitmap ->
                                    viewModel.handleIntentAction(
                                        CameraAction2.ReceiveCurrentFrameBitmapAction(bitmap)
                                    )
                                };

                            }

                        // On state 1004 the supported output sizes and video qualities are sent
                        // directly, on whatever thread delivered the state.
                        1004 ->
                            viewModel.handleIntentAction(
                                CameraAction2.AfterCameraConfigInitAction(
                                    view.supportOutputSizes,
                                    view.supportVideoQualities
                                )
                            )

                        1005 -> {
                            viewModel.handleIntentAction(
                                CameraAction2.ResumeRecordVideoAction
                            )
                        }

                        1007 -> {
                            viewModel.handleIntentAction(
                                CameraAction2.ResetFocusAction
                            )
                        }
                    }
                }
            })
            view.setCameraViewCallback(object : CameraView.CameraViewCallback {
                // Returns the view model's model itself rather than a copy. Captures take their
                // own instance at the moment they start.
                override fun getRenderModel(): CameraRenderModel {
                    return viewModel.cameraRenderModel
                }

                override fun onReady() {
                    viewModel.handleIntentAction(
                        CameraAction2.SwipeRightInteraction
                    )
                }

                override fun onFocusRequested(x: Float, y: Float) {
                    viewModel.handleIntentAction(
                        CameraAction2.OnFocusAction(x, y)
                    )
                }

                override fun onIdle() {
                    viewModel.handleIntentAction(
                        CameraAction2.SwipeLeftInteraction
                    )
                }

                override fun onExposureChanged(exposureTimeChange: Long) {
                    viewModel.handleIntentAction(
                        CameraAction2.ReceiveLiveSsValueAction(exposureTimeChange)
                    )
                }

                override fun onZoomChanged(progress: Float) {
                    viewModel.handleIntentAction(
                        CameraAction2.ChangeZoomSemiCircleAction(progress)
                    )
                }

                override fun onIsoChanged(isoProgress: Int) {
                    viewModel.handleIntentAction(
                        CameraAction2.ReceiveLiveIsoValueAction(isoProgress)
                    )
                }
            })
        }
    }

    fun stopRecordingVideo() {
        // Shared by ResumeVideoEvent; the finished clip arrives later through
        // VideoRecordCallback.onVideoRecorded.
        cameraView?.stopRecording()
    }
}
