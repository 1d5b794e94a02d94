/*
 * Mirrors a CameraTopMenuState onto the inflated top-menu views and forwards user input back to
 * that state. handleEvent receives events, and for type 5 it runs a fixed series of update methods
 * that read the state and set selection, visibility, icons, text and constraint parameters. Input
 * flows the other way: registered clicks go to handleClick, which calls a matching state callback,
 * and touches on the preview container can switch modes through gestureListener. A record
 * indicator blinks by reposting one shared Runnable every 500 ms while the timer layout is
 * visible. setState must be called before events or input arrive; handleEvent and handleClick
 * return early on a null state, while the gesture callbacks, the seekbar listener and the public
 * update methods assume it is set.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;

import common.app.core.databinding.ViewCameraTopMenuBinding;
import common.app.core.page.camera.ui.menu.top.CameraTopMenuState;
import common.app.core.view.gesture.SwipeGestureListener;
import common.kit.thread.main.MainThreadUtil;
import app.shader.DensityUtil;

import java.util.Locale;

/**
 * 负责 CameraTopMenuView 菜单的显示和交互逻辑
 */
public class CameraTopMenuView extends FrameLayout {

    /**
     * Created once in the constructor with attachToParent true, so the inflated views are added
     * under this FrameLayout; every update method writes through it.
     */
    public final ViewCameraTopMenuBinding binding;
    /**
     * Read by every update method and by the input listeners, so it must be assigned through
     * setState before events or touches reach this view.
     */
    public CameraTopMenuState state;

    /**
     * Kept as one field so removeCallbacks in scheduleTimerToggle can cancel the pending post. A
     * fresh method reference per call would be a different object and would not be removed, so
     * toggles would pile up.
     */
    private final Runnable timerToggleRunnable = this::toggleTimerPanel;

    /**
     * Delegates with defStyleAttr 0.
     */
    public CameraTopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, wires every listener and sizes the preview image from 90 by 55 dp
     * passed through DensityUtil.dpToPx. Input that arrives before setState is dropped by the null
     * checks in handleClick.
     */
    public CameraTopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewCameraTopMenuBinding.inflate(inflater, this, true);

        // Must run after binding is assigned because it dereferences the bound views.
        // gestureListener is already non-null here, because Java runs field initializers before
        // the constructor body.
        setupClickListeners();

