/*
 * Builds and refreshes the bottom panel for editing lens parameters: a horizontal parameter tab
 * list, a list of saved custom lenses from BelvaLinManager, a ruler for the value and a row of
 * buttons. The view is inflated once in createView and dropped in onPanelRemoved. While it exists,
 * each data event runs the refresh methods, which read state from the controller, redraw bars,
 * ruler and lists, and then scroll both lists to the selected item. Input flows the other way:
 * ruler drags, list taps and button clicks are forwarded to the controller from getController.
 */
package app.lens.preset;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensCustomBinding;
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager;

import java.util.ArrayList;

import app.shader.DensityUtil;
import lens.storage.BelvaLinManager;
import app.page.panel.BaseAnimatedPanel;
import util.ViewUtils;

public class LensCustomMenuView extends BaseAnimatedPanel<LensCustomParamController> {

    /**
     * Null until createView runs and again after onPanelRemoved; onDataEvent returns early while
     * it is null.
     */
    public PageEditSecondLevelMenuLensCustomBinding binding;

    public CenterLayoutManager paramLayoutManager;
    public BelvaLinParamAdapter paramAdapter;

    public CenterLayoutManager belvaLinLayoutManager;
    public BelvaLinAdapter belvaLinAdapter;

    @Override
    public View createView(ViewGroup parent) {
        // Reuses the existing view so repeated calls do not inflate and attach a second copy.
        if (binding != null) {
            return binding.getRoot();
        }
        Context context = parent.getContext();
        // With attachToParent set to true, the inflated root is already added to parent here,
        // which is why onPanelRemoved has to remove it.
        binding = PageEditSecondLevelMenuLensCustomBinding.inflate(LayoutInflater.from(context), parent, true);
        // The setup steps all use binding, so they must come after inflation.
        setupParamList(context);
        setupBelvaLinList(context);
        setupRule();
        bindClicks();
        return binding.getRoot();
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        // Clearing the binding makes the next createView inflate the view again, and makes
        // onDataEvent do nothing in the meantime.
        binding = null;
    }

    @Override
    public void onDataEvent(Event event, LensCustomParamController controller) {
        if (binding == null) {
            return;
        }
        // refresh ui by param
        {
            // The parameter list is refreshed before the scroll further down, so the position
            // found there belongs to the current items.
            refreshParamList();
            refreshBelvaLinList(event);
            refreshBars(controller);

            refreshRule();
            refreshCancelVisibility();
            refreshResetButton();
            refreshVipIcon(controller);
            refreshIntroduceVisibility(controller);
            refreshGuideVisibility(controller);
        }
        // refresh adapter ui
        {
            if (paramAdapter != null) {
                paramAdapter.setHost(controller);
                _2ndLMenuBelvaLinParamTabConfigModel selectedModel = controller.getSelectedParam();
                if (selectedModel != null) {
                    // The selected tab is looked up by key and scrolled to smoothly on every
                    // event.
                    int scrollPosition = paramAdapter.findParamPosition(selectedModel.paramKey);
                    paramLayoutManager.smoothScrollToPosition(binding.rvParams, new RecyclerView.State(), scrollPosition);
                }
            }
            if (belvaLinAdapter != null) {
                long belvaLinId = controller.lensModel.getLensCustomParamModel().getBelvaLinId();
                // indexOfId gives -1 when the stored id is not in the manager's list, and then no
                // scroll is done.
                int scrollPosition = BelvaLinManager.instance.indexOfId(belvaLinId);
                if (scrollPosition > -1) {
                    belvaLinLayoutManager.smoothScrollToPosition(binding.rvBelvaLin, new RecyclerView.State(), scrollPosition);
                }
            }
        }
    }

    private void setupParamList(Context context) {
        paramLayoutManager = new CenterLayoutManager(context);
        paramAdapter = new BelvaLinParamAdapter();
        // Both lists scroll horizontally with a small left padding; clipToPadding false lets items
        // scroll into that padding instead of being cut off at it.
        paramLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvParams.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        binding.rvParams.setLayoutManager(paramLayoutManager);
        binding.rvParams.setAdapter(paramAdapter);
        binding.rvParams.setClipToPadding(false);
    }

