/*
 * Inflates the motion menu panel, wires its buttons, hue seek bar, ruler and horizontal tab list
 * to the MotionMenuPresenter returned by getModel(), and redraws them from presenter state.
 * Control flows one way: user input goes to presenter callbacks, and the presenter answers with
 * data events that onDataEvent turns into view updates and adapter refreshes. The binding is
 * created once in createView and cleared in onPanelRemoved, and every bind and update method
 * depends on it. The nested adapter rebinds tab items in three depths, chosen by an integer
 * payload.
 */
package app.motion.menu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensMnLensFlareNormalBinding;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneBaseParamItemBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.page.panel.BaseAnimatedPanel;

import app.shader.DensityUtil;

import java.util.List;

public class MotionMenuPage extends BaseAnimatedPanel<MotionMenuPresenter> {

    /**
     * Non-null only between createView and onPanelRemoved; the bind and update methods dereference
     * it without checks, so they must run after createView.
     */
    public PageEditSecondLevelMenuLensMnLensFlareNormalBinding binding;

    /**
     * Shared click handler for the three action buttons; it tells them apart by view identity and
     * does nothing when no presenter is attached.
     */
    private void onActionClick(View view) {
        MotionMenuPresenter presenter = getModel();
        if (presenter == null) return;

        // Prepares the hide before dispatching; the override below also cancels any ruler scroll,
        // so no scroll is left running when the action is handled.
        onPrepareHide();

        if (view == binding.btnReset) {
            presenter.onResetClick();
        } else if (view == binding.ivCancel) {
            presenter.onCancelClick();
        } else if (view == binding.ivDone) {
            presenter.onDoneClick();
        }
    }

    public final void bindButtonListeners() {
        binding.btnReset.setOnClickListener(this::onActionClick);
        binding.ivCancel.setOnClickListener(this::onActionClick);
        binding.ivDone.setOnClickListener(this::onActionClick);
    }