        binding.previewImageView.setSize(DensityUtil.dpToPx(90), DensityUtil.dpToPx(55));
    }

    /**
     * 切换录制指示的可见性，使其闪烁
     */
    private void toggleTimerPanel() {
        // Ends the blink loop once the timer layout is no longer visible, for example after
        // resetRecordTimer hides it. It tells the state that flicker stopped and does not repost.
        if (binding == null
                || binding.recordTimerLayout.getVisibility() != VISIBLE) {
            state.stopRecordFlicker();
            return;
        }

        // Alternates the indicator between VISIBLE and INVISIBLE. INVISIBLE keeps the view's
        // layout space, so the time text next to it does not shift while blinking.
        boolean visible = binding.recordIndicator.getVisibility() == VISIBLE;
        binding.recordIndicator.setVisibility(visible ? INVISIBLE : VISIBLE);

        // Reposts itself on every visible cycle. With the 500 ms delay, one full on/off blink
        // takes 1 second and keeps going until the timer layout is hidden.
        scheduleTimerToggle();
    }

    /**
     * Runs on the main thread through postPreviewUpdate. The container shows only if the state
     * allows a preview, edit mode is off, the bitmap is non-null, and no detail panel is open
     * outside capture. For example, with the photo detail panel shown while capturing, the first
     * clause is false, so a non-null bitmap is still displayed.
     */
    private void updatePreview(Bitmap bitmap) {
        if (state.canShowPreview() && !state.isEditMode()) {
            boolean previewGone = (state.isPhotoDetailPanelShown() && !state.isCapturing())
                    || (state.isVideoDetailPanelShown() && !state.isCapturing())
                    || bitmap == null;
            if (!previewGone) {
                binding.previewContainer.setVisibility(View.VISIBLE);
                // The state's rotation is passed along with the bitmap so the image view can
                // orient it.
                binding.previewImageView.setPreview(bitmap, state.getPreviewRotation());
            } else {
                binding.previewContainer.setVisibility(View.GONE);
            }
        } else {
            binding.previewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Serves as the callback for state.requestPreviewBitmap. It hands the bitmap to the main
     * thread so views are touched there, whatever thread the state delivers on.
     */
    private void postPreviewUpdate(Bitmap bitmap) {
        MainThreadUtil.runOnMain(() -> updatePreview(bitmap));
    }

    /**
     * Ignores every event while state is null. Type 5 triggers a full refresh, and types 1 and 2
     * only resync the strength seekbar. Every event, whatever its type, then reaches the status
     * tip view and refreshes preview placement, level rotation and style labels.
     */
    public void handleEvent(Event event) {
        int type = event.type;
        if (state == null) {
            return;
        }
        // The order matters because later steps overwrite earlier ones. updateEditableControls
        // runs after updateLayoutForState, so in edit mode with the edit menu hidden it hides
        // menuPanel even if the layout step just showed it. updateMenuVisibility runs last and can
        // hide the whole root.
        if (type == 5) {
            updateLayoutForState();
            updateStatusVisibility();
            updateControlsVisibility();
            updateTimerState();
            updateFlashIcon();
            updateModeSelection();
            updateCaptureModeSelection();
            updateAspectRatio();
            updateEditableControls();
            updateResolution();
            updateToolbarState();
            // The time text is rewritten only when the event carries a non-null
            // EVENT_RECORD_FLICKER extra. Other type 5 events leave the displayed time unchanged.
            if (event.getExtraInfoAs(Object.class, "EVENT_RECORD_FLICKER") != null) {
                updateRecordTimer();
            }
            updateMenuVisibility();
        } else if (type == 1 || type == 2) {
            // Seekbar segments start at 0 while strength starts at 1, so strength 3 selects
            // segment 2. This is the reverse of the seekbar listener, which adds 1.
            binding.styleStrengthSeekbar.setCurrentSegment(state.getStyleStrength() - 1);
        }

        // The current tip state is set first so the tip view handles the event with up-to-date
        // data.
        binding.statusTipView.setState(state.getStatusTipState());
        binding.statusTipView.handleEvent(event);

        // These three run for every event with a non-null state, not only for type 5.
        updatePreviewPosition();
        updateRotation();
        updateLanguageLabel();
    }

    /**
     * 更新闪光灯图标状态
     * 根据相机状态和模式显示对应的闪光灯图标
     */
    public final void updateFlashIcon() {
        // Returns before onFlashIconUpdated when flash is unavailable. In video mode only the
        // torch flag matters. In photo mode the icon changes only while isFlashOn is false. Modes
        // 1003 and 1002 map to the same icons on both cameras, and any other mode value gives the
        // stay icon on the back camera but the close icon on the front camera.
        if (!state.isFlashAvailable()) {
            return;
        }

        if (state.isVideoMode()) {
            // 视频模式下的闪光灯图标处理
            if (state.isTorchOn()) {
                binding.flashButton.setImageResource(R.drawable.shot_icon_flash_stay);
            } else {
                binding.flashButton.setImageResource(R.drawable.shot_icon_flash_close);
            }
        } else {
            boolean isFlashOn = state.isFlashOn();
            int flashMode = state.getFlashMode();

            // 拍照模式下的闪光灯图标处理逻辑
            if (!state.isFrontCamera()) {
                // 非前置摄像头时
                if (!isFlashOn) {
                    switch (flashMode) {
                        case 1003:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_close);
                            break;
                        case 1002:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_open);
                            break;
                        default:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_stay);
                            break;
                    }
                }
            } else {
                // 前置摄像头时
                if (!isFlashOn) {
                    switch (flashMode) {
                        case 1003:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_close);
                            break;
                        case 1002:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_open);
                            break;
                        default:
                            binding.flashButton.setImageResource(R.drawable.shot_icon_flash_close);
                            break;
                    }
                }
            }
        }

        // Reached on every path except the early return, including photo mode with flash on, where
        // the icon was left untouched.
        state.onFlashIconUpdated();
    }

    /**
     * 更新模式选择状态
     * 同步三种模式按钮与标签的选中状态
     */
    public final void updateModeSelection() {
        // Each mode's button and tab read the same flag, so the two rows always agree. Each flag
        // is read on its own, so the selection matches whatever combination the state reports.
        binding.normalModeButton.setSelected(state.isNormalMode());
        binding.levelModeButton.setSelected(state.isLevelMode());
        binding.previewModeButton.setSelected(state.isPreviewMode());

        binding.normalModeTab.setSelected(state.isNormalMode());
        binding.levelModeTab.setSelected(state.isLevelMode());
        binding.previewModeTab.setSelected(state.isPreviewMode());
    }

    /**
     * Formats the state's seconds as HH:MM:SS. For 3725 s: 3725/60/60 = 1, 3725/60%60 = 62%60 = 2
     * and 3725%60 = 5, giving "01:02:05". Hours never wrap, and %02d only pads, so 100 hours
     * prints "100". Locale.ENGLISH keeps ASCII digits on any device locale. Nothing happens while
     * the timer layout is hidden.
     */
    @SuppressLint("SetTextI18n")
    public final void updateRecordTimer() {
        if (binding.recordTimerLayout.getVisibility() != VISIBLE) {
            return;
        }
        Log.e("TAG", "updateRecordTimerDataIfNeed: " + System.currentTimeMillis());

        int recordTimerSeconds = state.getRecordSeconds();
        binding.recordTimeText.setText(
                String.format(Locale.ENGLISH, "%02d", recordTimerSeconds / 60 / 60)
                        + ":"
                        + String.format(Locale.ENGLISH, "%02d", recordTimerSeconds / 60 % 60)
                        + ":"
                        + String.format(Locale.ENGLISH, "%02d", recordTimerSeconds % 60)
        );

        // While recording runs, each update restarts the blink timer. Skipping this while paused
        // only stops the restart from here: a toggle already posted keeps reposting itself as long
        // as the timer layout is visible.
        if (!state.isRecordPaused()) {
            scheduleTimerToggle();
        }
    }

    /**
     * 更新宽高比显示
     * 根据不同的宽高比设置选中状态
     */
    @SuppressLint("SetTextI18n")
    public final void updateAspectRatio() {
        // 重置所有选中状态
        binding.ratio3To4Button.setSelected(false);
        // All three are cleared first so at most one stays selected. If none of the ratio flags is
        // true, nothing is selected and ratioText keeps its previous text. When several flags are
        // true, the earlier check wins, with 3:4 first.
        binding.ratio9To16Button.setSelected(false);
        binding.ratio1To1Button.setSelected(false);

        // 设置当前宽高比的选中状态
        if (state.isRatio3To4()) {
            binding.ratio3To4Button.setSelected(true);
            binding.ratioText.setText("3:4");
        } else if (state.isRatio9To16()) {
            binding.ratio9To16Button.setSelected(true);
            binding.ratioText.setText("9:16");
        } else if (state.isRatio1To1()) {
            binding.ratio1To1Button.setSelected(true);
            binding.ratioText.setText("1:1");
        }
    }

    /**
     * 更新拍摄选项选择状态
     * 处理不同拍摄选项的选中状态切换
     */
    public final void updateCaptureModeSelection() {
        // 重置所有选项的选中状态
        binding.firstShotOptionButton.setSelected(false);
        // Cleared first, then the first true flag in order one to five wins. If no flag is true,
        // all five stay unselected.
        binding.secondShotOptionButton.setSelected(false);
        binding.thirdShotOptionButton.setSelected(false);
        binding.fourthShotOptionButton.setSelected(false);
        binding.fifthShotOptionButton.setSelected(false);

        if (state.isFirstShotOption()) {
            binding.firstShotOptionButton.setSelected(true);
        } else if (state.isSecondShotOption()) {
            binding.secondShotOptionButton.setSelected(true);
        } else if (state.isThirdShotOption()) {
            binding.thirdShotOptionButton.setSelected(true);
        } else if (state.isFourthShotOption()) {
            binding.fourthShotOptionButton.setSelected(true);
        } else if (state.isFifthShotOption()) {
            binding.fifthShotOptionButton.setSelected(true);
        }
    }

    /**
     * 更新工具栏状态
     * 同步三个功能开关的选中状态
     */
    public void updateToolbarState() {
        // The third button drops to 0.5 alpha only when all three conditions hold. Otherwise alpha
        // is set back to 1, so dimming from an earlier refresh does not linger. A dimmed button
        // still sends its click to state.onThirdFeatureClick.
        binding.firstFeatureButton.setSelected(state.isFirstFeatureOn());
        binding.secondFeatureButton.setSelected(state.isSecondFeatureOn());
        binding.thirdFeatureButton.setSelected(state.isThirdFeatureOn());

        float alpha = 1.0f;
        if (state.isThirdFeatureRestricted() && state.is4k() && state.isResolutionLimited()) {
            alpha = 0.5f;
        }
        binding.thirdFeatureButton.setAlpha(alpha);
    }

    /**
     * 更新分辨率设置显示
     * 处理不同分辨率选项的选中状态和透明度
     */
    public final void updateResolution() {
        // After the reset, the first true resolution flag selects its button and swaps the main
        // resolution icon to match. If no flag is true, the icon keeps its previous image.
        binding.resolution720Button.setSelected(false);
        binding.resolution1080Button.setSelected(false);
        binding.resolution2kButton.setSelected(false);
        binding.resolution4kButton.setSelected(false);

        if (state.is720p()) {
            binding.resolution720Button.setSelected(true);
            binding.resolutionButton.setImageResource(R.drawable.shot_icon_resolution_720);
        } else if (state.is1080p()) {
            binding.resolution1080Button.setSelected(true);
            binding.resolutionButton.setImageResource(R.drawable.shot_icon_resolution_1080);
        } else if (state.is2k()) {
            binding.resolution2kButton.setSelected(true);
            binding.resolutionButton.setImageResource(R.drawable.shot_icon_resolution_2k);
        } else if (state.is4k()) {
            binding.resolution4kButton.setSelected(true);
            binding.resolutionButton.setImageResource(R.drawable.shot_icon_resolution_4k);
        }

        // 1080 is dimmed only for its own restriction, while 2k and 4k dim for either restriction,
        // and all of these need isResolutionLimited. Example: only the high-resolution restriction
        // with the limit on leaves 1080 at 1 and dims 2k and 4k to 0.5. The 720 button never
        // changes alpha, and dimmed buttons keep their listeners.
        binding.resolution1080Button.setAlpha((state.is1080pRestricted() && state.isResolutionLimited()) ? 0.5f : 1f);
        binding.resolution2kButton.setAlpha(((state.is1080pRestricted() || state.isHighResolutionRestricted()) && state.isResolutionLimited()) ? 0.5f : 1f);
        binding.resolution4kButton.setAlpha(((state.is1080pRestricted() || state.isHighResolutionRestricted()) && state.isResolutionLimited()) ? 0.5f : 1f);

        // GONE removes a button from layout entirely. The 720 button has no hidden flag here.
        binding.resolution1080Button.setVisibility(state.is1080pHidden() ? View.GONE : View.VISIBLE);
        binding.resolution2kButton.setVisibility(state.is2kHidden() ? View.GONE : View.VISIBLE);
        binding.resolution4kButton.setVisibility(state.is4kHidden() ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据当前状态更新布局
     */
    public final void updateLayoutForState() {
        // Checks menu states in a fixed priority and returns after the first match, so when
        // several flags are true only the earliest applies. If no flag matches, no view is
        // changed.
        if (state.isPhotoMenuCollapsed()) {
            binding.settingsPanel.setVisibility(View.VISIBLE);
            binding.menuButton.setSelected(false);
            binding.menuPanel.setVisibility(GONE);
            binding.settingsPanel.setVisibility(View.GONE);
            binding.detailPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.photoOptionButton.setVisibility(VISIBLE);
            binding.photoOptionLabel.setVisibility(VISIBLE);
            binding.extraPanel.setVisibility(GONE);
            // applyDefaultLayout hides the resolution button and shows the flash button for the
            // collapsed photo menu.
            applyDefaultLayout();
            binding.stylePanel.setVisibility(GONE);
            binding.styleButton.setVisibility(VISIBLE);
            return;
        }

        if (state.isPhotoMenuExpanded()) {
            binding.menuButton.setSelected(true);
            binding.menuPanel.setVisibility(VISIBLE);
            binding.settingsPanel.setVisibility(View.VISIBLE);
            binding.settingsPanel.setVisibility(View.VISIBLE);
            binding.detailPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.stylePanel.setVisibility(GONE);
            return;
        }

        // Swaps only the settings and sub-settings panels; menuPanel, the menu button and the
        // other panels keep whatever the previous refresh left.
        if (state.isSubSettingsPanelShown()) {
            binding.settingsPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.VISIBLE);
            return;
        }

        if (state.isPhotoDetailPanelShown()) {
            binding.stylePanel.setVisibility(GONE);
            binding.menuButton.setSelected(true);
            binding.menuPanel.setVisibility(VISIBLE);
            binding.settingsPanel.setVisibility(View.GONE);
            binding.detailPanel.setVisibility(View.VISIBLE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.GONE);
            return;
        }

        // Photo-only option controls are hidden. The front camera gets applyRecordingLayout, which
        // hides flash and shows resolution, while the back camera gets applyPhotoLayout, which
        // shows both at other positions.
        if (state.isVideoMenuCollapsed()) {
            binding.photoOptionButton.setVisibility(GONE);
            binding.photoOptionLabel.setVisibility(GONE);

            // 根据是否为前置摄像头应用不同的布局
            if (state.isFrontCamera()) {
                applyRecordingLayout();
            } else {
                applyPhotoLayout();
            }

            binding.menuButton.setSelected(false);
            binding.menuPanel.setVisibility(GONE);
            binding.settingsPanel.setVisibility(View.GONE);
            binding.detailPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.GONE);
            binding.extraPanel.setVisibility(View.GONE);
            binding.stylePanel.setVisibility(GONE);
            binding.styleButton.setVisibility(VISIBLE);
            return;
        }

        // Uses the same camera-dependent layout choice as the collapsed video menu, with the
        // settings panel open.
        if (state.isVideoMenuExpanded()) {
            binding.menuButton.setSelected(true);
            binding.menuPanel.setVisibility(VISIBLE);
            binding.settingsPanel.setVisibility(View.VISIBLE);
            binding.settingsPanel.setVisibility(View.VISIBLE);
            binding.detailPanel.setVisibility(View.GONE);
            binding.subSettingsPanel.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.stylePanel.setVisibility(GONE);

            // 根据是否为前置摄像头应用不同的布局
            if (state.isFrontCamera()) {
                applyRecordingLayout();
            } else {
                applyPhotoLayout();
            }

            return;
        }

        if (state.isVideoDetailPanelShown()) {
            binding.menuButton.setSelected(true);
            binding.menuPanel.setVisibility(VISIBLE);
            binding.settingsPanel.setVisibility(View.GONE);
            binding.detailPanel.setVisibility(View.VISIBLE);
            binding.extraPanel.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.GONE);
            binding.stylePanel.setVisibility(GONE);
            return;
        }

        // The idle state stops here, so the flash-hidden, extra, option and style branches below
        // never apply while it holds.
        if (state.isMenuIdle()) {
            return;
        }

        // Hides flash and shows resolution through applyRecordingLayout, leaving panel visibility
        // untouched.
        if (state.isFlashHidden()) {
            applyRecordingLayout();
            return;
        }

        // menuButton is marked selected even though menuPanel is hidden, because the extra panel
        // takes its place.
        if (state.isExtraPanelShown()) {
            binding.stylePanel.setVisibility(GONE);
            binding.menuButton.setSelected(true);
            binding.extraPanel.setVisibility(View.VISIBLE);
            binding.menuPanel.setVisibility(GONE);
            return;
        }

        // Opens the option panel inside menuPanel in place of the settings panel.
        if (state.isOptionPanelShown()) {
            binding.settingsPanel.setVisibility(View.GONE);
            binding.optionPanel.setVisibility(View.VISIBLE);
            binding.menuPanel.setVisibility(VISIBLE);
            return;
        }

        // The style panel replaces menuPanel and the menu button is deselected.
        // updateLanguageLabel later hides the style button while this panel is shown.
        if (state.isStylePanelShown()) {
            binding.stylePanel.setVisibility(View.VISIBLE);
            binding.menuPanel.setVisibility(GONE);
            binding.menuButton.setSelected(false);
        }
    }

    /**
     * 更新状态提示语的可见性
     * 当提示可用且处于视频模式时显示
     */
    public final void updateStatusVisibility() {
        // In a type 5 refresh this result is overwritten in video mode when not capturing, because
        // applyVideoLayout runs afterwards and shows statusTipView unconditionally. While
        // capturing, hideAllControls leaves the tip view alone, so this choice stands.
        if (state.isStatusTipEnabled() && state.isVideoMode()) {
            binding.statusTipView.setVisibility(View.VISIBLE);
        } else {
            binding.statusTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新可编辑控件的可见性和启用状态
     */
    public final void updateEditableControls() {
        // 编辑模式下根据状态显示或隐藏相关控件
        if (state.isEditMode()) {
            // With the edit menu hidden, the top controls and style views go GONE. Otherwise they
            // are shown again, except styleLabel when isStyleLabelHidden is true, and except
            // menuPanel, whose visibility is left to updateLayoutForState.
            if (state.isEditMenuHidden()) {
                binding.menuPanel.setVisibility(GONE);
                binding.menuButton.setVisibility(GONE);
                binding.topOptionButton.setVisibility(GONE);
                binding.editBar.setVisibility(GONE);
                binding.ratioText.setVisibility(GONE);
                binding.styleButton.setVisibility(GONE);
                binding.styleLabel.setVisibility(GONE);
                binding.stylePanel.setVisibility(GONE);
            } else {
                binding.menuButton.setVisibility(VISIBLE);
                binding.topOptionButton.setVisibility(VISIBLE);
                binding.editBar.setVisibility(VISIBLE);
                binding.ratioText.setVisibility(VISIBLE);
                binding.styleButton.setVisibility(VISIBLE);
                if (!state.isStyleLabelHidden()) {
                    binding.styleLabel.setVisibility(VISIBLE);
                }
            }

            // 禁用预览模式按钮
            binding.previewModeButton.setEnabled(false);
            // Edit mode disables and dims the preview mode button whether or not the edit menu is
            // hidden, so preview mode cannot be picked while editing. Outside edit mode the button
            // is restored and the edit bar removed.
            binding.previewModeButton.setAlpha(0.5f);
        } else {
            binding.editBar.setVisibility(View.GONE);
            binding.previewModeButton.setEnabled(true);
            binding.previewModeButton.setAlpha(1f);
        }
    }

    /**
     * Tells the state that flicker is running, then posts one toggle 500 ms ahead on the
     * indicator's handler. Removing the pending post first keeps at most one toggle queued, so
     * calling this on every timer update does not speed up the blink.
     */
    public final void scheduleTimerToggle() {
        state.startRecordFlicker();

        binding.recordIndicator.removeCallbacks(timerToggleRunnable);
        binding.recordIndicator.postDelayed(timerToggleRunnable, 500);
    }

    /**
     * 隐藏闪光灯按钮，显示分辨率按钮并调整各控件的水平位置
     */
    public final void applyRecordingLayout() {
        // Sets the E field to 0.0435 on resolution, 0.658 on the top option and 0.35 on ratioText.
        // Each changed params object is passed back through setLayoutParams, which requests a new
        // layout; editing the fields alone would not.
        binding.flashButton.setVisibility(GONE);
        binding.resolutionButton.setVisibility(VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.resolutionButton.getLayoutParams();
        params.E = (float) 0.0435;
        binding.resolutionButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) binding.topOptionButton.getLayoutParams();
        params.E = (float) 0.658;
        binding.topOptionButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) binding.ratioText.getLayoutParams();
        params.E = (float) 0.35;
        binding.ratioText.setLayoutParams(params);
    }

    /**
     * 重置录制计时器
     * 隐藏计时器面板并重置时间显示
     */
    @SuppressLint("SetTextI18n")
    public final void resetRecordTimer() {
        // Hides the timer layout and writes "00:00:00" in the same format as updateRecordTimer.
        // Because the layout is hidden, the next toggleTimerPanel run ends the blink loop.
        binding.recordTimerLayout.setVisibility(View.GONE);
        binding.recordIndicator.setVisibility(View.GONE);
        binding.recordTimeText.setText(
                String.format(Locale.ENGLISH, "%02d", 0)
                        + ":"
                        + String.format(Locale.ENGLISH, "%02d", 0)
                        + ":"
                        + String.format(Locale.ENGLISH, "%02d", 0)
        );
    }

    /**
     * 应用默认的UI布局
     * 隐藏分辨率按钮并调整各控件位置
     */
    public final void applyDefaultLayout() {
        // Uses the same top option and ratio values as applyRecordingLayout (0.658 and 0.35), but
        // hides the resolution button and gives the flash button the 0.0435 value instead.
        binding.resolutionButton.setVisibility(GONE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.topOptionButton.getLayoutParams();
        params.E = (float) 0.658;
        binding.topOptionButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) binding.ratioText.getLayoutParams();
        params.E = (float) 0.35;
        binding.ratioText.setLayoutParams(params);

        binding.flashButton.setVisibility(VISIBLE);

        params = (ConstraintLayout.LayoutParams) binding.flashButton.getLayoutParams();
        params.E = (float) 0.0435;
        binding.flashButton.setLayoutParams(params);
    }

    /**
     * 隐藏所有相关控件
     */
    public final void hideAllControls() {
        // Does nothing outside video mode. While capturing, it hides the top buttons, panels and
        // style views and deselects the menu button, so no menu shows up during capture.
        if (!state.isVideoMode()) {
            return;
        }
        binding.topOptionButton.setVisibility(View.GONE);
        binding.menuButton.setVisibility(View.GONE);
        binding.menuPanel.setVisibility(View.GONE);
        binding.resolutionButton.setVisibility(View.GONE);
        binding.ratioText.setVisibility(View.GONE);
        binding.captureActionButton.setVisibility(View.GONE);
        binding.menuButton.setSelected(false);
        binding.extraPanel.setVisibility(GONE);
        binding.stylePanel.setVisibility(GONE);
        binding.styleButton.setVisibility(View.GONE);
        binding.styleLabel.setVisibility(View.GONE);
    }

    /**
     * 更新所有控件的可见性
     * 根据当前状态显示或隐藏相应的控件
     */
    public final void updateControlsVisibility() {
        // Active only in video mode. Capture state decides between the full video layout and
        // hiding the controls.
        if (!state.isVideoMode()) {
            return;
        }
        if (!state.isCapturing()) {
            applyVideoLayout();
        } else {
            hideAllControls();
        }
    }

    /**
     * 应用视频模式的UI布局
     * 显示相关控件
     */
    public final void applyVideoLayout() {
        // Shows the video top controls and the status tip, and leaves menuPanel and the flash
        // button as they were. In handleEvent, updateLanguageLabel runs later and can hide the
        // style button and label again.
        binding.topOptionButton.setVisibility(View.VISIBLE);
        binding.menuButton.setVisibility(View.VISIBLE);
        binding.resolutionButton.setVisibility(View.VISIBLE);
        binding.topBar.setVisibility(View.VISIBLE);
        binding.ratioText.setVisibility(View.VISIBLE);
        binding.statusTipView.setVisibility(View.VISIBLE);
        binding.styleButton.setVisibility(View.VISIBLE);

        if (!state.isStyleLabelHidden()) {
            binding.styleLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用拍照模式的UI布局
     * 调整控件位置和显示状态
     */
    public final void applyPhotoLayout() {
        // Sets E to 0.735 on the top option, 0.278 on resolution, 0.5 on ratioText and 0.0435 on
        // flash, with both the resolution and flash buttons visible.
        binding.resolutionButton.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.topOptionButton.getLayoutParams();
        params.E = (float) 0.735;
        binding.topOptionButton.setLayoutParams(params);

        binding.resolutionButton.setVisibility(VISIBLE);
        params = (ConstraintLayout.LayoutParams) binding.resolutionButton.getLayoutParams();
        params.E = (float) 0.278;
        binding.resolutionButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) binding.ratioText.getLayoutParams();
        params.E = (float) 0.5;
        binding.ratioText.setLayoutParams(params);

        binding.flashButton.setVisibility(VISIBLE);
        params = (ConstraintLayout.LayoutParams) binding.flashButton.getLayoutParams();
        params.E = (float) 0.0435;
        binding.flashButton.setLayoutParams(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupClickListeners() {
        // Most buttons share handleClick, which tells them apart by reference. Adding a button
        // means registering it here and giving it a branch there.
        binding.flashButton.setOnClickListener(this::handleClick);
        binding.topOptionButton.setOnClickListener(this::handleClick);
        binding.menuButton.setOnClickListener(this::handleClick);
        binding.adjustButton.setOnClickListener(this::handleClick);
        binding.photoOptionButton.setOnClickListener(this::handleClick);
        binding.extraOptionButton.setOnClickListener(this::handleClick);
        binding.moreSettingsButton.setOnClickListener(this::handleClick);

        // 拍摄选项按钮点击事件
        binding.firstShotOptionButton.setOnClickListener(this::handleClick);
        binding.secondShotOptionButton.setOnClickListener(this::handleClick);
        binding.thirdShotOptionButton.setOnClickListener(this::handleClick);
        binding.fourthShotOptionButton.setOnClickListener(this::handleClick);
        binding.fifthShotOptionButton.setOnClickListener(this::handleClick);

        // 宽高比按钮点击事件
        binding.ratio9To16Button.setOnClickListener(this::handleClick);
        binding.ratio3To4Button.setOnClickListener(this::handleClick);
        binding.ratio1To1Button.setOnClickListener(this::handleClick);

        binding.subSettingsButton.setOnClickListener(this::handleClick);
        binding.resolutionButton.setOnClickListener(this::handleClick);
        binding.subSettingsButton.setOnClickListener(this::handleClick);
        binding.optionPanelButton.setOnClickListener(this::handleClick);

        binding.quickActionButton.setOnClickListener(this::handleClick);
        binding.ratioText.setOnClickListener(this::handleClick);
        binding.captureActionButton.setOnClickListener(this::handleClick);

        // 分辨率按钮点击事件
        binding.resolution720Button.setOnClickListener(this::handleClick);
        binding.resolution1080Button.setOnClickListener(this::handleClick);
        binding.resolution2kButton.setOnClickListener(this::handleClick);
        binding.resolution4kButton.setOnClickListener(this::handleClick);

        // 功能开关按钮点击事件
        binding.firstFeatureButton.setOnClickListener(this::handleClick);
        binding.secondFeatureButton.setOnClickListener(this::handleClick);
        binding.thirdFeatureButton.setOnClickListener(this::handleClick);

        binding.moreSettingsIcon.setOnClickListener(this::handleClick);
        // 模式按钮点击事件
        binding.previewModeButton.setOnClickListener(this::handleClick);
        binding.levelModeButton.setOnClickListener(this::handleClick);
        binding.normalModeButton.setOnClickListener(this::handleClick);

        // The bound reference captures the current gestureListener object, so reassigning the
        // public field later does not change this touch listener.
        binding.previewContainer.setOnTouchListener(gestureListener::onTouch);

        // Converts the zero-based segment to a one-based strength, stores it in the state and
        // updates the text directly. handleEvent does the reverse conversion. The state must be
        // set before the user moves the seekbar.
        binding.styleStrengthSeekbar.setOnSeekBarChangeListener(new CustomSeekbarView.OnSeekBarChangeListener() {
            @Override
            public void onSegmentChanged(CustomSeekbarView seekbarView, int progress) {
                state.setStyleStrength(progress + 1);
                binding.styleStrengthText.setText(String.valueOf(progress + 1));
            }
        });

        binding.styleButton.setOnClickListener(this::handleClick);
        binding.styleNoneButton.setOnClickListener(this::handleClick);
        binding.firstStyleButton.setOnClickListener(this::handleClick);
        binding.secondStyleButton.setOnClickListener(this::handleClick);
        binding.thirdStyleButton.setOnClickListener(this::handleClick);

        binding.styleMoreButton.setOnClickListener(this::handleClick);
    }

    /**
     * 统一处理所有的点击事件
     * 根据不同的点击源执行相应的操作
     *
     * @param v 被点击的视图
     */
    public final void handleClick(View v) {
        // Compares the clicked view by reference, and the first match wins. Each branch only calls
        // a state method and changes no view itself, so any visual change has to come from a later
        // update call such as handleEvent.
        if (state == null) {
            return;
        }
        // 处理闪光灯
        if (v == binding.flashButton) {
            state.onFlashClick();
        } else if (v == binding.topOptionButton) {
            state.onTopOptionClick();
        }
        // 处理菜单展开
        else if (v == binding.menuButton) {
            state.onMenuClick();
        } else if (v == binding.adjustButton) {
            state.onAdjustClick();
        }
        // 处理宽高比文字
        else if (v == binding.ratioText) {
            state.onRatioTextClick();
        } else if (v == binding.photoOptionButton) {
            state.onPhotoOptionClick();
        } else if (v == binding.moreSettingsButton || v == binding.moreSettingsIcon) {
            // Both the button and the icon trigger the same action.
            state.onMoreSettingsClick();
        }
        // 处理各种拍摄选项切换
        else if (v == binding.firstShotOptionButton) {
            state.onFirstShotOptionClick();
        } else if (v == binding.secondShotOptionButton) {
            state.onSecondShotOptionClick();
        } else if (v == binding.thirdShotOptionButton) {
            state.onThirdShotOptionClick();
        } else if (v == binding.fourthShotOptionButton) {
            state.onFourthShotOptionClick();
        } else if (v == binding.fifthShotOptionButton) {
            state.onFifthShotOptionClick();
        }
        // 处理宽高比调整
        else if (v == binding.ratio9To16Button) {
            state.onRatio9To16Click();
        } else if (v == binding.ratio3To4Button) {
            state.onRatio3To4Click();
        } else if (v == binding.ratio1To1Button) {
            state.onRatio1To1Click();
        } else if (v == binding.subSettingsButton) {
            state.onSubSettingsClick();
        } else if (v == binding.resolutionButton) {
            state.onResolutionClick();
        } else if (v == binding.optionPanelButton) {
            state.onOptionPanelClick();
        } else if (v == binding.quickActionButton) {
            state.onQuickActionClick();
        } else if (v == binding.captureActionButton) {
            state.onCaptureActionClick();
        }
        // 处理分辨率相关操作
        else if (v == binding.resolution720Button) {
            state.onResolution720Click();
        } else if (v == binding.resolution1080Button) {
            state.onResolution1080Click();
        } else if (v == binding.resolution2kButton) {
            state.onResolution2kClick();
        } else if (v == binding.resolution4kButton) {
            state.onResolution4kClick();
        }
        // 处理功能开关
        else if (v == binding.firstFeatureButton) {
            state.onFirstFeatureClick();
        } else if (v == binding.secondFeatureButton) {
            state.onSecondFeatureClick();
        } else if (v == binding.thirdFeatureButton) {
            state.onThirdFeatureClick();
        }
        // 处理模式切换
        else if (v == binding.previewModeButton) {
            state.onPreviewModeClick();
        } else if (v == binding.normalModeButton) {
            state.onNormalModeClick();
        } else if (v == binding.levelModeButton) {
            state.onLevelModeClick();
        } else if (v == binding.styleButton) {
            state.onStyleClick();
        } else if (v == binding.styleNoneButton) {
            state.onStyleNoneClick();
        } else if (v == binding.firstStyleButton) {
            state.onFirstStyleClick();
        } else if (v == binding.secondStyleButton) {
            state.onSecondStyleClick();
        } else if (v == binding.thirdStyleButton) {
            state.onThirdStyleClick();
        } else if (v == binding.styleMoreButton) {
            state.onStyleMoreClick();
        }
    }

    /**
     * 更新风格标签与强度显示
     */
    public final void updateLanguageLabel() {
        // Clears all four style selections, then the first true flag among CN, SN and FJ selects
        // its item, sets the label text and shows the strength row. The "ON" branch shows the
        // label but leaves the strength row as it was. With no style active, the none button is
        // selected and both label and strength row are hidden.
        binding.styleNoneButton.setSelected(false);
        binding.cnStyleItem.setSelected(false);
        binding.snStyleItem.setSelected(false);
        binding.fjStyleItem.setSelected(false);

        if (state.isCnStyle()) {
            binding.cnStyleItem.setSelected(true);
            binding.styleLabel.setText("CN");
            binding.styleLabel.setVisibility(VISIBLE);
            binding.styleStrengthLayout.setVisibility(VISIBLE);
        } else if (state.isSnStyle()) {
            binding.snStyleItem.setSelected(true);
            binding.styleLabel.setText("SN");
            binding.styleLabel.setVisibility(VISIBLE);
            binding.styleStrengthLayout.setVisibility(VISIBLE);
        } else if (state.isFjStyle()) {
            binding.fjStyleItem.setSelected(true);
            binding.styleLabel.setText("FJ");
            binding.styleLabel.setVisibility(VISIBLE);
            binding.styleStrengthLayout.setVisibility(VISIBLE);
        } else if (state.isStyleOn()) {
            binding.styleLabel.setText("ON");
            binding.styleLabel.setVisibility(VISIBLE);
        } else {
            binding.styleNoneButton.setSelected(true);
            binding.styleLabel.setVisibility(GONE);
            binding.styleStrengthLayout.setVisibility(GONE);
        }

        // The strength text is refreshed from the state on every event, so it matches even when
        // the seekbar was not used.
        binding.styleStrengthText.setText(String.valueOf(state.getStyleStrength()));

        // Changed only while currently visible, so a button hidden elsewhere, such as by the edit
        // menu, stays GONE. Once hidden for the open style panel, it returns only when another
        // update, such as the collapsed branches of updateLayoutForState, sets it VISIBLE.
        if (binding.styleButton.getVisibility() == VISIBLE) {
            binding.styleButton.setVisibility(state.isStylePanelShown() ? GONE : VISIBLE);
        }

        // Unless the label is flagged hidden, it copies the button's visibility and overrides the
        // choice made above. Example: CN style with the style panel open sets the label VISIBLE,
        // then GONE together with the button.
        if (!state.isStyleLabelHidden()) {
            binding.styleLabel.setVisibility(binding.styleButton.getVisibility());
        }

        // Final override: in video mode without style support, both views are hidden whatever the
        // steps above decided.
        if (state.isVideoMode() && !state.isStyleAvailableInVideo()) {
            binding.styleButton.setVisibility(GONE);
            binding.styleLabel.setVisibility(GONE);
        }
    }

    /**
     * Must be called before events or touches arrive; every update method reads this reference.
     */
    public void setState(CameraTopMenuState state) {
        this.state = state;
    }

    /**
     * gestureHandled allows at most one mode switch per touch sequence; it is cleared on each new
     * down event.
     */
    public SwipeGestureListener gestureListener = new SwipeGestureListener() {

        private boolean gestureHandled;

        @Override
        public void onTouchDown(View v, MotionEvent e, float downX, float downY) {
            gestureHandled = false;
        }

        @Override
        public void onTouchUp(View v, MotionEvent e, float downX, float downY, boolean isCancel) {
            // A cancelled touch that has not switched yet also moves to the next mode, just like a left swipe.
            if (isCancel && !gestureHandled) {
                state.switchToNextMode();
                gestureHandled = true;
                if (binding != null) {
                    binding.modeIndicator.selectNext();
                }
            }
        }

        @Override
        public void onTouchMove(View v, MotionEvent e, float downX, float downY, float velocityX, float velocityY) {
            // After a switch, further moves are ignored until the next touch down.
            if (gestureHandled) {
                return;
            }
            // 横向滑动超过阈值时切换模式
            if (velocityX < -25f) {
                // velocityX below -25 moves to the next mode and above 25 to the previous one, so
                // -30 goes next, 30 goes previous, and -20 does nothing, leaving the next move
                // event to check again. The indicator moves in the same direction as the state so
                // its dot matches the mode.
                state.switchToNextMode();
                gestureHandled = true;
                if (binding != null) {
                    binding.modeIndicator.selectNext();
                }
            } else if (velocityX > 25f) {
                state.switchToPreviousMode();
                gestureHandled = true;
                if (binding != null) {
                    binding.modeIndicator.selectPrevious();
                }
            }
        }
    };

    /**
     * 更新预览图片位置和大小
     * 处理各种模式下的预览布局
     */
    public final void updatePreviewPosition() {
        // The indicator shows 2 points when preview mode is unavailable and 3 otherwise, and the
        // preview mode button and tab are removed in the first case.
        if (state.isPreviewModeUnavailable()) {
            binding.modeIndicator.setPointCount(2);
            binding.previewModeButton.setVisibility(GONE);
            binding.previewModeTab.setVisibility(GONE);
        } else {
            binding.modeIndicator.setPointCount(3);
        }

        // The container is hidden right away when preview mode is off, in edit mode, or when a
        // detail panel is open outside capture. Otherwise a bitmap is requested, and updatePreview
        // makes the final show or hide choice, so both checks must pass for the preview to appear.
        boolean previewGone = !state.isPreviewMode()
                || state.isEditMode()
                || (state.isPhotoDetailPanelShown() && !state.isCapturing())
                || (state.isVideoDetailPanelShown() && !state.isCapturing());
        if (previewGone) {
            binding.previewContainer.setVisibility(View.GONE);
        } else {
            state.requestPreviewBitmap(this::postPreviewUpdate);
        }

        ConstraintLayout.LayoutParams params;
        // New params are built on every call, replacing the previous ones, so only the rules set
        // here apply. For collapsed menus or capture, j is tied to previewAnchor. In video mode
        // with the tip showing, the left margin is dpToPx(10) when compact, dpToPx(40) when wide
        // and 0 when neither, and t is tied to menuPanel. Otherwise the margin is dpToPx(10) and s
        // is tied to statusTipView.
        if (state.isPhotoMenuCollapsed() || state.isVideoMenuCollapsed() || state.isCapturing()) {
            params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.j = binding.previewAnchor.getId();
            if (state.isVideoMode() && state.getStatusTipState().isShowing()) {
                if (state.getStatusTipState().isCompact()) {
                    params.leftMargin = DensityUtil.dpToPx(10);
                } else if (state.getStatusTipState().isWide()) {
                    params.leftMargin = DensityUtil.dpToPx(40);
                }
                params.t = binding.menuPanel.getId();
            } else {
                params.leftMargin = DensityUtil.dpToPx(10);
                params.s = binding.statusTipView.getId();
            }
            binding.previewContainer.setLayoutParams(params);
        } else {
            // With a menu open, v is tied to topBar and j to menuPanel, and the top and right
            // margins are dpToPx(20).
            params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置相对于顶部菜单栏的位置
            params.v = binding.topBar.getId();
            params.j = binding.menuPanel.getId();

            // 设置边距
            params.topMargin = DensityUtil.dpToPx(20);
            params.rightMargin = DensityUtil.dpToPx(20);

            binding.previewContainer.setLayoutParams(params);
        }
    }

    /**
     * 更新水平仪旋转
     */
    public final void updateRotation() {
        // Runs on every handled event, so while in level mode observeLevelRotation is called again
        // each time with a new reference to the level view's setRotation.
        if (state.isLevelMode()) {
            binding.levelView.setVisibility(View.VISIBLE);

            state.observeLevelRotation(binding.levelView::setRotation);
        } else {
            binding.levelView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新菜单可见性
     */
    public final void updateMenuVisibility() {
        // Hides or shows the binding's root, and with it every control above, based only on the
        // state's hidden flag. It runs last in a type 5 refresh, so it acts on top of the earlier
        // visibility choices.
        if (state.isMenuHidden()) {
            binding.getRoot().setVisibility(GONE);
        } else {
            binding.getRoot().setVisibility(VISIBLE);
        }
    }

    /**
     * 显示录制计时器
     */
    public final void showRecordTimer() {
        // Showing the timer layout is what lets updateRecordTimer and toggleTimerPanel proceed;
        // blinking itself starts only when updateRecordTimer schedules a toggle.
        binding.recordTimerLayout.setVisibility(VISIBLE);
        binding.recordIndicator.setVisibility(VISIBLE);
    }

    public final void updateTimerState() {
        // Active only in video mode. Recording and not paused shows the timer. Recording while
        // paused changes nothing, so the last time stays on screen. Not recording stops the
        // flicker and resets the display to zero.
        if (!state.isVideoMode()) {
            return;
        }
        // 处理计时器状态
        if (state.isRecording()) {
            if (!state.isRecordPaused()) {
                showRecordTimer();
            }
        } else {
            state.stopRecordFlicker();
            resetRecordTimer();
        }
    }

}
