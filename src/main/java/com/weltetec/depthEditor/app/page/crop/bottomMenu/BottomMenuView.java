/*
 * Shows the crop page's bottom bar: tab buttons, axis toggles, rotate and flip buttons, two rulers
 * (extra rotation from -45 to 45 and perspective from -25 to 25) and a horizontal list of ratio
 * items. Clicks and ruler moves are forwarded to the presenter taken from the page context in
 * setPageContext; until then, every handler returns without doing anything. The view never redraws
 * itself after forwarding an action. Instead, onPageEvent calls updateViews, which reads the
 * presenter and its models to set ruler positions, selection states and which controls each tab
 * shows.
 */
package com.weltetec.depthEditor.app.page.crop.bottomMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContent2Binding;
import com.weltetec.depthEditor.databinding.PageCropRvItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class BottomMenuView extends FrameLayout {
    public final PageCropBottomMenuViewContent2Binding binding;
    public BottomMenuPresenter presenter;

    /**
     * Only value changes are forwarded; scroll start and end are ignored for the rotation ruler.
     */
    public final AccurateOKRuleView.InternalScrollCallback rotateRuleListener = new AccurateOKRuleView.InternalScrollCallback() {
        @Override
        public void onScrollStart(AccurateOKRuleView ruleView) {

        }

        @Override
        public void onValueChanged(AccurateOKRuleView ruleView, int i) {
            if (presenter != null) {
                presenter.onExtraRotateChanged(i);
            }
        }

        @Override
        public void onScrollEnd(AccurateOKRuleView ruleView, int i) {

        }
    };
    /**
     * Forwards both value changes and the final scroll value. When they are equal, the presenter's
     * equality check turns the second call into a no-op.
     */
    public final AccurateOKRuleView.InternalScrollCallback perspectiveRuleListener = new AccurateOKRuleView.InternalScrollCallback() {
        @Override
        public void onScrollStart(AccurateOKRuleView ruleView) {

        }

        @Override
        public void onValueChanged(AccurateOKRuleView ruleView, int i) {
            if (presenter != null) {
                presenter.onPerspectiveChanged(i);
            }
        }

        @Override
        public void onScrollEnd(AccurateOKRuleView ruleView, int i) {
            if (presenter != null) {
                presenter.onPerspectiveChanged(i);
            }

        }
    };
    public final CropItemAdapter adapter;

    public BottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The rulers step by 1, with a long tick every 5 units. Each ruler's callback is registered
     * together with its range.
     */
    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCropBottomMenuViewContent2Binding.inflate(LayoutInflater.from(context), this, true);
        adapter = new CropItemAdapter();
        binding.rv.setAdapter(adapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.ruleViewExtraRotate.setRangeWithCallback(-45, 45, 1, rotateRuleListener);
        binding.ruleViewExtraRotate.setScaleColor(0xff555555);
        binding.ruleViewExtraRotate.setLongLineScaleInterval(5);
        binding.ruleViewExtraRotate.setLongLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleViewExtraRotate.setShortLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleViewExtraRotate.setCursorLineHeight(DensityUtil.dp2px(24.0F));

        binding.ruleViewPerspective.setRangeWithCallback(-25, 25, 1, perspectiveRuleListener);
        binding.ruleViewPerspective.setScaleColor(0xff555555);
        binding.ruleViewPerspective.setLongLineScaleInterval(5);
        binding.ruleViewPerspective.setLongLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleViewPerspective.setShortLineHeight(DensityUtil.dp2px(14.0F));
        binding.ruleViewPerspective.setCursorLineHeight(DensityUtil.dp2px(24.0F));

        // One shared listener dispatches on view identity, so any newly bound clickable view must
        // also be added to onButtonClick.
        OnClickListener clickListener = this::onButtonClick;
        binding.ivCancel.setOnClickListener(clickListener);
        binding.ivDone.setOnClickListener(clickListener);
        binding.tvReset.setOnClickListener(clickListener);
        binding.btnTabRotate.setOnClickListener(clickListener);
        binding.btnTabCrop.setOnClickListener(clickListener);
        binding.btnTabPerspective.setOnClickListener(clickListener);
        binding.rlHorizontal.setOnClickListener(clickListener);
        binding.rlVertical.setOnClickListener(clickListener);
        binding.rlRotate.setOnClickListener(clickListener);
        binding.rlHFlip.setOnClickListener(clickListener);
        binding.rlVFlip.setOnClickListener(clickListener);
    }

    /**
     * The event's type is not inspected; any page event triggers a full refresh.
     */
    public void onPageEvent(Event event) {
        if (presenter == null) {
            return;
        }
        updateViews();
    }

    // tabs: 1 crop, 2 perspective, 3 rotate; perspective axis: 1 vertical, 2 horizontal
    public final void onButtonClick(View v) {
        if (presenter == null) {
            return;
        }

        if (v == binding.ivCancel) {
            presenter.onCancel();
        } else if (v == binding.ivDone) {
            presenter.onDone();
        } else if (v == binding.tvReset) {
            presenter.onReset();
        } else if (v == binding.btnTabCrop) {
            presenter.selectTab(1);
        } else if (v == binding.btnTabPerspective) {
            presenter.selectTab(2);
        } else if (v == binding.btnTabRotate) {
            presenter.selectTab(3);
        } else if (v == binding.rlHorizontal) {
            presenter.setPerspectiveAxis(2);
        } else if (v == binding.rlVertical) {
            presenter.setPerspectiveAxis(1);
        } else if (v == binding.rlRotate) {
            presenter.onRotate();
        } else if (v == binding.rlHFlip) {
            presenter.onFlipHorizontal();
        } else if (v == binding.rlVFlip) {
            presenter.onFlipVertical();
        } else {
            // unknown view
            ErrorReporter.reportUnexpected();
        }
    }

    /**
     * Rebuilds the whole visible state from the models on every call. The extra rotation is cast
     * to int, so fractional degrees are truncated toward zero.
     */
    public final void updateViews() {
        if (presenter == null) {
            return;
        }
        BaseEditCropPageContext context = presenter.getPageContext();
        int extraRotateValue = (int) context.getTempCropModel().getExtraRot();
        binding.ruleViewExtraRotate.setValue(extraRotateValue);
        binding.tvExtraRotateValue.setText(String.valueOf(extraRotateValue));
        // getItems also builds the items lazily and refreshes their selection flags before the
        // adapter diffs them.
        adapter.setItems(presenter.getItems());

        PerspectiveModel perspectiveModel = context.getBackupPerspectiveModel();
        int axis = presenter.getPerspectiveAxis();
        boolean isPerspectiveVertical = axis == 1;
        // Reverses the presenter's divide-by-250 scaling; for example, 0.04 becomes 10. The cast
        // truncates toward zero, and any axis other than 1 is displayed as horizontal.
        int rulerValue = (int) (250 * (isPerspectiveVertical ? perspectiveModel.getVertical() : perspectiveModel.getHorizontal()));
        binding.ruleViewPerspective.setValue(rulerValue);
        binding.rlVertical.setSelected(isPerspectiveVertical);
        binding.rlHorizontal.setSelected(!isPerspectiveVertical);

        binding.btnTabRotate.setSelected(presenter.getTabType() == 3);
        binding.btnTabCrop.setSelected(presenter.getTabType() == 1);
        binding.btnTabPerspective.setSelected(presenter.getTabType() == 2);

        // Visibility per tab: tab 1 shows the ratio list, tab 3 shows the rotate and flip controls
        // plus the rotation ruler, and tab 2 shows the perspective ruler and the axis toggles.
        binding.rv.setVisibility(presenter.getTabType() == 1 ? VISIBLE : GONE);
        binding.rlRotate.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.rlVFlip.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.rlHFlip.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.ivIconAdjustExtraRotate.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.tvExtraRotateValue.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.ruleViewExtraRotate.setVisibility(presenter.getTabType() == 3 ? VISIBLE : GONE);
        binding.ruleViewPerspective.setVisibility(presenter.getTabType() == 2 ? VISIBLE : GONE);
        binding.rlHorizontal.setVisibility(presenter.getTabType() == 2 ? VISIBLE : GONE);
        binding.rlVertical.setVisibility(presenter.getTabType() == 2 ? VISIBLE : GONE);

        // Reset is visible only while the presenter reports edits for the current tab and axis.
        binding.tvReset.setVisibility(presenter.hasEdits() ? VISIBLE : GONE);
    }

    /**
     * A null context is ignored and leaves any earlier presenter in place. No refresh runs here;
     * the first update comes with the next page event.
     */
    public void setPageContext(BaseEditCropPageContext pageContext) {
        if (pageContext == null) {
            return;
        }
        this.presenter = pageContext.getBottomMenu();
    }

    /**
     * Holds its own copies of the presenter's items. The presenter flips selected flags on shared
     * objects, so if the adapter held those same objects, equals would always match and no row
     * would ever be refreshed.
     */
    public class CropItemAdapter extends RecyclerView.Adapter<CropItemAdapter.ItemViewHolder> {

        public final List<BottomMenuPresenter.MenuItem> items;

        public CropItemAdapter() {
            items = new ArrayList<>();
        }

        /**
         * If the size is unchanged, rows are diffed position by position, and only positions whose
         * kind, icon, crop type or selection differ are replaced and notified. A change in size
         * clears the list and rebuilds it completely.
         */
        public void setItems(List<BottomMenuPresenter.MenuItem> list) {
            if (items.size() == list.size()) {
                // patch up
                for (int i = 0, size = list.size(); i < size; i++) {
                    BottomMenuPresenter.MenuItem oldItem = items.get(i);
                    BottomMenuPresenter.MenuItem newItem = list.get(i);
                    if (!Objects.equals(oldItem, newItem)) {
                        items.set(i, new BottomMenuPresenter.MenuItem(newItem));
                        notifyItemChanged(i);
                    }
                }
            } else {
                // rebuild
                items.clear();
                for (BottomMenuPresenter.MenuItem menuItem : list) {
                    items.add(new BottomMenuPresenter.MenuItem(menuItem));
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PageCropRvItemBinding itemBinding = PageCropRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        /**
         * The click listener captures this row's snapshot. That is enough because the presenter
         * only reads the snapshot's kind and crop type id, which copies keep.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            BottomMenuPresenter.MenuItem item = items.get(position);
            holder.binding.ivIcon.setImageResource(item.getIconRes());
            holder.binding.ivIcon.setSelected(item.isSelected());
            holder.binding.tvName.setSelected(item.isSelected());
            holder.binding.tvName.setText(item.getNameRes());
            holder.binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
        }

        public final void onItemClick(BottomMenuPresenter.MenuItem item, View clickView) {
            if (presenter != null) {
                presenter.onItemClick(item);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public final PageCropRvItemBinding binding;

            public ItemViewHolder(PageCropRvItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
