/*
 * Builds and refreshes the aperture tool overlay (breath-light hint, subject button, one-click
 * preset button) inside a parent ViewGroup, driven by an ApertureToolViewState. setLogic must come
 * before inflateView, because inflateView and the click handlers dereference logic with !!.
 * updateView decides whether the overlay exists at all. If canShowPresetHint is false it detaches
 * the views and drops the binding. Otherwise it inflates once, re-applies visibility, selection
 * and margins, and then updateOneClickPreset lifts the preset button above the bottom menu.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaApertureToolViewBinding
import common.ErrorReporter
import app.util2.ScreenUtils

class ApertureToolPanel {

    @JvmField
    var _binding: PageEditCanvasAreaApertureToolViewBinding? = null
    @JvmField
    var logic: ApertureToolViewState? = null

    /**
     * Throws if read before inflateView or after updateView has dropped the binding, so callers
     * that may run then check _binding first.
     */
    private val binding get() = _binding!!

    /** Off while the aperture menu's panel animates (ApertureDepthPage.hide/showSubjectLayer). */
    private var visible = true

    fun setLogic(logic: ApertureToolViewState) {
        this.logic = logic
    }

    /**
     * Before inflation only the flag is stored; updateView applies it to the root once the views
     * exist.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        _binding?.root?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(parent: ViewGroup) {
        // updateView calls this on every refresh, so repeat calls keep the existing views and
        // listeners instead of inflating again.
        if (_binding != null) return
        _binding = PageEditCanvasAreaApertureToolViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        // Returning false leaves the touch unconsumed, so the click listener below still fires
        // after the animation is stopped and the view hidden.
        binding.rlBreathLight.setOnTouchListener { view, _ ->
            logic?.stopBreathAnimation()
            view.visibility = View.INVISIBLE
            false
        }
        binding.rlBreathLight.setOnClickListener {
            logic!!.markBreathLightShown()
        }
        binding.tvToast.setOnClickListener {
            logic!!.markBreathLightShown()
        }
        binding.vBreathLight.setOnClickListener {
            logic!!.markBreathLightShown()
            logic!!.finishPresetApply()
        }
        binding.rlSubject.setOnClickListener {
            logic!!.finishPresetApply()
        }
        // Checked only when the views are first inflated; later updates never restore this row.
        if (!logic!!.isAnimationSupported()) {
            binding.rlOneClickPreset.visibility = View.GONE
        }
        binding.btnOnClickPreset.setOnClickListener { logic!!.applyOneClickPreset() }
        binding.flUnfoldOneClickPreset.setOnClickListener { logic!!.toggleTuneState() }
    }

    fun updateView(parent: ViewGroup) {
        // When logic is null this whole block is skipped, and updateOneClickPreset then returns
        // early as well.
        logic?.apply {
            if (!canShowPresetHint()) {
                _binding?.let {
                    // The views are detached and the binding cleared, so the next showable update
                    // inflates fresh views with fresh listeners.
                    parent.removeView(it.root)
                    cancelAnimation()
                    _binding = null
                }
                return
            }
            inflateView(parent)
            binding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            val showBreath = shouldStartBreathAnimation()
            binding.rlBreathLight.visibility = if (showBreath) View.VISIBLE else View.INVISIBLE
            if (showBreath) {
                // Captures the current binding so the animation callback keeps writing to these
                // views even if _binding is cleared later, when the getter would throw.
                val breathBinding = binding
                startBreathAnimation {
                    // The animated value is cast to Float, so the animator must be float-valued;
                    // both axes get the same value, so the light scales evenly.
                    breathBinding.vBreathLight.scaleY = it.animatedValue as Float
                    breathBinding.vBreathLight.scaleX = it.animatedValue as Float
                }
            }
            binding.rlSubject.visibility = if (canShowBreathLight()) View.VISIBLE else View.GONE
            binding.ivDepthModeVip.visibility = if (!shouldStartBreathAnimation() && isSolvoVexReady()) View.VISIBLE else View.GONE
            binding.ivSubject
                .isSelected = isSubjectSaved()

            // The base is 250dp; when the banner conditions below hold, 40dp more gives 290dp,
            // with both amounts converted to pixels.
            var margin = ScreenUtils.dpToPx(250f)
            // 40dp more only when the floating VIP banner is up, should stay up and is not the aperture's (5)
            if (!getPageContext().overlayManager.isVisible()) {
            } else if (!getPageContext().overlayManager.shouldShow()) {
            } else if (getPageContext().overlayManager.getShowFrom() == 5) {
            } else {
                margin += ScreenUtils.dpToPx(40f)
            }

            (binding.rlSubject.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = margin
            }.also { binding.rlSubject.layoutParams = it }
            // Sets the margin and requests layout only when the value changed, which avoids a
            // layout pass on every refresh.
            if ((binding.vBreathLight.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin != margin) {
                (binding.vBreathLight.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
                binding.vBreathLight.requestLayout()
                binding.tvToast.requestLayout()
            }
        }
        updateOneClickPreset()
    }

    fun updateOneClickPreset() {
        // Reached from updateView even after the binding was dropped, so in that case it returns
        // without touching the views.
        if (logic == null || _binding == null) return
        binding.rlOneClickPreset.isSelected = logic!!.hasOneClickPreset()
        if (logic!!.hasOneClickPreset())
            binding.tvOneClickPreset.setText(R.string.page_edit_bottom_oneclick_off)
        else binding.tvOneClickPreset.setText(R.string.page_edit_aperture_bottom_oneclick)
        binding.ivOnClickPresetTry.visibility = if (logic!!.isOneClickPresetTryEnabled()) View.VISIBLE else View.GONE
        binding.ivUnfoldOneClickPreset.isSelected = logic!!.isTuneRunning()

        val pageContext = logic!!.getPageContext()
        val view = pageContext.view
        // Without the page view the error is reported and the button keeps its previous offset.
        if (view == null) {
            ErrorReporter.reportError()
            return
        }
        // This is a pixel distance measured from the top of the bottom menu to the screen bottom.
        var margin = view.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()
        // 40dp more only when the floating VIP banner is up, should stay up and is not the aperture's (5)
        if (!pageContext.overlayManager.isVisible()) {
        } else if (!pageContext.overlayManager.shouldShow()) {
        } else if (pageContext.overlayManager.getShowFrom() == 5) {
        } else {
            margin += ScreenUtils.dpToPx(40f)
        }
        // The negative translation moves the button up by that distance; for example, a 300px menu
        // with the banner up lifts it by 300px plus 40dp.
        binding.rlOneClickPreset.translationY = (-margin).toFloat()
    }

}
