/*
 * A FrameLayout that inflates the camera page's bottom menu and mirrors a CameraPageController's
 * state onto its views, sending clicks back to that controller. The controller is set through the
 * public state field, and handleEvent is the entry point: event types 1 and 2 bind every click
 * listener, and type 5 runs a chain of refresh methods chosen by which extras the event carries.
 * Several refreshes write the visibility of the same views, so within one event the last writer in
 * handleEvent's order wins. refreshProjectPreview enlarges the project preview, and the delayed
 * resetDalnoTorView restores it; both use the original size kept in originalWidth and
 * originalHeight.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.camera.CameraPageController

import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraBottomRefactorMenuViewBinding

import app.camera.prefs.CameraPrefs

import app.context2.AppContextHolder

import vip.VipManager

class CameraBottomMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this
     * FrameLayout at construction time.
     */
    private val binding: LayoutCameraBottomRefactorMenuViewBinding = LayoutCameraBottomRefactorMenuViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Every refresh except refreshFilterVisibility returns early while this is null, and so does
     * handleEvent; setting it has no visible effect until the next event arrives.
     */
    var state: CameraPageController? = null


    /**
     * The size clProject had before its first enlargement; -1 means it has not been captured yet,
     * and both restore paths check that before writing it back.
     */
    private var originalWidth = -1
    private var originalHeight = -1

    private var needsRefresh = false

    /**
     * Events that arrive before state is set are dropped, not queued, so a later type 1 or 2 event
     * is still needed to wire the clicks.
     */
    fun handleEvent(event: Event) {
        if (state == null) {
            return
        }
        when (event.type) {
            // Each view holds a single OnClickListener, so binding again replaces the old
            // listeners instead of stacking them, and the closures pick up the controller held at
            // that moment.
            1, 2 -> {
                bindClickListeners()
                needsRefresh = false
            }

            5 -> {
                // Only the presence of these extras is checked; their contents are never read.
                val shootCountEvent = event.getExtraInfoAs(Any::class.java, "EVENT_SHOOT_COUNT")
                if (shootCountEvent != null) {
                    refreshShootCount()
                }
                // Bottom panel and preset are refreshed on every type 5 event, whatever extras it
                // carries.
                refreshBottomPanel()
                refreshPreset()
                val eventData = event.getExtraInfoAs(Any::class.java, "EVENT_CAMERA_BOTTOM_MENU")
                if (eventData != null) {
                    // The order matters for shared views. For example, refreshShootMode sets
                    // ivCameraMode VISIBLE when not paused, and then refreshFullDisplay hides it
                    // again when isToggled() is true, so the user sees it hidden.
                    refreshModeSwitch()
                    refreshProjectPreview()
                    refreshFilterName()
                    refreshCameraMode()
                    refreshShootMode()
                    refreshTimerControls()
                    refreshFilterVisibility()
                    refreshWatermark()
                    refreshFullDisplay(event)
                }
            }
        }
    }

    /**
     * The controller is captured once into each lambda, so if state is replaced later the
     * listeners keep calling the old controller until this runs again. With a null state nothing
     * is bound.
     */
    fun bindClickListeners() {
        val safeState = state ?: return
        binding.ivShootCamera.setOnClickListener { onShootCameraClick(safeState, it) }
        binding.ivShootVideo.setOnClickListener { onShootVideoClick(safeState, it) }
        binding.ivPreset.setOnClickListener { onPresetClick(safeState, it) }
        binding.rlPresetRecipe.setOnClickListener { onPresetRecipeClick(safeState, it) }
        binding.clProject.setOnClickListener { onProjectClick(safeState, it) }
        binding.ivBack.setOnClickListener { onBackClick(safeState, it) }
        binding.ivCameraMode.setOnClickListener { onCameraModeClick(safeState, it) }
        binding.vDalnoTor.setOnClickListener { onDalnoTorClick(safeState, it) }
        binding.ivFilter.setOnClickListener { onFilterClick(safeState, it) }
        binding.ivWithoutWatermark.setOnClickListener { onWithoutWatermarkClick(safeState, it) }
        binding.llPhotoMode.setOnClickListener { onPhotoModeClick(safeState, it) }
        binding.llVideoMode.setOnClickListener { onVideoModeClick(safeState, it) }
        binding.ivVideoCapture.setOnClickListener { onVideoCaptureClick(safeState, it) }
        binding.ivFullDisplay.setOnClickListener { onFullDisplayClick(safeState, it) }
    }

    /**
     * Each handler below forwards one click to exactly one controller call and does no work of its
     * own.
     */
    private fun onShootCameraClick(controller: CameraPageController, view: View) {
        controller.resumeCamera()
    }

    private fun onShootVideoClick(controller: CameraPageController, view: View) {
        controller.onVideoShutter()
    }

    /**
     * The preset icon and the preset recipe row lead to the same controller call, since only one
     * of them is shown at a time (see refreshPreset).
     */
    private fun onPresetClick(controller: CameraPageController, view: View) {
        controller.startCameraPage()
    }

    private fun onPresetRecipeClick(controller: CameraPageController, view: View) {
        controller.startCameraPage()
    }

    private fun onProjectClick(controller: CameraPageController, view: View) {
        controller.openAlbum()
    }

    private fun onBackClick(controller: CameraPageController, view: View) {
        controller.openHomePage()
    }

    private fun onCameraModeClick(controller: CameraPageController, view: View) {
        controller.resetModeState()
    }

    private fun onDalnoTorClick(controller: CameraPageController, view: View) {
        controller.handleShootClick()
    }

    private fun onFilterClick(controller: CameraPageController, view: View) {
        controller.resetAllManagers()
    }

    private fun onWithoutWatermarkClick(controller: CameraPageController, view: View) {
        controller.openCameraPurchase()
    }

    private fun onPhotoModeClick(controller: CameraPageController, view: View) {
        controller.exitContinuousMode()
    }

    private fun onVideoModeClick(controller: CameraPageController, view: View) {
        controller.applyShootMode()
    }

    private fun onVideoCaptureClick(controller: CameraPageController, view: View) {
        controller.restartPreview()
    }

    private fun onFullDisplayClick(controller: CameraPageController, view: View) {
        controller.toggleOption()
    }

    /**
     * The whole bottom panel is hidden while the controller reports a selected filter.
     */
    fun refreshBottomPanel() {
        val state = this.state ?: return
        if (state.hasFilterSelected()) {
            binding.clBottomPanel.visibility = GONE
        } else {
            binding.clBottomPanel.visibility = VISIBLE
        }
    }

    /**
     * One flag drives two mutually exclusive sets. When isCaptureBusy() is true, the video
     * shutter, selected video label and video dot show. When it is false, the photo counterparts
     * show. Exactly one shutter icon is visible after each call.
     */
    fun refreshModeSwitch() {
        val state = this.state ?: return
        binding.ivShootCamera.visibility = if (state.isCaptureBusy()) {
            GONE
        } else {
            VISIBLE
        }
        binding.ivShootVideo.visibility = if (state.isCaptureBusy()) {
            VISIBLE
        } else {
            GONE
        }
        binding.tvPhotoMode.setSelected(!state.isCaptureBusy())
        binding.vPhotoPoint.visibility = if (state.isCaptureBusy()) {
            GONE
        } else {
            VISIBLE
        }
        binding.tvVideoMode.setSelected(state.isCaptureBusy())
        binding.vVideoPoint.visibility = if (state.isCaptureBusy()) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Three cases: isLocked() gives the manual look, otherwise isSubModeActive() gives the burst
     * look, and when neither holds nothing is written, so the views keep whatever an earlier call
     * set.
     */
    fun refreshCameraMode() {
        val state = this.state ?: return
        if (state.isLocked()) {
            binding.ivCameraMode.setImageResource(R.drawable.shot_icon_mode_m)
            binding.vDalnoTor.visibility = GONE
            binding.vContinuousFlickerView.visibility = GONE
            binding.clManualMode.visibility = VISIBLE
            binding.tvCameraModeName.setText(com.accordion.pro.camera.R.string.camera_mode_manual)
            binding.tvVipTip.visibility = GONE
            // In manual mode the shutter-style badge follows a stored preference, and its image
            // depends on whether capture is busy.
            if (CameraPrefs.isUseBridaviaShutterStyle()) {
                binding.ivShutterStyle.visibility = VISIBLE
                if (state.isCaptureBusy()) {
                    binding.ivShutterStyle.setImageResource(R.drawable.shot_brand_name_video)
                } else {
                    binding.ivShutterStyle.setImageResource(R.drawable.shot_brand_name_default)
                }
            } else {
                binding.ivShutterStyle.visibility = GONE
            }
        } else if (state.isSubModeActive()) {
            binding.ivCameraMode.setImageResource(R.drawable.shot_icon_mode_burst)
            binding.vDalnoTor.visibility = VISIBLE
            binding.vContinuousFlickerView.visibility = VISIBLE
            binding.clManualMode.visibility = GONE
            binding.tvCameraModeName.setText(com.accordion.pro.camera.R.string.page_camara_mode_self_timer)

            // When canStartCapture() is false, the shutter-style badge is hidden and the VIP tip
            // is shown in its place.
            if (state.canStartCapture()) {
                if (CameraPrefs.isUseBridaviaShutterStyle()) {
                    binding.ivShutterStyle.visibility = VISIBLE
                    binding.ivShutterStyle.setImageResource(R.drawable.shot_brand_name_default)
                } else {
                    binding.ivShutterStyle.visibility = GONE
                }
                binding.tvVipTip.visibility = GONE
            } else {
                binding.ivShutterStyle.visibility = GONE
                binding.tvVipTip.visibility = VISIBLE
            }
        }
    }

    /**
     * The enlarged size of clProject is computed once from its current size. For example, 100×80
     * px gives 150×120 px, truncated by toInt().
     */
    private var expandedWidth = -1
    private var expandedHeight = -1

    /**
     * Media work happens only while isMediaReady() is true. Both the ready and pending flags are
     * cleared at the end, so the next call skips this block until the controller raises them
     * again. The timer-off restore and the loading indicator run on every call.
     */
    fun refreshProjectPreview() {
        val state = this.state ?: return
        if (state.isMediaReady()) {
            val media = state.getMedia()
            if (state.isTimerRunning()) {
                // Concatenating with an empty string turns the countdown number into the text
                // shown.
                binding.tvShootCount.setText("" + state.getCountdown())
                binding.tvShootCount.setVisibility(VISIBLE)
            }
            if (state.isMediaPending()) {
                if (media != null) {
                    // Enlarge the project preview by half, remembering its original size once
                    if (expandedWidth == -1) {
                        // Both the expanded and original sizes are read from the same current
                        // layout, so the first enlargement keeps a consistent pair.
                        expandedHeight = (binding.clProject.height * 1.5f).toInt()
                        expandedWidth = (binding.clProject.width * 1.5f).toInt()
                    }
                    if (originalHeight == -1) {
                        originalHeight = binding.clProject.height
                        originalWidth = binding.clProject.width
                    }
                    // Editing the existing LayoutParams fields in place does not trigger a new
                    // layout pass by itself, so requestLayout is called afterward.
                    binding.clProject.getLayoutParams().height = expandedHeight
                    binding.clProject.getLayoutParams().width = expandedWidth
                    binding.clProject.requestLayout()
                }
                Log.e("TAG", "refreshProjectPreviewIfNeed: ${11}")
            }
            Log.e("TAG", "refreshProjectPreviewIfNeed: ${22}")
            if (media != null) {
                binding.ivPhoto.setVisibility(VISIBLE)
                // Type 0 is shown from the media's own path; any other type is shown from its
                // video thumbnail path.
                if (media.getType() == 0) {
                    binding.ivPhoto.showImage(media.getPath())
                } else {
                    binding.ivPhoto.showImage(media.getVideoThumbPath())
                }
            } else {
                // With no media, the frame turns transparent and the image is cleared, so no stale
                // thumbnail from an earlier shot remains.
                binding.clProject.setBackgroundResource(com.accordion.pro.camera.R.drawable.transparent)
                binding.ivPhoto.showImage(null)
            }

            state.clearMediaReady()
            state.clearMediaPending()
        }

        if (!state.isTimerRunning()) {
            binding.tvShootCount.visibility = GONE
            // Restoring the size is skipped while the burst counter is still visible, so the
            // enlarged preview stays until resetDalnoTorView restores it after the delay.
            if (originalHeight != -1 && binding.clProject.getLayoutParams().height != originalHeight) {
                if (binding.tvDalnoTorCount.visibility == GONE) {
                    binding.clProject.getLayoutParams().height = originalHeight
                    binding.clProject.getLayoutParams().width = originalWidth
                    binding.clProject.requestLayout()
                }
            }
            Log.e("TAG", "refreshProjectPreviewIfNeed: ${33}")
        }

        // The loading indicator follows isPreviewShowing() on every call, whether or not media was
        // ready.
        binding.ivVideoCaptureLoading.setVisibility(if (state.isPreviewShowing()) VISIBLE else GONE)
    }

    /**
     * When isToggled() is true, all preset views are hidden and nothing else is done. Otherwise
     * each thumbnail entry writes the same views, so when keys 0 and 2 are both present, the entry
     * iterated last decides which one shows. Keys other than 0, 1 and 2 are ignored.
     */
    fun refreshPreset() {
        val state = this.state ?: return
        if (state.isToggled()) {
            binding.rlPresetRecipe.visibility = GONE
            binding.ivPreset.visibility = GONE
            binding.tvPreset.visibility = GONE
            return
        }

        binding.tvPreset.setText(state.getRecipeName())

        val thumbnails = state.getThumbnailMap()
        for ((key, value) in thumbnails) {
            if (key == 0) {
                // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any
                // earlier request on the same target.
                Glide.with(binding.ivPreset).load(value)
                    .into(binding.ivPreset)
                binding.rlPresetRecipe.setVisibility(GONE)
                binding.ivPreset.setVisibility(VISIBLE)
            } else if (key == 1) {
                Glide.with(binding.ivPreset).load(value)
                    .into(binding.ivPreset)
                binding.rlPresetRecipe.setVisibility(GONE)
                binding.ivPreset.setVisibility(VISIBLE)
            } else if (key == 2) {
                // Key 2 shows the recipe thumbnail in place of the preset icon
                binding.rlPresetRecipe.setVisibility(VISIBLE)
                // INVISIBLE instead of GONE keeps ivPreset's space in the layout while the recipe
                // row is shown.
                binding.ivPreset.visibility = INVISIBLE
                Glide.with(binding.ivRecipeThumb).load(value)
                    .into(binding.ivRecipeThumb)
            }
        }

        // Thumbnails stay visible only when canShoot() is true; otherwise the lines below hide
        // both the icon and the recipe row after the loop has set them.
        binding.tvPreset.setVisibility(
            if (state.canShoot()) VISIBLE else GONE
        )
        if (binding.tvPreset.visibility == VISIBLE) {
            return
        }
        binding.ivPreset.visibility = GONE
        binding.rlPresetRecipe.setVisibility(GONE)
    }


    /**
     * The paused branch hides almost every control. ivVideoCapture is only ever shown there, when
     * supported, and is never hidden in that branch, so otherwise it keeps its previous
     * visibility.
     */
    fun refreshShootMode() {
        val state = this.state ?: return
        if (state.isPaused()) {
            binding.ivShootVideo.setSelected(true)
            binding.ivCameraMode.setVisibility(GONE)
            binding.clProject.setVisibility(GONE)
            binding.ivBack.setVisibility(GONE)
            binding.tvAlbumName.setVisibility(GONE)
            binding.tvCameraModeName.setVisibility(GONE)
            binding.ivFilter.setVisibility(GONE)
            binding.tvFilterName.setVisibility(GONE)
            binding.tvVipTip.setVisibility(GONE)
            binding.ivWithoutWatermark.setVisibility(GONE)
            binding.tvShootCount.setVisibility(GONE)
            binding.llVideoMode.setVisibility(GONE)
            binding.llPhotoMode.setVisibility(GONE)
            binding.ivShutterStyle.setVisibility(GONE)
            if (state.isVideoCaptureSupported()) {
                binding.ivVideoCapture.visibility = View.VISIBLE
            }
        } else {
            // tvVipTip, tvShootCount and ivShutterStyle are not restored here; their values come
            // from refreshCameraMode and refreshProjectPreview, which run earlier in the same
            // event.
            binding.ivShootVideo.setSelected(false)
            binding.ivCameraMode.setVisibility(VISIBLE)
            binding.clProject.setVisibility(VISIBLE)
            binding.ivBack.setVisibility(VISIBLE)
            binding.tvAlbumName.setVisibility(VISIBLE)
            binding.tvCameraModeName.setVisibility(VISIBLE)
            binding.ivFilter.setVisibility(VISIBLE)
            binding.tvFilterName.setVisibility(VISIBLE)
            binding.ivWithoutWatermark.setVisibility(VISIBLE)
            binding.llVideoMode.setVisibility(VISIBLE)
            binding.llPhotoMode.setVisibility(VISIBLE)
            binding.ivVideoCapture.setVisibility(GONE)
        }
    }

    /**
     * This only acts in sub-mode. It runs after refreshShootMode, so while the camera is busy it
     * overrides the controls that method just made visible.
     */
    fun refreshTimerControls() {
        val state = this.state ?: return
        if (!state.isSubModeActive()) {
            return
        }
        if (state.isCameraBusy()) {
            // Turning off clickability keeps clProject on screen as a preview while stopping it
            // from opening the album during a burst.
            binding.clProject.setClickable(false)
            binding.ivCameraMode.setVisibility(GONE)
            binding.tvCameraModeName.setVisibility(GONE)
            binding.ivBack.setVisibility(GONE)
            binding.ivFilter.setVisibility(GONE)
            binding.tvFilterName.setVisibility(GONE)
            binding.tvVipTip.setVisibility(GONE)
            binding.ivShutterStyle.setVisibility(GONE)
            binding.llVideoMode.setVisibility(GONE)
            binding.llPhotoMode.setVisibility(GONE)
            binding.ivFullDisplay.setVisibility(GONE)
        } else {
            binding.clProject.setClickable(true)
            binding.ivCameraMode.setVisibility(VISIBLE)
            binding.ivBack.setVisibility(VISIBLE)
            binding.tvCameraModeName.setVisibility(VISIBLE)
            binding.ivFilter.setVisibility(VISIBLE)
            binding.tvFilterName.setVisibility(VISIBLE)
            binding.llVideoMode.setVisibility(VISIBLE)
            binding.llPhotoMode.setVisibility(VISIBLE)
            binding.ivFullDisplay.setVisibility(VISIBLE)
        }
    }

    /**
     * The event argument is not read. The non-toggled branch restores only the selection, album
     * panel and mode switch; the filter, mode and back views it hid are shown again by
     * refreshShootMode or refreshTimerControls earlier in the same event.
     */
    fun refreshFullDisplay(event: Event?) {
        val state = this.state ?: return
        if (state.isToggled()) {
            binding.ivFullDisplay.setSelected(true)
            binding.ivFilter.setVisibility(GONE)
            binding.tvFilterName.setVisibility(GONE)
            binding.ivCameraMode.setVisibility(GONE)
            binding.tvCameraModeName.setVisibility(GONE)
            binding.ivBack.setVisibility(GONE)
            binding.ivWithoutWatermark.setVisibility(GONE)
            binding.llCameraModeSwitch.setVisibility(GONE)
            // In full display the album panel stays visible only while the camera is busy, so a
            // running burst still shows its progress.
            binding.clAlbumPanel.setVisibility(if (state.isCameraBusy()) VISIBLE else GONE)
        } else {
            binding.ivFullDisplay.setSelected(false)
            binding.clAlbumPanel.setVisibility(VISIBLE)
            binding.llCameraModeSwitch.setVisibility(VISIBLE)
        }
    }

    /**
     * This only hides views and never shows them again. It runs after refreshShootMode and
     * refreshTimerControls, so for vip state 0 during busy capture it overrides them.
     */
    fun refreshFilterVisibility() {
        if (VipManager.getInstance().getVipState() == 0) {
            if (state!!.isCaptureBusy()) {
                binding.ivFilter.setVisibility(GONE)
                binding.tvFilterName.setVisibility(GONE)
            }
        }
    }

    /**
     * The counter text is built by concatenation, which is what the SetTextI18n lint check flags.
     */
    @SuppressLint("SetTextI18n")
    fun refreshShootCount() {
        val state = this.state ?: return
        if (state.isCameraBusy()) {
            // For example, with a pending count of 3 and a shoot count of 10, the album label
            // reads the localized prefix followed by "3/10", and the counter shows "3".
            val text = AppContextHolder.context.getString(
                com.accordion.pro.camera.R.string.page_camera_continuous_photo_number
            )
            binding.tvAlbumName.setText(text + state.getPendingCount() + "/" + state.getShootCountValue())
            binding.tvDalnoTorCount.setVisibility(VISIBLE)
            binding.tvDalnoTorCount.setText("" + state.getPendingCount())
        } else {
            binding.tvAlbumName.setText(
                AppContextHolder.context
                    .getString(com.accordion.pro.camera.R.string.page_camera_bottom_album)
            )
            // pendingSave stays true until resetDalnoTorView clears it; if the reset bails out
            // because the camera is busy again, the flag stays set.
            state.setPendingSave(true)
            // The reset runs 2000 ms later against whatever state the controller holds then; if a
            // burst has restarted in the meantime, resetDalnoTorView sees isCameraBusy()
            // and leaves the counter showing.
            binding.tvDalnoTorCount.postDelayed(
                { resetDalnoTorView(state, this) },
                ORIGINAL_VISIBILITY_DELAY_MS
            )
        }
    }

    /**
     * The watermark button shows only when all three hold: not purchased, not paused, and not in
     * sub-mode.
     */
    fun refreshWatermark() {
        val state = this.state ?: return
        if (state.isNotPurchased() && !state.isPaused() && !state.isSubModeActive()) {
            binding.ivWithoutWatermark.setVisibility(VISIBLE)
        } else {
            binding.ivWithoutWatermark.setVisibility(GONE)
        }
    }

    /**
     * The filter label shows the controller's current colour name on each bottom-menu event.
     */
    fun refreshFilterName() {
        val state = this.state ?: return
        binding.tvFilterName.setText(state.getColorName())
    }

    companion object {

        /**
         * Delay before the burst counter is hidden and the preview size is restored after a burst
         * ends.
         */
        private const val ORIGINAL_VISIBILITY_DELAY_MS = 2000L

        /**
         * It lives in the companion, so the posted lambda passes the controller and view
         * explicitly. As a companion member of the same class, it can still read the view's
         * private binding and original size.
         */
        private fun resetDalnoTorView(controller: CameraPageController, view: CameraBottomMenuView) {
            // While a burst is running, this leaves the counter, the pendingSave flag and the
            // enlarged preview untouched.
            if (controller.isCameraBusy() || view.binding == null) {
                return
            }
            view.binding.tvDalnoTorCount.setVisibility(GONE)
            controller.setPendingSave(false)
            // This restore has no counter-visibility check, unlike refreshProjectPreview's,
            // because the counter was hidden just above.
            if (view.originalHeight != -1 &&
                view.binding.clProject.getLayoutParams().height != view.originalHeight) {
                view.binding.clProject.getLayoutParams().height = view.originalHeight
                view.binding.clProject.getLayoutParams().width = view.originalWidth
                view.binding.clProject.requestLayout()
            }
        }
    }
}
