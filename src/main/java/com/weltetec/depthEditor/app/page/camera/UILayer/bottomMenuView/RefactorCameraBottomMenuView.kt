/*
 * Keeps a camera's bottom control bar in step with a CameraBottomState. Click handlers forward
 * each button to a callback on the state. Events with type 1 or 2 rebind those handlers and hand
 * the state to the filter and burst child views. Events with type 5 run a fixed chain of updaters
 * that read the state and set visibility, text and images. The updaters are not independent:
 * several touch the same views, so whichever runs last in onEvent decides what shows. Nothing
 * happens while state is null.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event

import base.depth.editor.app.page.camera.ui.bottommenu.CameraBottomState
import base.depth.editor.databinding.CameraBottomMenuBinding
import base.kit.device.camera.settings.CameraSettings
import app.context2.AppContextHolder

/**
 * Inflates its own layout and draws all its data from the externally assigned state, so it shows
 * nothing useful until that field is set and an event arrives.
 */
class RefactorCameraBottomMenuView : FrameLayout {

    private val binding: CameraBottomMenuBinding

    /**
     * Assigning this does nothing by itself; the new state is only wired up when an event with
     * type 1 or 2 arrives.
     */
    var state: CameraBottomState? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        binding = CameraBottomMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each lambda calls the state instance that was current at bind time, because apply captures
     * it as receiver. If state is later replaced, the buttons keep calling the old one until this
     * runs again. With a null state no listener is set.
     */
    fun bindClickListeners() {
        state?.apply {
            binding.shootLabelButton.setOnClickListener { onClickShootLabel() }
            binding.modeSwitchButton.setOnClickListener { onClickModeSwitch() }
            binding.toggleCameraButton.setOnClickListener { onClickToggleCamera() }
            binding.shutterButton.setOnClickListener { onClickShutterTakePhoto() }
            binding.flashButton.setOnClickListener { onClickFlashLight() }
            binding.shootModeIcon.setOnClickListener { onClickShootMode() }
            binding.appearanceFilterView.setOnClickListener { onClickAppearanceFilter() }
            binding.infoSwitchButton.setOnClickListener { onClickInfoSwitch() }
            binding.lockGuideButton.setOnClickListener { onClickUngagu()}
        }
    }

    fun onEvent(event: Event) {
        state?.apply {
            when (event.type) {
                // Type 1 or 2 rebinds every handler and passes the same state down to both child
                // views.
                1, 2 -> {
                    bindClickListeners()
                    binding.appearanceFilterView.setState(this)
                    binding.burstSettingView.setState(this)
                }
                // The child views get the event first. Updating the count and the left button
                // happens on every type-5 event, whereas the full refresh below needs the
                // bottom-menu extra.
                5 -> {
                    binding.burstSettingView.onEvent(event)
                    binding.appearanceFilterView.onEvent(event)

                    if (event.getExtraInfoAs(Any::class.java, "EVENT_SHOOT_COUNT") != null) {  // 同步连拍数
                        this@RefactorCameraBottomMenuView.updateShootCount()
                    }

                    updateLeftButton()

                    if (event.getExtraInfoAs(Any::class.java, "EVENT_CAMERA_BOTTOM_MENU") == null) {
                        // apply is inline, so this return leaves onEvent itself and skips the
                        // whole updater chain below.
                        return
                    }

                    // Order matters. updateShootMode can show toggleCameraButton, updateLockState
                    // then overrides it, and updateShutterState hides it again. updateExtraButton
                    // runs last so its lockGuideButton rule wins over the VISIBLE set by
                    // updateLockState.
                    updateModeSwitch()
                    updateThumbnail()
                    updateLabel()
                    updateShootMode()
                    updateLockState()
                    updateShutterState()
                    updateHiddenControls()
                    updateExtraButton()
                }
            }
        }
    }

    fun updateLeftButton(){
        state?.apply {
            if (shouldHideLeftButton()) {
                binding.leftButton.setVisibility(GONE)
            } else {
                binding.leftButton.setVisibility(VISIBLE)
            }
        }
    }

