/*
 * Shows the camera preview inside a container sized to the state's aspect ratio, and reacts to
 * page events. On refresh it clears the container, applies the ratio, attaches the preview
 * controller view and then either restarts the preview or marks it attached. A fade animation
 * pauses the preview while a cover view goes from opaque to clear. Every event, whatever its type,
 * is also passed to a CameraPreviewHelper along with the state's current preview state.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event

import base.depth.editor.app.page.camera.ui.cameraarea.CameraAreaState
import base.depth.editor.app.page.camera.ui.cameraarea.helper.CameraPreviewHelper
import base.depth.editor.app.page.camera.render.view.PreviewController
import base.depth.editor.databinding.CameraAreaBinding
import toast.ToastUtil

class RefactorCameraAreaView : FrameLayout {

    private val binding: CameraAreaBinding

    /**
     * Must be assigned before any call to onEvent or refresh, since both read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var state : CameraAreaState

    private val previewHelper: CameraPreviewHelper = CameraPreviewHelper()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = CameraAreaBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun refresh() {
        updateCameraLayout()
    }

    /**
     * Does nothing until the camera is initialized, not released and has a current camera, so the
     * existing preview is left untouched in those cases.
     */
    fun updateCameraLayout() {
        if (!state.isCameraInitialized()) {
            return
        }

        if (state.isReleased()) {
            return
        }

        if (state.getCameraController().getCurrentCamera() == null) {
            return
        }

        binding.previewContainer.removeAllViews()

        // 设置预览框比例
        val mode = state.getPreviewRatio()
        val layoutParams = binding.previewContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        // 1102 gives "9:16" and 1103 gives "1:1". Any other value, including unknown ones, falls
        // back to "3:4".
        when (mode) {
            1102 ->
                layoutParams.dimensionRatio = "9:16"
            1103 ->
                layoutParams.dimensionRatio = "1:1"
            else ->
                layoutParams.dimensionRatio = "3:4"
        }
        binding.previewContainer.setLayoutParams(layoutParams)

        val manualPreview = state.getPreviewController()!!
        val cameraParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        cameraParams.gravity = Gravity.CENTER
        // The container was just emptied, so a parent here means the view sits in some other
        // container. In that case only a toast is shown and nothing is attached.
        if (manualPreview.getParent() != null) {
            ToastUtil.show(R.string.page_camera_shoot_unknown_error, ToastUtil.DEFAULT)
        } else {
            // Index 0 keeps the preview beneath any children added to the container later.
            binding.previewContainer.addView(manualPreview, 0, cameraParams)
            if (state.shouldRestartPreview()) {
                state.restartPreview()
            } else{
                state.setPreviewAttached(true)
            }
        }
    }

    fun startPreviewFadeAnimation() {
        val previewController = state.getPreviewController()!!
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val value = it.animatedValue
            binding.coverView.setAlpha(value as Float)
        }
        // The listener pauses the preview for exactly the length of the fade.
        animator.addListener(PausePreviewListener(previewController))
        animator.start()
    }

    /**
     * Holds the controller that was current when the fade started. onAnimationEnd also runs after
     * a cancel, so the preview is unpaused either way.
     */
    private class PausePreviewListener(private val previewController: PreviewController) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            previewController.setPausePreview(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            previewController.setPausePreview(false)
        }
    }

    fun onEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                refresh()
            }
            5 -> {
                if (event.getExtraInfoAs(Any::class.java, "RELOAD_CAMERA_VIEW") != null) {
                    refresh()
                }
                // The flag is reset right after starting, so each request produces one fade.
                if (state.needFadeAnimation()) {
                    startPreviewFadeAnimation()
                    state.resetFadeAnimation()
                }
                binding.indicatorView.setVisibility(if (state.shouldShowIndicator()) VISIBLE else GONE)
            }
        }

        // Runs for every event, not just types 1, 2 and 5, and always after the view's own
        // handling.
        previewHelper.setPreviewState(state.getPreviewState())
        previewHelper.onEvent(event, binding.previewContainer)
    }
}
