/*
 * Turns presenter state into the camera screen's bottom controls and sends taps and slider drags
 * back to that presenter. A host calls setState to attach the presenter; until then onEvent and
 * handleClick return at once. Each onEvent call may first rebuild parts of the layout, depending
 * on the event type, and then always refreshes the EV, ISO, shutter speed, lens and lock sliders
 * and the timer views. The update methods write shared views such as paramTitleText,
 * paramValueText, autoButton and shootModeSwitch, so the order in which onEvent calls them decides
 * which write is left on screen.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.accordion.pro.camera.R;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.Event;

import com.weltetec.depthEditor.app.serviceManager.AppHolder;
import base.depth.editor.app.page.camera.ui.bottommenu.BottomMenuPresenter;
import base.depth.editor.app.page.camera.ui.bottommenu.slider.SliderCallback;
import base.depth.editor.databinding.BottomMenuBinding;

/**
 * Holds the bound bottom-menu layout and forwards user input to a BottomMenuPresenter.
 */
public class BottomMenuView extends FrameLayout {

    /**
     * Set only through setState; it is read at call time, so a later setState also redirects the
     * slider callbacks.
     */
    public BottomMenuPresenter presenter;
    /**
     * Inflated in the constructor and used by every update method.
     */
    public BottomMenuBinding binding;

    public BottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout as a child of this view, because attachToRoot is true, and then wires
     * the buttons. presenter is still null here, so any click before setState is ignored.
     */
    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = BottomMenuBinding.inflate(LayoutInflater.from(context), this, true);

