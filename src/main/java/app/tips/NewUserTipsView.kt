/*
 * Draws the new-user tips over the edit page from a NewUserTipsController, which PageController
 * exposes as state. onInflated wires each tip and target view to handleClick, which maps the
 * clicked view to a controller method. onUpdate hides every tip, then shows the welcome mask until
 * the controller's timeout fires. After that it shows each tip the controller allows and starts
 * that tip's looping animator once. The update* methods run on every animation frame and map the
 * animator's 0 to 100 value to the visibility, scale, alpha, offset or width of the pulsing views.
 */
package app.tips

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding
import app.util2.ScreenUtils
import ui.page.PageController

class NewUserTipsView : PageController<PageEditNewUserTipsBinding, NewUserTipsController>(
    PageEditNewUserTipsBinding::class.java
) {

    /**
     * Starting width of the aperture shadow in pixels; updateApertureAnimation widens it from here
     * by the same distance the circle moves.
     */
    val shadowBaseWidth = ScreenUtils.dpToPx(24f)

    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, parent: ViewGroup) {
        val binding = binding ?: return

        // 阻断点击事件往下传递
         binding.vClickEventInterceptor.setOnClickListener { consumeClick(it) }

        binding.vBack.setOnClickListener { onBackClick(it) }
        binding.clBackTips.setOnClickListener { onBackTipsClick(it) }
        binding.clApertureTips.setOnClickListener { onApertureTipsClick(it) }
        binding.clSolvoVexTips.setOnClickListener { onSolvoVexTipsClick(it) }
        // Returns false so the ruler still handles the touch; the first touch dismisses the
        // aperture tip and makes its bubble unclickable.
        binding.scrollSizeRuler.setOnTouchListener { _, _ ->
            state?.dismissAperture()
            binding.clApertureTips.isClickable = false
            false
        }

        binding.vSolvoVexBtn.setOnClickListener { onSolvoVexBtnClick(it) }
        binding.clTuneTabTips.setOnClickListener { onTuneTabTipsClick(it) }
        binding.vTune.setOnClickListener { onTuneClick(it) }
        // Centers a 24dp-wide view in the fourth slot of width screenWidth * 2 / 11
        val lp = binding.vTune.layoutParams as ConstraintLayout.LayoutParams
        // Example: on a 1100 px wide screen where 24dp is 72 px, tabWidth is 200, so the margin is
        // 600 + (200 - 72) / 2 = 664 px.
        val tabWidth = ScreenUtils.getScreenWidth() * 2 / 11f
        val bubbleCenterInScreen = tabWidth * 3 + (tabWidth - ScreenUtils.dpToPx(24f)) / 2f
        lp.marginStart = bubbleCenterInScreen.toInt()
        binding.vTune.requestLayout()

        val tvTitle = binding.tvWelcome1
        // The gradient runs down from the top of the text to a height of one text size; CLAMP
        // repeats the end colours beyond that, so text lower down keeps the second colour.
        val linearGradient = LinearGradient(
            0f, 0f, 0f, tvTitle.textSize,
            Color.parseColor("#FFFBF0"), Color.parseColor("#FFDB84"), Shader.TileMode.CLAMP
        )
        tvTitle.paint.shader = linearGradient
        tvTitle.invalidate()
    }

    private fun onTuneClick(view: View) {
        handleClick(view)
    }

    private fun onTuneTabTipsClick(view: View) {
        handleClick(view)
    }

    private fun onSolvoVexTipsClick(view: View) {
        handleClick(view)
    }

    private fun onSolvoVexBtnClick(view: View) {
        handleClick(view)
    }

    private fun onApertureTipsClick(view: View) {
        handleClick(view)
    }

    private fun onBackTipsClick(view: View) {
        handleClick(view)
    }

    fun scheduleWelcomeTimeout(controller: NewUserTipsController) {
        controller.scheduleTimeout()
    }

    /**
     * Empty: the listener only has to exist, because it makes the interceptor clickable so it
     * takes the click.
     */
    private fun consumeClick(@Suppress("UNUSED_PARAMETER")view: View) = Unit

    override fun onUpdate(event: Event, parent: ViewGroup) {
        val binding = binding ?: return
        val controller = state ?: return

        // Every update starts with all tips hidden, so a tip stays visible only while the
        // controller still allows it.
        binding.clApertureTips.visibility = View.INVISIBLE
        binding.clSolvoVexTips.visibility = View.INVISIBLE
        binding.clWelcomeMask.visibility = View.INVISIBLE
        binding.vClickEventInterceptor.visibility = View.INVISIBLE
        binding.clTuneTabTips.visibility = View.INVISIBLE
        binding.clBackTips.visibility = View.INVISIBLE

        if(controller.isTimeoutPending) {
            binding.clWelcomeMask.visibility = View.VISIBLE
            // tipsPending makes sure the 3-second timeout is scheduled once across repeated
            // updates; post delays the scheduling until the root view's message queue runs it.
            if (controller.tipsPending) {
                controller.tipsPending = false
                binding.root.post { scheduleWelcomeTimeout(controller) }
            }
        }
        else {
            if(controller.canShowAperture()) {
                binding.clApertureTips.visibility = View.VISIBLE
                controller.runIfApertureIdle{ startApertureAnimation(controller, binding) }
            } else {
                // A hidden aperture or smart tip has its animator cancelled and cleared, so if the
                // tip is allowed again its animation restarts from zero.
                controller.cancelApertureAnimator()
            }
            if(controller.canShowSmart()) {
                binding.clSolvoVexTips.visibility = View.VISIBLE
                controller.runIfSmartIdle { startSmartAnimation(controller, binding) }
            } else {
                controller.cancelSmartAnimator()
            }
            // The tune tip follows apertureDone directly, so it appears once the aperture tip is
            // clicked or first dismissed.
            if(controller.apertureDone) {
                binding.clTuneTabTips.visibility = View.VISIBLE
                controller.runIfTuneIdle { startTuneAnimation(controller, binding) }
            }
            if(controller.canShowBack()) {
                binding.clBackTips.visibility = View.VISIBLE
                controller.runIfBackIdle { startBackAnimation(controller, binding) }
            }
        }

        // The interceptor covers the page until some tip animation has started, and this includes
        // the whole welcome phase.
        if(controller.idle) binding.vClickEventInterceptor.visibility = View.VISIBLE
    }

    override fun refresh(event: Event, parent: ViewGroup) {
        super.refresh(event, parent)
    }

    private fun onBackClick(view: View) {
        handleClick(view)
    }


    private fun startBackAnimation(
        controller: NewUserTipsController,
        binding: PageEditNewUserTipsBinding) {
        // Values run from 0 to 100 over 1200 ms and restart forever; updateBackTip keeps the icon
        // hidden below 35, which is the first 420 ms, then grows it over the remaining 780 ms.
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        val totalDuration = 1200L
        animator.duration = totalDuration
        animator.addUpdateListener {
            updateBackTip(binding, 35f, 100f, it)
        }
        controller.backAnimator = animator
        animator.start()
    }

    private fun startTuneAnimation(
        controller: NewUserTipsController,
        binding: PageEditNewUserTipsBinding) {
        // Same repeating 1200 ms cycle as the back tip, driving vTune through updateTuneTip.
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        val totalDuration = 1200L
        animator.duration = totalDuration
        animator.addUpdateListener {
            updateTuneTip(binding, 35f, 100f, it)
        }
        controller.tuneAnimator = animator
        animator.start()
    }

    private fun startSmartAnimation(
        controller: NewUserTipsController,
        binding: PageEditNewUserTipsBinding) {
        // Same repeating 1200 ms cycle as the back tip, driving vSolvoVex through updateSmartTip.
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        val totalDuration = 1200L
        animator.duration = totalDuration
        animator.addUpdateListener {
            updateSmartTip(binding, 35f, 100f, it)
        }
        controller.smartAnimator = animator
        animator.start()
    }

    /**
     * Matches the clicked view against the binding's views by identity; any view not listed is
     * ignored, and nothing happens before inflation or without a controller.
     */
    fun handleClick(view: View) {
        val binding = binding ?: return
        val controller = state ?: return
        when (view) {
            binding.clApertureTips -> {
                controller.onApertureClick()
            }
            binding.vSolvoVexBtn -> {
                controller.onSolvoVexClick()
            }
            binding.clSolvoVexTips -> {
                controller.onSolvoVexTipsClick()
            }
            binding.clTuneTabTips -> {
                controller.onTuneTipsClick(true)
            }
            binding.vTune -> {
                controller.onTuneTipsClick(false)
            }
            binding.clBackTips -> {
                controller.onBackTipsClick(true)
            }
            binding.vBack-> {
                controller.onBackTipsClick(false)
            }
        }
    }

    private fun startApertureAnimation(
        controller: NewUserTipsController,
        binding: PageEditNewUserTipsBinding) {
        // Over 1500 ms, values below 15 (225 ms) hide the circle and shadow, 15 to 40 (375 ms)
        // show the circle at rest, and 40 to 100 (900 ms) slide it left by 77dp.
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        val totalDuration = 1500L
        animator.duration = totalDuration
        val scrollViewOffset = ScreenUtils.dpToPx(77f)
        animator.addUpdateListener {
            updateApertureAnimation(15f, binding, 40f, 100f, scrollViewOffset, it)
        }
        controller.apertureAnimator = animator
        animator.start()
    }

    // Hidden, then shown in place, then slides the circle left while widening its shadow
    private fun updateApertureAnimation(
        idleStartValue: Float,
        binding: PageEditNewUserTipsBinding,
        sizeStartValue: Float,
        endValue: Float,
        scrollViewOffset: Int,
        ac: ValueAnimator
    ) {
        // Before each visibility change the code checks the current state, so it sets visibility
        // only when the view has to switch.
        val animatedValue = ac.animatedValue as Float
        when {
            animatedValue < idleStartValue -> {
                if (binding.ivApertureCircle.visibility == View.VISIBLE) {
                    binding.ivApertureCircle.visibility = View.INVISIBLE
                    binding.ivApertureShadow.visibility = View.INVISIBLE
                }
            }
            animatedValue < sizeStartValue -> {
                binding.ivApertureCircle.translationX = 0f
                if (binding.ivApertureCircle.visibility == View.INVISIBLE) {
                    binding.ivApertureCircle.visibility = View.VISIBLE
                }
            }
            else -> {
                if (binding.ivApertureShadow.visibility == View.INVISIBLE) {
                    binding.ivApertureShadow.visibility = View.VISIBLE
                }
                // Example: at value 70, progress = (70 - 40) / 60 = 0.5, so the circle moves left
                // by half the offset and the shadow grows by the same amount; adding 0.5 before
                // toInt rounds to the nearest pixel.
                val progress = (ac.animatedValue as Float - sizeStartValue) / (endValue - sizeStartValue)
                val offset = scrollViewOffset.toFloat()
                binding.ivApertureCircle.translationX = -progress * offset
                val lp = binding.ivApertureShadow.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (shadowBaseWidth + progress * offset + 0.5f).toInt()
                // Assigning layoutParams again makes the view lay itself out with the new width.
                binding.ivApertureShadow.layoutParams = lp
            }
        }
    }

    private fun updateBackTip(
        binding: PageEditNewUserTipsBinding,
        startPercent: Float,
        endPercent: Float,
        ac: ValueAnimator
    ) {
        val value = ac.animatedValue as Float
        val scale: Float

        // Alpha is reset on every frame, so the fade at the end of one cycle does not carry over
        // into the restart.
        binding.vBack.alpha = 1f
        if (value < startPercent) {
            if (binding.vBack.visibility == View.VISIBLE) {
                binding.vBack.visibility = View.INVISIBLE
            }
        } else {
            val scaleStartValue = 0.6f
            val scaleEndValue = 1.2f
            scale =
                scaleStartValue + ((value - startPercent) / (endPercent - startPercent)) * (scaleEndValue - scaleStartValue)
            if (binding.vBack.visibility == View.INVISIBLE) {
                binding.vBack.visibility = View.VISIBLE
            }
            binding.vBack.scaleX = scale
            binding.vBack.scaleY = scale
            if (scale > 1f) {
                // fades out linearly while scale goes from 1.0 to 1.2
                binding.vBack.alpha = (1.2f - scale) / 0.2f
            }
        }
    }


    private fun updateSmartTip(
        binding: PageEditNewUserTipsBinding,
        startPercent: Float,
        endPercent: Float,
        ac: ValueAnimator
    ) {
        val value = ac.animatedValue as Float
        val scale: Float

        binding.vSolvoVex.alpha = 1f
        if (value < startPercent) {
            if (binding.vSolvoVex.visibility == View.VISIBLE) {
                binding.vSolvoVex.visibility = View.INVISIBLE
            }
        } else {
            if (binding.vSolvoVex.visibility == View.INVISIBLE) {
                binding.vSolvoVex.visibility = View.VISIBLE
            }
            // Same mapping as updateBackTip: the scale goes from 0.6 at value 35 to 1.2 at 100,
            // and the view fades once the scale passes 1.0.
            scale = 0.6f + (value - startPercent) / (endPercent - startPercent) * (1.2f - 0.6f)
            binding.vSolvoVex.scaleX = scale
            binding.vSolvoVex.scaleY = scale
            if (scale > 1f) {
                // fades out linearly while scale goes from 1.0 to 1.2
                binding.vSolvoVex.alpha = (1.2f - scale) / 0.2f
            }
        }
    }

    private fun updateTuneTip(
        binding: PageEditNewUserTipsBinding,
        startPercent: Float,
        endPercent: Float,
        ac: ValueAnimator
    ) {
        val value = ac.animatedValue as Float
        val scale: Float
        binding.vTune.alpha = 1f
        if (value < startPercent) {
            if (binding.vTune.visibility == View.VISIBLE) {
                binding.vTune.visibility = View.INVISIBLE
            }
        } else {
            // The fraction is multiplied by 1.2, so the scale runs from 0.6 at value 35 to 1.8 at
            // value 100; value 67.5 gives 1.2.
            scale = 0.6f + (value - startPercent) / (endPercent - startPercent) * 1.2f
            if (binding.vTune.visibility == View.INVISIBLE) {
                binding.vTune.visibility = View.VISIBLE
            }
            binding.vTune.scaleX = scale
            binding.vTune.scaleY = scale
            // fades out linearly while scale goes from 1.5 to 1.8
            if (scale > 1.5f) {
                // Example: a scale of 1.65 gives an alpha of (1.8 - 1.65) / 0.3 = 0.5.
                binding.vTune.alpha = (1.8f - scale) / 0.3f
            }
        }
    }

}