    public final void bindSeekBar() {
        binding.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic changes, such as setProgress in updateHueSlider, so a
                // presenter refresh is not echoed back as a user edit.
                if (!fromUser) return;
                MotionMenuPresenter presenter = getModel();
                if (presenter != null) {
                    presenter.onHueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the slider first cancels any running ruler scroll through
                // onPrepareHide, then tells the presenter a hue drag began.
                onPrepareHide();
                MotionMenuPresenter presenter = getModel();
                if (presenter != null) {
                    presenter.onHueTouchStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MotionMenuPresenter presenter = getModel();
                if (presenter == null) return;
                // Passes the final progress on release, so the presenter sees the settled value
                // separately from the stream sent during the drag.
                presenter.onHueTouchStop(seekBar.getProgress());
            }
        });
    }

    /**
     * Sets ruler line sizes in dp, converted to pixels, with a grey scale colour. Cursor lines are
     * 22 dp; short and long lines are both 14 dp.
     */
    public final void bindRuleView() {
        binding.ruleView.setCursorLineHeight(DensityUtil.dpToPx(22.0F));
        binding.ruleView.setShortLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleView.setScaleColor(Color.parseColor("#555555"));
        binding.ruleView.setLongLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleView.setLineValueBase(0);
        binding.ruleView.setLongLineScaleInterval(10);
        binding.ruleView.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView view) {
                // A new ruler scroll cancels any scroll still running before the presenter is
                // told.
                onPrepareHide();
                MotionMenuPresenter presenter = getModel();
                if (presenter == null) return;
                presenter.onRuleScrollStart();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView view, int value) {
                MotionMenuPresenter presenter = getModel();
                if (presenter == null) return;
                presenter.onRuleValueChanged(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView view, int value) {
                MotionMenuPresenter presenter = getModel();
                if (presenter == null) return;
                presenter.onRuleScrollEnd(value);
            }
        });
    }

    /**
     * Builds the tab strip as a horizontal, non-reversed list; the adapter reads its items from
     * the presenter each time it counts or binds.
     */
    public final void setupTabList() {
        ParamAdapter paramAdapter = new ParamAdapter();
        binding.rvTab.setAdapter(paramAdapter);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(binding.rvTab.getContext(), RecyclerView.HORIZONTAL, false);
        binding.rvTab.setLayoutManager(centerLayoutManager);
    }

    /**
     * Shows the hue row and syncs its progress only when the presenter marks hue visible;
     * otherwise it hides the row and leaves the last progress in place.
     */
    public void updateHueSlider() {
        MotionMenuPresenter presenter = getModel();
        if (presenter == null) return;
        if (presenter.isHueVisible()) {
            binding.rlHueAdjust.setVisibility(View.VISIBLE);
            binding.sbHue.setProgress(presenter.getHueValue());
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not jump when
            // hue is toggled.
            binding.rlHueAdjust.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateTitleVisibility() {
        MotionMenuPresenter presenter = getModel();
        if (presenter == null) return;
        binding.tvTitle.setVisibility(presenter.isTitleVisible() ? View.VISIBLE : View.INVISIBLE);
        binding.btnReset.setVisibility(presenter.isResetVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When the ruler is visible, resets range, value and start marker from the presenter on every
     * call. When hidden, only visibility changes.
     */
    public final void updateRuleView() {
        MotionMenuPresenter presenter = getModel();
        if (presenter == null) return;
        if (presenter.isRuleVisible()) {
            binding.ruleView.setVisibility(View.VISIBLE);
            binding.ruleView.setRange(presenter.getRuleMin(), presenter.getRuleMax(), 2.0F);
            binding.ruleView.setValue(presenter.getRuleValue());
            binding.ruleView.setDrawStartPoint(true);
            binding.ruleView.setStartPointValue(presenter.getRuleStartPoint());
        } else {
            binding.ruleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDataEvent(Event event, MotionMenuPresenter model) {
        if (binding == null) return;
        updateHueSlider();
        updateRuleView();
        updateTitleVisibility();
        boolean dirty = false;
        // Only the presence of the extra matters; a stored false still triggers the refresh.
        if (event.getExtraInfoAs(Boolean.class, MotionMenuPresenter.EXTRA_REFRESH_FULL) != null) {
            dirty = true;
            RecyclerView.Adapter<?> adapter = binding.rvTab.getAdapter();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ParamAdapter.LEVEL_UPDATE);
        }
        if (event.getExtraInfoAs(Boolean.class, MotionMenuPresenter.EXTRA_REFRESH_PARTIAL) != null) {
            dirty = true;
            RecyclerView.Adapter<?> adapter = binding.rvTab.getAdapter();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ParamAdapter.LEVEL_PROGRESS);
        }
        // If neither extra is present, every tab gets a full rebind. If both are present, two
        // notifications go out and both levels run.
        if (!dirty) {
            RecyclerView.Adapter<?> adapter = binding.rvTab.getAdapter();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ParamAdapter.LEVEL_BIND);
        }
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) return;
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup parent) {
        if (binding != null) return binding.getRoot();
        // Inflates with attachToParent true, so the root is already added to parent when returned.
        binding = PageEditSecondLevelMenuLensMnLensFlareNormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        setupTabList();
        bindButtonListeners();
        bindSeekBar();
        bindRuleView();

        return binding.getRoot();
    }

    @Override
    public void onPrepareHide() {
        super.onPrepareHide();
        if (binding != null) {
            binding.ruleView.cancelScroll();
        }
    }

    /**
     * Tab adapter backed by the presenter's tab items; payload levels let a refresh update less
     * than the whole item.
     */
    public class ParamAdapter extends RecyclerView.Adapter<ParamAdapter.ParamViewHolder> {

    /**
     * Payload levels: 0 rebinds fully, 1 updates only the progress ring and text, 2 updates only
     * icon and text visibility.
     */
    private static final int LEVEL_BIND = 0;
    private static final int LEVEL_PROGRESS = 1;
    private static final int LEVEL_UPDATE = 2;

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position) {
        holder.bindItem();
    }

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        List<Integer> list = (List<Integer>) (List) payloads;
        for (int level : list) {
            if (level == LEVEL_PROGRESS) {
                holder.updateProgress();
            } else if (level == LEVEL_UPDATE) {
                holder.updateVisibility();
            } else {
                // Level 0 and any unrecognised level fall back to a full bind.
                holder.bindItem();
            }
        }
    }

    @Override
    public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomTuneBaseParamItemBinding binding = RecycleItemEditBottomTuneBaseParamItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ParamViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (getModel().getTabItems() == null) return 0;
        return getModel().getTabItems().size();
    }

    public class ParamViewHolder extends RecyclerView.ViewHolder {

        public RecycleItemEditBottomTuneBaseParamItemBinding itemBinding;

        public ParamViewHolder(RecycleItemEditBottomTuneBaseParamItemBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
            // A tapped tab selects its parameter type in the presenter; the item is looked up by
            // the holder's position at click time.
            binding.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            LensFlarePresets.FlareTabItem item = getModel().getTabItems().get(this.getAdapterPosition());
            getModel().onParamSelected(item.getType());
        }

        public void bindItem() {
            // Loads the name resource, loads the thumbnail from the app's assets folder with
            // Glide, then runs the visibility and progress updates so a full bind covers both
            // partial levels.
            LensFlarePresets.FlareTabItem item = getModel().getTabItems().get(this.getAdapterPosition());
            itemBinding.tvName.setText(item.getNameResId());
            Glide.with(itemBinding.ivParamIcon)
                    .load("file:///android_asset/" + item.getThumbUrl())
                    .into(itemBinding.ivParamIcon);
            updateVisibility();
            updateProgress();
        }

        public void updateProgress() {
            // Sets the ring's sweep ratio and the progress text from the presenter for this tab's
            // parameter type.
            LensFlarePresets.FlareTabItem item = getModel().getTabItems().get(this.getAdapterPosition());
            itemBinding.circleProgress.setSweepAngelRatio(getModel().getProgressRatio(item.getType()));
            itemBinding.tvProgress.setText(getModel().getProgressText(item.getType()));
        }

        public void updateVisibility() {
            // An active parameter shows its progress text in place of the icon; an inactive one
            // shows the icon and hides the text. Hidden views stay INVISIBLE, so item size stays
            // fixed.
            LensFlarePresets.FlareTabItem item = getModel().getTabItems().get(this.getAdapterPosition());
            boolean active = getModel().isParamActive(item.getType());
            if (active) {
                itemBinding.ivParamIcon.setVisibility(View.INVISIBLE);
                itemBinding.tvProgress.setVisibility(View.VISIBLE);
                itemBinding.tvProgress.setText(getModel().getProgressText(item.getType()));
            } else {
                itemBinding.ivParamIcon.setVisibility(View.VISIBLE);
                itemBinding.tvProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    }
}
