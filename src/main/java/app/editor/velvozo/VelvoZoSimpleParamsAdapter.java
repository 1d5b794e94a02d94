/*
 * Binds filter rows the same way as the params adapter, but with no special case for imported LUTs
 * and with spacing that depends on the row's place in its category. Thumbnails always come from
 * FilterResManager. A tap applies and saves the filter through the presenter, notifies
 * itemCallback, then records a pending flag and the tapped position on the presenter. Selection
 * follows the filter id of the presenter's current model, and the four payload tokens refresh
 * single aspects of a row.
 */
package app.editor.velvozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.FilterCollectionManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomVelvoZoTabBinding;
import app.ui.adapter.GenericListAdapter;
import app.edit.velvozo.FilterResManager;
import app.edit.velvozo.VelvoZoPage;
import app.beauty.tune.VelvoZoTabConfig;
import app.lowlevel.FeatureConfig;
import app.shader.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VelvoZoSimpleParamsAdapter extends GenericListAdapter<_2ndLMenuVelvoZoParamsConfigModel> {
    public VelvoZoPage presenter;

    /**
     * Compared by identity through Object.equals, so only these exact instances trigger the
     * matching partial update.
     */
    public static final Object PAYLOAD_SELECTION = new Object();
    public static final Object PAYLOAD_DOWNLOAD = new Object();
    public static final Object PAYLOAD_VIP = new Object();
    public static final Object PAYLOAD_COLLECT = new Object();

    public ItemCallback<_2ndLMenuVelvoZoParamsConfigModel> listener;
    public int selectedIndex = -1;

    public VelvoZoSimpleParamsAdapter() {
        super(new ArrayList<>());
    }

    public class SimpleParamsViewHolder extends GenericListAdapter<_2ndLMenuVelvoZoParamsConfigModel>.GenericViewHolder {
        public RecycleItemEditBottomVelvoZoTabBinding binding;

        public SimpleParamsViewHolder(RecycleItemEditBottomVelvoZoTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _2ndLMenuVelvoZoParamsConfigModel config) {
            Glide.with(binding.ivFilterThumbnail)
                    .load(FilterResManager.resolveThumbnailUrl(config))
                    .placeholder(R.drawable.store_lens_graphic_logo)
                    .into(binding.ivFilterThumbnail);
            binding.tvFilterName.setText(config.getShowFilterName());

            // Each update reads the model at position and touches separate views, so their order
            // does not matter. updateMargins runs last, using the bound item.
            updateVip(position);
            updateSelection(position);
            updateDownload(position);
            updateCollect(position);

            // The lambdas capture the position and config from this bind, which the presenter
            // later receives as the pending index.
            itemView.setOnClickListener(view -> onItemClick(config, position, view));
            itemView.setOnLongClickListener(view -> onItemLongClick(config, position, view));
            updateMargins(config);
        }

        private void updateCollect(int position) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(position);
            boolean isCollect = FilterCollectionManager.getInstance().isCollected(config);
            binding.ivCollect.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        }

        private void onItemClick(_2ndLMenuVelvoZoParamsConfigModel config, int position, View view) {
            // Saving and applying come first and itemCallback follows. The pending flag and index
            // are set only after the callback has returned.
            presenter.applyAndSave(config);
            itemCallback.onItemBound(position, config);
            presenter.setPendingFlag(true);
            presenter.setPendingIndex(position);
        }

        private boolean onItemLongClick(_2ndLMenuVelvoZoParamsConfigModel config, int position, View view) {
            presenter.toggleFavorite(config);
            if(listener != null){
                listener.onItemBound(position, config);
            }
            // Refreshes all rows and returns true, consuming the long press so no click follows
            // it.
            notifyDataSetChanged();
            return true;
        }

        public void updateVip(int realPosition) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(realPosition);
            // A subscription or unlocked features hides the badge on every row. Otherwise only
            // rows with isPro true show it.
            boolean isVip = BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isUnlocked();
            if (isVip) {
                binding.ivVipLens.setVisibility(View.GONE);
            } else {
                binding.ivVipLens.setVisibility(config.isPro ? View.VISIBLE : View.GONE);
            }
        }

        public void updateDownload(int realPosition) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(realPosition);
            // Downloading wins over the other states. The download icon appears only for a filter
            // that is not downloaded and needs a LUT, and every other case hides both icons.
            if (config.isDownloading()) {
                binding.ivIconDownloading.setVisibility(View.VISIBLE);
                binding.ivIconDownload.setVisibility(View.GONE);
            } else if (!config.isDownloaded() && !config.noNeedLut) {
                binding.ivIconDownload.setVisibility(View.VISIBLE);
                binding.ivIconDownloading.setVisibility(View.GONE);
            } else {
                binding.ivIconDownload.setVisibility(View.GONE);
                binding.ivIconDownloading.setVisibility(View.GONE);
            }
        }

        public void updateSelection(int realPosition) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(realPosition);

            // Matches this row's filterId against the presenter's current model. Unlike the params
            // adapter, there is no separate indicator, so only clFilterItem changes.
            if (config != null && presenter.getVelvoZoModel2() != null && config.filterId == presenter.getVelvoZoModel2().getFilterId()) {
                binding.clFilterItem.setSelected(true);
            } else {
                binding.clFilterItem.setSelected(false);
            }
        }
        public final void updateMargins(_2ndLMenuVelvoZoParamsConfigModel item) {
            // The parent is a RecyclerView, so the row's params are RecyclerView.LayoutParams,
            // which extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            // 左边距 12.5 或 2.5，右边距 2.5
            if (presenter.isFirstInCategory(item)) {
                lp.leftMargin = DensityUtil.dp2px(12.5f);
            } else {
                lp.leftMargin = DensityUtil.dp2px(2.5f);
            }
            lp.rightMargin = DensityUtil.dp2px(2.5f);
            // Reassigning the params makes the view pick up the changed margins on its next
            // layout.
            binding.getRoot().setLayoutParams(lp);
        }
    }



    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Same lookup as the params adapter, but models come from VelvoZoTabConfig instead of
     * FilterCollectionManager.
     */
    public int indexOfFilter(int filterId) {
       // Looked up through VelvoZoTabConfig; an unknown id gives 0, and a model that isn't in
       // this list gives -1.
       _2ndLMenuVelvoZoParamsConfigModel model = VelvoZoTabConfig.getInstance().getModelById(filterId);
        if (model == null) return 0;
        return items.indexOf(model);
    }

    /**
     * Returns the first row with this category, or 0 if none has it, which is the same result as a
     * match in the first row.
     */
    public int indexOfCategory(int categoryId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).categoryId == categoryId) return i;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        _2ndLMenuVelvoZoParamsConfigModel config = items.get(position);
        holder.bind(position, config);
    }

    /**
     * No bounds check is made here, so the caller must pass an index within items.
     */
    public _2ndLMenuVelvoZoParamsConfigModel itemAt(int index) {
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads trigger a full bind, including margins. Payload refreshes never touch
        // margins, the thumbnail or the name.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // The cast holds because onCreateViewHolder creates only SimpleParamsViewHolder.
        SimpleParamsViewHolder vh = (SimpleParamsViewHolder) holder;
        for (Object payload : payloads) {
            if (payload.equals(PAYLOAD_SELECTION)) {
                vh.updateSelection(position);
            } else if (payload.equals(PAYLOAD_DOWNLOAD)) {
                vh.updateDownload(position);
            } else if (payload.equals(PAYLOAD_VIP)) {
                vh.updateVip(position);
            } else if (payload.equals(PAYLOAD_COLLECT)) {
                vh.updateCollect(position);
            }
        }
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEditBottomVelvoZoTabBinding binding =
                RecycleItemEditBottomVelvoZoTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SimpleParamsViewHolder(binding);
    }

    public void setListener(ItemCallback<_2ndLMenuVelvoZoParamsConfigModel> listener) {
        this.listener = listener;
    }

    /**
     * Must be set before binding. updateSelection, updateMargins and both click handlers use
     * presenter without a null check.
     */
    public void setPresenter(VelvoZoPage presenter) {
        this.presenter = presenter;
    }
}
