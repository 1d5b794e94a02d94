/*
 * Shows a horizontal list of lens flares, an intensity ruler, and reset, none, store, cancel and
 * done buttons, and forwards taps and ruler drags to the panel's presenter. createView inflates
 * the layout once and wires the list, ruler and buttons. onDataEvent then takes each presenter
 * update: it submits the new item list, may scroll the chosen flare into view, and refreshes the
 * ruler, reset label and store mask. onPanelRemoved detaches the layout and clears binding, so a
 * later createView inflates it again; every view update first checks that binding is set.
 */
package app.edit.flare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlareBinding;
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneFlareListInfoBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.motion.menu.MotionMenuPresenter;
import app.page.panel.BaseAnimatedPanel;
import app.page.tune.TapGestureListener;
import app.promo.ChristmasPromotionDialog;
import app.shader.DensityUtil;
import util.ViewUtils;

public class TuneFlareMenu extends BaseAnimatedPanel<FlareMenuPresenter> {
    public PageEditSecondLevelMenuTuneFlareBinding binding;
    public FlareMenuPresenter presenter;
    public FlareAdapter adapter;
    public CenterLayoutManager layoutManager;
    /**
     * Items match by id, and TextUtils.equals counts two null ids as the same item; whether the
     * row is redrawn is left to the item's own content comparison.
     */
    public final DiffUtil.ItemCallback<LensListItemInfo> diffCallback = new DiffUtil.ItemCallback<LensListItemInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull LensListItemInfo oldItem, @NonNull LensListItemInfo newItem) {
            return TextUtils.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull LensListItemInfo oldItem, @NonNull LensListItemInfo newItem) {
            return oldItem.isItemContentsTheSameAsAno(newItem);
        }
    };

    @Override
    public void onDataEvent(@NonNull Event event, FlareMenuPresenter data) {
        // Events that arrive before createView or after onPanelRemoved are dropped, so no view is
        // touched while the layout is detached.
        if (binding == null) {
            return;
        }
        presenter = data;
        if (adapter != null) {
            // An event that carries the promotion update key makes the presenter rebuild all items
            // before the list is read, so locked and unlocked states are shown fresh.
            Object extraInfo = event.getExtraInfoAs(Object.class, ChristmasPromotionDialog.Companion.getPromotionUpdateKey());
            if (extraInfo != null) {
                presenter.refreshAll();
            }
            adapter.submitList(presenter.getLensItems());

            // The flag is consumed, so the scroll runs once for each refresh request and not on
            // every data event.
            if (presenter.consumeRefreshFlag()) {
                int index = presenter.getFlareIndex();
                if (index >= 0) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Bring the selected flare into view when it lies outside the visible range.
                    if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
                        // submitList applies its diff asynchronously, so the visible range can
                        // still reflect the old list; the 50 ms delay lets the list lay out first.
                        // For example, with index 12 and items 3 to 8 visible, the list scrolls to
                        // 12.
                        binding.rvFlare.postDelayed(() -> scrollToPosition(index), 50L);
                    }
                }
            }
        }
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);

        updateRuleView();
        updateResetButton();
        updateStoreMask();
    }


    @Override
    public void onPanelRemoved(@NonNull ViewGroup container) {
        if (binding == null) {
            return;
        }
        // The root was attached to the container on inflation, so it is removed here. The adapter
        // and layout manager keep their references, but createView replaces both.
        container.removeView(binding.getRoot());

        binding = null;
    }

    @Override
    public View createView(@NonNull ViewGroup container) {
        // Repeat calls return the existing root rather than inflating a second copy into the
        // container.
        if (binding != null) {
            return binding.getRoot();
        }

        Context context = container.getContext();
        // attachToRoot is true, so the inflated layout is added to the container at once.
        binding = PageEditSecondLevelMenuTuneFlareBinding.inflate(LayoutInflater.from(context), container, true);

        adapter = new FlareAdapter(diffCallback);
        layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        binding.rvFlare.setLayoutManager(layoutManager);
        binding.rvFlare.setAdapter(adapter);
        // The store mask depends on which item is first fully visible, so it is recomputed on
        // every scroll step.
        binding.rvFlare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateStoreMask();
            }
        });

        setupRuleView();
        bindClickListeners();

        return binding.getRoot();
    }

    /**
     * A drag runs onScrollStart once, then onValueChanged for each value passed, then onScrollEnd
     * with the final value. Each callback does nothing when getModel() returns null.
     */
    private final AccurateOKRuleView.InternalScrollCallback ruleValueControlCallback = new AccurateOKRuleView.InternalScrollCallback() {
        @Override
        public void onValueChanged(AccurateOKRuleView ruleView, int value) {
            FlareMenuPresenter model = getModel();
            if (model == null) {
                return;
            }
            model.onFlareSelected(value);
        }

        @Override
        public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
            FlareMenuPresenter model = getModel();
            if (model == null) {
                return;
            }
            model.onCommitIndex(value);
        }

        @Override
        public void onScrollStart(AccurateOKRuleView ruleView) {
            FlareMenuPresenter model = getModel();
            if (model == null) {
                return;
            }
            model.onAdjustOpacity();
        }
    };

    public class FlareAdapter extends ListAdapter<LensListItemInfo, FlareAdapter.FlareViewHolder> {

        public FlareAdapter(@NonNull DiffUtil.ItemCallback<LensListItemInfo> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @Override
        public FlareAdapter.FlareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            RecycleItemEditTuneFlareListInfoBinding binding = RecycleItemEditTuneFlareListInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FlareViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FlareAdapter.FlareViewHolder holder, int position) {
            holder.bind(position, getItem(position));
        }


        public class FlareViewHolder extends RecyclerView.ViewHolder {
            public RecycleItemEditTuneFlareListInfoBinding binding;

            public FlareViewHolder(RecycleItemEditTuneFlareListInfoBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @SuppressLint("ClickableViewAccessibility")
            public void bind(int index, final LensListItemInfo itemInfo) {
                bindSelectionState(index);
                bindDownloadState(index);
                binding.tvLensName.setText(itemInfo.getLensName());

                // The custom logo and lens icon are hidden, and Glide shows the placeholder until
                // the thumbnail loads.
                binding.rlCustomLogo.setVisibility(View.GONE);
                binding.ivLensIcon.setVisibility(View.GONE);
                Glide.with(binding.ivLensThumb)
                        .load(itemInfo.getGlideThumbPathOfNormalItem())
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivLensThumb);
                binding.ivLensThumb.setVisibility(View.VISIBLE);


                bindVipState(index);

                // A single tap chooses the flare (or opens the chosen one's detail); the quick
                // second tap of a double tap only opens the chosen flare's detail. The presenter
                // is read when the tap happens, not when the row is bound.
                itemView.setOnClickListener(new TapGestureListener(new TapGestureListener.Callback() {
                    @Override
                    public void onSingleTap(View v) {
                        if (presenter != null) {
                            presenter.onFlareChosen(itemInfo.id);
                        }
                    }

                    @Override
                    public void onDoubleTap(View v) {
                        if (presenter != null) {
                            presenter.onFlareTapped(itemInfo.id);
                        }
                    }
                }));
            }

            private void bindVipState(int index) {
                LensListItemInfo itemInfo = getItem(index);
                boolean showVipIcon = itemInfo.shouldShowVipIcon();
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between VIP and free items.
                binding.ivVipLens.setVisibility(showVipIcon ? View.VISIBLE : View.INVISIBLE);
                binding.vNewTag.setVisibility(itemInfo.shouldShowItemNewTag() ? View.VISIBLE : View.INVISIBLE);
            }

            private void bindSelectionState(int index) {
                // With no presenter yet, the selection views keep whatever state the recycled row
                // last had.
                if (presenter == null) {
                    return;
                }
                boolean selected = getItem(index).isSelected();
                binding.ivEdit.setVisibility(selected ? View.VISIBLE : View.GONE);
                binding.vMask.setVisibility(selected ? View.VISIBLE : View.GONE);
                binding.tvLensName.setSelected(selected);
                binding.rlExternalLens.setSelected(selected);
                binding.rlInternalLens.setSelected(selected);
            }

            public void bindDownloadState(int position) {
                LensListItemInfo lensItemInfo = getItem(position);
                // There are three cases. While downloading, only the spinner shows, and the early
                // return skips the line below that would hide it. Once downloaded, neither icon
                // shows. Otherwise only the download icon shows.
                if (lensItemInfo.isDownloading()) {
                    binding.ivIconDownloading.setVisibility(View.VISIBLE);
                    binding.ivIconDownload.setVisibility(View.GONE);
                    return;
                } else if (lensItemInfo.isDownloaded()) {
                    binding.ivIconDownload.setVisibility(View.GONE);
                } else {
                    binding.ivIconDownload.setVisibility(View.VISIBLE);
                }
                binding.ivIconDownloading.setVisibility(View.GONE);
            }
        }
    }

    private void setupRuleView() {
        binding.ruleView.setLineValueBase(0);
        binding.ruleView.setLongLineScaleInterval(10);
        binding.ruleView.setShortLineHeight(DensityUtil.dpToPx(14f));
        binding.ruleView.setScaleColor(Color.parseColor("#555555"));
        binding.ruleView.setLongLineHeight(DensityUtil.dpToPx(14f));
        binding.ruleView.setCursorLineHeight(DensityUtil.dpToPx(18f));
        // The ruler covers 0 to 100 and draws a long tick every 10 units. Its values are the
        // whole-number percentages written back by updateRuleView.
        binding.ruleView.setRangeWithCallback(0, 100, 2f, ruleValueControlCallback);
    }

    private void bindClickListeners() {
        binding.tvReset.setOnClickListener(this::onButtonClick);
        binding.ivCancel.setOnClickListener(this::onButtonClick);
        binding.ivDone.setOnClickListener(this::onButtonClick);
        binding.ivFlareStore.setOnClickListener(this::onButtonClick);
        binding.ivFlareNone.setOnClickListener(this::onButtonClick);
    }

    private void scrollToPosition(int position) {
        if (binding == null) {
            return;
        }
        // The delayed scroll from onDataEvent can fire after the panel is removed, so binding is
        // checked again here.
        layoutManager.smoothScrollToPosition(binding.rvFlare, new RecyclerView.State(), position);
    }

    /**
     * The pressed view is matched by identity against the current binding's views. Each button
     * calls one presenter method, and any other view is ignored.
     */
    private void onButtonClick(View v) {
        FlareMenuPresenter model = getModel();
        if (model == null) {
            return;
        }

        if (v == binding.ivDone) {
            model.renderCurrentMode();
        } else if (v == binding.ivCancel) {
            model.onApplyClick();
        } else if (v == binding.tvReset) {
            model.resetFlare();
        } else if (v == binding.ivFlareStore) {
            model.releaseResources();
        } else if (v == binding.ivFlareNone) {
            model.removeFlare();
        }
    }

    private void updateResetButton() {
        FlareMenuPresenter model = getModel();
        if (model == null) {
            return;
        }
        Context context = binding.getRoot().getContext();
        // A locked flare shows the plain flare label with no background. Otherwise the button
        // shows the reset label on its reset background.
        if (model.isLockedFlare()) {
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(context.getString(R.string.page_edit_colorlab_flare));
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(context.getString(R.string.page_edit_colorlab_flare_reset));
        }
    }

    private void updateRuleView() {
        FlareMenuPresenter model = getModel();
        if (model == null) {
            return;
        }

        // With no flare applied the intensity ruler is hidden.
        if (TextUtils.equals(model.getFlareModel().getFlareId(), "None")) {
            binding.ruleView.setVisibility(View.INVISIBLE);
            binding.tvRuleValue.setVisibility(View.INVISIBLE);
            binding.ivFlareNone.setSelected(true);
            return;
        }

        MotionMenuPresenter control = model.getFlareControl();
        // Without a control the method returns early, so the ruler keeps the visibility and value
        // it had before.
        if (control == null) {
            return;
        }
        binding.ruleView.setVisibility(View.VISIBLE);
        binding.tvRuleValue.setVisibility(View.VISIBLE);
        // Intensity is a fraction scaled to the ruler's 0 to 100 range, and the cast truncates it:
        // 0.456 becomes 45. The same value feeds the ruler and its label.
        int value = (int) (control.getIntensity() * 100);
        binding.ruleView.setValue(value);
        binding.ruleView.setDrawStartPoint(true);
        // The start point marks the flare's opacity on the ruler beside the current intensity
        // cursor.
        binding.ruleView.setStartPointValue(model.getFlareOpacity());
        binding.tvRuleValue.setText(String.valueOf(value));
        binding.ivFlareNone.setSelected(false);
    }

    private void updateStoreMask() {
        // The mask shows once the first item is no longer fully visible, meaning the first fully
        // visible position is above 0. At position 0, or at -1 when no item is fully visible or
        // the list is empty, it stays hidden.
        int rightPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        binding.vStoreMask.setVisibility(rightPos > 0 ? View.VISIBLE : View.GONE);
    }
}
