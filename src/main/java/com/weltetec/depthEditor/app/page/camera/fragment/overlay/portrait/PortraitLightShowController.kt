/*
 * Shows feedback when the portrait light preset changes. Any non-zero id brings a brief alpha
 * flash over the view, and on request a thumbnail of the chosen preset appears and hides itself
 * after 1.5 seconds. attachTo must run first, because until then binding is null and neither
 * effect shows. The animator and the thumbnail job are kept, so a new change cancels the previous
 * one instead of overlapping it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets
import com.weltetec.depthEditor.databinding.PageCameraPortraitLightShowViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 人像灯光展示
 */
class PortraitLightShowController {

    private var binding: PageCameraPortraitLightShowViewBinding? = null
    private var splashAnimator: ObjectAnimator? = null
    private var thumbJob: Job? = null

    fun attachTo(parent: ViewGroup) {
        inflateLayout(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateLayout(parent: ViewGroup) {
        // Re-attaching drops the previous view so the parent holds only one copy.
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
        binding = PageCameraPortraitLightShowViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ true
        )
    }

    // 更新缩略图
    private fun updateThumbnail(lightModelId: Int) {
        binding?.let { binding ->
            binding.flThumb.visibility = View.VISIBLE
            // Positive ids index CameraLightPresets.lightModels, and 0 shows ivNature. A negative
            // id leaves both icons as they were while flThumb is still shown.
            if (lightModelId > 0) {
                val item = CameraLightPresets.lightModels[lightModelId]
                binding.ivNature.visibility = View.GONE
                binding.ivThumb.visibility = View.VISIBLE
                binding.ivThumb.setImageResource(item.scrollShowIcon)
            } else if (lightModelId == 0) {
                binding.ivNature.visibility = View.VISIBLE
                binding.ivThumb.visibility = View.GONE
            }
        }
    }

    /**
     * 光源ID变更时：非原相时开启一个闪动动画，需要时显示缩略图
     */
    fun onLightModelChanged(lightModelId: Int, needShowThumb: Boolean) {
        // Negative ids flash too, since only 0 is excluded.
        if (lightModelId != 0) { // 切换到非原相时，播放闪动光
            playSplashAnimation()
        }
        if (needShowThumb) {
            showThumbnail(lightModelId)
        }
    }

    // 显示缩略图
    fun showThumbnail(lightModelId: Int) {
        // Cancelling first restarts the timer, so rapid changes keep the thumbnail visible until
        // 1.5 s after the last one.
        thumbJob?.cancel()
        updateThumbnail(lightModelId)
        thumbJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            binding?.flThumb?.visibility = View.GONE
        }
    }

    // 播放闪动光
    private fun playSplashAnimation() {
        Log.e("TAG", "startSplashAnimation: ")
        binding?.let { binding ->
            splashAnimator?.cancel()
            // Alpha goes from 0 to 0.5 and back to 0 over 800 ms, ending invisible. The previous
            // animator is cancelled first so flashes don't stack.
            splashAnimator = ObjectAnimator.ofFloat(binding.vLightSplash, "alpha", 0f, 0.5f, 0f)
            splashAnimator?.duration = 800
            splashAnimator?.start()
        }
    }
}
