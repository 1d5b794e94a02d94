/*
 * Builds the camera screen's bottom parameter panel and keeps its views in step with a
 * CameraModeController held in `state`. handleEvent is the only entry point: an event of type 1 or
 * 2 wires the ruler callbacks, click listeners and zoom quick list, and type 5 redraws every view
 * from the controller. Every event, whatever its type, then decides whether the inflated layout is
 * shown at all. User input flows the other way: rulers, buttons, zoom items and the tip timers
 * call straight into `state`, and no listener touches a view itself. Four boolean flags remember
 * which tip animation is running so that repeated refreshes do not restart it.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraModeController
import app.shader.DensityUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraBottomParamsViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraZoomQuickBinding
import ruler.RulerListener
import util.AnimationUtils2
import kotlin.math.floor

class CameraBottomParamsPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child; hiding
     * binding.root hides the panel's contents while this frame stays in place.
     */
    private val binding: LayoutCameraBottomParamsViewBinding =
        LayoutCameraBottomParamsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be assigned before the first handleEvent call or before any listener fires. Every
     * refresh, callback and adapter method reads it, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CameraModeController
    /**
     * The four flags below each pair with one tip text view. "Showing" blocks a second enter
     * animation and "Hiding" blocks a second exit animation while their state predicate stays
     * unchanged across refreshes.
     */
    private var autoToneTipsShowing = false
    private var autoToneTipsHiding = false
    private var saveTipsShowing = false
    private var saveTipsHiding = false
    /**
     * Stays null until an event of type 1 or 2 runs zoomBinding, so an earlier type 5 refresh
     * skips the zoom list notify in updateLensZoom.
     */
    private var zoomAdapter: ZoomAdapter? = null

    fun handleEvent(evt: Event) {
        when (evt.type) {
            // Each such event builds a new ZoomAdapter and installs the listeners again, so
            // sending one of these types twice is harmless to the views.
            1, 2 ->
                initInternal()

            // Order matters: updateOnStart makes a panel visible first, and only afterwards can
            // updateParamsPanelVisibility hide it for the auxiliary panel. Likewise
            // updateFocusCircleLabel has the last word on label visibility after the mode updaters
            // have written the label text.
            5 -> {
                updateOnStart()
                updateParamsPanelVisibility()
                updateAutoParams()
                updateFocusCircleLabel()
            }
        }

        // Runs for every event type, including ones neither branch handles. For example,
        // isRecording() true gives GONE even on an event that redraws nothing.
        val visible = !(state.isLensModeOn() || state.isRecording())
        binding.root.visibility = if (visible) VISIBLE else GONE
    }

    private fun initInternal() {
        semicircleInit()
        buttonInit()
        zoomBinding()
    }

    /**
     * Chooses between two layouts: with motion on, only the continuous row is drawn; otherwise the
     * main parameter panel is drawn. In the else branch, several updaters write the shared
     * tvCircleName, tvCircleValue and ivAutoParams.isSelected, so if more than one isFocusMode
     * check held, the last one in this order would win.
     */
    private fun updateOnStart() {
        when {
            state.isMotionOn() -> {
                binding.llContinuousParams.visibility = VISIBLE
                binding.clParamsPanel.visibility = GONE
                // The zoom quick panel is only turned on by updateLensZoom, which the motion
                // branch never calls.
                binding.rlZoomQuickPanel.visibility = GONE
                updateTimerAndWb()
                updateTimerAndWbValues()
                updateWbModeContinuous()
                updateWbContinuous()
                // Runs after the row was set VISIBLE above, so with flash enabled the row ends
                // this pass hidden.
                updateContinuousParams()
            }
            else -> {
                binding.clParamsPanel.visibility = VISIBLE
                binding.llContinuousParams.visibility = GONE
                updateExposureNumber()
                updateExposure()
                updateLensZoomNumber()
                updateLensZoom()
                updateIso()
                updateIsoCircle()
                updateUnusedParams()
                updateShutterSpeed()
                updateWbFocusSemicircle()
                updateWbMode()
                updateFocus()
                updateFocusCircle()
            }
        }
        updateAutoToneUI()
    }

    private fun updateTimerAndWb() {
        binding.llTimer.isSelected = state.isShotModeZero()
        binding.llSpeed.isSelected = state.isShotModeOne()
        binding.llNumber.isSelected = state.isNumberModeOn()
        // clWb's selection comes from isShotModeThree here but from isFocusModeThree in
        // updateWbFocusSemicircle; which branch of updateOnStart runs decides the rule.
        binding.clWb.isSelected = state.isShotModeThree()
        if (state.isLocked()) {
            binding.ivWbModeContinuous.visibility = VISIBLE; binding.tvAwbNumberContinuous.visibility = GONE
        } else {
            // When unlocked, the continuous AWB number text is filled with state.getEmptyText().
            binding.ivWbModeContinuous.visibility = GONE; binding.tvAwbNumberContinuous.visibility = VISIBLE; binding.tvAwbNumberContinuous.text = state.getEmptyText()
        }
    }

    private fun updateWbFocusSemicircle() {
        // awbSemicircleView is also driven by updateWbContinuous. Each refresh calls only one of
        // the two, so only one predicate decides the ruler's visibility per pass.
        if (state.isFocusModeThree()) {
            binding.clWb.isSelected = true
            binding.awbSemicircleView.visibility = VISIBLE
        } else {
            binding.clWb.isSelected = false
            binding.awbSemicircleView.visibility = GONE
        }
    }

    private fun updateWbMode() {
        if (state.isLocked()) {
            binding.ivWbMode.visibility = VISIBLE
            binding.tvAwbNumber.visibility = GONE
        } else {
            binding.ivWbMode.visibility = GONE
            binding.tvAwbNumber.visibility = VISIBLE
        }
    }

    private fun updateWbModeContinuous() {
        if (state.isLocked()) {
            binding.ivWbModeContinuous.visibility = VISIBLE
            binding.tvAwbNumberContinuous.visibility = GONE
        } else {
            binding.ivWbModeContinuous.visibility = GONE
            binding.tvAwbNumberContinuous.visibility = VISIBLE
        }
    }

    private fun updateWbContinuous() {
        if (state.isShotModeThree()) {
            binding.clWbContinuous.isSelected = true
            binding.awbSemicircleView.visibility = VISIBLE
        } else {
            binding.clWbContinuous.isSelected = false
            binding.awbSemicircleView.visibility = GONE
        }
    }

    private fun updateTimerAndWbValues() {
        binding.tvNumberValue.text = state.getShotHint()
        binding.tvTimerValue.text = state.getModeLabel()
        binding.tvSpeedValue.text = state.getShotLabel()
    }

    private fun updateContinuousParams() {
        if (state.isFlashEnabled()) {
            binding.llContinuousParams.visibility = GONE
        } else {
            binding.llContinuousParams.visibility = VISIBLE
        }
    }

    /**
     * Runs a small per-tip state machine. Take auto tone: while isAutoToneActive, the tip is shown
     * and the icon hidden, and the enter animation (300 ms) plays once. One second after it ends,
     * state.clearAutoTone() is called. On the next refresh the tip is inactive, so if
     * isToneToggled the exit animation (300 ms) plays once and then swaps back to the icon. The
     * save tip follows the same path.
     */
    private fun updateAutoToneUI() {
        if (state.isAutoToneActive()) {
            binding.tvAutoToneTips.visibility = VISIBLE
            // Cleared here so that a later switch to inactive can play the exit animation again.
            autoToneTipsHiding = false
            binding.ivAutoTone.visibility = GONE
            if (!autoToneTipsShowing) {
                autoToneTipsShowing = true
                AnimationUtils2.playEnter(binding.tvAutoToneTips, 300, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.tvAutoToneTips.postDelayed({
                            state.clearAutoTone()
                        }, 1000)
                    }
                })
            }
        } else {
            autoToneTipsShowing = false
            // When isToneToggled is false, this pass neither animates nor changes the tip's
            // visibility.
            if (!autoToneTipsHiding && state.isToneToggled()) {
                autoToneTipsHiding = true
                AnimationUtils2.playExit(binding.tvAutoToneTips, 300, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The swap happens only when the exit animation ends, so the icon
                        // reappears about 300 ms after the refresh that started it.
                        binding.tvAutoToneTips.visibility = GONE
                        binding.ivAutoTone.visibility = VISIBLE
                    }
                })
            }
        }

        // Same cycle as the auto tone tip, with isSaving, clearSaving and isPresetSaved in place
        // of the auto tone calls.
        if (state.isSaving()) {
            binding.tvSaveRecipeTips.visibility = VISIBLE
            saveTipsHiding = false
            binding.ivSaveRecipe.visibility = GONE
            if (!saveTipsShowing) {
                saveTipsShowing = true
                AnimationUtils2.playEnter(binding.tvSaveRecipeTips, 300, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.tvSaveRecipeTips.postDelayed({
                            state.clearSaving()
                        }, 1000)
                    }
                })
            }
        } else {
            saveTipsShowing = false
            if (!saveTipsHiding && state.isPresetSaved()) {
                saveTipsHiding = true
                AnimationUtils2.playExit(binding.tvSaveRecipeTips, 300, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.tvSaveRecipeTips.visibility = GONE
                        binding.ivSaveRecipe.visibility = VISIBLE
                    }
                })
            }
        }
        // The icon's selected look follows isAutoTone regardless of whether a tip animation is
        // running.
        binding.ivAutoTone.isSelected = state.isAutoTone()

        // All five conditions must hold. For example, motion on, or the auxiliary panel open,
        // hides the recipe panel even when the camera is busy and focus is idle.
        val circleVisible = state.isCameraBusy() && !state.isCameraReadyForZoom() && !state.isAuxPanelVisible() && !state.isMotionOn() && state.isFocusIdle()
        binding.llRecipePanel.visibility = if (circleVisible) VISIBLE else GONE
    }

    /**
     * With motion on, this can only hide the row, never reveal it. A row already hidden, such as
     * by updateContinuousParams when flash is enabled, stays hidden even when the auxiliary panel
     * closes.
     */
    private fun updateParamsPanelVisibility() {
        if (state.isMotionOn()) {
            if (binding.llContinuousParams.visibility != VISIBLE) return
            binding.llContinuousParams.visibility = if (state.isAuxPanelVisible()) GONE else VISIBLE
        } else {
            binding.clParamsPanel.visibility = if (state.isAuxPanelVisible()) GONE else VISIBLE
        }
    }

    private fun updateAutoParams() {
        // Only visibility is set here; its selected state comes from whichever mode updater last
        // wrote it.
        binding.ivAutoParams.visibility = if (state.isFocusModeActive()) VISIBLE else GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the two labels' layout space while they are hidden.
     */
    private fun updateFocusCircleLabel() {
        if (state.isFocusIdle() || state.isFocusModeThree()) {
            binding.tvCircleName.visibility = INVISIBLE
            binding.tvCircleValue.visibility = INVISIBLE
        } else {
            binding.tvCircleName.visibility = VISIBLE
            binding.tvCircleValue.visibility = VISIBLE
        }
    }

    private fun updateUnusedParams() {
    }

    /**
     * Each readout reads the same delegate as the circle value written by its matching updater, so
     * the two always show equal text: exposure uses getFocusDelegate, lens zoom
     * getExposureDelegate, ISO getZoomDelegate and focus getAwbDelegate.
     */
    private fun updateExposureNumber() {
        binding.tvExposureNumber.text = state.getFocusDelegate().displayValue()
    }

    private fun updateLensZoomNumber() {
        binding.tvLensZoomNumber.text = state.getExposureDelegate().displayValue()
    }

    private fun updateIso() {
        binding.tvIsoNumber.text = state.getZoomDelegate().displayValue()
        // One predicate picks both the ISO and shutter speed logos, so the two always show the
        // same auto or lock image.
        if (state.isAutoExposure2()) {
            binding.ivIsoAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_auto_logo)
            binding.ivSsAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_auto_logo)
        } else {
            binding.ivIsoAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_lock_logo)
            binding.ivSsAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_lock_logo)
        }
    }

    /**
     * When the camera is not ready, the block is hidden and the method returns before touching
     * alpha or the AF/MF text, so those keep their previous values until a ready refresh.
     */
    private fun updateFocus() {
        if (!state.isCameraReady()) {
            binding.clFocus.visibility = GONE
            return
        } else {
            binding.clFocus.visibility = VISIBLE
        }
        if (state.isFocusLocked()) {
            // Half alpha only dims the block; its click listener still fires.
            binding.clFocus.alpha = 0.5f
        } else {
            binding.clFocus.alpha = 1.0f
        }
        if (state.isFocusIndicatorActive()) {
            binding.tvFocusMode.text = "AF"
        } else {
            binding.tvFocusMode.text = "MF"
        }
    }

    private fun updateExposure() {
        if (state.isFocusModeZero()) {
            binding.clExposure.isSelected = true
            binding.exposureSemicircleView.visibility = VISIBLE
            // In this mode the auto button's selection tracks isExposureCentered, the same check
            // that picks the EV logo below.
            binding.ivAutoParams.isSelected = state.isExposureCentered()
            binding.tvCircleValue.text = state.getFocusDelegate().displayValue()
            binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_ev)
        } else {
            binding.clExposure.isSelected = false
            binding.exposureSemicircleView.visibility = GONE
        }
        if (state.isExposureCentered()) {
            binding.ivEvAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_auto_logo)
        } else {
            binding.ivEvAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_lock_logo)
        }
    }

    private fun updateLensZoom() {
        if (state.isFocusModeFour()) {
            binding.clLensZoom.isSelected = true
            binding.zoomSemicircleView.visibility = VISIBLE
            binding.tvCircleValue.text = state.getExposureDelegate().displayValue()
            binding.rlZoomQuickPanel.visibility = VISIBLE
            binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_lens)
            // The non-empty payload routes every stop to the payload overload of onBindViewHolder,
            // which rebinds it so the selected stop's size and label update. The range length
            // equals getItemCount, so the whole list is covered.
            zoomAdapter?.notifyItemRangeChanged(0, state.getZoomStops().size, Any())
        } else {
            binding.clLensZoom.isSelected = false
            binding.rlZoomQuickPanel.visibility = GONE
            binding.zoomSemicircleView.visibility = GONE
        }
    }

    private fun updateIsoCircle() {
        if (state.isFocusModeOne()) {
            binding.ivAutoParams.isSelected = state.isAutoExposure2()
            binding.clIso.isSelected = true
            binding.isoSemicircleView.visibility = VISIBLE
            binding.tvCircleValue.text = state.getZoomDelegate().displayValue()
            binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_iso)
        } else {
            binding.clIso.isSelected = false
            binding.isoSemicircleView.visibility = GONE
        }
    }

    private fun updateShutterSpeed() {
        if (state.isFocusModeTwo()) {
            binding.ivAutoParams.isSelected = state.isAutoExposure2()
            binding.clShutterSpeed.isSelected = true
            binding.ssSemicircleView.visibility = VISIBLE

            binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_ss)
        } else {
            binding.clShutterSpeed.isSelected = false
            binding.ssSemicircleView.visibility = GONE
        }
    }

    private fun updateFocusCircle() {
        if (state.isFocusModeFive()) {
            binding.clFocus.isSelected = true
            binding.focusSemicircleView.visibility = VISIBLE
            binding.ivAutoParams.isSelected = state.isFocusIndicatorActive()
            binding.tvCircleValue.text = state.getAwbDelegate().displayValue()
            binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_focus)
        } else {
            binding.clFocus.isSelected = false
            binding.focusSemicircleView.visibility = GONE
        }
        if (state.isFocusIndicatorActive()) {
            binding.ivFocusAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_auto_logo)
        } else {
            binding.ivFocusAutoLogo.setImageResource(R.drawable.selector_page_camera_bottom_lock_logo)
        }
    }

    /**
     * Each ruler forwards its value to one setter on `state`. Touch start calls recordTouch, and
     * touch end calls scheduleFocusReset. The AWB ruler is the one exception, with empty touch
     * hooks.
     */
    private fun semicircleInit() {
        binding.exposureSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.setExposureValue(
                    value
                )
            }

            override fun onTouchStart() {
                state.recordTouch()
            }

            override fun onTouchEnd() {
                state.scheduleFocusReset()
            }
        })

        // On wide screens the circle panel is limited to half the screen height
        val ratio = DensityUtil.getScreenWidth() * 1.0f / DensityUtil.getScreenRealHeight()
        // Worked example: a 1080×1920 screen gives 0.5625 and meets the threshold, so the panel
        // height becomes 960 px; a 1080×2400 screen gives 0.45 and keeps its layout height.
        if (ratio >= 0.5625f) {
            binding.clCirclePanel.layoutParams.height = (DensityUtil.getScreenRealHeight() * 0.5f).toInt()
            // The layout params object is edited in place, so requestLayout is needed for the new
            // height to take effect.
            binding.clCirclePanel.requestLayout()
        }

        binding.zoomSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.onZoomChanged(value)
            }

            override fun onTouchStart() {
                state.recordTouch()
            }

            override fun onTouchEnd() {
                state.scheduleFocusReset()
            }
        })

        binding.isoSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.setSaturationValue(value)
            }

            override fun onTouchStart() {
                state.recordTouch()
            }

            override fun onTouchEnd() {
                state.scheduleFocusReset()
            }
        })

        binding.ssSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.setContrastValue(value)
            }

            override fun onTouchStart() {
                state.recordTouch()
            }

            override fun onTouchEnd() {
                state.scheduleFocusReset()
            }
        })

        binding.awbSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.onChangeCameraAwb(value)
            }

            // Dragging the AWB ruler neither records a touch nor schedules scheduleFocusReset,
            // unlike every other ruler.
            override fun onTouchStart() {
            }

            override fun onTouchEnd() {
            }
        })

        binding.focusSemicircleView.setCallback(object : RulerListener {
            override fun onValueChanged(value: Float) {
                state.onFocusIntensityChanged(value)
            }

            override fun onTouchStart() {
                state.recordTouch()
            }

            override fun onTouchEnd() {
                state.scheduleFocusReset()
            }
        })
    }

    /**
     * Each listener only calls the controller and changes no view, so selection and visibility
     * change only when a later handleEvent refresh reads the new state.
     */
    private fun buttonInit() {
        binding.clExposure.setOnClickListener {
            state.toggleFocusModeZero()
        }
        binding.clShutterSpeed.setOnClickListener {
            state.toggleFocusModeTwo()
        }
        binding.clIso.setOnClickListener {
            state.toggleFocusModeOne()
        }
        binding.ivAutoParams.setOnClickListener {
            state.resetExposure()
        }

        binding.clLensZoom.setOnClickListener {
            state.toggleFocusModeFour()
        }

        // The main panel's WB block calls toggleShotModeThree, while its continuous-row twin below
        // calls toggleShotModeThree2.
        binding.clWb.setOnClickListener {
            state.toggleShotModeThree()
        }
        binding.clFocus.setOnClickListener {
            state.toggleFocusModeFive()
        }

        binding.llTimer.setOnClickListener { state.toggleShotModeZero() }
        binding.llSpeed.setOnClickListener { state.toggleShotModeOne() }
        // This click calls toggleShotModeTwo, while the item's selected state is read from
        // isNumberModeOn in updateTimerAndWb.
        binding.llNumber.setOnClickListener { state.toggleShotModeTwo() }
        binding.clWbContinuous.setOnClickListener { state.toggleShotModeThree2() }
        binding.ivSaveRecipe.setOnClickListener { state.savePreset() }
        binding.ivAutoTone.setOnClickListener { state.toggleAutoTone() }
    }

    private fun zoomBinding() {
        binding.apply {

            zoomAdapter = ZoomAdapter()
            rvZoomBtn.adapter = zoomAdapter
            rvZoomBtn.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, the payload notifications from updateLensZoom redraw the
            // items in place without change animations.
            rvZoomBtn.itemAnimator = null
        }
    }

    /**
     * Inner, so every holder and count reads the panel's `state`. The item count is taken from
     * getZoomStops() on each call rather than cached.
     */
    private inner class ZoomAdapter : RecyclerView.Adapter<ZoomAdapter.ZoomHolder>() {

        inner class ZoomHolder(val binding: RecycleItemCameraZoomQuickBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once per holder, and layoutPosition is read at click time, so a recycled
                // holder always sends its current index.
                binding.root.setOnClickListener { state.applyZoomStop(layoutPosition) }
            }

            /**
             * The selected stop shows its value with an "x" at 37 dp and 13 sp text; others show
             * only the whole part at 25 dp and 11 sp. The size is rewritten only when the height
             * differs, so repeated binds skip the layout param writes.
             */
            fun bind() {
                val tv = binding.tvZoomNumber
                tv.isSelected = state.getZoomIndex() == layoutPosition
                if (tv.isSelected) {
                    // A whole value drops its decimals: a stop of 2.0 gives "2x", while 0.5 fails
                    // the test and prints as "0.5x". A null stop is treated as 1 and gives "1x".
                    if ((state.getZoomStops()[layoutPosition] ?: 1).toDouble() - floor((state.getZoomStops()[layoutPosition] ?: 1).toDouble()) == 0.0) {
                        tv.text = "${(state.getZoomStops()[layoutPosition] ?: 1).toInt()}x"
                    } else {
                        tv.text = "${state.getZoomStops()[layoutPosition]}x"
                    }
                    if (tv.layoutParams.height != DensityUtil.dpToPxInt(37F)) {
                        tv.layoutParams.height = DensityUtil.dpToPxInt(37F)
                        tv.layoutParams.width = DensityUtil.dpToPxInt(37F)
                        tv.textSize = 13F
                    }
                } else {
                    // Unselected stops are truncated by toInt with no suffix, so 2.5 shows "2".
                    tv.text = (state.getZoomStops()[layoutPosition] ?: 1).toInt().toString()
                    if (tv.layoutParams.height != DensityUtil.dpToPxInt(25F)) {
                        tv.layoutParams.height = DensityUtil.dpToPxInt(25F)
                        tv.layoutParams.width = DensityUtil.dpToPxInt(25F)
                        tv.textSize = 11F
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomHolder {
            return ZoomHolder(RecycleItemCameraZoomQuickBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return state.getZoomStops().size
        }

        override fun onBindViewHolder(holder: ZoomHolder, position: Int) {
            holder.bind()
        }

        /**
         * Partial and full rebinds both call bind, which redraws the whole item from `state`, so
         * the payload content is never read.
         */
        override fun onBindViewHolder(holder: ZoomHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            if (payloads.isNotEmpty()) {
                holder.bind()
            } else {
                holder.bind()
            }
        }
    }
}
