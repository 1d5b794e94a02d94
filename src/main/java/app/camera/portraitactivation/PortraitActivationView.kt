/*
 * Shows a first-run portrait activation overlay while the given state is shown and removes it when
 * the state is hidden. On inflation it underlines the "later" link and stores a preference flag
 * marking the overlay as shown. It also loads two PAG animations on a background thread and hands
 * them back to the main thread. Those animations play one after the other, and the two buttons
 * fade and slide in 550 ms after the second one starts. Both buttons forward events to viewModel,
 * which must be assigned before either is tapped.
 */
package app.camera.portraitactivation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventAction
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util2.ScreenUtils
import org.libpag.PAGFile
import org.libpag.PAGView
import app.util.ThreadUtils
import util.ViewUtils

class PortraitActivationView(
    private val portraitMode: Boolean = false
) {
    lateinit var viewModel: BaseCameraViewModel
    private var binding: LayoutPortraitCameraActivationBinding? = null

    private val cameraPagPath = "pag/portrait_first_camera.pag"
    /**
     * The animation file is picked by language flag: either Chinese flag selects the first file,
     * and any other language selects the _en file.
     */
    private val ipxPagPath = if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) "pag/portrait_first_ipx.pag" else "pag/portrait_first_ipx_en.pag"
    /**
     * Starting downward offset for the button slide-in, converted from 100 dp to pixels once at
     * construction.
     */
    private val offsetPx = ScreenUtils.dp2px(100f)

    fun update(parent: ViewGroup, state: BaseShowViewState) {
        // Hiding removes the inflated root and drops the binding so that the next show inflates a
        // fresh overlay.
        if (!state.show) {
            binding?.let {
                parent.removeView(it.root)
            }
            binding = null
            return
        }

        attachViewIfNeeded(parent)
    }

    fun attachViewIfNeeded(parent: ViewGroup) {
        // Only one overlay is inflated per show, and later show updates return here without
        // reloading the animations.
        if (binding != null) return

        val binding = LayoutPortraitCameraActivationBinding
            .inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding

        // OR-ing the flag adds the underline while keeping any paint flags that are already set.
        binding.tvViewLater.setPaintFlags(binding.tvViewLater.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // The PAG files are decoded from assets off the main thread, and the binding captured here
        // is the one the animations later play on.
        ThreadUtils.runInBackground { loadPagFile(binding) }
        // The flag is written as soon as the overlay is inflated, not when a button is tapped.
        MmkvPrefs.putValue("SP_KEY_HAS_SHOW_PORTRAIT_ACTIVATION", true)

        binding.tvUse.setOnClickListener {
            this.viewModel.handleEventAction(CameraEventAction.FirstAction)
        }
        binding.tvViewLater.setOnClickListener {
            this.viewModel.handleEventAction(CameraEventAction.SecondAction)
        }
    }

    private fun loadPagFile(portraitView: LayoutPortraitCameraActivationBinding) {
        val cameraPag = PAGFile.Load(App.instance.assets, cameraPagPath)
        val ipxPag = PAGFile.Load(App.instance.assets, ipxPagPath)
        ThreadUtils.runOnMainThread {
            // The named arguments cross over, so apg receives the camera file and bpg receives the
            // ipx file, which means pv plays the camera animation first and pv2 plays the ipx
            // animation second.
            playPagAnimation(portraitView, bpg = ipxPag, apg = cameraPag)
        }
    }

    private fun playPagAnimation(portraitView: LayoutPortraitCameraActivationBinding, apg: PAGFile, bpg: PAGFile) {
        // Drives the button fade-in, with the animated value running from 0 to 1 over 250 ms.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250L
        }
        valueAnimator.addUpdateListener {
            val a = it.animatedValue as Float
            portraitView.tvUse.alpha = a
            portraitView.tvViewLater.alpha = a
            // The offset shrinks as the value grows: at 0 the buttons sit a full offsetPx below,
            // at 0.5 half of offsetPx below, and at 1 in place.
            portraitView.tvUse.translationY = offsetPx * (1 - a)
            portraitView.tvViewLater.translationY = offsetPx * (1 - a)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Start values are set here so the buttons never appear at full opacity before the
                // first update frame, and in portraitMode the "later" link stays invisible.
                portraitView.tvUse.alpha = 0f
                portraitView.tvViewLater.alpha = 0f
                portraitView.tvUse.translationY = offsetPx.toFloat()
                portraitView.tvViewLater.translationY = offsetPx.toFloat()
                ViewUtils.setVisibilityInvisible(portraitView.tvViewLater, visible = !portraitMode)
                ViewUtils.setVisibilityInvisible(portraitView.tvUse, visible = true)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The final values are pinned at the end, so the buttons finish fully visible and
                // in place whatever fraction the last update frame delivered.
                portraitView.tvUse.alpha = 1f
                portraitView.tvViewLater.alpha = 1f
                portraitView.tvUse.translationY = 0f
                portraitView.tvViewLater.translationY = 0f
                ViewUtils.setVisibilityInvisible(portraitView.tvViewLater, visible = !portraitMode)
                ViewUtils.setVisibilityInvisible(portraitView.tvUse, visible = true)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Both compositions are set up front, but pv2 only starts from pv's end callback, which
        // makes the two animations play strictly in sequence.
        portraitView.pv2.composition = bpg
        portraitView.pv.composition = apg
        portraitView.pv.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {}

            override fun onAnimationEnd(pagView: PAGView) {
                // pv is removed from layout so that the second animation is what shows once it
                // starts.
                portraitView.pv.visibility = View.GONE
                portraitView.pv2.play()
                // Fade the buttons in shortly after the second animation starts
                ThreadUtils.runOnMainThreadDelayed({ valueAnimator.start() }, 550)
            }

            override fun onAnimationCancel(pagView: PAGView) {}
            override fun onAnimationRepeat(pagView: PAGView) {}

            override fun onAnimationUpdate(pagView: PAGView) {}
        })
        // Starts the chain: pv, then pv2, then the delayed button fade-in.
        portraitView.pv.play()
    }
}
