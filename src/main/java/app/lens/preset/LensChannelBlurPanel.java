/*
 * Second-level panel for editing channel blur lens parameters, driven by a
 * LensCustomParamController. createView inflates once and wires up the horizontal parameter list,
 * the ruler and the control buttons. onDataEvent then redraws them all from the controller and
 * scrolls the list to the selected parameter. A ruler drag calls beginEditing, then applyValue for
 * each step, then commitValue when it ends. onPanelRemoved detaches the view and drops the
 * binding, so the next createView builds everything again.
 */
package app.lens.preset;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensChannelBlurBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.page.panel.BaseAnimatedPanel;
import util.ViewUtils;
import app.shader.DensityUtil;

public class LensChannelBlurPanel extends BaseAnimatedPanel<LensCustomParamController> {
    public PageEditSecondLevelMenuLensChannelBlurBinding binding;

    public CenterLayoutManager layoutManager;
    public BelvaLinParamAdapter paramAdapter;

    @Override
    public View createView(ViewGroup parent) {
        // The existing root is reused only while the binding is alive. After onPanelRemoved it is
        // null, so a fresh view is inflated.
        if (null != binding) {
            return binding.getRoot();
        }
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is true, so the root is added to parent right away. onPanelRemoved
        // removes it.
        binding = PageEditSecondLevelMenuLensChannelBlurBinding.inflate(inflater, parent, true);
        // The adapter made here has no host until the first onDataEvent, so its rows bind as
        // no-ops until then.
        setupParamList(parent.getContext());
        setupRuler();
        bindClickListeners();
        return binding.getRoot();
    }

    private void setupParamList(Context context) {
        layoutManager = new CenterLayoutManager(context);
        paramAdapter = new BelvaLinParamAdapter();
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A 5dp left padding with clipToPadding false lets items scroll through the padding
        // instead of being clipped at it.
        binding.rvParams.setPadding(DensityUtil.dp(5.0F), 0, 0, 0);
        binding.rvParams.setLayoutManager(layoutManager);
        binding.rvParams.setAdapter(paramAdapter);
        binding.rvParams.setClipToPadding(false);
    }

    public final void setupRuler() {
        binding.ruleCustom.setCursorLineHeight(DensityUtil.dp(22.0F));
        binding.ruleCustom.setShortLineHeight(DensityUtil.dp(14.0F));
        binding.ruleCustom.setScaleColor(Color.parseColor("#555555"));
        binding.ruleCustom.setLongLineHeight(DensityUtil.dp(14.0F));
        // Scale values start at 0, and every tenth tick is drawn as a long line.
        binding.ruleCustom.setLineValueBase(0);
        binding.ruleCustom.setLongLineScaleInterval(10);

        // The controller is looked up on each callback rather than captured, so the ruler follows
        // whichever controller the panel currently holds.
        binding.ruleCustom.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView view) {
                LensCustomParamController model = getController();
                if (model != null) {
                    model.beginEditing();
                }
            }

