/*
 * Hosts the camera preview inside a container whose aspect ratio follows the controller's ratio
 * type. It reacts to page events by re-attaching the preview, fading a shoot cover and toggling a
 * static cover. The state controller must be assigned before any event arrives, since every path
 * reads it. Every event, whatever its type, is also passed to the focus/exposure controller
 * together with the container.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.focus.FocusExposureController
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraRefactorAreaViewBinding
import toast.ToastUtil

/**
 * View：
 * - 顶层承载相机容器与事件分发。
 */
class CameraAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated with attach set to true, so the layout's children become children of this
     * FrameLayout.
     */
    private val binding = LayoutCameraRefactorAreaViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val focusExposure = FocusExposureController()

    lateinit var state: CameraAreaController

    /**
     * Only attaches when permission is granted and the camera isn't ready yet; otherwise it does
     * nothing.
     */
    private fun attachCameraView() {
        if (state.hasCameraPermission() && !state.isCameraReady()) {
            if (state.getPageContext().getView() == null) {
                return
            }
            // Clearing the container first frees the camera view if it was already there, so the
            // parent check below only fails when the view sits in another parent.
            binding.cameraContainer.removeAllViews()

            val ratioType = state.getRatioType()
            val cameraContainerLp = binding.cameraContainer.layoutParams as ConstraintLayout.LayoutParams
            val ratioWH = CameraAreaController.ratioFormatter.toDimensionRatio(ratioType)
            cameraContainerLp.dimensionRatio = ratioWH
            // 这几种比例的预览垂直居中，其余偏上
            cameraContainerLp.verticalBias = when (ratioType) {
                1106, 1107, 1108 -> 0.5F
                else -> 0.35F
            }
            binding.cameraContainer.layoutParams = cameraContainerLp

            val cameraView = state.getCameraView()
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            lp.gravity = Gravity.CENTER
            // The first successful attach only sets the reload flag; later attaches, with the flag
            // already true, ask for a delayed preview refresh.
            if (cameraView.parent == null) {
                binding.cameraContainer.addView(cameraView, 0, lp)
                if (state.isReloadCameraView()) {
                    state.refreshPreviewLater()
                } else {
                    state.setReloadCameraView(true)
                }
            } else {
                ToastUtil.show(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT)
            }
        }
    }

    fun reloadCameraView() {
        attachCameraView()
    }

    fun handleEvent(event: Event) {
        when (event.type) {
            1 -> {
                reloadCameraView()
            }

            2 -> {
                reloadCameraView()
            }

            5 -> {
                // For type 5, the preview is re-attached only when the event carries a
                // RELOAD_CAMERA_VIEW extra.
                if (event.getExtraInfoAs(Any::class.java, "RELOAD_CAMERA_VIEW") != null) {
                    reloadCameraView()
                }
                // The startup flag plays the cover fade and then clears the record state.
                if (state.isStartupFlag()) {
                    playCoverAnimation()
                    state.clearRecordState()
                }
                if (state.isCameraCoverShown()) {
                    binding.cameraCover.visibility = View.VISIBLE
                } else {
                    binding.cameraCover.visibility = View.GONE
                }
            }
        }

        // Runs after the switch for every event type, including types the switch ignores.
        focusExposure.callback = state.getPageEventHandler()
        focusExposure.show(event, binding.cameraContainer)
    }

    /**
     * Fades the shoot cover from opaque to clear over the animator's default duration and pauses
     * the preview for the whole fade. Android calls onAnimationEnd after a cancel as well, so the
     * preview resumes either way.
     */
    private fun playCoverAnimation() {
        val cameraView = state.getCameraView()
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.cameraShootCover.alpha = value
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cameraView.setPausePreview(true);
            }

            override fun onAnimationEnd(animation: Animator) {
                cameraView.setPausePreview(false);
            }
        })
        valueAnimator.start()
    }
}
