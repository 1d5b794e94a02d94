/*
 * Shows one image that can be dragged with one finger and pinch-zoomed with two, then animates it
 * back into bounds when the fingers lift. Each image setter records the image's size when fitted
 * to the screen (imageWidth, imageHeight). onTouchEvent and animateToBounds multiply that size by
 * the scale and compare it with the screen size to work out how far the image may move.
 * Translation and scale are written straight onto the child binding.iv, and private fields mirror
 * them between events. When a drag reaches an edge that allowedDirection does not permit, the view
 * lets the parent intercept the gesture. A short tap that barely changes scale or vertical offset
 * runs oneClickListener.
 */
package com.weltetec.depthEditor.app.commonViews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.LayoutScaleImageViewBinding

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import kotlin.math.abs
import kotlin.math.sqrt

import app.shader.DensityUtil as DensityUtils
class ScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    FrameLayout(context, attrs, defStyleAttrs) {
    /**
     * Passing true attaches the inflated layout to this view, so binding.iv exists as a child from
     * construction on.
     */
    private val binding: LayoutScaleImageViewBinding = LayoutScaleImageViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    /**
     * Inside this class these names refer to these private fields, not to this layout's own View
     * translation. They hold the offset wanted for binding.iv.
     */
    private var translationX = 0f
    private var translationY = 0f
    /**
     * binding.iv translation at ACTION_DOWN. A one-finger drag sets the translation to this value
     * plus the total finger movement since the down point.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    /**
     * The down point gives the total drag offset. The last point gives the step since the previous
     * move, which decides whether the move is horizontal or vertical.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Finger distance when the pinch began. The new scale is gestureStartScale times the current
     * distance divided by this one.
     */
    private var pinchStartDistance: Float = 0f
    private var deltaX = 0f
    private var deltaY = 0f
    /**
     * Fitted image size in pixels before scaling. It stays 0 until one of the image setters has
     * measured an image.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Replaced on each animateToBounds call. onTouchEvent ignores touches while it runs.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Glide target of the current bitmap load, kept so release can cancel it.
     */
    private var bitmapTarget: CustomTarget<Bitmap>? = null
    /**
     * Last pinch scale that fell inside (0.5, 5). The zoomed drag uses it to bound the offset.
     */
    private var currentScale: Float = 1f
    /**
     * binding.iv scale at the start of the gesture, or after a pinch ends. Pinch scaling and
     * bounce-back start from it.
     */
    private var gestureStartScale = 1f
    // Edge drag that still moves the image: 0 for positive x, 1 for negative x, 2 for none
    private var allowedDirection = 2
    /**
     * Set when one of two fingers lifts. The next move then re-bases the down point and start
     * scale on the remaining finger, so the drag does not jump.
     */
    private var pinchJustEnded = false
    /**
     * Cached once at construction, so the bounds do not follow later size changes.
     */
    private val viewWidth = DensityUtils.screenWidth()
    private val viewHeight = DensityUtils.screenHeight()
    private var downTime = 0L
    var oneClickListener: Runnable? = null
    /**
     * Scale and vertical offset at ACTION_DOWN, compared at ACTION_UP to tell a tap from a zoom or
     * a pull.
     */
    private var clickScale = 1f
    private var clickTranslationY = 0f
    /**
     * When true, touches go to the default FrameLayout handling with no drag or zoom. Touches are
     * still dropped while the animation runs.
     */
    var disableEvent = false

    /**
     * Euclidean distance between pointers 0 and 1; the caller must make sure two pointers exist.
     * Example: fingers at (0,0) and (3,4) give 5.
     */
    private fun pinchDistance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * 动画回弹到边界
     */
    private fun animateToBounds(target: View?) {
        if (target == null) {
            return
        }
        // A fresh set each call, so animators from an earlier bounce are not replayed.
        animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateInterpolator()

        // The starting values come from the target's real scale, but from the translation fields
        // rather than the target. Callers sync those fields first, as ACTION_UP does.
        val scale = target.scaleX

        var translateXAnimator = ObjectAnimator.ofFloat(target, "translationX", translationX, 0f)
        var translateYAnimator = ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)