            @Override
            public void onValueChanged(AccurateOKRuleView view, int value) {
                LensCustomParamController model = getController();
                if (model != null) {
                    model.applyValue(value);
                }
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView view, int value) {
                LensCustomParamController model = getController();
                if (model != null) {
                    model.commitValue(value);
                }
            }
        });
    }

    private void bindClickListeners() {
        binding.tvReset.setOnClickListener(this::onControlClicked);
        binding.ivCancel.setOnClickListener(this::onControlClicked);
        binding.ivDone.setOnClickListener(this::onControlClicked);

        binding.llDirectionV.setOnClickListener(this::onControlClicked);
        binding.llDirectionH.setOnClickListener(this::onControlClicked);
    }

    /**
     * Buttons are matched by identity against the binding's views. Without a controller, every
     * click is ignored.
     */
    private void onControlClicked(View view) {
        LensCustomParamController model = getController();
        if (model == null) return;
        if (view == binding.tvReset) {
            model.resetParam();
        } else if (view == binding.ivCancel) {
            model.finishEditing();
        } else if (view == binding.ivDone) {
            // Done only calls refreshLensTip. Cancel is the button that calls finishEditing.
            model.refreshLensTip();
        } else if (view == binding.llDirectionH) {
            // The direction buttons only act on a ChannelBlurLensController. For other presenters they
            // do nothing.
            if (model instanceof ChannelBlurLensController) {
                ((ChannelBlurLensController) model).setDirectionPositive();
            }
        } else if (view == binding.llDirectionV && model instanceof ChannelBlurLensController) {
            ((ChannelBlurLensController) model).setDirectionNegative();
        }
    }

    // 刷新参数列表
    public final void refreshParams() {
        // notifyDataSetChanged rebinds every row, so each visible row asks the host again for its
        // state.
        LensCustomParamController model = getController();
        if (model == null) return;
        paramAdapter.setItems(model.getParamList());
        paramAdapter.notifyDataSetChanged();
    }

    // 更新滑杆
    public final void updateRuler() {
        LensCustomParamController model = getController();
        if (model == null) return;
        _2ndLMenuBelvaLinParamTabConfigModel configModel = model.getSelectedParam();
        if (configModel == null) return;
        // INVISIBLE keeps the ruler's layout space while the direction key is selected.
        boolean isDirection = TextUtils.equals(configModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION");
        if (isDirection) {
            binding.ruleCustom.setVisibility(View.INVISIBLE);
        } else {
            binding.ruleCustom.setVisibility(View.VISIBLE);
            float min = model.getParamMin(configModel.paramKey);
            float max = model.getParamMax(configModel.paramKey);
            float digitsScale = model.getParamDigits(configModel.paramKey);
            // 设置尺子范围和当前值
            binding.ruleCustom.setRange((int) min, (int) max, digitsScale);
            binding.ruleCustom.setValue(model.getLensParamValue(configModel.paramKey));
            binding.ruleCustom.setDrawStartPoint(true);
            // A start point is drawn at the preset value so the user can see where the preset sits
            // on the ruler.
            binding.ruleCustom.setStartPointValue(model.getPresetValue());
        }
    }

    // 更新reset按钮状态
    private void updateResetButton() {
        LensCustomParamController model = getController();
        if (model == null) return;
        _2ndLMenuBelvaLinParamTabConfigModel configModel = model.getSelectedParam();
        if (configModel == null) return;
        // When the values match the preset, the button shows the custom-lens title with no
        // background. Otherwise it takes the reset text and background.
        if (model.isPresetMatched()) {
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_custom_lens));
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));

        }
    }

    // 更新方向面板
    public final void updateDirectionPanel() {
        LensCustomParamController model = getController();
        if (model == null) return;
        _2ndLMenuBelvaLinParamTabConfigModel configModel = model.getSelectedParam();
        if (configModel == null) return;
        boolean isDirection = TextUtils.equals(configModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION");
        if (!isDirection) {
            binding.llDirectionPanel.setVisibility(View.GONE);
        } else {
            binding.llDirectionPanel.setVisibility(View.VISIBLE);
            // The value is compared exactly with -1 and 1: -1 selects the V button and 1 selects
            // the H button. Any other value leaves both selections as they were.
            if (model.getLensParamValue(configModel.paramKey) == -1.0F) {
                binding.llDirectionH.setSelected(false);
                binding.llDirectionV.setSelected(true);
            } else if (model.getLensParamValue(configModel.paramKey) == 1.0F) {
                binding.llDirectionH.setSelected(true);
                binding.llDirectionV.setSelected(false);
            }
        }
    }

    public final void updateVipIcon(LensCustomParamController model) {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    @Override
    public void onDataEvent(Event event, LensCustomParamController model) {
        // Events that arrive before createView or after onPanelRemoved are ignored.
        if (null == binding) {
            return;
        }

        // These reads go through getController, while setHost below uses the model argument. Rows
        // rebound by notifyDataSetChanged are laid out later, by which time the host is set.
        refreshParams();
        updateRuler();
        updateDirectionPanel();
        updateResetButton();
        updateVipIcon(model);

        if (paramAdapter != null) {
            // The adapter's host is set on every event, so the rows follow the controller carried
            // by the latest event.
            paramAdapter.setHost(model);
            _2ndLMenuBelvaLinParamTabConfigModel configModel = model.getSelectedParam();
            if (configModel != null) {
                int position = paramAdapter.findParamPosition(configModel.paramKey);
                // A missing key yields position 0, so the list scrolls back to its first item.
                layoutManager.smoothScrollToPosition(binding.rvParams, new RecyclerView.State(), position);
            }
        }
    }

    @Override
    public void onPanelRemoved(ViewGroup container) {
        if (null == binding) {
            return;
        }
        // Nulling the binding after removing the root makes the next createView inflate a new
        // view, adapter and layout manager.
        container.removeView(binding.getRoot());
        binding = null;
    }
}