    public final void setupBelvaLinList(Context context) {
        belvaLinLayoutManager = new CenterLayoutManager(context);
        belvaLinAdapter = new BelvaLinAdapter(new DiffUtil.ItemCallback<BelvaLinModel>() {
            @Override
            public boolean areContentsTheSame(BelvaLinModel oldItem, BelvaLinModel newItem) {
                if (oldItem.getId() != newItem.getId()) {
                    return false;
                }
                if (!TextUtils.equals(oldItem.getName(), newItem.getName())) {
                    return false;
                }
                return oldItem.getParams().isTheSameAsAno(newItem.getParams());
            }

            @Override
            public boolean areItemsTheSame(BelvaLinModel oldItem, BelvaLinModel newItem) {
                // Items count as the same only when they are the same object, so a rebuilt model
                // with the same id is treated as a new item.
                return oldItem == newItem;
            }
        });
        // Each list callback forwards straight to a controller method; getSelectedId reads the id
        // of the custom lens currently stored in the lens model.
        belvaLinAdapter.setListener(new BelvaLinAdapter.LensItemListener() {
            @Override
            public void onAddClicked() {
                getController().onStart();
            }

            @Override
            public void onDeleteClicked(int position, BelvaLinModel item) {
                getController().onItemSwitch(position, item);
            }

            @Override
            public void onItemClicked(int position, BelvaLinModel item) {
                getController().onProgress(position);
            }

            @Override
            public void onItemNameClicked(int position, BelvaLinModel item) {
                getController().onItemEdit(position, item);
            }

            @Override
            public long getSelectedId() {
                return getController().lensModel.getLensCustomParamModel().getBelvaLinId();
            }
        });
        belvaLinLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvBelvaLin.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        binding.rvBelvaLin.setLayoutManager(belvaLinLayoutManager);
        binding.rvBelvaLin.setAdapter(belvaLinAdapter);
        binding.rvBelvaLin.setClipToPadding(false);
    }

    private void setupRule() {
        binding.ruleCustom.setCursorLineHeight(DensityUtil.dp2px(22));
        binding.ruleCustom.setShortLineHeight(DensityUtil.dp2px(14));
        binding.ruleCustom.setScaleColor(Color.parseColor("#555555"));
        binding.ruleCustom.setLongLineHeight(DensityUtil.dp2px(14));
        binding.ruleCustom.setLineValueBase(0);
        binding.ruleCustom.setLongLineScaleInterval(10);
        // A ruler drag calls beginEditing once at the start, applyValue for each value passed, and
        // commitValue with the final value; with no controller the event is dropped.
        binding.ruleCustom.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView view) {
                LensCustomParamController controller = getController();
                if (controller != null) {
                    controller.beginEditing();
                }
            }

