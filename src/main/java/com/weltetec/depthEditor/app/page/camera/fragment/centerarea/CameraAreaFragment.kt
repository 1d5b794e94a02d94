package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.effect.CameraRenderModel
import camera.CameraView
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.FragmentDalroLorAreaBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.camera.effect.DalroLorRenderModel
import app.camera.effect.DSLROverlayModel
import app.camera.effect.DSLRStarModel
import app.flash2.FlashState
import com.accordion.pro.camera.R
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.CameraMediaType
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PhotoSaveCoroutine
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRSimpleAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.SaveLiveCaptureAction
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import effect.isFlashRestricted
import toast.ToastUtil
import java.io.File
import lens.CameraLens

/**
 * The DSLR mode's camera area: the back camera's preview inside the DSLR frame, at the ratio the
 * DSLR top bar holds (DalroLorViewModel's ratio state). The preview pauses with the page and the
 * shoot cover goes once the first frame is there.
 */
class CameraAreaFragment : Fragment() {

    private val viewModel: DalroLorViewModel by activityViewModels()
    private lateinit var binding: FragmentDalroLorAreaBinding
    private var cameraView: CameraView? = null
    private val renderModel = CameraRenderModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDalroLorAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(Color.BLACK)
        val camera = CameraView(requireContext())
        camera.setCameraViewCallback(PreviewCallback())
        // the opened camera's zoom range, over which the parameter bar's focal lengths zoom
        camera.setStateCallback { state ->
            if (state == CameraView.STATE_PREVIEW_READY) viewModel.updateState(viewModel.cameraStateMutable) {
                it.copy(zoomMin = camera.cameraConfig.minZoom, zoomMax = camera.cameraConfig.maxZoom, cameraViewPrepared = true)
            }
        }
        cameraView = camera
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        binding.cameraContainer.addView(camera, 0, params)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // the ratio shapes the area (so the photo, cut to the view's aspect), as CameraAreaFragment2.applyAspectRatio
                viewModel.ratioStateFlow().collect {
                    camera.setCurRatioType(it.ratioType)
                    binding.cameraContainer.updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = CameraAreaController.ratioToDimension(it.ratioType) }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.takePhotoRequests.collect {
                    val shoot = Runnable { if (viewModel.focusState.value.liveMode != 0) recordLive(camera) else takePhoto(camera) }
                    // the top bar's timer set: the camera counts it down first (a second tap stops the count), as the portrait area
                    val seconds = TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
                    if (camera.isAssistViewReady) camera.disableAssist() else if (seconds > 0) camera.scheduleCapture(seconds * 1000L, shoot) { true } else shoot.run()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraStateFlow.collect { camera.setZoom(it.zoomValue) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashModeFlow.collect { camera.setCameraGridLinesMode(it.gridSelectMode) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // the top bar's flip (SwitchFrontRear) turns the camera to the other lens
                viewModel.modeStateFlow2.collect { if (it.frontCamera == camera.isBackCameraSelected) camera.switchCamera() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // the top flash panel's mode is the camera's lamp (auto, torch)
                viewModel.modeStateFlow2.collect { camera.applyFlashMode(it.flashMode) }
            }
        }
    }

    /**
     * The shutter: the photo, shot with the DSLR camera chosen in the panel (and the top panel's flash), is written into that
     * camera's project folder and PhotoSaveCoroutine saves it (or shows the VIP preview for a VIP
     * camera or flash without a subscription).
     */
    private fun takePhoto(camera: CameraView) {
        val model = captureModel(false)
        // the photo's effects (the style's LUT) are drawn from the model applied to the camera view
        camera.applyRenderModel(model)
        camera.takePhoto { result ->
            if (result == null) {
                lifecycleScope.launch { ToastUtil.showToast(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT) }
                return@takePhoto
            }
            camera.processPhotoBitmap(result) { effectBitmap, original ->
                if (effectBitmap == null) return@processPhotoBitmap
                lifecycleScope.launch(Dispatchers.IO) {
                    val time = System.currentTimeMillis()
                    val cameraId = model.cameraId.toString()
                    val dir = CameraProjectManager.getInstance().getCameraMediaDir(cameraId)
                    File(dir).mkdirs()
                    val bean = CameraMediaBean(dir + time + ".jpg", cameraId, time, CameraMediaBean.MediaType.JPEG)
                    bean.mode = CameraMediaType.DSLRMODE
                    bean.width = effectBitmap.width
                    bean.height = effectBitmap.height
                    PhotoSaveCoroutine(result.bytes, original, effectBitmap, bean.path, model, viewModel, bean)()
                }
            }
        }
    }

    /**
     * The shutter with live on: the live photo's clip is recorded (the camera's recorder bound for it) into the chosen
     * camera's project folder and ends once it is past its first second, as the normal camera's does. Shot with a VIP
     * camera or flash by a user who hasn't paid, it waits in the VIP preview (its back keeps it as VIP); else
     * SaveLiveCaptureAction saves it.
     */
    private fun recordLive(camera: CameraView) {
        if (viewModel.flashState.value.recordingLivePhoto) return
        val model = captureModel(true)
        val time = System.currentTimeMillis()
        val dir = CameraProjectManager.getInstance().getCameraMediaDir(model.cameraId.toString())
        File(dir).mkdirs()
        val bean = CameraMediaBean(dir + time + ".mp4", model.cameraId.toString(), time, CameraMediaBean.MediaType.MP4)
        bean.mode = CameraMediaType.DSLRMODE
        bean.isLivePhoto = true
        viewModel.handleLensAction(DSLRSimpleAction.StartRecordAction)
        camera.setRecordAudioWhenRecordLivePhoto(MmkvPrefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false))
        camera.setVideoMode(true)
        camera.startRecording(bean, object : CameraView.RecordVideoCallback {
            override fun onRecordingProgress(durationSec: Int) {
                if (durationSec / 1000 > 1) camera.stopRecording()
            }

            override fun onVideoRecorded(cameraMediaBean: CameraMediaBean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    camera.setVideoMode(false)
                    viewModel.handleLensAction(DSLRSimpleAction.StopRecordAction)
                    if (isFlashRestricted(model) && !BillingManager.getInstance().isSubscribed) {
                        viewModel.updateState(viewModel.getVipResourcePreviewFlow()) {
                            it.copy(show = true, cameraMediaBean = cameraMediaBean, cameraRenderModel = model, vipResourcePair = viewModel.buildRenderInfo(model))
                        }
                    } else {
                        SaveLiveCaptureAction(viewModel, cameraMediaBean)()
                    }
                }
            }
        })
    }

    /**
     * What the shot is taken with, as DalroLorViewModel holds it: the DSLR camera chosen in the panel; the top panel's
     * flash (as the flash adjust panel last set it, while that is the flash in use); the lens chosen (its overlay, its
     * star and its adjust values); the camera's LUT of the style chosen, at the colour panel's strength.
     */
    private fun captureModel(isLive: Boolean): DalroLorRenderModel {
        val flash = FlashState.flashModelOf(viewModel.modeStateFlow2.value.flashMode)
        viewModel.topFlashAdjustFlow.value.flashModel.takeIf { it.type == flash.type }?.let { flash.copyValueFrom(it) }
        val panel = viewModel.getZoomFlow().value
        val model = DalroLorRenderModel(cameraId = panel.selectCameraId, cameraFlashModel = flash, isLive = isLive)
        panel.lensList.firstOrNull { it.lensId == panel.selectLensId }?.let { lens ->
            if (lens.overlayId != -1L) model.overlayModel = DSLROverlayModel(lens.overlayId, lens.getResPath(), lens.blendType)
            if (lens.starImgName.isNotEmpty()) {
                model.starModel = DSLRStarModel(lens.getStarResPath(), lens.opacity, lens.threshold, lens.quantity, lens.scale, lens.angle)
            }
            model.lensAdjustRenderArgs.adjustValuesMap.putAll(lens.adjustValuesMap)
        }
        panel.cameraList.firstOrNull { it.cameraId == panel.selectCameraId }?.let { bean ->
            // the style's LUT (a style lists its LUT files by key; the first is the style's own), at its strength: the
            // colour panel's slider once the panel shows this style, else the style's own
            val style = bean.styleList.firstOrNull { it.styleId == panel.selectStyleId }
            val key = style?.pribeNoMap?.keys?.sorted()?.firstOrNull()
            model.lutPath = key?.let { bean.getLutPath(it, panel.selectStyleId) }?.takeIf { it.isNotEmpty() }
            model.lutFromAsset = bean.fromAsset
            val palette = viewModel.dslrColorPanelState.value
            model.lutIntensity = if (palette.styleList.isNotEmpty() && palette.cameraId == bean.cameraId && palette.selectStyleId == panel.selectStyleId) {
                palette.sliderProgress
            } else style?.sliderProgress ?: model.lutIntensity
        }
        return model
    }

    override fun onResume() {
        super.onResume()
        val camera = cameraView ?: return
        // Without the camera permission no preview starts (the activity asks for it).
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        camera.post {
            // The post can run after the page went away.
            if (!isAdded) return@post
            if (!camera.isInitialized) {
                binding.cameraShootCover.visibility = View.VISIBLE
                // on the lens the top bar holds (the front one when the Preserve settings bring it back)
                val lens = if (viewModel.modeStateFlow2.value.frontCamera) CameraLens.FRONT else CameraLens.BACK
                camera.startCamera(camera.width, camera.height, false, lens, CameraView.FLASH_OFF, 0, requireActivity())
            } else {
                camera.setPausePreview(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        cameraView?.setPausePreview(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraView?.unbindAll()
        cameraView = null
    }

    /** The preview renders the plain camera model; the first frame lifts the shoot cover. */
    private inner class PreviewCallback : CameraView.CameraViewCallback {
        override fun getRenderModel(): CameraRenderModel = renderModel

        override fun onFirstFrameAvailable() {
            binding.cameraShootCover.post { binding.cameraShootCover.visibility = View.GONE }
        }

        // Swipes, focus taps and the live exposure/zoom/ISO readings have no DSLR control to go to.
        override fun onReady() = Unit

        override fun onFocusRequested(x: Float, y: Float) = Unit

        override fun onExposureChanged(exposureTimeChange: Long) = Unit

        override fun onZoomChanged(progress: Float) = Unit

        override fun onIsoChanged(isoProgress: Int) = Unit
    }
}