    /**
     * The thumbnail and count are rewritten only when the state asks, and each rewrite is reported
     * back through onCameraMediaBackFromAlbum. Hiding the count, however, is checked every time.
     */
    fun updateThumbnail() {
        state?.apply {
            if (shouldUpdateThumbnail()) {
                val mediaBean = getCameraMediaBean()
                if (shouldShowLastRecordMedia()) {
                    binding.mediaCountText.setText(lastRecordMediaCount.toString())
                    binding.mediaCountText.setVisibility(VISIBLE)
                }
                if (mediaBean != null) {
                    binding.thumbnailView.setVisibility(VISIBLE)
                    // Type 0 loads the bean's path; any other type loads its videoThumbPath.
                    if (mediaBean.type == 0) {
                        binding.thumbnailView.loadImage(mediaBean.path)
                    } else {
                        binding.thumbnailView.loadImage(mediaBean.videoThumbPath)
                    }
                } else {
                    // Passing null to loadImage clears the previous picture as well as hiding the
                    // view.
                    binding.thumbnailView.setVisibility(GONE)
                    binding.thumbnailView.loadImage(null)
                }
                onCameraMediaBackFromAlbum()
            }

            // This sits outside the update branch, so the count disappears even when no thumbnail
            // refresh is due.
            if (!shouldShowLastRecordMedia()) {
                binding.mediaCountText.setVisibility(GONE)
            }
        }
    }

    /**
     * In record-video mode only modeSwitchButton shows, otherwise only shootLabelButton. The text
     * always names the mode not currently active, so video mode shows the camera string.
     */
    fun updateModeSwitch() {
        state?.apply {
            binding.shootLabelButton.visibility = if (isRecordVideoMode()) GONE else VISIBLE
            binding.modeSwitchButton.visibility = if (isRecordVideoMode()) VISIBLE else GONE
            binding.switchModeText.setText(
                if (isRecordVideoMode()) R.string.page_camera_bottom_shoot_mode_camera
                 else{ R.string.page_camera_bottom_shoot_mode_video})

            binding.toggleCameraButton.setSelected(isRecordVideoMode())
        }
    }

    fun updateLabel() {
        state?.apply {
            binding.labelText.setText(getLabel())
        }
    }

