/*
 * Shows the flare panel: a horizontal list of flares and an opacity ruler, both fed from the
 * BokehFlareController that getModel returns. createView inflates the layout once and wires the
 * ruler so a drag runs the controller's touch start, value change and touch end in that order;
 * onPanelRemoved drops the layout so the next createView inflates anew. On each data event the
 * ruler shows the current opacity only when a flare other than None is selected, items are rebound
 * with payload tokens so only selection marks and download icons change, and the list scrolls to
 * the selected flare once after each activation. Item taps call selectFlare on the controller.
 */
package evlavel.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuEvlaVelViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuVelvoZoBinding;

import java.util.List;

import app.panel.tool.GestureToolPanel;

public class BokehFlareMenuView extends GestureToolPanel<BokehFlareController> {

    public PageEditBottomMenuEvlaVelViewBinding binding;
    public LinearLayoutManager layoutManager;
    public FlareAdapter adapter;

    @Override
    public void onDataEvent(Event event, BokehFlareController presenter) {
        // Data events can arrive before createView or after onPanelRemoved; with no layout there
        // is nothing to update.
        if (binding == null) {
            return;
        }

        if (presenter.hasFlare()) {
            binding.tvOpacityLabel.setVisibility(View.VISIBLE);
            binding.ruleView.setVisibility(View.VISIBLE);
            binding.ruleView.setValue(presenter.getOpacity());
        } else {
            // INVISIBLE rather than GONE keeps the label and ruler's space in the layout while
            // None is picked.
            binding.tvOpacityLabel.setVisibility(View.INVISIBLE);
            binding.ruleView.setVisibility(View.INVISIBLE);
        }

        // The event argument is not read; every data event rebinds the visible items and may
        // scroll.
        refreshVisibleItems();
        scrollToSelected();
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        // The layout was attached to parent at inflate time, so it is removed here; clearing
        // binding lets createView inflate a fresh one.
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Returns the existing root instead of inflating a second copy into parent.
        if (binding != null) {
            return binding.getRoot();
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the root is already a child of parent on return.
        binding = PageEditBottomMenuEvlaVelViewBinding.inflate(inflater, parent, true);
        initViews(context);
        return binding.getRoot();
    }

    private void initViews(Context context) {
        bindTouch(binding.ivTouchBar);

        adapter = new FlareAdapter();
        binding.rv.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.rv.setLayoutManager(layoutManager);

        // The ruler runs from 0 to 100, and each value it reports is stored as the current flare's
        // opacity.
        binding.ruleView.setRangeWithCallback(
                0,
                100,
                1f,
                new AccurateOKRuleView.InternalScrollCallback() {
                    @Override
                    public void onValueChanged(AccurateOKRuleView view, int curValue) {
                        // Each callback looks up the controller at call time and does nothing
                        // while the panel has none.
                        BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                        if (presenter != null) {
                            presenter.onOpacityChanging(curValue);
                        }
                    }

                    @Override
                    public void onScrollStart(AccurateOKRuleView view) {
                        BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                        if (presenter != null) {
                            // Touch start opens the controller's command builder; the matching
                            // touch end commits it.
                            presenter.onOpacityTouchStart();
                        }
                    }

                    @Override
                    public void onScrollEnd(AccurateOKRuleView view, int curValue) {
                        BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                        if (presenter != null) {
                            presenter.onOpacityTouchEnd();
                        }
                    }
                }
        );
    }

    public final void scrollToSelected() {
        BokehFlareController presenter = getModel();
        if (presenter == null) {
            return;
        }
        // Only the first call after the controller's activate passes; later data events leave the
        // scroll position where the user left it.
        if (presenter.markFirstShown()) {
            return;
        }
        int checkedIndex = presenter.indexOfFlare(presenter.getFlareId());
        int firstVisibleChildIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleChildIndex = layoutManager.findLastVisibleItemPosition();

        // Scrolls only when the selected item is outside the visible range, e.g. index 9 with 2 to
        // 6 shown; an item that is even partly visible counts as shown.
        if (checkedIndex < firstVisibleChildIndex || checkedIndex > lastVisibleChildIndex) {
            layoutManager.smoothScrollToPosition(binding.rv, new RecyclerView.State(), checkedIndex);
        }
    }

    public final void refreshVisibleItems() {
        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

        // The completely-visible lookups return -1 when no item is fully on screen, e.g. before
        // layout or with an empty list; then every item is rebound with both payloads.
        if (firstVisibleItem < 0
                || firstVisibleItem >= adapter.getItemCount()
                || lastVisibleItem < 0
                || lastVisibleItem >= adapter.getItemCount()) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.downloadToken);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectedToken);
            return;
        }

        // notifyItemRangeChanged takes a count as its second argument, not an end index. With the
        // first visible item at 3 and the last at 7, this updates 5 items starting at 3.
        adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, adapter.selectedToken);
        adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, adapter.downloadToken);
    }

    public class FlareAdapter extends RecyclerView.Adapter<FlareAdapter.FlareViewHolder> {

        // Payload tokens for partial rebinding of an item
        public final Object selectedToken = new Object();
        public final Object downloadToken = new Object();

        @Override
        public FlareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RvItemPageEditSecondLevelMenuVelvoZoBinding itemBinding = RvItemPageEditSecondLevelMenuVelvoZoBinding.inflate(inflater, parent, false);
            return new FlareViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(FlareViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public void onBindViewHolder(FlareViewHolder holder, int position, List<Object> payloads) {
            // An empty payload list means a full rebind was asked for.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            // RecyclerView may merge several payloads for one item, so each one is applied in
            // turn.
            for (int i = 0; i < payloads.size(); i++) {
                Object payload = payloads.get(i);
                if (selectedToken.equals(payload)) {
                    holder.updateSelectedState(position);
                } else if (downloadToken.equals(payload)) {
                    holder.updateDownloadIcon(position);
                }
            }
        }

        @Override
        public int getItemCount() {
            // With no controller the list shows no items.
            BokehFlareController presenter = BokehFlareMenuView.this.getModel();
            if (presenter == null) {
                return 0;
            }
            return presenter.getFlareCount();
        }

        public class FlareViewHolder extends RecyclerView.ViewHolder {

            public final RvItemPageEditSecondLevelMenuVelvoZoBinding binding;

            public FlareViewHolder(RvItemPageEditSecondLevelMenuVelvoZoBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(int position) {
                BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                if (presenter == null) {
                    return;
                }
                // position indexes the controller's flareConfigs, so that list must still match
                // getItemCount when the item binds.
                EvlaVelFlareConfig config = presenter.getFlareConfigs().get(position);
                updateSelectedState(position);

                binding.tvName.setText(config.getDisplayName());
                // The None entry shows a fixed placeholder instead of a loaded thumbnail.
                if (config.isNone()) {
                    binding.ivThumb.setVisibility(View.INVISIBLE);
                    binding.ivThumbNone.setVisibility(View.VISIBLE);
                } else {
                    binding.ivThumbNone.setVisibility(View.INVISIBLE);
                    binding.ivThumb.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(binding.ivThumb)
                            .load(config.getGlidePath())
                            .into(binding.ivThumb);
                }

                updateDownloadIcon(position);
                // The listener captures this config, so a rebind replaces it with the config for
                // the new position.
                binding.getRoot().setOnClickListener(v -> presenter.selectFlare(config));
            }

            public void updateDownloadIcon(int position) {
                BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                if (presenter == null) {
                    return;
                }
                EvlaVelFlareConfig config = presenter.getFlareConfigs().get(position);
                // States are checked in order: None, downloading, downloaded, not yet downloaded;
                // only the last shows the download icon and only downloading shows the progress
                // icon.
                if (config.isNone()) {
                    binding.ivIconDownload.setVisibility(View.GONE);
                    binding.ivIconDownloading.setVisibility(View.GONE);
                } else if (config.isDownloading()) {
                    binding.ivIconDownloading.setVisibility(View.VISIBLE);
                    binding.ivIconDownload.setVisibility(View.GONE);
                } else if (config.isDownloaded()) {
                    binding.ivIconDownload.setVisibility(View.GONE);
                    binding.ivIconDownloading.setVisibility(View.GONE);
                } else {
                    binding.ivIconDownload.setVisibility(View.VISIBLE);
                    binding.ivIconDownloading.setVisibility(View.GONE);
                }
            }

            public void updateSelectedState(int position) {
                BokehFlareController presenter = BokehFlareMenuView.this.getModel();
                if (presenter == null) {
                    return;
                }
                EvlaVelFlareConfig config = presenter.getFlareConfigs().get(position);
                // Selection comes from comparing ids with the model's current flare id, not from
                // position.
                boolean selected = presenter.isSelectedFlare(config.getId());
                binding.vSelectedIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                binding.tvName.setSelected(selected);
                if (config.isNone()) {
                    binding.ivThumbNone.setSelected(selected);
                } else {
                    com.bumptech.glide.Glide.with(binding.ivThumb)
                            .load(config.getGlidePath())
                            .into(binding.ivThumb);
                    binding.ivThumb.setSelected(selected);
                }
            }
        }
    }
}
