/*
 * A top camera menu view that inflates its layout into itself, sends each button click to a
 * TopMenuState controller, and redraws itself from that controller when handleEvent receives an
 * event. The controller is attached through setState and serves both directions: clicks call its
 * on...Clicked hooks, and the refresh methods read its queries to set icons, selection, visibility
 * and the horizontal bias of constraint-laid buttons. Clicks and events are ignored until a
 * controller is set. While video is recording, a 500 ms self-rescheduling callback blinks a dot
 * and calls the controller's tick hook, and updateRecordingTime writes the elapsed seconds as
 * HH:MM:SS.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;

import depth.editor.app.databinding.ViewTopMenuBinding;
import depth.editor.app.page.camera.ui.topmenu.state.TopMenuState;

import java.util.Locale;

/**
 * 顶部菜单
 */
public class TopMenuView extends FrameLayout {

    /**
     * Created once in the constructor and dereferenced by every method, so every child view is
     * reached through it.
     */
    public ViewTopMenuBinding binding;
    /**
     * Null until setState; only handleEvent and onViewClick check for null, so the public update,
     * layout and timer methods need it set before they are called directly.
     */
    public TopMenuState controller;
    /**
     * True from scheduleTimerUpdate until the posted toggleTimerVisibility runs.
     * updateRecordingTime checks it so repeated events start only one blink chain: flicker events
     * arriving every 100 ms while recording start the chain once, not five times per half second.
     */
    private boolean blinkRunning;

