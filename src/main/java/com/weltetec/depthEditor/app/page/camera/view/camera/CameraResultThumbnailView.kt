/*
 * Shows a camera capture thumbnail: a null path shows the placeholder ivResultNone, and any other
 * path shows the clResultFront container with the image loaded by Glide at 300x300. showResult
 * posts the load and then calls slideVertically on ivResultFront, while showImage loads at once
 * with no animation. Every method reaches the views only through the nullable binding r.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weltetec.depthEditor.databinding.PageCameraResultThumbnailViewBinding
import util.AnimationUtils2

// 拍照结果的缩略图视图
class CameraResultThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated into this layout when the view is built; if r is set to null, every method here
     * does nothing.
     */
    var r: PageCameraResultThumbnailViewBinding? = PageCameraResultThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun showResult(path: String?) {
        if (path == null) {
            r?.run {
                ivResultNone.visibility = View.VISIBLE
                clResultFront.visibility = View.GONE
            }
        } else {
            r?.run {
                ivResultNone.visibility = View.GONE
                clResultFront.visibility = View.VISIBLE

                // Posting waits for the pending layout pass, so the ivResultFront.height read in
                // loadFrontImage is a measured size rather than possibly zero.
                ivResultFront.post {
                    loadFrontImage(this@CameraResultThumbnailView, this, path)
                }
            }
        }
    }

    fun showImage(path: String?) {
        if (path == null) {
            r?.run {
                ivResultNone.visibility = View.VISIBLE
                clResultFront.visibility = View.GONE
            }
        } else {
            r?.run {
                ivResultNone.visibility = View.GONE
                clResultFront.visibility = View.VISIBLE

                // Same placeholder toggling as showResult, but there is no post and no slide
                // animation.
                Glide.with(ivResultFront).load(path).apply(RequestOptions().override(300, 300)).into(ivResultFront)
            }
        }
    }

    /**
     * Changes only the placeholder image that a null path shows.
     */
    fun setImageRes(res: Int) {
        r?.run {
            ivResultNone.setImageResource(res)
        }
    }

    companion object {
        // 加载图片后向上滑动缩略图（界面已销毁时跳过）
        private fun loadFrontImage(view: CameraResultThumbnailView, binding: PageCameraResultThumbnailViewBinding, path: String) {
            // A context that is not an Activity passes this check, because both safe casts give
            // null and null == true is false.
            if (view.r == null || view.context == null || ((view.context as? Activity)?.isFinishing == true || (view.context as? Activity)?.isDestroyed == true)) {
                return
            }

            Glide.with(binding.ivResultFront).load(path).apply(RequestOptions().override(300, 300)).into(binding.ivResultFront)
            // The offset is the negated view height, so a view 120 px tall gives -120, with a
            // duration of 500.
            AnimationUtils2.slideVertically(binding.ivResultFront, -binding.ivResultFront.height, SlideOutListener(view), 500)
        }
    }

    class SlideOutListener(private val view: CameraResultThumbnailView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            if (view.r == null) {
                return
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