            @Override
            public void onValueChanged(AccurateOKRuleView view, int value) {
                LensCustomParamController controller = getController();
                if (controller != null) {
                    controller.applyValue(value);
                }
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView view, int value) {
                LensCustomParamController controller = getController();
                if (controller != null) {
                    controller.commitValue(value);
                }
            }
        });
    }

    private void bindClicks() {
        binding.tvReset.setOnClickListener(this::dispatchClick);
        binding.ivIntroduce.setOnClickListener(this::dispatchClick);
        binding.ivCancel.setOnClickListener(this::dispatchClick);
        binding.ivDone.setOnClickListener(this::dispatchClick);

        binding.clCustom.setOnClickListener(this::dispatchClick);
        binding.clMine.setOnClickListener(this::dispatchClick);
        binding.tvCreateLens.setOnClickListener(this::dispatchClick);

        binding.ivSave.setOnClickListener(this::dispatchClick);
        binding.ivGuide.setOnClickListener(this::dispatchClick);
    }

    private void dispatchClick(View v) {
        LensCustomParamController controller = getController();
        if (controller == null) {
            return;
        }

        // Views are matched by identity against the binding; a click from any view not listed here
        // does nothing.
        if (v == binding.tvReset) {
            controller.resetParam();
        } else if (v == binding.ivIntroduce) {
            controller.applyParamSwitch();
        } else if (v == binding.ivCancel) {
            controller.finishEditing();
        } else if (v == binding.ivDone) {
            controller.refreshLensTip();
        } else if (v == binding.clCustom) {
            controller.setNormalMode();
        } else if (v == binding.clMine) {
            controller.setAdvancedMode();
        } else if (v == binding.tvCreateLens) {
            controller.onNormalMode();
        } else if (v == binding.ivSave) {
            controller.onDetach();
        } else if (v == binding.ivGuide) {
            controller.onFinish();
        }
    }

    private void refreshRule() {
        LensCustomParamController controller = getController();
        if (controller == null) {
            return;
        }
        _2ndLMenuBelvaLinParamTabConfigModel selectedModel = controller.getSelectedParam();
        if (selectedModel == null) {
            return;
        }
        // The shape parameter is not edited with the ruler; INVISIBLE hides the ruler but keeps
        // its space, so the layout around it does not shift.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_SHAPE")) {
            binding.ruleCustom.setVisibility(View.INVISIBLE);
            return;
        }
        binding.ruleCustom.setVisibility(View.VISIBLE);
        float min = controller.getParamMin(selectedModel.paramKey);
        float max = controller.getParamMax(selectedModel.paramKey);
        // The ruler takes its range and the number of digits from the controller for the selected
        // key, e.g. bounds 0 and 100 give a ruler from 0 to 100.
        int digits = controller.getParamDigits(selectedModel.paramKey);
        binding.ruleCustom.setRange((int) min, (int) max, digits);
        binding.ruleCustom.setValue(controller.getLensParamValue(selectedModel.paramKey));

        // The start point marks the preset value on the ruler, so the distance between the current
        // value and the preset is visible.
        binding.ruleCustom.setDrawStartPoint(true);
        binding.ruleCustom.setStartPointValue(controller.getPresetValue());
    }

    private void refreshParamList() {
        LensCustomParamController controller = getController();
        if (controller == null) {
            return;
        }
        // The whole list is replaced and fully rebound on each event, with no diffing.
        paramAdapter.setItems(controller.getParamList());
        paramAdapter.notifyDataSetChanged();
    }

    public final void refreshBelvaLinList(Event event) {
        // The custom lens list is refreshed only when the controller is a BelvaLinParamMenu.
        if (!(getController() instanceof BelvaLinParamMenu)) {
            return;
        }
        BelvaLinParamMenu controller = (BelvaLinParamMenu) getController();
        boolean isChanged = false;

        // When the edit mode flips, every item is notified with payload 1 so the new mode is drawn
        // across the list.
        if (belvaLinAdapter.getEditMode() != controller.isEditing()) {
            belvaLinAdapter.setEditMode(controller.isEditing());
            belvaLinAdapter.notifyItemRangeChanged(0, belvaLinAdapter.getItemCount(), 1);
        }

        // A new ArrayList is passed each time, so the adapter gets a list instance separate from
        // the manager's own list.
        belvaLinAdapter.submitList(new ArrayList<>(BelvaLinManager.instance.getLensList()));
        // A non-null extra means the event carries that flag; payload 2 goes to every item for a
        // custom lens selection, and payload 3 for a name and thumbnail update.
        if (event.getExtraInfoAs(Boolean.class, "SELECT_CUSTOM_LENS") != null) {
            isChanged = true;
            belvaLinAdapter.notifyItemRangeChanged(0, belvaLinAdapter.getItemCount(), 2);
        }
        if (event.getExtraInfoAs(Boolean.class, "UPDATE_NAME_AND_THUMBNAIL") != null) {
            isChanged = true;
            belvaLinAdapter.notifyItemRangeChanged(0, belvaLinAdapter.getItemCount(), 3);
        }
        // When neither flag is present, payload -1 is sent over all items instead, so each event
        // rebinds the list at least once.
        if (!isChanged) {
            belvaLinAdapter.notifyItemRangeChanged(0, belvaLinAdapter.getItemCount(), -1);
        }
    }

    public final void refreshBars(LensCustomParamController controller) {
        // Built-in lenses show only the custom mid bar, and the top bar keeps its space through
        // INVISIBLE.
        if (!controller.isBelvaLin()) { // not custom
            binding.rlMidBarCustom.setVisibility(View.VISIBLE);
            binding.rlMidBarMine.setVisibility(View.GONE);
            binding.rlTopBar.setVisibility(View.INVISIBLE);
            return;
        }

        if (controller instanceof BelvaLinParamMenu) {
            // For a custom lens menu the top bar is hidden while editing and shown otherwise;
            // other controllers always show it.
            boolean isEditing = ((BelvaLinParamMenu) controller).isEditing();
            binding.rlTopBar.setVisibility(isEditing ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.rlTopBar.setVisibility(View.VISIBLE);
        }

        // Normal mode selects the custom tab and shows its mid bar and save button; advanced mode
        // selects the mine tab and shows its mid bar.
        binding.clCustom.setSelected(controller.isNormalMode());
        binding.rlMidBarCustom.setVisibility(controller.isNormalMode() ? View.VISIBLE : View.GONE);
        binding.ivSave.setVisibility(controller.isNormalMode() ? View.VISIBLE : View.GONE);

        binding.clMine.setSelected(controller.isAdvancedMode());
        binding.rlMidBarMine.setVisibility(controller.isAdvancedMode() ? View.VISIBLE : View.GONE);
        // In advanced mode an empty manager shows the empty text and the create button, while a
        // non-empty one shows the lens list instead, e.g. a count of 0 hides rvBelvaLin.
        binding.tvNoPreset.setVisibility(controller.isAdvancedMode() && BelvaLinManager.instance.getCount() == 0 ? View.VISIBLE : View.GONE);
        binding.tvCreateLens.setVisibility(controller.isAdvancedMode() && BelvaLinManager.instance.getCount() == 0 ? View.VISIBLE : View.GONE);
        binding.rvBelvaLin.setVisibility(controller.isAdvancedMode() && BelvaLinManager.instance.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void refreshCancelVisibility() {
        // Visibility is changed only for BelvaLinParamMenu; other controllers leave cancel and
        // reset as they are.
        if (getController() instanceof BelvaLinParamMenu) {
            boolean isEditing = ((BelvaLinParamMenu) getController()).isEditing();
            // Cancel and reset are hidden together while editing and shown together otherwise.
            if (isEditing) {
                binding.ivCancel.setVisibility(View.GONE);
                binding.tvReset.setVisibility(View.GONE);
            } else {
                binding.ivCancel.setVisibility(View.VISIBLE);
                binding.tvReset.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshResetButton() {
        LensCustomParamController controller = getController();
        if (controller == null) {
            return;
        }
        _2ndLMenuBelvaLinParamTabConfigModel selectedModel = controller.getSelectedParam();
        if (selectedModel == null) {
            return;
        }
        // An editable parameter gets the reset label with its background; otherwise the button
        // loses its background and shows the custom lens title.
        if (controller.canEditParam()) {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
        } else {
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_custom_lens));
        }
    }

    private void refreshVipIcon(LensCustomParamController controller) {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    public final void refreshIntroduceVisibility(LensCustomParamController controller) {
        // The introduce button appears only when the controller reports custom normal mode.
        binding.ivIntroduce.setVisibility(controller.isCustomNormalMode() ? View.VISIBLE : View.GONE);
    }

    public final void refreshGuideVisibility(LensCustomParamController controller) {
        // The guide button appears only when the controller allows switching parameters.
        binding.ivGuide.setVisibility(controller.canSwitchParams() ? View.VISIBLE : View.GONE);
    }
}