    fun updateShootMode() {

        state?.apply {
            // If neither condition holds, no view is touched and the previous mode's look stays.
            when {
                isShootMode() -> {
                    binding.shootModeIcon.setImageResource(R.drawable.shot_icon_pro)
                    binding.appearanceFilterView.setVisibility(GONE)
                    binding.burstSettingView.setVisibility(GONE)
                    binding.manualModeView.setVisibility(VISIBLE)
                    binding.toggleCameraButton.setVisibility(VISIBLE)
                    binding.switchModeText.setVisibility(VISIBLE)
                    binding.shootModeText.setText(R.string.camera_mode_manual)
                    binding.shootModeHint.setVisibility(GONE)
                }
                canShootModeChange() -> {
                    binding.shootModeIcon.setImageResource(R.drawable.shot_icon_burst)
                    binding.appearanceFilterView.setVisibility(VISIBLE)
                    binding.burstSettingView.setVisibility(VISIBLE)
                    binding.manualModeView.setVisibility(GONE)
                    binding.toggleCameraButton.setVisibility(GONE)
                    binding.switchModeText.setVisibility(GONE)
                    binding.shootModeText.setText(R.string.page_camara_mode_self_timer)
                    binding.shootModeHint.setVisibility(if (shouldHideShootModeHint()) GONE else VISIBLE)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateShootCount() {
        state?.apply {
            // For example, a count of 3 with a max of 10 sets albumText to the prefix string
            // followed by "3/10", and shootCountText to "3".
            if (shouldNotifyShootCount()) {
                binding.albumText.setText(
                    AppContextHolder.context.getString(R.string.page_camera_continuous_photo_number) +
                            getContinuationShootCount() + "/" +
                            getMaxContinuationShootCount()
                )
                binding.shootCountText.setVisibility(VISIBLE)
                binding.shootCountText.setText("${getContinuationShootCount()}")
            } else {
                binding.albumText.setText(AppContextHolder.context.getString(R.string.page_camera_bottom_album))
                // Hiding waits 2000 ms and rechecks the state, so the count stays on screen if
                // counting has resumed by then.
                binding.shootCountText.postDelayed({
                    if (!shouldNotifyShootCount()) {
                        binding.shootCountText.setVisibility(GONE)
                    }
                }, 2000)
            }
        }
    }

    /**
     * 更新特效需锁定时引导的icon
     */
    fun updateExtraButton() {
        state?.apply {
            // Shows the guide only when locking is needed, the camera isn't locked yet, and the
            // mode-change branch is not active.
            val isVisible = shouldLockCamera() && !isLockedCamera() && !canShootModeChange()
            binding.lockGuideButton.setVisibility(if (isVisible) VISIBLE else GONE)
        }
    }

    fun updateShutterState() {
        state?.apply {
            // Applies only when canShootModeChange is true. While counting, the shutter stops
            // taking clicks and the side controls are hidden. In both cases the camera toggle and
            // its text stay hidden.
            if (canShootModeChange()) {
                if (shouldNotifyShootCount()) {
                    binding.shutterButton.setClickable(false)
                    binding.shootModeIcon.setVisibility(GONE)
                    binding.shootModeText.setVisibility(GONE)
                    binding.flashButton.setVisibility(GONE)
                    binding.infoSwitchButton.setVisibility(GONE)
                    binding.labelText.setVisibility(GONE)
                    binding.shootModeHint.setVisibility(GONE)
                } else {
                    binding.shutterButton.setClickable(true)
                    binding.shootModeIcon.setVisibility(VISIBLE)
                    binding.flashButton.setVisibility(VISIBLE)
                    binding.shootModeText.setVisibility(VISIBLE)
                    binding.infoSwitchButton.setVisibility(VISIBLE)
                    binding.labelText.setVisibility(VISIBLE)
                }
                binding.toggleCameraButton.setVisibility(GONE)
                binding.switchModeText.setVisibility(GONE)
            }
        }
    }

    fun updateLockState() {
        state?.apply {
            // Locked hides almost every control and marks modeSwitchButton selected. Unlocked
            // shows them again, but leaves shootModeHint and mediaCountText to the other updaters.
            if (isLockedCamera()) {
                binding.modeSwitchButton.setSelected(true)
                binding.toggleCameraButton.setVisibility(GONE)
                binding.shootModeIcon.setVisibility(GONE)
                binding.shutterButton.setVisibility(GONE)
                binding.flashButton.setVisibility(GONE)
                binding.albumText.setVisibility(GONE)
                binding.switchModeText.setVisibility(GONE)
                binding.shootModeText.setVisibility(GONE)
                binding.infoSwitchButton.setVisibility(GONE)
                binding.labelText.setVisibility(GONE)
                binding.shootModeHint.setVisibility(GONE)
                binding.lockGuideButton.setVisibility(GONE)
                binding.mediaCountText.setVisibility(GONE)
            } else {
                binding.modeSwitchButton.setSelected(false)
                binding.toggleCameraButton.setVisibility(VISIBLE)
                binding.shootModeIcon.setVisibility(VISIBLE)
                binding.shutterButton.setVisibility(VISIBLE)
                binding.flashButton.setVisibility(VISIBLE)
                binding.albumText.setVisibility(VISIBLE)
                binding.switchModeText.setVisibility(VISIBLE)
                binding.shootModeText.setVisibility(VISIBLE)
                binding.infoSwitchButton.setVisibility(VISIBLE)
                binding.labelText.setVisibility(VISIBLE)
                binding.lockGuideButton.setVisibility(VISIBLE)
            }
        }
    }

    /**
     * Unlike the other updaters this dereferences state with !!, so it must only run while state
     * is set. It hides the info button and label when the global camera setting mode is 0 and the
     * state is in record-video mode.
     */
    fun updateHiddenControls() {
        if (CameraSettings.getInstance().getMode() == 0) {
            if (state!!.isRecordVideoMode()) {
                binding.infoSwitchButton.setVisibility(GONE)
                binding.labelText.setVisibility(GONE)
            }
        }
    }
}