        // 缩放恢复
        val scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", scale, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", scale, 1f)

        // At scale 1 or below, the image returns to the centre at scale 1 on both axes.
        if (scale <= 1f) {
            animatorSet.playTogether(
                translateXAnimator,
                translateYAnimator,
                scaleXAnimator,
                scaleYAnimator
            )
        } else {
            // xWiden is how far the scaled image exceeds the screen width. The image is centred,
            // so it may move up to half of that each way. Example: imageWidth 1080, scale 2,
            // viewWidth 1080 gives xWiden 1080, so the limit is |tx| ≤ 540.
            val xWiden = imageWidth * scale - viewWidth
            val yWiden = imageHeight * scale - DensityUtils.screenHeight()

            // Zoomed in but still smaller than the screen on both axes: recentre. If the image was
            // pulled downward, the scale also returns to its value at gesture start.
            if (xWiden < 0 && yWiden < 0) {
                if (binding.iv.translationY > 0) {
                    val scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", scale, gestureStartScale)
                    val scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", scale, gestureStartScale)
                    animatorSet.playTogether(
                        translateXAnimator,
                        translateYAnimator,
                        scaleXAnimator,
                        scaleYAnimator
                    )
                } else {
                    animatorSet.playTogether(translateXAnimator, translateYAnimator)
                }
            } else {
                // Clamp only the axis that overflows. Example: tx 700 with xWiden 1080 animates to
                // 540, while tx 300 keeps 300. An axis that does not overflow keeps the animation
                // to 0 and recentres.
                if (xWiden > 0) {
                    translateXAnimator = if (Math.abs(
                            translationX
                        ) > xWiden / 2
                    ) { // 超出最大位移，回弹位移到最大
                        if (translationX > 0) ObjectAnimator.ofFloat(
                            target,
                            "translationX",
                            translationX,
                            xWiden / 2
                        ) else ObjectAnimator.ofFloat(
                            target,
                            "translationX",
                            translationX,
                            -xWiden / 2
                        )
                    } else ObjectAnimator.ofFloat(target, "translationX", translationX, translationX)
                }
                if (yWiden > 0) {
                    translateYAnimator = if (Math.abs(
                            translationY
                        ) > yWiden / 2
                    ) {
                        if (translationY > 0) ObjectAnimator.ofFloat(
                            target,
                            "translationY",
                            translationY,
                            yWiden / 2
                        ) else ObjectAnimator.ofFloat(
                            target,
                            "translationY",
                            translationY,
                            -yWiden / 2
                        )
                    } else ObjectAnimator.ofFloat(target, "translationY", translationY, translationY)
                }
                animatorSet.playTogether(translateXAnimator, translateYAnimator)
            }
        }
        animatorSet.start()
    }

    /**
     * 重置，不带动画
     */
    fun reset() {
        // Applies the state at once with no animation. It does not stop an animatorSet that is
        // already running.
        translationX = 0f
        translationY = 0f
        currentScale = 1f

        binding.iv.scaleY = 1f
        binding.iv.scaleX = currentScale
        binding.iv.translationY = translationY
        binding.iv.translationX = translationX
    }

    /**
     * Bounces from the translation held in the fields, so these must match binding.iv before the
     * call.
     */
    fun snapBack() {
        animateToBounds(binding.iv)
    }

    /**
     * Drops the shown image (and any load in flight) and resets the zoom, so a hidden preview
     * holds no bitmap.
     */
    fun release() {
        // Clears both load paths: the direct ImageView request from setImageAssetPath and the
        // bitmap target used by the other two setters.
        Glide.with(context).clear(binding.iv)
        bitmapTarget?.let { Glide.with(context).clear(it) }
        bitmapTarget = null
        binding.iv.setImageDrawable(null)
        reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here also refuses a new ACTION_DOWN, so no later events of that gesture
        // reach this view.
        if (animatorSet.isRunning) return false
        if (disableEvent) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                startTranslationX = binding.iv.translationX
                startTranslationY = binding.iv.translationY
                gestureStartScale = binding.iv.scaleX

                downTime = System.currentTimeMillis()
                clickScale = binding.iv.scaleX
                clickTranslationY = binding.iv.translationY
                // Consuming the down is what makes the following move and up events arrive here.
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the second finger starts a pinch; a third finger does not restart it.
                if (event.pointerCount == 2) {
                    pinchStartDistance = pinchDistance(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pinchJustEnded) {
                    pinchJustEnded = false
                    downRawX = event.rawX
                    downRawY = event.rawY
                    gestureStartScale = binding.iv.scaleX
                }

                // Keeps the parent from stealing each move. The branches below give the gesture
                // back by passing false and returning false.
                parent.requestDisallowInterceptTouchEvent(true)

                if (event.pointerCount == 1) {
                    deltaX = event.rawX - downRawX
                    deltaY = event.rawY - downRawY

                    translationX = startTranslationX + deltaX
                    translationY = startTranslationY + deltaY

                    val moveX: Float
                    val moveY: Float

                    if (lastRawX == 0f && downRawY == 0f) {
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        moveX = lastRawX - downRawX
                        moveY = lastRawY - downRawY
                    } else {
                        moveX = event.rawX - lastRawX
                        moveY = event.rawY - lastRawY
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }
                    // A step counts as horizontal when its x part is larger than its y part.
                    val horizontalMove = abs(moveX) > abs(moveY)

                    // Image fits the screen at the gesture's start scale. A horizontal drag at
                    // scale 1 moves only toward a permitted edge while the image has no vertical
                    // offset. Otherwise the parent may take the gesture.
                    if (imageWidth * gestureStartScale <= viewWidth && imageHeight * gestureStartScale <= viewHeight) {
                        if (horizontalMove && binding.iv.scaleX == 1f) {
                            if ((translationX > 0 && allowedDirection == 0
                                        || (translationX < 0 && allowedDirection == 1)) && binding.iv.translationY == 0f
                            ) {
                                parent.requestDisallowInterceptTouchEvent(true)
                                binding.iv.translationX = translationX
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                                return false
                            }
                        } else if (binding.iv.translationX == 0f) {
                            binding.iv.translationY = translationY
                        }
                    } else {
                        // Uses the latest pinch scale here, while the branch above tested the
                        // scale at gesture start.
                        val xWiden = imageWidth * currentScale - viewWidth
                        val yWiden = imageHeight * currentScale - DensityUtils.screenHeight()

                        // Overflows on both axes: move freely while x is within half the overflow.
                        // Past that, x follows only toward a permitted edge.
                        if (xWiden > 0 && yWiden > 0) {
                            if (abs(translationX) <= xWiden / 2) {
                                parent.requestDisallowInterceptTouchEvent(true)
                                binding.iv.translationX = translationX
                                binding.iv.translationY = translationY
                            } else {
                                if (translationX > xWiden / 2 && allowedDirection == 0
                                    || (translationX < -xWiden / 2 && allowedDirection == 1)
                                ) {
                                    binding.iv.translationX = translationX
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                    return false
                                }
                            }
                        } else {
                            // Wider than the screen only: horizontal drags are bounded as above
                            // but ignored while the image is offset vertically.
                            if (xWiden > 0) {
                                if (horizontalMove) {
                                    if (binding.iv.translationY == 0f) {
                                        if (abs(translationX) <= xWiden / 2) {
                                            parent.requestDisallowInterceptTouchEvent(true)
                                            binding.iv.translationX = translationX
                                        } else {
                                            if (translationX > xWiden / 2 && allowedDirection == 0
                                                || (translationX < -xWiden / 2 && allowedDirection == 1)
                                            ) {
                                                binding.iv.translationX = translationX
                                            } else {
                                                parent.requestDisallowInterceptTouchEvent(false)
                                                return false
                                            }
                                        }
                                    }
                                } else if (binding.iv.translationX == 0f) {
                                    binding.iv.translationY = translationY
                                }
                            } else {
                                // Not wider than the screen: a horizontal drag moves only toward a
                                // permitted edge.
                                if (horizontalMove) {
                                    if (translationX > 0 && allowedDirection == 0
                                        || (translationX < 0 && allowedDirection == 1)
                                    ) {
                                        parent.requestDisallowInterceptTouchEvent(true)
                                        binding.iv.translationX = translationX
                                    } else {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                        return false
                                    }
                                } else if (binding.iv.translationX == 0f) {
                                    binding.iv.translationY = translationY
                                }
                            }
                        }
                    }
                } else if (event.pointerCount == 2) {
                    // Example: start scale 1, start distance 200, current distance 400 gives scale
                    // 2. Results outside (0.5, 5) keep the last scale. A start distance of 0
                    // yields infinity or NaN, which also fails the range test.
                    val scale = gestureStartScale * pinchDistance(event) / pinchStartDistance
                    if (scale < 5f && scale > 0.5f) {
                        currentScale = scale
                        binding.iv.scaleY = scale
                        binding.iv.scaleX = currentScale
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still includes the lifting finger, so 2 means the count drops to
                // one finger.
                if (event.pointerCount == 2) {
                    pinchStartDistance = pinchDistance(event)
                    pinchJustEnded = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val upTime = System.currentTimeMillis()
                val duration = upTime - downTime
                // A tap is an ACTION_UP within 300 ms whose scale changed by less than 0.1 and
                // vertical offset by less than 5 px. A cancel never counts as a tap.
                if (event.actionMasked == MotionEvent.ACTION_UP && duration < 300 && abs(binding.iv.scaleX - clickScale) < 0.1f && abs(binding.iv.translationY - clickTranslationY) < 5f) {
                    oneClickListener?.run()
                }

                // Syncs the fields with the view before the bounce, which animates from these
                // values.
                translationX = binding.iv.translationX
                translationY = binding.iv.translationY
                parent.requestDisallowInterceptTouchEvent(false)
                snapBack()
            }
        }
        // Reached by pointer events and by moves that did not give up the gesture.
        return super.onTouchEvent(event)
    }

    /**
     * Glide displays the file, while the size is measured separately. inJustDecodeBounds makes
     * decodeFile fill only outWidth and outHeight without allocating pixels.
     */
    fun setImageAssetPath(path: String) {
        Glide.with(context).load(path).into(binding.iv)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options) //这里就是尽量不要让图片直接充满内存，而只是获取它的一些信息
        // The local names are reversed relative to their sources. The test compares the image's
        // height/width ratio with viewHeight/viewWidth. Example: a 1000x2000 image on a 1080x2340
        // screen gives 2.0 < 2.17, so the fitted size is 1080x2160. The view's layout params are
        // not changed here.
        val screenWidth = viewHeight
        val screenHeight = viewWidth
        val bitmapHeight = options.outHeight
        val bitmapWidth = options.outWidth
        val screenWidthScale = (bitmapHeight * 1.0f / bitmapWidth)
        val screenHeightScale = (screenWidth * 1.0f / screenHeight)
        if (screenWidthScale > screenHeightScale) {
            imageWidth = (bitmapWidth * (1f * screenWidth / bitmapHeight)).toInt()
            imageHeight = screenWidth
        } else {
            imageWidth = screenHeight
            imageHeight = (bitmapHeight * (1f * screenHeight / bitmapWidth)).toInt()
        }
    }

    fun setImageResourceId(resId: Int) {
        // Shows the fixed placeholder drawable at once, whatever the requested resource.
        binding.iv.setImageResource(R.drawable.store_lens_graphic_logo)
        bitmapTarget = Glide.with(context).asBitmap().load(resId).placeholder(R.drawable.store_lens_graphic_logo).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // Fits the bitmap with the same ratio test as setImageAssetPath. The cast means
            // binding.iv must sit in a RelativeLayout in the inflated layout.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val screenWidthScale = (viewHeight * 1f / viewWidth)
                val imageWidthScale = (resource.height * 1f / resource.width)
                if (imageWidthScale > screenWidthScale) {
                    imageWidth = (resource.width * (1f * viewHeight / resource.height)).toInt()
                    imageHeight = viewHeight
                } else {
                    imageWidth = viewWidth
                    imageHeight = (resource.height * (1f * viewWidth / resource.width)).toInt()
                }
                binding.iv.setImageBitmap(resource)
                (binding.iv.layoutParams as RelativeLayout.LayoutParams).width = imageWidth
                (binding.iv.layoutParams as RelativeLayout.LayoutParams).height = imageHeight
            }
        })
    }


    fun setImageUrlPath(url: String) {
        // Same fitting as setImageResourceId, but there is no placeholder image before the request
        // starts.
        bitmapTarget = Glide.with(context).asBitmap().load(url).placeholder(R.drawable.store_lens_graphic_logo).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.iv.setImageBitmap(resource)
                val resourceWidth = resource.width
                val resourceHeight = resource.height
                val screenWidthScale = (viewHeight * 1f / viewWidth)
                val width = resourceWidth * 1f
                val height = resourceHeight * 1f
                val bitmapWHRatio = (height / width)
                if (bitmapWHRatio > screenWidthScale) {
                    imageWidth = (width * (1f * viewHeight / height)).toInt()
                    imageHeight = viewHeight
                } else {
                    imageWidth = viewWidth
                    imageHeight = (height * (1f * viewWidth / width)).toInt()
                }
                (binding.iv.layoutParams as RelativeLayout.LayoutParams).width = imageWidth
                (binding.iv.layoutParams as RelativeLayout.LayoutParams).height = imageHeight
            }
        })
    }
}
