/*
 * Builds and drives the colour grading panel: a hue wheel, four channel tabs and three sliders
 * whose edits go to a ColorGradingContext model fetched from getModel() on every use. Touch and
 * slider callbacks push values into the model. onDataEvent pulls the model's state back into the
 * views, so the reset label, slider positions and wheel point follow the model rather than the
 * last gesture. The binding field is the shared view state: createView fills it once,
 * onPanelRemoved clears it, and the methods called from onDataEvent assume it is set.
 */
package app.color.grading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.HSVCircleView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneColorGradingBinding;

import app.shader.DensityUtil;

import util.ViewUtils;

import projectfile.ProjectFileServiceList;

/**
 * Every model call goes through getModel() and returns early when it yields null, so a callback
 * that fires while no model is attached does nothing.
 */
public class ColorGradingPage extends ProjectFileServiceList<ColorGradingContext> {

    /**
     * Non-null only between createView and onPanelRemoved; it doubles as the "view exists" flag
     * checked by onDataEvent, onPanelRemoved and onPrepareHide.
     */
    public PageEditSecondLevelMenuTuneColorGradingBinding binding;

    @Override
    public View createView(ViewGroup parent) {
        // A second createView reuses the existing root instead of inflating again, so listeners
        // and ruler setup are installed only once per binding.
        if (binding != null){
            return binding.getRoot();
        }
        // Inflating with attachToParent true adds the root to parent here, which is why
        // onPanelRemoved has to remove it explicitly.
        binding = PageEditSecondLevelMenuTuneColorGradingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // The initial tab selection is set before any listener is attached, so no onTabClick runs
        // for it.
        initGlobalSelection();
        initRules();
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * The three rulers get the same tick styling and range arguments and differ only in their
     * callbacks and start point.
     */
    private void initRules() {
        binding.ruleLuminance.setLongLineScaleInterval(10);
        binding.ruleLuminance.setLongLineHeight(DensityUtil.dpToPx(9.0f));
        binding.ruleLuminance.setScaleColor(Color.parseColor("#555555"));
        binding.ruleLuminance.setDrawStartPoint(true);
        // Each callback follows one pattern: on scroll start it calls onPrepareHide and then the
        // model's drag-start hook, on each value change it calls the live setter, and on scroll
        // end it passes the final value to the model's drag hook.
        binding.ruleLuminance.setRangeWithCallback(0, 100, 5.0f, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ColorGradingContext luminancePresenter = ColorGradingPage.this.getModel();
                if (luminancePresenter == null) {
                    return;
                }
                // onPrepareHide runs before the model hears of the drag, cancelling any scroll
                // still running on all three rulers.
                ColorGradingPage.this.onPrepareHide();
                luminancePresenter.onLuminanceDragStart();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext luminanceValuePresenter = ColorGradingPage.this.getModel();
                if (luminanceValuePresenter == null) {
                    return;
                }
                // Called for every intermediate value, so the model sees the luminance change
                // continuously while the finger moves; onScrollEnd then reports the settled value
                // separately.
                luminanceValuePresenter.setLuminance(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext luminanceDragPresenter = ColorGradingPage.this.getModel();
                if (luminanceDragPresenter == null) {
                    return;
                }
                luminanceDragPresenter.onLuminanceDragging(value);
            }
        });
        // Luminance and blend mark 50 as their start point, while balance uses 25 below.
        binding.ruleLuminance.setStartPointValue(50);

        binding.ruleBlend.setLongLineScaleInterval(10);
        binding.ruleBlend.setLongLineHeight(DensityUtil.dpToPx(9.0f));
        binding.ruleBlend.setScaleColor(Color.parseColor("#555555"));
        binding.ruleBlend.setDrawStartPoint(true);
        binding.ruleBlend.setRangeWithCallback(0, 100, 5.0f, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ColorGradingContext blendPresenter = ColorGradingPage.this.getModel();
                if (blendPresenter == null) {
                    return;
                }
                ColorGradingPage.this.onPrepareHide();
                blendPresenter.onBlendDragStart();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext blendValuePresenter = ColorGradingPage.this.getModel();
                if (blendValuePresenter == null) {
                    return;
                }
                blendValuePresenter.setBlend(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext blendDragPresenter = ColorGradingPage.this.getModel();
                if (blendDragPresenter == null) {
                    return;
                }
                blendDragPresenter.onBlendDragging(value);
            }
        });
        binding.ruleBlend.setStartPointValue(50);

