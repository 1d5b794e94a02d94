/*
 * A camera-page top bar that hosts three floating panels in its container and mirrors
 * CameraPageController state onto its flash, resolution, size, more and front/rear controls. Every
 * refresh goes through updateWithEvent: it hands each panel its own part of the controller,
 * forwards the event, then recomputes texts, flash icon, horizontal layout and visibilities in a
 * fixed order, where later steps override earlier ones. Clicks call straight back into the
 * controller. `state` must be assigned before any event or click, and click listeners are attached
 * only once an event of type 1 arrives.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.topfloat.CameraTopFloatPanel
import app.camera3.CameraPageController
import cameratop.CameraTopView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraRefactorTopMenuViewBinding
import app.camera.panels.ShotModePanel

class RefactorCameraTopMenuView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout;
   * binding.root is that inflated layout, not this view.
   */
  private val binding = LayoutCameraRefactorTopMenuViewBinding.inflate(LayoutInflater.from(context), this, true)
  private val shotPanel = ShotModePanel(context)
  private val modePanel = CameraTopView(context)
  private val zoomPanel = CameraTopFloatPanel(context)

  /**
   * Accessing this before it is assigned throws UninitializedPropertyAccessException, so every
   * click handler and updateWithEvent depend on it being set first.
   */
  lateinit var state: CameraPageController

  fun onSizeClick(view: View) {
    state.handleModeThree()
  }

  fun onFlashClick(view: View) {
    state.switchMode()
  }

  fun onFrontRearClick(view: View) {
    state.resetCameraUi()
  }

  fun onMoreClick(view: View) {
    state.handleModeOne()
  }

  fun onResolutionClick(view: View) {
    state.handleModeTwo()
  }

  /**
   * FrameLayout draws later children on top, so zoomPanel sits above modePanel, which sits above
   * shotPanel.
   */
  init {
    binding.flContainer.addView(shotPanel)
    binding.flContainer.addView(modePanel)
    binding.flContainer.addView(zoomPanel)
  }

  /**
   * May run on every type-1 event; setOnClickListener replaces the previous listener, so repeated
   * calls do not stack handlers.
   */
  private fun bindClickListeners() {
    binding.ivFlash.apply {
      setOnClickListener {
        onFlashClick(it)
      }
    }
    binding.ivFrontRear.apply {
      setOnClickListener {
        onFrontRearClick(it)
      }
    }
    binding.ivMore.apply {
      setOnClickListener {
        onMoreClick(it)
      }
    }
    binding.tvResolution.apply {
      setOnClickListener {
        onResolutionClick(it)
      }
    }
    binding.tvSize.setOnClickListener {
      onSizeClick(it)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun updateSizeText() {
    // The first true check wins; with isModeThreeVisible and isPreviewLocked both true the text is
    // "3:4". If no check holds, the previous text stays.
    when {
      state.isModeThreeVisible() -> binding.tvSize.text = "3:4"
      state.isPreviewLocked() -> binding.tvSize.text = "9:16"
      state.isModeThreeSelected() -> binding.tvSize.text = "1:1"
      state.isModeThreeBusy() -> binding.tvSize.text = "2:3"
      state.isModeThreeLocked() -> binding.tvSize.text = "1:2.35"
      state.isModeThreeEnabled() -> binding.tvSize.text = "4:3"
      state.isModeThreeReady() -> binding.tvSize.text = "16:9"
      state.isModeThreeHidden() -> binding.tvSize.text = "3:2"
    }

  }

  private fun updateResolutionText() {
    // The first true check wins, and if none holds the previous resolution text stays.
    when {
      state.isModeTwoBusy() -> binding.tvResolution.text = "720P"
      state.isModeTwoReady() -> binding.tvResolution.text = "1080P"
      state.isModeTwoSelected() -> binding.tvResolution.text = "2K"
      state.isModeTwoLocked() -> binding.tvResolution.text = "4K"
    }
  }

  /**
   * The icon is refreshed only while isInitialized (set by prepareModeChange) holds, and it is
   * cleared at the end. Later events leave the icon alone until it is set again.
   */
  private fun updateFlashIcon() {
    if (state.isInitialized) {
      // Advanced mode offers only two icons, chosen by needTurnOn; otherwise the controller's
      // current mode picks one of six.
      if (state.isAdvancedModeEnabled()) {
        if (state.needTurnOn) {
          binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_stay)
        } else {
          binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
        }
      } else {
        // Each flash mode value shows its own icon
        when (state.getCurrentMode()) {
          // A mode outside 0..5 matches no branch and leaves the previous icon in place.
          0 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
          1 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_open)
          2 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_bright)
          3 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_night)
          4 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_standard)
          5 -> binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_stay)
        }
      }
      state.isInitialized = false
    }
  }


  /**
   * Used when advanced mode is off: flash sits at the far left (bias 0.0435), size at 0.35 and
   * front/rear at 0.658, with resolution hidden.
   */
  private fun layoutWithoutResolution() {
    binding.tvResolution.visibility = GONE
    val layoutParams = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.horizontalBias = 0.658F
    // Reassigning layoutParams is what makes the new bias take effect, since setLayoutParams
    // requests a new layout.
    binding.ivFrontRear.layoutParams = layoutParams
    val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias = 0.35F
    binding.tvSize.layoutParams = params
    binding.ivFlash.visibility = VISIBLE
    val layoutParam = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
    layoutParam.horizontalBias = 0.0435F
    binding.ivFlash.layoutParams = layoutParam
  }

  /**
   * Dual mode puts resolution in the flash slot at the same 0.0435 bias and hides the flash icon,
   * keeping size and front/rear where layoutWithoutResolution puts them.
   */
  private fun layoutWithResolution() {
    binding.ivFlash.visibility = GONE
    binding.tvResolution.visibility = VISIBLE
    val layoutParams = binding.tvResolution.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.horizontalBias = 0.0435F
    binding.tvResolution.layoutParams = layoutParams
    val layoutParam = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
    layoutParam.horizontalBias = 0.658F
    binding.ivFrontRear.layoutParams = layoutParam
    val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias = 0.35F
    binding.tvSize.layoutParams = params
  }

  /**
   * All four controls are shown, so they are spread wider: resolution 0.278, size centred at 0.5,
   * front/rear 0.735.
   */
  private fun layoutWithFlashBias() {
    binding.tvResolution.visibility = VISIBLE
    val layoutParams = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.horizontalBias = 0.735F
    binding.ivFrontRear.layoutParams = layoutParams
    binding.tvResolution.visibility = VISIBLE
    val param = binding.tvResolution.layoutParams as ConstraintLayout.LayoutParams
    param.horizontalBias = 0.278F
    binding.tvResolution.layoutParams = param
    val layoutParam = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
    layoutParam.horizontalBias = 0.5F
    binding.tvSize.layoutParams = layoutParam
    binding.ivFlash.visibility = VISIBLE
    val para = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
    para.horizontalBias = 0.0435F
    binding.ivFlash.layoutParams = para
  }

  /**
   * Runs after the layout step, so in advanced mode it can hide controls the layout just made
   * visible; locking also clears ivMore's selected state.
   */
  private fun updateControlVisibility() {
    if (!state.isAdvancedModeEnabled()) return
    if (state.isLocked) {
      binding.ivFrontRear.visibility = GONE
      binding.ivMore.visibility = GONE
      binding.tvResolution.visibility = GONE
      binding.tvSize.visibility = GONE
      binding.ivMore.isSelected = false
    } else {
      binding.ivFrontRear.visibility = VISIBLE
      binding.ivMore.visibility = VISIBLE
      binding.tvResolution.visibility = VISIBLE
      // updatePanelVisibility runs later and may hide clTopPanel again.
      binding.clTopPanel.visibility = VISIBLE
      binding.tvSize.visibility = VISIBLE
    }
  }

  /**
   * Runs after updateControlVisibility, so while the main feature is on, its choice for these
   * three views takes precedence.
   */
  private fun updateMoreVisibility() {
    if (state.isMainFeatureOn()) {
      if (state.isSingleMode()) {
        binding.ivMore.visibility = GONE
        binding.ivFrontRear.visibility = GONE
        binding.tvSize.visibility = GONE
      } else {
        binding.ivMore.visibility = VISIBLE
        binding.ivFrontRear.visibility = VISIBLE
        binding.tvSize.visibility = VISIBLE
      }
    }
  }

  private fun updatePanelVisibility() {
    // The same condition drives both views, so the top panel and the panel container are always
    // shown or hidden together.
    binding.clTopPanel.visibility = if (state.isAuxEnabled() || state.isLensAvailable()) {
      GONE
    } else {
      VISIBLE
    }
    binding.flContainer.visibility = if (state.isAuxEnabled() || state.isLensAvailable()) {
      GONE
    } else {
      VISIBLE
    }
  }

  fun updateWithEvent(event: Event) {
    // Only type-1 events attach click listeners; before one arrives, taps do nothing.
    if (event.type == 1) {
      bindClickListeners()
    }

    // Each panel's state is reassigned on every event, so it always follows the controller's
    // current sub-objects.
    shotPanel.state = state.cameraUiCoordinator
    shotPanel.dispatchEvent(event)

    modePanel.state = state.cameraStateManager
    modePanel.handleEvent(event)

    zoomPanel.state = state.cameraFilterCoordinator
    zoomPanel.handleEvent(event)

    // The order matters: texts and icon first, then layout, then the three visibility passes, each
    // able to override the one before.
    updateSizeText()
    updateResolutionText()
    updateFlashIcon()
    if (state.isAdvancedModeEnabled()) {
      if (state.isDualMode()) {
        layoutWithResolution()
      } else {
        layoutWithFlashBias()
      }
    } else {
      layoutWithoutResolution()
    }

    updateControlVisibility()
    updateMoreVisibility()
    updatePanelVisibility()
    // When the camera reports ready, the whole inflated layout is hidden regardless of the
    // per-control visibilities set above.
    binding.root.visibility = if (state.isCameraReady()) GONE else VISIBLE
  }
}