        bindClickListeners();
    }

    /**
     * Used by the anonymous slider callbacks to read whichever presenter is current when the
     * callback fires.
     */
    public static BottomMenuPresenter getPresenter(BottomMenuView view) {
        return view.presenter;
    }

    public void setState(BottomMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reacts to an event in two steps: it rebuilds the layout for certain event types, then
     * refreshes every slider and the timer views for all events.
     */
    public void onEvent(Event event) {
        // Every update method below uses presenter without a null check, so this guard is what
        // protects them.
        if (presenter == null) {
            return;
        }
        int type = event.type;
        // Types 1 and 2 bind the slider callbacks and pass the presenter to the timer views;
        // before either arrives, slider moves do not reach the presenter.
        if (type == 1 || type == 2) {
            bindSliderCallbacks();
            binding.timerButton.setState(presenter);
            binding.timerPanel.setState(presenter);
        } else if (type == 5) {
            updateShootModeButtons();
            checkPendingThumbnail();
            updateModeButton();
            updateLayoutMode();
            updateOptionVisibility();
            updateDescription();
            updateEvControls();
            updateInfoText();
            updateLensControl();
            updateWhiteBalance();
            updateIsoControls();
            updateShutterLabel();
            updateShutterControls();
            updateLockToggle();
            updateSecondaryLabel();
            updateLabelVisibility();
            // The shoot counter is refreshed only when the event carries an EVENT_SHOOT_COUNT
            // extra.
            if (event.getExtraInfoAs(Object.class, "EVENT_SHOOT_COUNT") != null) {
                updateShootCount();
            }
            updateShootControls();
        }

        // For every event, each slider first gets fresh state from the presenter and then sees the
        // event itself.
        binding.evSlider.setState(presenter.getEvSliderState());
        binding.evSlider.onEvent(event);

        binding.isoSlider.setState(presenter.getIsoSliderState());
        binding.isoSlider.onEvent(event);

        binding.shutterSpeedSlider.setState(presenter.getShutterSpeedSliderState());
        binding.shutterSpeedSlider.onEvent(event);

        binding.lensSlider.setState(presenter.getLensSliderState());
        binding.lensSlider.onEvent(event);

        binding.timerButton.onEvent(event);

        // The lock slider gets its event through handleEvent rather than onEvent.
        binding.lockSlider.setState(presenter.getLockSliderState());
        binding.lockSlider.handleEvent(event);

        binding.timerPanel.onEvent(event);
    }

    /**
     * Sends all listed buttons to the same handler, which picks the action by comparing view
     * identity.
     */
    public final void bindClickListeners() {
        binding.captureButton.setOnClickListener(v -> handleClick(v));
        binding.recordButton.setOnClickListener(v -> handleClick(v));
        binding.shootModeSwitch.setOnClickListener(v -> handleClick(v));
        binding.evButton.setOnClickListener(v -> handleClick(v));
        binding.shutterSpeedButton.setOnClickListener(v -> handleClick(v));
        binding.isoButton.setOnClickListener(v -> handleClick(v));
        binding.autoButton.setOnClickListener(v -> handleClick(v));
        binding.lensButton.setOnClickListener(v -> handleClick(v));
        binding.lockButton.setOnClickListener(v -> handleClick(v));
        binding.albumButton.setOnClickListener(v -> handleClick(v));
        binding.modeSelectButton.setOnClickListener(v -> handleClick(v));
        binding.modeIcon.setOnClickListener(v -> handleClick(v));
        binding.timerButton.setOnClickListener(v -> handleClick(v));
    }

    /**
     * Matches the clicked view against the bound views by reference and calls the matching
     * presenter action; a view not in the list does nothing.
     */
    public final void handleClick(View v) {
        if (presenter == null) {
            return;
        }
        if (v == binding.captureButton) {
            presenter.onCaptureButtonClick();
        } else if (v == binding.recordButton) {
            presenter.onRecordButtonClick();
        } else if (v == binding.shootModeSwitch) {
            presenter.onShootModeSwitchClick();
        } else if (v == binding.evButton) {
            presenter.onEvButtonClick();
        } else if (v == binding.shutterSpeedButton) {
            presenter.onShutterSpeedButtonClick();
        } else if (v == binding.isoButton) {
            presenter.onIsoButtonClick();
        } else if (v == binding.autoButton) {
            presenter.onAutoButtonClick();
        } else if (v == binding.lensButton) {
            presenter.onLensButtonClick();
        } else if (v == binding.lockButton) {
            presenter.onLockButtonClick();
        } else if (v == binding.albumButton) {
            presenter.onAlbumButtonClick();
        } else if (v == binding.modeSelectButton) {
            presenter.onModeSelectButtonClick();
        } else if (v == binding.modeIcon) {
            presenter.onModeIconClick();
        } else if (v == binding.timerButton) {
            presenter.onTimerButtonClick();
        }
    }

    /**
     * Binds one callback per slider. The EV, lens, ISO and shutter sliders report touch start and
     * end, plus their own value change, to the presenter.
     */
    public final void bindSliderCallbacks() {
        binding.evSlider.setCallback(new SliderCallback() {
            @Override
            public void onTouchStart() {
                getPresenter(BottomMenuView.this).onSliderTouchStart();
            }

            @Override
            public void onTouchEnd() {
                getPresenter(BottomMenuView.this).onSliderTouchEnd();
            }

            @Override
            public void onValueChanged(float progress) {
                getPresenter(BottomMenuView.this).onEvChanged(progress);
            }
        });
        binding.lensSlider.setCallback(new SliderCallback() {
            @Override
            public void onTouchStart() {
                getPresenter(BottomMenuView.this).onSliderTouchStart();
            }

            @Override
            public void onTouchEnd() {
                getPresenter(BottomMenuView.this).onSliderTouchEnd();
            }

            @Override
            public void onValueChanged(float progress) {
                getPresenter(BottomMenuView.this).onLensChanged(progress);
            }
        });
        binding.isoSlider.setCallback(new SliderCallback() {
            @Override
            public void onTouchStart() {
                getPresenter(BottomMenuView.this).onSliderTouchStart();
            }

            @Override
            public void onTouchEnd() {
                getPresenter(BottomMenuView.this).onSliderTouchEnd();
            }

            @Override
            public void onValueChanged(float progress) {
                getPresenter(BottomMenuView.this).onIsoChanged(progress);
            }
        });
        binding.shutterSpeedSlider.setCallback(new SliderCallback() {
            @Override
            public void onTouchStart() {
                getPresenter(BottomMenuView.this).onSliderTouchStart();
            }

            @Override
            public void onTouchEnd() {
                getPresenter(BottomMenuView.this).onSliderTouchEnd();
            }

            @Override
            public void onValueChanged(float progress) {
                getPresenter(BottomMenuView.this).onShutterSpeedChanged(progress);
            }
        });
        // The lock slider passes on value changes only; its touch start and end are empty, so they
        // do not call the presenter's touch handlers.
        binding.lockSlider.setCallback(new SliderCallback() {
            @Override
            public void onTouchStart() {

            }

            @Override
            public void onTouchEnd() {

            }

            @Override
            public void onValueChanged(float progress) {
                getPresenter(BottomMenuView.this).onLockValueChanged(progress);
            }
        });
    }

    /**
     * When lens is selected, the button is marked, the slider is shown and the shared title and
     * value labels show lens data; otherwise the slider is removed from layout.
     */
    public final void updateLensControl() {
        if (presenter.isLensSelected()) {
            binding.lensButton.setSelected(true);
            binding.lensSlider.setVisibility(View.VISIBLE);

            binding.paramValueText.setText(presenter.getLensText());
            binding.paramTitleText.setText(R.string.page_camera_bottom_params_title_lens);
        } else {
            binding.lensButton.setSelected(false);
            binding.lensSlider.setVisibility(View.GONE);
        }
    }

    /**
     * When ISO is selected, autoButton follows the combined ISO and shutter auto flag, not the EV
     * auto flag.
     */
    public final void updateIsoControls() {
        if (presenter.isIsoSelected()) {
            binding.autoButton.setSelected(presenter.isIsoAndShutterAuto());
            binding.isoButton.setSelected(true);
            binding.isoSlider.setVisibility(View.VISIBLE);

            binding.paramValueText.setText(presenter.getIsoText());
            binding.paramTitleText.setText(R.string.page_camera_bottom_params_title_iso);
        } else {
            binding.isoButton.setSelected(false);
            binding.isoSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the ISO value text and picks one logo for both ISO and shutter, since a single auto
     * flag covers both: the auto logo when auto, otherwise the lock logo.
     */
    public final void updateWhiteBalance() {
        binding.isoValueText.setText(presenter.getIsoText());
        int resId;
        if (presenter.isIsoAndShutterAuto()) {
            resId = R.drawable.selector_page_camera_bottom_auto_logo;
        } else {
            resId = R.drawable.selector_page_camera_bottom_lock_logo;
        }
        binding.isoAutoLogo.setImageResource(resId);
        binding.shutterAutoLogo.setImageResource(resId);
    }

    /**
     * Shows the EV slider and labels when EV is selected. The EV logo is set in every case from
     * isEvAuto, separately from the ISO and shutter logos.
     */
    public final void updateEvControls() {
        if (presenter.isEvSelected()) {
            binding.evButton.setSelected(true);
            binding.evSlider.setVisibility(View.VISIBLE);

            binding.autoButton.setSelected(presenter.isEvAuto());

            binding.paramValueText.setText(presenter.getEvText());
            binding.paramTitleText.setText(R.string.page_camera_bottom_params_title_ev);
        } else {
            binding.evButton.setSelected(false);
            binding.evSlider.setVisibility(View.GONE);
        }
        // The auto logo is used when EV is automatic and the lock logo otherwise.
        int exposureLockResId;
        if (presenter.isEvAuto()) {
            exposureLockResId = R.drawable.selector_page_camera_bottom_auto_logo;
        } else {
            exposureLockResId = R.drawable.selector_page_camera_bottom_lock_logo;
        }
        binding.evAutoLogo.setImageResource(exposureLockResId);
    }

    public final void updateShutterLabel() {
        binding.shutterSpeedValueText.setText(presenter.getShutterSpeedText());
    }

    /**
     * Same pattern as the ISO controls: it shares the auto flag with ISO and writes the
     * shutter-speed title into the shared labels.
     */
    public final void updateShutterControls() {
        if (presenter.isShutterSpeedSelected()) {
            binding.autoButton.setSelected(presenter.isIsoAndShutterAuto());
            binding.shutterSpeedButton.setSelected(true);
            binding.shutterSpeedSlider.setVisibility(View.VISIBLE);

            binding.paramValueText.setText(presenter.getShutterSpeedText());
            binding.paramTitleText.setText(R.string.page_camera_bottom_params_title_ss);
        } else {
            binding.shutterSpeedButton.setSelected(false);
            binding.shutterSpeedSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows either the icon or the text, never both; the text is filled only when it is shown.
     */
    public final void updateSecondaryLabel() {
        if (presenter.isSecondaryIconShown()) {
            binding.secondaryIcon.setVisibility(View.VISIBLE);
            binding.secondaryText.setVisibility(View.GONE);
        } else {
            binding.secondaryIcon.setVisibility(View.GONE);
            binding.secondaryText.setVisibility(View.VISIBLE);

            binding.secondaryText.setText(presenter.getSecondaryText());
        }
    }

    /**
     * During continuous shooting the album label shows the localized prefix plus count/total. For
     * example, count 3 of 10 gives the prefix followed by 3/10, and the counter badge shows 3.
     * Otherwise the album label is restored and the badge is hidden later.
     */
    public final void updateShootCount() {
        if (presenter.isContinuousShooting()) {
            String shootingDalnoTor = AppHolder.application.getString(R.string.page_camera_continuous_photo_number);
            // Builds the label by string concatenation, so the numbers show with no extra
            // formatting.
            binding.albumText.setText(shootingDalnoTor + presenter.getShootCount() + "/" + presenter.getShootTotal());
            binding.shootCountText.setVisibility(VISIBLE);
            binding.shootCountText.setText("" + presenter.getShootCount());
        } else {
            binding.albumText.setText(AppHolder.application.getString(R.string.page_camera_bottom_album));
            // Waits 2000 ms before hiding; hideShootCount checks again, so a burst that starts
            // within that time keeps the badge on screen.
            binding.shootCountText.postDelayed(this::hideShootCount, 2000L);
        }
    }

    /**
     * GONE removes autoButton from layout, not just from view.
     */
    public final void updateOptionVisibility() {
        binding.autoButton.setVisibility(presenter.isAutoButtonVisible() ? View.VISIBLE : View.GONE);
    }

    public final void updateInfoText() {
        binding.lensValueText.setText(presenter.getLensText());
    }

    /**
     * Not final, unlike the other updaters. It shows the lock slider only while lock is selected.
     */
    public void updateLockToggle() {
        if (presenter.isLockSelected()) {
            binding.lockButton.setSelected(true);
            binding.lockSlider.setVisibility(View.VISIBLE);
        } else {
            binding.lockButton.setSelected(false);
            binding.lockSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in burst mode. During continuous shooting it hides the mode controls and makes the
     * album button not clickable; afterwards it restores them.
     */
    public final void updateShootControls() {
        if (presenter.isBurstMode()) {
            if (presenter.isContinuousShooting()) {
                binding.albumButton.setClickable(false);
                binding.modeIcon.setVisibility(View.GONE);
                binding.modeText.setVisibility(View.GONE);
                binding.modeSelectButton.setVisibility(View.GONE);
            } else {
                binding.albumButton.setClickable(true);
                binding.modeIcon.setVisibility(View.VISIBLE);
                binding.modeSelectButton.setVisibility(View.VISIBLE);
                binding.modeText.setVisibility(View.VISIBLE);
            }
            // In burst mode the photo/video switch and its label are always hidden, overriding
            // showAdvancedControls and updateModeButton.
            binding.shootModeSwitch.setVisibility(View.GONE);
            binding.shootModeText.setVisibility(View.GONE);
        }
    }

    /**
     * Manual mode shows the manual parameter bar and panel and hides the timer views. Burst mode
     * does the reverse. If neither mode is active, nothing changes.
     */
    public final void updateModeButton() {
        if (presenter.isManualMode()) {
            binding.modeIcon.setImageResource(R.drawable.shot_icon_pro);
            binding.manualParamsBar.setVisibility(View.VISIBLE);
            binding.timerButton.setVisibility(View.GONE);
            binding.timerPanel.setVisibility(View.GONE);
            binding.manualParamsPanel.setVisibility(View.VISIBLE);
            binding.shootModeSwitch.setVisibility(VISIBLE);
            binding.shootModeText.setVisibility(VISIBLE);
            binding.modeText.setText(R.string.camera_mode_manual);
        } else if (presenter.isBurstMode()) {
            binding.modeIcon.setImageResource(R.drawable.shot_icon_burst);
            binding.manualParamsBar.setVisibility(View.GONE);
            binding.timerButton.setVisibility(View.VISIBLE);
            binding.timerPanel.setVisibility(View.VISIBLE);
            binding.manualParamsPanel.setVisibility(View.GONE);
            binding.shootModeSwitch.setVisibility(GONE);
            binding.shootModeText.setVisibility(GONE);
            binding.modeText.setText(R.string.page_camara_mode_self_timer);
        }
    }

    /**
     * In video mode the record button replaces the capture button and the switch is marked
     * selected.
     */
    public final void updateShootModeButtons() {
        binding.captureButton.setVisibility(presenter.isVideoMode() ? View.GONE : View.VISIBLE);
        binding.recordButton.setVisibility(presenter.isVideoMode() ? View.VISIBLE : View.GONE);
        // The label uses the camera string while in video mode and the video string otherwise.
        binding.shootModeText.setText(presenter.isVideoMode() ? R.string.page_camera_bottom_shoot_mode_camera : R.string.page_camera_bottom_shoot_mode_video);
        binding.shootModeSwitch.setSelected(presenter.isVideoMode());
    }

    /**
     * Runs from the delayed post in updateShootCount.
     */
    private void hideShootCount() {
        // Checks again at run time, because continuous shooting may have started again during the
        // delay.
        if (!presenter.isContinuousShooting()) {
            if (binding != null) {
                binding.shootCountText.setVisibility(GONE);
            }
        }
    }

    /**
     * Copies the EV text into the EV value label, which shows whether or not EV is selected.
     */
    public final void updateDescription() {
        binding.evValueText.setText(presenter.getEvText());
    }

    /**
     * Has its own presenter check because it is public and can be called outside onEvent.
     */
    public final void updatePreview() {
        if (presenter == null) {
            return;
        }
        CameraMediaBean mediaBean = presenter.getLatestMedia();
        if (mediaBean == null) {
            binding.albumPreview.setVisibility(View.GONE);
            binding.albumPreview.setImagePath(null);
        } else {
            binding.albumPreview.setVisibility(View.VISIBLE);
            String previewPath;
            // A media type of 0 shows the file's own path; any other type shows its video
            // thumbnail path.
            if (mediaBean.getType() == 0) {
                previewPath = mediaBean.getPath();
            } else {
                previewPath = mediaBean.getVideoThumbPath();
            }
            binding.albumPreview.setImagePath(previewPath);
        }
    }

    /**
     * Used when not recording; it clears the record button's selected state and shows the mode,
     * album and shoot-mode controls with their labels.
     */
    public final void showAdvancedControls() {
        binding.recordButton.setSelected(false);
        binding.shootModeSwitch.setVisibility(View.VISIBLE);
        binding.modeIcon.setVisibility(View.VISIBLE);
        binding.albumButton.setVisibility(View.VISIBLE);
        binding.modeSelectButton.setVisibility(View.VISIBLE);

        binding.albumText.setVisibility(View.VISIBLE);
        binding.shootModeText.setVisibility(View.VISIBLE);
        binding.modeText.setVisibility(View.VISIBLE);
    }

    /**
     * Used while recording; it marks the record button selected and hides the same set of controls
     * that showAdvancedControls shows.
     */
    public final void hideAdvancedControls() {
        binding.recordButton.setSelected(true);
        binding.shootModeSwitch.setVisibility(View.GONE);
        binding.modeIcon.setVisibility(View.GONE);
        binding.albumButton.setVisibility(View.GONE);
        binding.modeSelectButton.setVisibility(View.GONE);

        binding.albumText.setVisibility(View.GONE);
        binding.shootModeText.setVisibility(View.GONE);
        binding.modeText.setVisibility(View.GONE);
    }

    /**
     * Refreshes the album preview only when the presenter flags one as pending.
     */
    public final void checkPendingThumbnail() {
        if (presenter.hasPendingThumbnail()) {
            updatePreview();
            // Clearing after the refresh makes each pending flag cause only one preview update.
            presenter.clearPendingThumbnail();
        }
    }

    /**
     * Chooses between the two control layouts from the recording flag alone.
     */
    public final void updateLayoutMode() {
        if (presenter.isRecording()) {
            hideAdvancedControls();
        } else {
            showAdvancedControls();
        }
    }

    /**
     * Runs after the parameter updaters, so it can hide their labels when the auxiliary panel or
     * lock is active.
     */
    public final void updateLabelVisibility() {
        // INVISIBLE keeps the labels' space in the layout, so the surrounding views do not shift.
        int labelVisibility = presenter.isAuxPanelShown() || presenter.isLockSelected() ? View.INVISIBLE : View.VISIBLE;
        binding.paramTitleText.setVisibility(labelVisibility);
        binding.paramValueText.setVisibility(labelVisibility);
    }

}