        binding.ruleBalance.setLongLineScaleInterval(10);
        binding.ruleBalance.setLongLineHeight(DensityUtil.dpToPx(9.0f));
        binding.ruleBalance.setScaleColor(Color.parseColor("#555555"));
        binding.ruleBalance.setDrawStartPoint(true);
        binding.ruleBalance.setRangeWithCallback(0, 100, 5.0f, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ColorGradingContext balancePresenter = ColorGradingPage.this.getModel();
                if (balancePresenter == null) {
                    return;
                }
                ColorGradingPage.this.onPrepareHide();
                balancePresenter.onBalanceDragStart();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext balanceValuePresenter = ColorGradingPage.this.getModel();
                if (balanceValuePresenter == null) {
                    return;
                }
                balanceValuePresenter.setBalance(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ColorGradingContext balanceDragPresenter = ColorGradingPage.this.getModel();
                if (balanceDragPresenter == null) {
                    return;
                }
                balanceDragPresenter.onBalanceDragging(value);
            }
        });
        // Balance's start point differs from the other two rulers' 50.
        binding.ruleBalance.setStartPointValue(25);
    }

    /**
     * The Global tab starts highlighted, which matches the channel 3 case in onTabClick.
     */
    private void initGlobalSelection() {
        binding.rlGlobalBtn.setSelected(true);
        // Posting defers restoreCurPos until the wheel has been laid out, so getWidth and
        // getHeight return real sizes instead of 0 when the default centre is computed.
        binding.hsvView.post(this::restoreCurPos);
    }

    private void initClickListeners() {
        binding.tvReset.setOnClickListener(this::onResetClick);
        binding.ivCancel.setOnClickListener(this::onCancelClick);
        binding.ivDone.setOnClickListener(this::onDoneClick);
        binding.rlGlobalBtn.setOnClickListener(this::onTabClick);
        binding.rlShadowsBtn.setOnClickListener(this::onTabClick);
        binding.rlMidtonesBtn.setOnClickListener(this::onTabClick);
        binding.rlHighlightsBtn.setOnClickListener(this::onTabClick);
        // The wheel reports touch down, drag, touch up and a programmatic colour set; only the
        // first three reach the model.
        binding.hsvView.setColorPickListener(new HSVCircleView.ColorPickListener() {
            @Override
            public void onTouchUp() {
                ColorGradingContext colorPickPresenter = ColorGradingPage.this.getModel();
                if (colorPickPresenter == null) {
                    return;
                }
                colorPickPresenter.onDragFinished();
            }

            @Override
            public void onColorDragged(int color, PointF pos) {
                ColorGradingContext colorPointPresenter = ColorGradingPage.this.getModel();
                if (colorPointPresenter == null) {
                    return;
                }
                // The bubble and tint update is posted to the root's queue, so it runs after this
                // callback returns, while the point below is stored in the model at once.
                ColorGradingPage.this.binding.getRoot().post(() -> postPickColor(color, pos));
                // A new PointF is built from pos's coordinates, so the model holds its own point,
                // not the object passed in by the wheel.
                colorPointPresenter.setColorPoint(new PointF(pos.x, pos.y));
            }

            @Override
            public void onTouchDown() {
                ColorGradingContext colorPickPresenter = ColorGradingPage.this.getModel();
                if (colorPickPresenter == null) {
                    return;
                }
                ColorGradingPage.this.onPrepareHide();
                colorPickPresenter.showColorTip();
            }

            @Override
            public void onColorSet(int color, PointF pos) {
                // Unlike the other callbacks this one does not need a model and only moves and
                // recolours the bubble.
                ColorGradingPage.this.setBubbleVisible(true, color, pos);
            }

            public final void postPickColor(int color, PointF pos) {
                ColorGradingPage.this.onPointSelected(color, pos);
            }
        });
    }

    private void onResetClick(View view) {
        ColorGradingContext presenter = getModel();
        if (presenter != null) {
            presenter.resetColorGrading();
        }
    }

    private void onCancelClick(View view) {
        ColorGradingContext presenter = getModel();
        if (presenter != null) {
            presenter.onApplyClick();
        }
    }

    private void onDoneClick(View view) {
        ColorGradingContext presenter = getModel();
        if (presenter != null) {
            presenter.renderCurrentMode();
        }
    }

    /**
     * The same TextView acts as a title or as a reset button depending on whether the model
     * reports the grading as reset.
     */
    private void updateResetButton() {
        ColorGradingContext presenter = getModel();
        if (presenter == null) {
            return;
        }
        Context context = binding.getRoot().getContext();
        if (presenter.isColorGradingReset()) {
            // In the reset state the background is cleared and the panel title is shown instead of
            // the reset label.
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(context.getString(R.string.page_edit_tune_color_grading));
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(context.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
        }
    }

    /**
     * Puts the wheel's cursor back on the stored point of the selected channel, or on the wheel's
     * centre if that channel has no usable point.
     */
    public final void restoreCurPos() {
        ColorGradingContext presenter = getModel();
        if (presenter == null) {
            return;
        }
        // The centre comes from the laid-out size; for a 300x300 wheel the defaults are (150,
        // 150).
        presenter.setDefaultX(binding.hsvView.getWidth() / 2.0f);
        presenter.setDefaultY(binding.hsvView.getHeight() / 2.0f);
        // Missing points are filled before the array is indexed by the selected channel.
        presenter.fillMissingPoints();
        // A point counts as stored only if both coordinates are non-zero: (0, 80) or (80, 0) falls
        // to the centre branch just like null.
        if (presenter.getColorPoints()[presenter.getSelectedChannel()] != null &&
                presenter.getColorPoints()[presenter.getSelectedChannel()].x != 0.0f &&
                presenter.getColorPoints()[presenter.getSelectedChannel()].y != 0.0f) {
            binding.hsvView.setCurPos(presenter.getColorPoints()[presenter.getSelectedChannel()]);
        } else {
            // No stored point for this channel: fall back to the wheel's centre
            onPointSelected(-1, new PointF(presenter.getDefaultX(), presenter.getDefaultY()));
        }
    }

    /**
     * Shows the bubble at pos in the picked colour and then passes the colour to the model as the
     * tint; restoreCurPos calls it with colour -1 for the centre point.
     */
    public final void onPointSelected(int color, PointF pos) {
        ColorGradingContext presenter = getModel();
        if (presenter == null) {
            return;
        }
        setBubbleVisible(true, color, pos);
        presenter.setColorTint(color);
    }

    /**
     * Maps the tapped tab view to a channel index and moves the wheel cursor to that channel's
     * stored point.
     */
    public final void onTabClick(View view) {
        ColorGradingContext presenter = getModel();
        if (presenter == null) {
            return;
        }
        // All four tabs are cleared first so exactly one stays selected after a matching tap; a
        // view matching no tab leaves all four cleared and the channel unchanged.
        clearTabSelection();
        // Channels: 0 shadows, 1 midtones, 2 highlights, 3 global
        if (view == binding.rlGlobalBtn) {
            binding.rlGlobalBtn.setSelected(true);
            presenter.setSelectedChannel(3);
        } else if (view == binding.rlShadowsBtn) {
            binding.rlShadowsBtn.setSelected(true);
            presenter.setSelectedChannel(0);
        } else if (view == binding.rlMidtonesBtn) {
            binding.rlMidtonesBtn.setSelected(true);
            presenter.setSelectedChannel(1);
        } else if (view == binding.rlHighlightsBtn) {
            binding.rlHighlightsBtn.setSelected(true);
            presenter.setSelectedChannel(2);
        }
        // The cursor is read after setSelectedChannel, so it shows the newly chosen channel's
        // point.
        binding.hsvView.setCurPos(presenter.getColorPoints()[presenter.getSelectedChannel()]);
    }

    /**
     * Asks the model to rebuild its points, then moves the cursor only if the selected channel has
     * one; a null point leaves the cursor where it was.
     */
    public final void refreshCurPos() {
        ColorGradingContext presenter = getModel();
        if (presenter != null) {
            presenter.initColorPoints();
            if (presenter.getColorPoints()[presenter.getSelectedChannel()] != null) {
                binding.hsvView.setCurPos(presenter.getColorPoints()[presenter.getSelectedChannel()]);
            }
        }
    }

    /**
     * Blend and balance are single values shared by every channel, while luminance is read per
     * channel, so switching tabs changes only the luminance ruler and its label.
     */
    public final void updateValueViews() {
        ColorGradingContext presenter = getModel();
        if (presenter != null) {
            binding.ruleBlend.setValue(presenter.getBlend());
            binding.tvBlendValue.setText(String.valueOf(presenter.getBlend()));
            binding.ruleBalance.setValue(presenter.getBalance());
            binding.tvBalanceValue.setText(String.valueOf(presenter.getBalance()));

            // A selected channel outside 0 to 3 leaves the luminance ruler and label as they were.
            if (presenter.getSelectedChannel() == 3) {
                binding.ruleLuminance.setValue(presenter.getGlobalLum());
                binding.tvLuminanceValue.setText(String.valueOf(presenter.getGlobalLum()));
            } else if (presenter.getSelectedChannel() == 0) {
                binding.ruleLuminance.setValue(presenter.getShadowLum());
                binding.tvLuminanceValue.setText(String.valueOf(presenter.getShadowLum()));
            } else if (presenter.getSelectedChannel() == 1) {
                binding.ruleLuminance.setValue(presenter.getMiddleLum());
                binding.tvLuminanceValue.setText(String.valueOf(presenter.getMiddleLum()));
            } else if (presenter.getSelectedChannel() == 2) {
                binding.ruleLuminance.setValue(presenter.getHighlightLum());
                binding.tvLuminanceValue.setText(String.valueOf(presenter.getHighlightLum()));
            }
        }
    }

    /**
     * Refreshes reset label, slider values, wheel point and the VIP icon in that order from the
     * model after a data change.
     */
    @Override
    public void onDataEvent(Event event, ColorGradingContext presenter) {
        // onDataEvent can arrive before createView or after onPanelRemoved; with no binding there is
        // nothing to refresh.
        if (binding == null) {
            return;
        }
        updateResetButton();
        updateValueViews();
        refreshCurPos();
        updateVipIcon(presenter);
    }

    public final void updateVipIcon(ColorGradingContext presenter) {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    /**
     * Used by onTabClick before it selects the tapped tab.
     */
    public final void clearTabSelection() {
        binding.rlGlobalBtn.setSelected(false);
        binding.rlShadowsBtn.setSelected(false);
        binding.rlMidtonesBtn.setSelected(false);
        binding.rlHighlightsBtn.setSelected(false);
    }

    /**
     * With visible false the colour and pos arguments are ignored and the bubble is only hidden.
     */
    public final void setBubbleVisible(boolean visible, int color, PointF pos) {
        if (visible) {
            // The horizontal and vertical offsets are relative to the wheel's left and top edges,
            // as pos is measured from the wheel's top-left corner. The bubble sits 15dp above that point and is centred on
            // it horizontally. For example, with a 200px wheel at x=40, a point at (100, 30) and a
            // 60px-wide bubble, X = 40 + 100 - 30 = 110.
            binding.flBubbleContainer.setX(binding.hsvView.getX() + pos.x - binding.flBubbleContainer.getWidth() / 2f);
            binding.flBubbleContainer.setY(binding.hsvView.getY() + pos.y - DensityUtil.dpToPx(15.0f) - binding.flBubbleContainer.getHeight());
            // The bubble is recoloured before it is made visible, so it never appears with the
            // previous colour.
            binding.bubbleView.setColor(color);
            binding.flBubbleContainer.setVisibility(View.VISIBLE);
        } else {
            binding.flBubbleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the inflated root from parent and drops the binding, so the next createView
     * inflates and wires up a fresh layout.
     */
    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    /**
     * Stops any scroll in progress on all three rulers; it is also called at the start of every
     * ruler drag and wheel touch, and does nothing when no view exists.
     */
    @Override
    public void onPrepareHide() {
        if (binding != null) {
            binding.ruleLuminance.cancelScroll();
            binding.ruleBlend.cancelScroll();
            binding.ruleBalance.cancelScroll();
        }
    }
}
