/*
 * Binds filter rows for a RecyclerView, taking the thumbnail, name, pro badge, download icons,
 * favorite mark and selection from the row model and several singletons. Imported LUTs are looked
 * up by id in ImportedLutManager and never show download icons, while other filters get their
 * thumbnail through FilterResManager. Selection comes from the filter id of the presenter's
 * current model, so setPresenter must run before any row binds. Partial refreshes use the four
 * payload tokens, each updating one aspect of a row.
 */
package app.editor.velvozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.FilterCollectionManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomVelvoZoTabBinding;
import app.ui.adapter.GenericListAdapter;
import app.edit.velvozo.FilterResManager;
import app.edit.velvozo.VelvoZoPage;
import app.lowlevel.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class VelvoZoParamsAdapter extends GenericListAdapter<_2ndLMenuVelvoZoParamsConfigModel> {
    public VelvoZoPage presenter;

    /**
     * These are plain Object tokens, and Object.equals is identity. A notify call must pass these
     * exact instances, not equal-looking values, to reach the matching partial update.
     */
    public static final Object PAYLOAD_SELECTION = new Object();
    public static final Object PAYLOAD_DOWNLOAD = new Object();
    public static final Object PAYLOAD_VIP = new Object();
    public static final Object PAYLOAD_COLLECT = new Object();

    /**
     * Separate from itemCallback. Only long clicks reach it, and it may be null.
     */
    public ItemCallback<_2ndLMenuVelvoZoParamsConfigModel> listener;
    public int selectedIndex = -1;

    public VelvoZoParamsAdapter() {
        super(new ArrayList<>());
    }

    public class ParamsViewHolder extends GenericListAdapter<_2ndLMenuVelvoZoParamsConfigModel>.GenericViewHolder {
        public RecycleItemEditBottomVelvoZoTabBinding binding;

        public ParamsViewHolder(RecycleItemEditBottomVelvoZoTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, _2ndLMenuVelvoZoParamsConfigModel config) {
            // Imported LUTs take their thumbnail and name from ImportedLutManager; if no entry is
            // found, the thumbnail and name are reset.
            if (VelvoZoModel.isImportedLut(config.filterId)) {
                _2ndLMenuTuneImportedLutModel importedLutModel = ImportedLutManager.INSTANCE.findById(config.filterId);
                if (importedLutModel != null) {
                    // Glide shows the placeholder while the thumbnail loads. The else branch
                    // clears any earlier request so a recycled view cannot keep another row's
                    // image.
                    Glide.with(binding.ivFilterThumbnail)
                            .load(importedLutModel.getThumbnail())
                            .placeholder(R.drawable.store_lens_graphic_logo)
                            .into(binding.ivFilterThumbnail);
                    binding.tvFilterName.setText(importedLutModel.getName());
                } else {
                    Glide.with(binding.ivFilterThumbnail).clear(binding.ivFilterThumbnail);
                    binding.ivFilterThumbnail.setImageResource(R.drawable.store_lens_graphic_logo);
                    binding.tvFilterName.setText("");
                }
            } else {
                Glide.with(binding.ivFilterThumbnail)
                        .load(FilterResManager.resolveThumbnailUrl(config))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivFilterThumbnail);
                binding.tvFilterName.setText(config.getShowFilterName());
            }

            // Each update reads the model at position and sets its own views, so the order of
            // these four calls does not change the result.
            updateVip(position);
            updateSelection(position);
            updateDownload(position);
            updateCollect(position);

            // The lambdas capture position and config from this bind, so callbacks report the
            // values the row had when it was last bound.
            itemView.setOnClickListener(view -> onItemClick(config, position, view));
            itemView.setOnLongClickListener(view -> onItemLongClick(config, position, view));
        }

        public final void updateCollect(int position) {
            // Reads items by position rather than taking the bound config, so a payload refresh
            // depends on position still pointing at the same model.
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(position);
            boolean isCollect = FilterCollectionManager.getInstance().isCollected(config);
            binding.ivCollect.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        }

        public final void onItemClick(_2ndLMenuVelvoZoParamsConfigModel config, int position, View view) {
            // The filter is applied through the presenter before itemCallback runs, so the
            // callback sees the state after the filter is applied.
            presenter.applyFilterModel(config);
            itemCallback.onItemBound(position, config);
        }

        public final boolean onItemLongClick(_2ndLMenuVelvoZoParamsConfigModel config, int position, View view) {
            presenter.toggleFavorite(config);
            if(listener != null){
                listener.onItemBound(position, config);
            }
            // Rebinds every row, not just this one. Returning true consumes the long press, so no
            // click fires when the finger lifts.
            notifyDataSetChanged();
            return true;
        }

        public void updateVip(int realPosition) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(realPosition);
            // A subscription or unlocked features hides the badge on every row. Otherwise the
            // badge shows only on rows whose isPro is true.
            boolean isVip = BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isUnlocked();
            if (isVip) {
                binding.ivVipLens.setVisibility(View.GONE);
            } else {
                binding.ivVipLens.setVisibility(config.isPro ? View.VISIBLE : View.GONE);
            }
        }

        public void updateDownload(int realPosition) {
            _2ndLMenuVelvoZoParamsConfigModel config = items.get(realPosition);
            // Imported LUTs hide both download icons, whatever their download flags say.
            if (VelvoZoModel.isImportedLut(config.filterId)) {
                binding.ivIconDownloading.setVisibility(View.GONE);
                binding.ivIconDownload.setVisibility(View.GONE);
                return;
            }
            // Downloading takes precedence. The download icon shows only when the filter is not
            // downloaded and needs a LUT. For example, noNeedLut true with nothing downloaded
            // hides both icons.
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
            // A row is selected when its filterId equals the filter id of the presenter's current
            // model. A null current model or a null row leaves every row unselected.
            boolean selected = config != null && presenter.getVelvoZoModel2() != null && presenter.getVelvoZoModel2().getFilterId() == config.filterId;
            boolean isImportedLut = config != null && VelvoZoModel.isImportedLut(config.filterId);

            // Imported LUT rows show selection through vSelectedIndicator and keep clFilterItem
            // unselected, and other rows do the reverse. INVISIBLE keeps the indicator's layout
            // space when it is hidden.
            binding.clFilterItem.setSelected(selected && !isImportedLut);
            binding.vSelectedIndicator.setVisibility(selected && isImportedLut ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int indexOfFilter(int filterId) {
        // The model is found by id through FilterCollectionManager, then located by indexOf, which
        // uses equals. An id with no model gives 0, and a model absent from items gives -1.
        _2ndLMenuVelvoZoParamsConfigModel model = FilterCollectionManager.getInstance().findById(filterId);
        if (model == null) return 0;
        return items.indexOf(model);
    }

    /**
     * Returns the first row with this category. A missing category returns 0, the same as a match
     * in the first row.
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

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads trigger a full bind. Several payloads are applied in the order given, and
        // tokens that are not recognized are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // The cast holds because onCreateViewHolder creates only ParamsViewHolder.
        ParamsViewHolder vh = (ParamsViewHolder) holder;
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
        return new ParamsViewHolder(binding);
    }

    public void setListener(ItemCallback<_2ndLMenuVelvoZoParamsConfigModel> listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the first bind. updateSelection and the click handlers dereference
     * presenter without a null check.
     */
    public void setPresenter(VelvoZoPage presenter) {
        this.presenter = presenter;
    }
}