    /**
     * Constructor used for XML inflation; it delegates with a default style attribute of 0.
     */
    public TopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout;
        // listeners are bound afterwards because they need the binding's fields.
        binding = ViewTopMenuBinding.inflate(LayoutInflater.from(context), this, true);
        bindClickListeners();
    }

    /**
     * Every button shares onViewClick, which tells them apart by reference, so a button added here
     * also needs a branch there.
     */
    public final void bindClickListeners() {
        binding.flashBtn.setOnClickListener(this::onViewClick);
        binding.centerBtn.setOnClickListener(this::onViewClick);
        binding.moreBtn.setOnClickListener(this::onViewClick);
        binding.toggleBtn.setOnClickListener(this::onViewClick);
        binding.switchBtn.setOnClickListener(this::onViewClick);
        binding.timerBtn.setOnClickListener(this::onViewClick);
        binding.ratioBtn.setOnClickListener(this::onViewClick);
        binding.levelBtn.setOnClickListener(this::onViewClick);
        binding.filterFirstBtn.setOnClickListener(this::onViewClick);
        binding.filterFourthBtn.setOnClickListener(this::onViewClick);
        binding.filterFifthBtn.setOnClickListener(this::onViewClick);
        binding.filterSecondBtn.setOnClickListener(this::onViewClick);
        binding.filterThirdBtn.setOnClickListener(this::onViewClick);
        binding.modeThirdBtn.setOnClickListener(this::onViewClick);
        binding.modeSecondBtn.setOnClickListener(this::onViewClick);
        binding.modeFirstBtn.setOnClickListener(this::onViewClick);
        binding.gridBtn.setOnClickListener(this::onViewClick);
        binding.resolutionBtn.setOnClickListener(this::onViewClick);
        binding.gridBtn.setOnClickListener(this::onViewClick);
        binding.helpBtn.setOnClickListener(this::onViewClick);
        binding.backBtn.setOnClickListener(this::onViewClick);
    }

    /**
     * Events of type 5 trigger the full refresh. The overlay receives the state and the event for
     * any type. Order matters: updateBottomBar runs before updateControlsVisibility and
     * updateSecondaryControls, so their visibility changes to centerBtn, moreBtn and resolutionBtn
     * override what the layout methods just set.
     */
    public void handleEvent(Event event) {
        if (controller == null) {
            return;
        }
        if (event.type == 5) {
            updateBottomBar();
            updateOverlayVisibility();
            updateControlsVisibility();
            updateRecordingState();
            updateFlashIcon();
            updateSwitchState();
            updateFilterSelection();
            updateModeSelection();
            updateSecondaryControls();
            updateResolutionIcon();

            // Only whether this extra is non-null matters; its value is not read, and the time
            // text itself comes from the controller.
            Object recordFlickTime = event.getExtraInfoAs(Object.class, "EVENT_RECORD_FLICKER");
            if (recordFlickTime != null) {
                updateRecordingTime();
            }
        }

        // The overlay gets the current state before the event is forwarded, so it handles the
        // event against fresh state.
        binding.overlayView.setState(controller.getOverlayState());
        binding.overlayView.onEvent(event);
    }

    /**
     * Compares by identity with the binding's views; a view matching no branch does nothing.
     */
    public final void onViewClick(View v) {
        if (controller == null) {
            return;
        }
        if (v == binding.flashBtn) {
            controller.onFlashClicked();
        } else if (v == binding.centerBtn) {
            controller.onCenterClicked();
        } else if (v == binding.moreBtn) {
            controller.onMoreClicked();
        } else if (v == binding.toggleBtn) {
            controller.onToggleClicked();
        } else if (v == binding.timerBtn) {
            controller.onTimerClicked();
        } else if (v == binding.switchBtn) {
            controller.onSwitchClicked();
        } else if (v == binding.ratioBtn) {
            controller.onRatioClicked();
        } else if (v == binding.levelBtn) {
            controller.onLevelClicked();
        } else if (v == binding.filterFirstBtn) {
            controller.onFilterFirstClicked();
        } else if (v == binding.filterFourthBtn) {
            controller.onFilterFourthClicked();
        } else if (v == binding.filterFifthBtn) {
            controller.onFilterFifthClicked();
        } else if (v == binding.filterSecondBtn) {
            controller.onFilterSecondClicked();
        } else if (v == binding.filterThirdBtn) {
            controller.onFilterThirdClicked();
        } else if (v == binding.modeThirdBtn) {
            controller.onModeThirdClicked();
        } else if (v == binding.modeSecondBtn) {
            controller.onModeSecondClicked();
        } else if (v == binding.modeFirstBtn) {
            controller.onModeFirstClicked();
        } else if (v == binding.gridBtn) {
            controller.onGridClicked();
        } else if (v == binding.resolutionBtn) {
            controller.onResolutionClicked();
        } else if (v == binding.helpBtn) {
            controller.onHelpClicked();
        } else if (v == binding.backBtn) {
            controller.onBackClicked();
        }
    }

    /**
     * Only stores the controller and redraws nothing; the view shows the new state on the next
     * handleEvent.
     */
    public void setState(TopMenuState state) {
        this.controller = state;
    }

    /**
     * Returns without calling markFlashIconUpdated when flash is unsupported; every other path
     * ends with that call. In photo mode a lit torch leaves the icon unchanged. On the back camera
     * mode 1002 shows open, 1003 close and anything else stay; on the front camera anything other
     * than 1002 shows close. In video mode the icon depends only on isVideoFlashOn.
     */
    public final void updateFlashIcon() {
        if (!controller.isFlashSupported()) return;

        if (!controller.isVideoMode()) {
            boolean torchOn = controller.isTorchOn();
            int mode = controller.getFlashMode();
            if (!controller.isFrontCamera()) {
                if (!torchOn) {
                    if (mode == 1002) {
                        binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_open);
                    } else if (mode == 1003) {
                        binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_close);
                    } else {
                        binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_stay);
                    }
                }
            } else if (!torchOn) {
                if (mode == 1003) {
                    binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_close);
                } else if (mode == 1002) {
                    binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_open);
                } else {
                    binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_close);
                }
            }
        } else {
            if (!controller.isVideoFlashOn()) {
                binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_close);
            } else {
                binding.flashBtn.setImageResource(R.drawable.shot_icon_flash_stay);
            }
        }
        controller.markFlashIconUpdated();
    }

    /**
     * The first true query wins; when none is true the current icon is kept.
     */
    public final void updateResolutionIcon() {
        if (controller.isResolution720()) {
            binding.resolutionBtn.setImageResource(R.drawable.shot_icon_resolution_720);
        } else if (controller.isResolution1080()) {
            binding.resolutionBtn.setImageResource(R.drawable.shot_icon_resolution_1080);
        } else if (controller.isResolution2k()) {
            binding.resolutionBtn.setImageResource(R.drawable.shot_icon_resolution_2k);
        } else {
            return;
        }
    }

    /**
     * Clears all five first so at most one stays selected. If the controller reports several, the
     * check order gives priority: first, fourth, fifth, second, third. If none is reported, all
     * stay cleared.
     */
    public final void updateFilterSelection() {
        binding.filterFirstBtn.setSelected(false);
        binding.filterFourthBtn.setSelected(false);
        binding.filterFifthBtn.setSelected(false);
        binding.filterSecondBtn.setSelected(false);
        binding.filterThirdBtn.setSelected(false);

        ImageView current = null;
        if (controller.isFilterFirstSelected()) {
            current = binding.filterFirstBtn;
        } else if (controller.isFilterFourthSelected()) {
            current = binding.filterFourthBtn;
        } else if (controller.isFilterFifthSelected()) {
            current = binding.filterFifthBtn;
        } else if (controller.isFilterSecondSelected()) {
            current = binding.filterSecondBtn;
        } else if (controller.isFilterThirdSelected()) {
            current = binding.filterThirdBtn;
        } else {
            return;
        }
        current.setSelected(true);
    }

    /**
     * Same clear-then-select rule as the filters, with priority second, third, first.
     */
    public final void updateModeSelection() {
        binding.modeSecondBtn.setSelected(false);
        binding.modeThirdBtn.setSelected(false);
        binding.modeFirstBtn.setSelected(false);

        ImageView target;
        if (controller.isModeSecondSelected()) {
            target = binding.modeSecondBtn;
        } else if (controller.isModeThirdSelected()) {
            target = binding.modeThirdBtn;
        } else if (controller.isModeFirstSelected()) {
            target = binding.modeFirstBtn;
        } else {
            return;
        }
        target.setSelected(true);
    }

    /**
     * When disabled only secondaryBar is hidden, leaving moreBtn and centerBtn as they were. The
     * showing branch leaves morePanel alone, since updateBottomBar decides whether it is open.
     */
    public final void updateSecondaryControls() {
        if (!controller.isSecondaryControlsEnabled()) {
            binding.secondaryBar.setVisibility(View.GONE);
            return;
        }

        int visibility;
        if (controller.shouldHideMoreButtons()) {
            binding.morePanel.setVisibility(View.GONE);
            binding.moreBtn.setVisibility(View.GONE);
            visibility = View.GONE;
        } else {
            binding.moreBtn.setVisibility(View.VISIBLE);
            visibility = View.VISIBLE;
        }
        binding.secondaryBar.setVisibility(visibility);
        binding.centerBtn.setVisibility(visibility);
    }

    public final void updateSwitchState() {
        // Selection mirrors the controller on every refresh.
        binding.toggleBtn.setSelected(controller.isToggleSelected());
    }

    /**
     * Checks run in priority order: collapsed, then (while the more menu is not opened) extra
     * panel, option panel, folded, and not pinned. The final block is reached only when the more
     * menu is opened, or not opened but pinned. The extra and option branches show their panel and
     * hide the container but leave the other panel's visibility as it was.
     */
    public final void updateBottomBar() {
        // Collapsed closes every panel, brings back the camera switch and its badge, and resets
        // button positions.
        if (controller.isMenuCollapsed()) {
            binding.morePanelContainer.setVisibility(View.VISIBLE);
            binding.moreBtn.setSelected(false);
            binding.morePanel.setVisibility(View.GONE);
            binding.morePanelContainer.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.extraPanel.setVisibility(View.GONE);
            binding.switchBtn.setVisibility(View.VISIBLE);
            binding.switchBadge.setVisibility(View.VISIBLE);
            restoreDefaultLayout();
            return;
        }
        if (!controller.isMoreMenuOpened()) {
            if (controller.isExtraPanelOpened()) {
                binding.morePanelContainer.setVisibility(View.GONE);
                binding.extraPanel.setVisibility(View.VISIBLE);
                return;
            }
            if (controller.isOptionPanelOpened()) {
                binding.morePanelContainer.setVisibility(View.GONE);
                binding.optionPanel.setVisibility(View.VISIBLE);
                return;
            }
            // Folded hides the camera switch; the front camera gets the recording layout, which
            // hides flashBtn, while the back camera keeps flash in the compact layout.
            if (controller.isMenuFolded()) {
                binding.switchBtn.setVisibility(View.GONE);
                binding.switchBadge.setVisibility(View.GONE);
                if (controller.isFrontCamera()) {
                    applyRecordingLayout();
                } else {
                    applyCompactLayout();
                }
                binding.moreBtn.setSelected(false);
                binding.morePanel.setVisibility(View.GONE);
                binding.morePanelContainer.setVisibility(View.GONE);
                binding.optionPanel.setVisibility(View.GONE);
                binding.extraPanel.setVisibility(View.GONE);
                return;
            }
            if (!controller.isMoreMenuPinned()) {
                if (controller.isOptionPanelPinned()) {
                    binding.morePanelContainer.setVisibility(View.GONE);
                    binding.optionPanel.setVisibility(View.VISIBLE);
                    return;
                }
                // Changes the layout only when it is unlocked and a recording layout is requested;
                // otherwise positions stay as they are.
                if (!controller.isLayoutLocked()) {
                    if (controller.isRecordingLayoutRequested()) {
                        applyRecordingLayout();
                    }
                }
                return;
            }
        }
        // The more menu is shown as selected with its panel open, and the option and extra panels
        // are closed so only one panel shows.
        binding.moreBtn.setSelected(true);
        binding.morePanel.setVisibility(View.VISIBLE);
        binding.morePanelContainer.setVisibility(View.VISIBLE);
        binding.morePanelContainer.setVisibility(View.VISIBLE);
        binding.optionPanel.setVisibility(View.GONE);
        binding.extraPanel.setVisibility(View.GONE);
    }

    /**
     * horizontalBias places a view between its horizontal constraints, from 0 at the start to 1 at
     * the end: flashBtn at 0.0435 sits near the start, resolutionBtn at 0.350 and centerBtn at
     * 0.658. Each change is written back with setLayoutParams so the layout is requested again.
     */
    public final void applyCompactLayout() {
        binding.resolutionBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams flashParams = (ConstraintLayout.LayoutParams) binding.centerBtn.getLayoutParams();
        flashParams.horizontalBias = 0.658f;
        binding.centerBtn.setLayoutParams(flashParams);
        binding.resolutionBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams resParams = (ConstraintLayout.LayoutParams) binding.resolutionBtn.getLayoutParams();
        resParams.horizontalBias = 0.350f;
        binding.resolutionBtn.setLayoutParams(resParams);
        binding.flashBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams infoParams = (ConstraintLayout.LayoutParams) binding.flashBtn.getLayoutParams();
        infoParams.horizontalBias = 0.0435f;
        binding.flashBtn.setLayoutParams(infoParams);
    }

    /**
     * Hides flashBtn and moves resolutionBtn into its 0.0435 slot, with centerBtn centred at 0.5.
     */
    public final void applyRecordingLayout() {
        binding.flashBtn.setVisibility(View.GONE);
        binding.resolutionBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams resParams = (ConstraintLayout.LayoutParams) binding.resolutionBtn.getLayoutParams();
        resParams.horizontalBias = 0.0435f;
        binding.resolutionBtn.setLayoutParams(resParams);
        ConstraintLayout.LayoutParams flashParams = (ConstraintLayout.LayoutParams) binding.centerBtn.getLayoutParams();
        flashParams.horizontalBias = 0.5f;
        binding.centerBtn.setLayoutParams(flashParams);
    }

    /**
     * Hides resolutionBtn, centres centerBtn at 0.5 and returns flashBtn to 0.0435.
     */
    public final void restoreDefaultLayout() {
        binding.resolutionBtn.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams flashParams = (ConstraintLayout.LayoutParams) binding.centerBtn.getLayoutParams();
        flashParams.horizontalBias = 0.5f;
        binding.centerBtn.setLayoutParams(flashParams);
        binding.flashBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams infoParams = (ConstraintLayout.LayoutParams) binding.flashBtn.getLayoutParams();
        infoParams.horizontalBias = 0.0435f;
        binding.flashBtn.setLayoutParams(infoParams);
    }

    /**
     * Outside video mode nothing changes, so photo-mode visibility comes only from the bottom bar
     * and secondary control updates.
     */
    public final void updateControlsVisibility() {
        if (!controller.isVideoMode()) {
            return;
        }
        if (controller.shouldHideControls()) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Repeats the video-mode check, so a direct call in photo mode has no effect. moreBtn is
     * deselected so it does not reappear selected after showControls.
     */
    public final void hideControls() {
        if (!controller.isVideoMode()) {
            return;
        }
        binding.centerBtn.setVisibility(GONE);
        binding.moreBtn.setVisibility(GONE);
        binding.morePanel.setVisibility(GONE);
        binding.resolutionBtn.setVisibility(GONE);
        binding.moreBtn.setSelected(false);
    }

    /**
     * Unlike hideControls this has no video-mode check, and it also shows controlBar and, when
     * enabled, overlayView, which hideControls never hides.
     */
    public final void showControls() {
        binding.centerBtn.setVisibility(VISIBLE);
        binding.moreBtn.setVisibility(VISIBLE);
        binding.resolutionBtn.setVisibility(VISIBLE);
        binding.controlBar.setVisibility(VISIBLE);
        if (controller.isOverlayEnabled()) {
            binding.overlayView.setVisibility(VISIBLE);
        }
    }

    public final void updateOverlayVisibility() {
        // The overlay shows only when it is enabled and video mode is on; either false hides it.
        if (controller.isOverlayEnabled() && controller.isVideoMode()) {
            binding.overlayView.setVisibility(VISIBLE);
        } else {
            binding.overlayView.setVisibility(GONE);
        }
    }

    /**
     * Photo mode leaves the timer untouched. Recording and not paused shows the timer; recording
     * but paused changes nothing, so the last time stays shown. Not recording notifies the
     * controller, then hides and zeroes the timer.
     */
    public final void updateRecordingState() {
        if (!controller.isVideoMode()) {
            return;
        }
        if (controller.isRecording()) {
            if (!controller.isPaused()) {
                showTimer();
            }
        } else {
            controller.onTimerStopped();
            resetTimerText();
        }
    }

    public final void updateRecordingTime() {
        // Skips the update while the timer is hidden, so after resetTimerText the text stays at
        // zero.
        if (binding.recordTimeLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        System.currentTimeMillis();
        // Example: 3725 s gives 3725/60/60 = 1, 3725/60%60 = 62%60 = 2 and 3725%60 = 5, so
        // "01:02:05". Hours are not wrapped, so 360000 s shows "100". Locale.ENGLISH keeps the
        // digits ASCII.
        long t = controller.getRecordingSeconds();
        binding.recordTimeText.setText(String.format(Locale.ENGLISH, "%02d", t / 60 / 60) + ":"
                + String.format(Locale.ENGLISH, "%02d", t / 60 % 60) + ":"
                + String.format(Locale.ENGLISH, "%02d", t % 60));

        // A blink chain starts only while recording runs and none is pending.
        if (!controller.isPaused() && !blinkRunning) {
            scheduleTimerUpdate();
        }
    }

    public final void resetTimerText() {
        // Hides the time and dot and writes the zero text that updateRecordingTime replaces once
        // the timer shows again.
        binding.recordTimeLayout.setVisibility(View.GONE);
        binding.recordDot.setVisibility(View.GONE);
        binding.recordTimeText.setText(String.format(Locale.ENGLISH, "%02d", 0) + ":"
                + String.format(Locale.ENGLISH, "%02d", 0) + ":"
                + String.format(Locale.ENGLISH, "%02d", 0));
    }

    public final void showTimer() {
        // Only makes the timer visible; the blink chain starts later from updateRecordingTime.
        binding.recordTimeLayout.setVisibility(View.VISIBLE);
        binding.recordDot.setVisibility(View.VISIBLE);
    }

    public final void scheduleTimerUpdate() {
        // Set before posting so a refresh arriving before the callback runs does not post a second
        // chain; the controller's tick hook runs once per 500 ms step.
        blinkRunning = true;
        controller.onTimerTick();
        // Each tick reschedules itself every 500 ms through toggleTimerVisibility, so the dot
        // flips twice a second. The loop ends when recordTimeLayout is no longer visible or the
        // recording is paused.
        binding.recordDot.postDelayed(this::toggleTimerVisibility, 500L);
    }

    // Blinks the recording dot while the timer is shown.
    private void toggleTimerVisibility() {
        // Cleared first so, if this chain stops here, the next updateRecordingTime can start a new
        // one; a pause therefore ends the chain until a later flicker event restarts it.
        blinkRunning = false;
        // Leaving the loop because the timer is hidden notifies the controller; leaving it because
        // of a pause does not.
        if (binding == null || binding.recordTimeLayout.getVisibility() != View.VISIBLE) {
            controller.onTimerStopped();
            return;
        }
        if (controller.isPaused()) {
            return;
        }
        // Switches between VISIBLE and INVISIBLE, so the dot keeps its space and the time text
        // does not shift; a GONE dot becomes VISIBLE.
        binding.recordDot.setVisibility(binding.recordDot.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        scheduleTimerUpdate();
    }

}
