/*
 * Shows a layer of canvas tool buttons above the edit page's bottom menu and keeps them in step
 * with the GestureActionHelper presenter. These include undo/redo, hold-to-compare, mask toggles,
 * face-side selectors, the makeup pen and the apply panel. refreshView is the entry point: it
 * inflates the layout once and lays it out when presenter.canCompareOriginal() holds, and
 * otherwise detaches and drops it. updateLayout works out a pixel offset from the bottom menu, and
 * layoutButtons lifts each control by that offset and syncs its visibility and selection. Clicks
 * and touches go straight to the presenter. presenter.scale keeps the last offset so that a change
 * can trigger the slide-in animation.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.editmenu.shape.BeautyShapeConstants
import billing.BillingUtil
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaToolBtnsViewBinding
import app.shader.DensityUtil
import common.ErrorReporter
import util.ActionThrottle
import util.ViewUtils

/**
 * The binding is non-null only while the inflated layout is attached to the parent last given to
 * refreshView. setPresenter must run first, because the listeners dereference presenter with !!.
 */
class CanvasToolBtnsController {
    @JvmField
    var binding: PageEditCanvasAreaToolBtnsViewBinding? = null

    @JvmField
    var presenter: GestureActionHelper? = null

    /**
     * Passing null makes refreshView, updateLayout and updateSideButtons return without touching
     * any view.
     */
    fun setPresenter(presenter: GestureActionHelper?) {
        this.presenter = presenter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateBinding(parent: ViewGroup) {
        // Inflation and listener setup happen once per binding, so repeated refreshView calls
        // neither stack duplicate layouts in the parent nor add listeners twice.
        if (binding == null) {
            // attachToRoot is true, so the root joins the parent here, which is why refreshView
            // later removes binding.root from that same parent.
            binding = PageEditCanvasAreaToolBtnsViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding?.let { binding->
                arrayOf(
                    binding.ivMakeupPenBrush,
                    binding.ivMakeupPenErase,
                    binding.ivMakeupErase,

                    binding.ivLanvaVo,
                    binding.ivCurveSwitch,

                    binding.ivMaskEditGesture,
                    binding.ivMaskEditPreview,
                    binding.btnLeft,
                    binding.btnRight,
                    binding.btnAll,
                ).forEach {
                    // All these buttons share one dispatcher, onButtonClick, which matches the
                    // clicked view against the binding's fields.
                    it.setOnClickListener { onButtonClick(binding, it) }
                }

                // Compare works as press-and-hold: DOWN calls confirmLanvaVo and UP or CANCEL
                // calls cancelLanvaVo, so an interrupted gesture still ends the held state.
                // dismissTip runs on every event, moves included.
                binding.ivCompare.setOnTouchListener { _, ev ->
                    presenter!!.pageContext.editUILayer().canvasArea().dismissTip()
                    when (ev.actionMasked) {
                        MotionEvent.ACTION_DOWN -> presenter!!.confirmLanvaVo()
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> presenter!!.cancelLanvaVo()
                    }
                    // Consuming the event keeps the rest of the gesture on this view so UP
                    // arrives, and no click is produced.
                    return@setOnTouchListener true
                }

                binding.ivPreviewSwitcher.setOnClickListener { presenter!!.undoAction() }
                binding.tvPrinoNexPointPreviewBtn.setOnClickListener {
                    presenter!!.toggleShowState()
                }

                // ActionThrottle, keyed by this string, drops rapid repeat taps so resetPanels
                // does not run several times in a burst.
                binding.clSelneTro.setOnClickListener { view->
                    if (ActionThrottle.shouldTrigger("clSelneTro")) {
                        presenter!!.resetPanels()
                    }
                }
            }
        }
    }

    fun refreshView(parent: ViewGroup) {
        val presenter = presenter ?: return
        // Inflation has to come before updateLayout and updateSideButtons, since both return at
        // once while binding is null.
        if (presenter.canCompareOriginal()) {
            inflateBinding(parent)
            updateLayout()
            updateSideButtons()
        } else {
            val binding = binding
            if (binding != null) {
                // After removal the field is cleared, so a later refreshView inflates a fresh
                // layout and wires its listeners again.
                parent.removeView(binding.root)
                this.binding = null
            }
        }
    }

    /**
     * Slides the root up from 45dp below its place to translationY 0 over 300 ms. The guard reads
     * the field rather than the parameter, so a posted call whose layout was removed meanwhile
     * does nothing.
     */
    private fun animateIn(binding: PageEditCanvasAreaToolBtnsViewBinding) {
        if (this.binding == null) return

        val depHeight = DensityUtil.dpToPxFloat(45f)
        val fromTy: Float = depHeight
        val toTy = 0f
        // The offset is set before the view becomes VISIBLE, so the first drawn frame is already
        // at the start position. updateLayout makes the root INVISIBLE before it posts this.
        binding.root.translationY = fromTy
        binding.root.visibility = View.VISIBLE

        val ani = ValueAnimator.ofFloat(0f, 1f)
        ani.duration = 300L
        ani.addUpdateListener {
            val x = MathUtils.lerp(fromTy, toTy, it.animatedValue as Float)
            binding.root.translationY = x
        }
        ani.start()
    }

    private fun updateSideButtons() {
        val presenter = presenter ?: return
        val binding = binding ?: return

        // The face-side group shows only when isFrameAutoFit is true. Below, at most one of left,
        // right and all is selected, matching currentMode, and none is selected if currentMode is
        // another value.
        binding.rlBeautyShapeFace.visibility = if (presenter.isFrameAutoFit()) View.VISIBLE else View.GONE

        binding.btnLeft.isSelected = presenter.currentMode == BeautyShapeConstants.BeautyFaceSide.LEFT
        binding.btnRight.isSelected = presenter.currentMode == BeautyShapeConstants.BeautyFaceSide.RIGHT
        binding.btnAll.isSelected = presenter.currentMode == BeautyShapeConstants.BeautyFaceSide.ALL
    }

    fun updateLayout() {
        val presenter = presenter ?: return
        val binding = binding ?: return
        val pageContext = presenter.pageContext

        // The undo/redo view is rebound to the page's opManager on every layout pass.
        binding.undoRedoView.setManagerWithContext(pageContext.opManager, pageContext)

        val view = pageContext.view
        // Without the page view there is nothing to measure, so the error is reported and the
        // buttons keep their old offsets and scale.
        if (view == null) {
            ErrorReporter.report()
            return
        }
        // Pixel distance from the highest child-menu top to the screen bottom; the buttons are
        // lifted by this amount.
        var bottom = view.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom

        val isIdle = isIdle()
        if (isIdle) {
            // While isIdle holds, the buttons sit 40dp higher. For example, 300px plus 40dp at
            // density 3 (120px) gives 420. The sum is truncated to Int.
            bottom = (bottom + DensityUtil.dp2px(40f)).toInt()
        }

        layoutButtons(bottom)

        // The animation plays only when the offset differs from the one stored last time, so
        // refreshes at the same offset do not replay it. It is skipped while the lanvaVo menu is
        // showing, and posting waits for the next frame.
        if (isIdle && presenter.scale != bottom.toFloat()) {
            if (!pageContext.serviceManager.lanvaVoMenu().isShowing()) {
                binding.root.visibility = View.INVISIBLE
                binding.root.post { animateIn(binding) }
            }
        }
        // The offset is stored after the comparison above, so the next call compares against this
        // one.
        presenter.setScale(bottom.toFloat())

        if (presenter.hasTrackedFrame()) {
            // The toast carries presenter.frameIndex only while a tracked frame exists.
            ViewUtils.setVisibilityInvisible(binding.clToast, true)
            binding.tvToast.text = presenter.frameIndex
        } else {
            ViewUtils.setVisibilityInvisible(binding.clToast, false)
        }
    }

    /**
     * The controls are moved with translationY, not by changing their layout, so a negative value
     * lifts each one by the offset without a new layout pass.
     */
    private fun layoutButtons(bottomMenuContainerHeight: Int) {
        val binding = binding ?: return
        // Only updateLayout calls this, after it has already returned when presenter is null.
        val presenter = presenter!!
        val utils = ViewUtils
        binding.undoRedoView.translationY = -bottomMenuContainerHeight.toFloat()
        binding.ivCompare.translationY = -bottomMenuContainerHeight.toFloat()
        binding.clSelneTro.translationY = -bottomMenuContainerHeight.toFloat()
        binding.rlBeautyShapeFace.translationY = -bottomMenuContainerHeight.toFloat()
        binding.ivPreviewSwitcher.translationY = -bottomMenuContainerHeight.toFloat()
        binding.ivLanvaVo.translationY = -bottomMenuContainerHeight.toFloat()
        binding.ivCurveSwitch.translationY = -bottomMenuContainerHeight.toFloat()
        binding.llMaskEditBtn.translationY = -bottomMenuContainerHeight.toFloat()
        // The mask edit group shows only while a subject is being edited, and each of its two
        // toggles has its own condition.
        binding.llMaskEditBtn.visibility = if (presenter.isSubjectEditing()) View.VISIBLE else View.GONE
        binding.ivMaskEditGesture.visibility = if (presenter.isIdleTouchMode()) View.VISIBLE else View.GONE
        binding.ivMaskEditPreview.visibility = if (presenter.isNotSelectingSubject()) View.VISIBLE else View.GONE
        binding.tvPrinoNexPointPreviewBtn.translationY = -bottomMenuContainerHeight.toFloat()
        binding.clToast.translationY = -bottomMenuContainerHeight.toFloat()
        binding.clMakeupPenPanel.translationY = -bottomMenuContainerHeight.toFloat()
        binding.ivMakeupErase.translationY = -bottomMenuContainerHeight.toFloat()

        binding.ivMaskEditGesture.isSelected = presenter.isOverlayVisible()
        binding.ivMaskEditPreview.isSelected = presenter.isMaskShown()

        binding.ivCurveSwitch.visibility = if (presenter.canAdjustDepth()) View.VISIBLE else View.GONE
        binding.ivCurveSwitch.isSelected = presenter.isEnabled()
        binding.tvPrinoNexPointPreviewBtn.visibility = if (presenter.hasPendingEdit()) View.VISIBLE else View.GONE
        binding.tvPrinoNexPointPreviewBtn.isSelected = presenter.isAutoBalance().not()

        // The apply panel picks its label by brush mode, then its badge and icon by billing state.
        if (presenter.shouldShowSelneTroApply()) {
            utils.setVisibilityInvisible(binding.clSelneTro, true)
            val freeTimes = presenter.getSelectedIndex()
            val isBasicBrushMode = presenter.isBasicBrushMode()

            if (isBasicBrushMode) {
                binding.tvSelneTroApply.setText(R.string.edit_ai_remove_apply_1)
            } else {
                binding.tvSelneTroApply.setText(R.string.edit_ai_remove_apply_2)
            }

            // isSubs is true when BillingManager reports a subscription or
            // BillingUtil.isSubscribed() is false. In that case there is no VIP icon, no free
            // count and the basic icon.
            val isSubs = BillingManager.getInstance().isSubscribed() || !BillingUtil.isSubscribed()
            if (isSubs) {
                utils.setVisibilityInvisible(binding.ivSelneTroVipIcon, false)
                utils.setVisibilityInvisible(binding.tvFreeCount, false)
                binding.ivSelneTroApply.setImageResource(R.drawable.edit_btn_icon_basic)
            } else { // !isSubs
                // For the non-subscribed path, panel one shown gives the VIP icon. Otherwise a
                // count above 0 with panel two shown gives the count text and the basic2 icon. For
                // example, freeTimes 3 shows the count, while 0 falls back to the basic icon with
                // no badge.
                if (presenter.isPanelOneShown()) {
                    utils.setVisibilityInvisible(binding.ivSelneTroVipIcon, true)
                    utils.setVisibilityInvisible(binding.tvFreeCount, false)
                    binding.ivSelneTroApply.setImageResource(R.drawable.edit_btn_icon_basic)
                } else {
                    if (freeTimes <= 0 || !presenter.isPanelTwoShown()) {
                        utils.setVisibilityInvisible(binding.ivSelneTroVipIcon, false)
                        utils.setVisibilityInvisible(binding.tvFreeCount, false)
                        binding.ivSelneTroApply.setImageResource(R.drawable.edit_btn_icon_basic)
                    } else {
                        utils.setVisibilityInvisible(binding.ivSelneTroVipIcon, false)
                        utils.setVisibilityInvisible(binding.tvFreeCount, true)
                        // The resource text is used as a format pattern with freeTimes as its only
                        // argument, in the default locale.
                        binding.tvFreeCount.text = String.format(
                            App.instance.getString(R.string.edit_ai_remove_free_time),
                            freeTimes
                        )
                        binding.ivSelneTroApply.setImageResource(R.drawable.edit_btn_icon_basic2)
                    }
                }
            }
        } else {
            utils.setVisibilityInvisible(binding.clSelneTro, false)
        }

        // Undo/redo, compare and lanvaVo use INVISIBLE and keep their space when hidden, while the
        // preview switcher uses GONE.
        binding.undoRedoView.visibility = if (presenter.canBeginGesture()) View.VISIBLE else View.INVISIBLE
        binding.ivCompare.visibility = if (presenter.canEnterMode()) View.VISIBLE else View.INVISIBLE
        // Compare can be visible yet disabled. Android calls an OnTouchListener only on enabled
        // views, so holding it then does nothing.
        binding.ivCompare.isEnabled = presenter.isNotFloating()
        binding.ivPreviewSwitcher.visibility = if (presenter.canSwitchPreview()) View.VISIBLE else View.GONE
        // The same switcher shows a selected or unselected icon depending on isHistoryAvailable.
        if (presenter.isHistoryAvailable()) {
            binding.ivPreviewSwitcher.setImageResource(R.drawable.edit_tab_icon_img_extraction_selected)
        } else {
            binding.ivPreviewSwitcher.setImageResource(R.drawable.edit_tab_icon_img_extraction_unselected)
        }
        binding.ivLanvaVo.visibility = if (presenter.isReserved()) View.VISIBLE else View.INVISIBLE

        val canCompareOriginal = presenter.canShowPreview()
        utils.setVisibilityInvisible(binding.clMakeupPenPanel,canCompareOriginal)
        // Brush and erase both follow the single isBrushActive flag, so exactly one of the two is
        // selected.
        utils.setSelectedIfChanged(binding.ivMakeupPenBrush,presenter.isBrushActive())
        utils.setSelectedIfChanged(binding.ivMakeupPenErase, !presenter.isBrushActive())
        utils.setVisibilityGone(binding.ivMakeupErase,presenter.isNeverShown())
    }

    /**
     * The when compares the clicked view with each binding field. Views with no branch, such as
     * those wired to their own listeners, are ignored.
     */
    private fun onButtonClick(binding: PageEditCanvasAreaToolBtnsViewBinding, view: View) {
        when (view) {
            binding.ivLanvaVo -> presenter!!.openLanvaVo()
            binding.ivCurveSwitch -> presenter!!.toggleEnabledState()
            binding.ivMaskEditGesture -> presenter!!.toggleOverlay()
            binding.ivMaskEditPreview -> presenter!!.toggleMask()
            binding.btnLeft -> presenter!!.setModeLeft()
            binding.btnRight -> presenter!!.setModeRight()
            binding.btnAll -> presenter!!.setModeAll()

            binding.ivMakeupPenBrush ->presenter!!.commitEdit()
            binding.ivMakeupPenErase ->presenter!!.cancelEdit()
            binding.ivMakeupErase ->presenter!!.showPanel()
        }
    }

    // True when some shown menu is not in the state that keeps the buttons at their base offset.
    private fun isIdle(): Boolean {
        // The block is the negation of one long AND: it turns true as soon as any showing menu
        // fails its own resting test. For example, blur showing but not at its first level gives
        // true. Beauty passes with no sub-menu or with tab index 5, and eraser passes when
        // expanded or hidden. Lens passes only if the current lensId is unlocked in
        // BillingManager, and selneTro passes when it is not expanded.
        val presenter = presenter!!
        val pageContext = presenter.pageContext
        return !((!pageContext.serviceManager.blurMenu().isShowing()
                || pageContext.serviceManager.blurMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.focusMenu().isShowing()
                || pageContext.serviceManager.focusMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.lightMenu().isShowing()
                || pageContext.serviceManager.lightMenu().isInBasicMode())
                && (!pageContext.serviceManager.filterMenu().isShowing()
                || pageContext.serviceManager.filterMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.adjustMenu().isShowing()
                || pageContext.serviceManager.adjustMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.effectMenu().isShowing()
                || pageContext.serviceManager.effectMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.bokehMenu().isShowing()
                || pageContext.serviceManager.bokehMenu().isAtHomeState())
                && (!pageContext.serviceManager.cropMenu().isShowing()
                || pageContext.serviceManager.cropMenu().isFolded())
                && (!pageContext.serviceManager.grainMenu().isShowing()
                || pageContext.serviceManager.grainMenu().isAtHomeState())
                && (!pageContext.serviceManager.curveMenu().isShowing()
                || pageContext.serviceManager.curveMenu().isCollapsed())
                && (!pageContext.serviceManager.maskMenu().isShowing()
                || pageContext.serviceManager.maskMenu().isNoneSelected())
                && (!pageContext.serviceManager.beautyMenu().isShowing()
                || !pageContext.serviceManager.beautyMenu().hasSubMenu()
                || pageContext.serviceManager.beautyMenu().getSelectedTabIndex() == 5)
                && (!pageContext.serviceManager.lanvaVoMenu().isShowing()
                || pageContext.serviceManager.lanvaVoMenu().isMinimized())
                && (!pageContext.serviceManager.textMenu().isShowing()
                || pageContext.serviceManager.textMenu().isAtHomeState())
                && (!pageContext.serviceManager.stickerMenu().isShowing()
                || pageContext.serviceManager.stickerMenu().isDefaultTab())
                && (!pageContext.serviceManager.skyMenu().isShowing()
                || pageContext.serviceManager.skyMenu().isInBasicMode())
                && (!pageContext.serviceManager.fogMenu().isShowing()
                || pageContext.serviceManager.fogMenu().isAtHomeState())
                && (!pageContext.serviceManager.hslMenu().isShowing()
                || pageContext.serviceManager.hslMenu().isAtHomeState())
                && (!pageContext.serviceManager.vignetteMenu().isShowing()
                || pageContext.serviceManager.vignetteMenu().isAtHomeState())
                && (!pageContext.serviceManager.relightMenu().isShowing()
                || pageContext.serviceManager.relightMenu().isAtHomeState())
                && (!pageContext.serviceManager.backgroundMenu().isShowing()
                || pageContext.serviceManager.backgroundMenu().isAtHomeState())
                && (!pageContext.serviceManager.colorSplashMenu().isShowing()
                || pageContext.serviceManager.colorSplashMenu().isResting())
                && (!pageContext.serviceManager.glowMenu().isShowing()
                || pageContext.serviceManager.glowMenu().isAtHomeState())
                && (!pageContext.serviceManager.sharpenMenu().isShowing()
                || pageContext.serviceManager.sharpenMenu().isAtStart())
                && (!pageContext.serviceManager.toneMenu().isShowing()
                || pageContext.serviceManager.toneMenu().isInOverview())
                && (!pageContext.serviceManager.makeupMenu().isShowing()
                || pageContext.serviceManager.makeupMenu().isOnMainPage())
                && (!pageContext.serviceManager.prinoNexMenu().isShowing()
                || pageContext.serviceManager.prinoNexMenu().isInBasicMode())
                && (!pageContext.serviceManager.selneTroMenu().isShowing()
                || !pageContext.serviceManager.selneTroMenu().isExpanded())
                && (!pageContext.serviceManager.portraitMenu().isShowing()
                || pageContext.serviceManager.portraitMenu().isAtHomeState())
                && (!pageContext.serviceManager.motionMenu().isShowing()
                || pageContext.serviceManager.motionMenu().isHomePage())
                && (!pageContext.serviceManager.lensMenu().isShowing()
                || BillingManager.getInstance().isLensUnlocked(pageContext.renderModel.lensId))
                && (!pageContext.serviceManager.tiltShiftMenu().isShowing()
                || pageContext.serviceManager.tiltShiftMenu().isAtFirstLevel())
                && (!pageContext.serviceManager.eraserMenu().isShowing()
                || pageContext.serviceManager.eraserMenu().isExpanded()
                || pageContext.serviceManager.eraserMenu().isHidden())
                && (!pageContext.serviceManager.particleMenu().isShowing()
                || pageContext.serviceManager.particleMenu().isAtFirstLevel()))
    }

}
