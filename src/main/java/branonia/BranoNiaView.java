/*
 * Draws the frame store overlay for a ResultBranoNiaController and routes taps back to it. The
 * page calls onEvent after each controller change. While the controller is active, onEvent
 * inflates the layout once, then redraws tabs, VIP bar, the selected page and the preview from
 * controller state. When the controller is inactive, it removes the layout and drops it. A
 * horizontal tab strip (GroupAdapter) and a ViewPager2 (PageAdapter) each show one entry per
 * model, so tab i and page i name the same group. Each page holds its own FrameAdapter, a
 * two-column staggered grid of that group's frames, and every tap or swipe goes through the
 * controller.
 */
package branonia;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.core2.PageNavigator;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.branoNiaView.model.BranoNiaModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageEditOverlayBranoNiaViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaGroupViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaPageViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemEditBranoNiaViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.shader.DensityUtil;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import common.UrlUtil;

import app.lowlevel.FeatureConfig;
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig;
import text.TextFormatter;

public class BranoNiaView {

    /**
     * Must be set before the page sends events; onEvent does nothing while it is null.
     */
    public ResultBranoNiaController controller;
    /**
     * Null whenever the overlay is not on screen. It is created in inflate and cleared in onEvent
     * when the controller goes inactive.
     */
    public PageEditOverlayBranoNiaViewBinding binding;

    public PageAdapter pageAdapter;

    public void setController(ResultBranoNiaController controller) {
        this.controller = controller;
    }

    /**
     * Called only from inflate, right after a new binding is made, so adapters and the pager
     * callback are attached once per inflated layout.
     */
    public final void setupViews() {
        final GroupAdapter groupAdapter = new GroupAdapter();
        final CenterLayoutManager centerLayoutManager = new CenterLayoutManager(binding.getRoot().getContext());
        centerLayoutManager.setSpeed(10.0F);
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFrameGroup.setAdapter(groupAdapter);
        binding.rvFrameGroup.setLayoutManager(centerLayoutManager);

        pageAdapter = new PageAdapter();
        binding.vpFrame.setAdapter(pageAdapter);
        binding.vpFrame.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the argument. The controller ignores
                // an unchanged index, so the setCurrentItem call in onEvent does not start another
                // redraw.
                controller.setSelectedIndex(binding.vpFrame.getCurrentItem());
            }
        });
    }

    public final void inflate(ViewGroup groupRoot) {
        // Inflates into groupRoot only when no layout exists, so repeated events reuse the same
        // views and listeners.
        if (binding == null) {
            binding = PageEditOverlayBranoNiaViewBinding.inflate(
                    LayoutInflater.from(groupRoot.getContext()), groupRoot, true);
            setupViews();

            // The root also gets the listener, but onClick has no branch for it. Because the root
            // is now clickable, a tap on the backdrop is consumed and does nothing.
            binding.getRoot().setOnClickListener(this::onClick);
            binding.ivBack.setOnClickListener(this::onClick);
            binding.llVip.setOnClickListener(this::onClick);
            binding.ivVip.setOnClickListener(this::onClick);

            binding.tvResourceAll.setOnClickListener(this::onClick);
            binding.tvResourcePro.setOnClickListener(this::onClick);
            // Free versions hide the All/Pro switch, leaving only the list the controller loaded
            // at construction.
            if (FeatureConfig.getInstance().isFreeVersion()) {
                binding.llResourceSwitch.setVisibility(View.GONE);
            }
        }
    }

    public final void clearPreview() {
        controller.clearPreview();
    }

    public final void onClick(View v) {
        if (v == binding.ivBack) {
            controller.close();
        } else if (v == binding.llVip || v == binding.ivVip) {
            controller.openPurchase();
        } else if (v == binding.tvResourceAll) {
            controller.loadAllFrames();
        } else if (v == binding.tvResourcePro) {
            controller.loadProFrames();
        }
    }

    public void onEvent(Event event, ViewGroup groupRoot) {
        if (controller == null) {
            return;
        }
        if (controller.isActive()) {
            inflate(groupRoot);
            refresh();

            final RecyclerView.Adapter adapter = binding.rvFrameGroup.getAdapter();
            if (adapter != null) {
                // Rebinds every tab so its selected state follows the controller. The non-null
                // payload asks RecyclerView for a partial rebind of the existing holders.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), -1);
            }
            // Moves the pager to the controller's index. A swipe has already updated the
            // controller, so this mainly makes tab taps turn the pager.
            binding.vpFrame.setCurrentItem(controller.getSelectedIndex());

            // With no preview, the panel is hidden and its image view released. With a preview,
            // the URL is expanded by UrlUtil and a single tap on the image clears the preview
            // through the controller.
            if (!controller.isPreviewShown()) {
                binding.rlPreview.setVisibility(View.GONE);
                binding.ivPreview.release();
            } else {
                binding.rlPreview.setVisibility(View.VISIBLE);
                if (controller.getPreviewUrl() != null) {
                    binding.ivPreview.setImageUrlPath(UrlUtil.getFullUrl(controller.getPreviewUrl()));
                }
                binding.ivPreview.setOneClickListener(this::clearPreview);
            }
        } else {
            if (binding != null) {
                // Going inactive removes the layout and forgets the binding. The next active event
                // then inflates and sets everything up afresh, including a new PageAdapter.
                groupRoot.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    /**
     * Tab strip of group names, one tab per model; tapping a tab selects the same index that the
     * pager uses.
     */
    public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

        @NonNull
        @Override
        public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecycleItemEditBranoNiaGroupViewBinding binding = RecycleItemEditBranoNiaGroupViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return controller.getModels().size();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {

            public RecycleItemEditBranoNiaGroupViewBinding binding;

            public GroupViewHolder(RecycleItemEditBranoNiaGroupViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            private void onItemClick(View view) {
                // Uses the holder's current adapter position as the new selection; the pager
                // follows on the next redraw.
                controller.setSelectedPosition(getAdapterPosition());
            }

            public void bind(int position) {
                final BranoNiaModel item = controller.getModels().get(position);
                if (item == null) {
                    return;
                }

                updateMargins(position);

                binding.tvName.setText(item.getNameByLan());

                // Compares the adapter position with the controller's selection to mark the
                // selected tab.
                binding.getRoot().setSelected(getAdapterPosition() == controller.getSelectedIndex());
                itemView.setOnClickListener(this::onItemClick);
            }

            /**
             * Outer tabs get 23dp toward the screen edge and 5dp elsewhere. With three tabs the
             * margins add up to 23+5+5+5+5+23 = 66dp, which is why 66dp comes off the screen width
             * before dividing. For example, a 1080px screen at density 3 gives (1080 - 198) / 3 =
             * 294px per tab.
             */
            public final void updateMargins(int position) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
                // When the root has no params yet, a default with a 32dp height is made; its width
                // is overwritten below anyway.
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dp2px(32.0F));
                }

                if (position == 0) {
                    layoutParams.setMarginStart(DensityUtil.dp2px(23.0F));
                } else {
                    layoutParams.setMarginStart(DensityUtil.dp2px(5.0F));
                }

                if (position == getItemCount() - 1) {
                    layoutParams.setMarginEnd(DensityUtil.dp2px(23.0F));
                } else {
                    layoutParams.setMarginEnd(DensityUtil.dp2px(5.0F));
                }
                // three tabs fit across the screen width
                final int scaleWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(66.0F);
                layoutParams.width = scaleWidth / 3;
                binding.getRoot().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * One page per model, shown side by side in the ViewPager2; swiping moves the selection.
     */
    public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecycleItemEditBranoNiaPageViewBinding binding = RecycleItemEditBranoNiaPageViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new PageViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            holder.bindPage(position);
        }

        @Override
        public int getItemCount() {
            return controller.getModels().size();
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {

            public RecycleItemEditBranoNiaPageViewBinding binding;

            public FrameAdapter frameAdapter;

            /**
             * Each holder builds its FrameAdapter and a two-column vertical staggered grid once. A
             * recycled holder keeps both, and bindPage only swaps the frames.
             */
            public PageViewHolder(RecycleItemEditBranoNiaPageViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.frameAdapter = new FrameAdapter();
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                binding.getRoot().setAdapter(frameAdapter);
                binding.getRoot().setLayoutManager(staggeredGridLayoutManager);
            }

            /**
             * Sets the VIP icon flag on every frame of the group from the current subscription
             * state, writing it into the controller's model objects. It then passes copies made
             * with the Frame copy constructor to the grid.
             */
            public void bindPage(int position) {
                final List<BranoNiaModel.Frame> original = controller.getModels().get(position).lens;
                final List<BranoNiaModel.Frame> updated = new ArrayList<>();
                for (BranoNiaModel.Frame frame : original) {
                    frame.showVipIcon = !BillingManager.getInstance().isSubscribed();
                    updated.add(new BranoNiaModel.Frame(frame));
                }
                frameAdapter.updateFrames(updated);
            }
        }
    }

    /**
     * Grid of frames for one group. It keeps its own list, which only updateFrames replaces.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public final List<BranoNiaModel.Frame> frames = new ArrayList<>();

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecycleItemEditBranoNiaViewBinding binding = RecycleItemEditBranoNiaViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FrameViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            holder.bind(position);
        }

        public void updateFrames(List<BranoNiaModel.Frame> newFrames) {
            // The old contents are copied before clearing, because the diff callback below
            // compares them with the new list after frames already holds the new data.
            final List<BranoNiaModel.Frame> oldFrames = new ArrayList<>(frames);
            frames.clear();
            frames.addAll(newFrames);

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldFrames.size();
                }

                @Override
                public int getNewListSize() {
                    return newFrames.size();
                }

                // Contents count as the same when id, name, VIP flag and thumbnail URL all match.
                // Changes in any other frame field do not trigger a rebind.
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return TextUtils.equals(oldFrames.get(oldItemPosition).id, newFrames.get(newItemPosition).id) &&
                            TextUtils.equals(oldFrames.get(oldItemPosition).name, newFrames.get(newItemPosition).name) &&
                            oldFrames.get(oldItemPosition).showVipIcon == newFrames.get(newItemPosition).showVipIcon &&
                            TextUtils.equals(oldFrames.get(oldItemPosition).thumbnailUrl, newFrames.get(newItemPosition).thumbnailUrl);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Items match only when both positions hold the same object.
                    return newFrames.get(newItemPosition) == oldFrames.get(oldItemPosition);
                }
            });
            // The diff runs on the calling thread, then sends the resulting insert, remove, move
            // and change notices to this adapter.
            result.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public RecycleItemEditBranoNiaViewBinding binding;

            public FrameViewHolder(RecycleItemEditBranoNiaViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.binding.ivFrame.setRadius(DensityUtil.dp2px(5.0F));
            }

            /**
             * The last frame gets a 113dp bottom margin while the user lacks forever access, and
             * 21dp otherwise. Every other frame gets 21dp.
             */
            private void updateBottomMargin() {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (!BillingManager.hasForeverAccess() && getAdapterPosition() >= FrameAdapter.this.getItemCount() - 1) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(113.0F);
                } else {
                    layoutParams.bottomMargin = DensityUtil.dp2px(21.0F);
                }
                binding.getRoot().setLayoutParams(layoutParams);
            }

            public void bind(int position) {
                final BranoNiaModel.Frame frame = frames.get(position);
                if (frame == null) {
                    return;
                }
                // Shape and margin are set before the image load starts. updateRatio reads the
                // frame at the adapter position, which equals position during a normal bind.
                updateRatio();
                updateBottomMargin();

                // Glide shows the placeholder until the thumbnail, expanded to a full URL, loads
                // into the rounded image view.
                Glide.with(binding.ivFrame)
                        .load(UrlUtil.getFullUrl(frame.thumbnailUrl))
                        .placeholder(R.drawable.popup_lens_graphic_logo)
                        .into(binding.ivFrame);
                binding.tvName.setText(frame.name);

                updateUseState(position);

                // Tapping the image only previews the frame. Tapping the name or the use button
                // applies it, which closes the store on the page types applyFrame handles.
                binding.ivFrame.setOnClickListener(v -> onFrameClick(frame, v));
                binding.tvName.setOnClickListener(v -> onNameClick(frame, v));
                binding.tvUse.setOnClickListener(v -> onUseClick(frame, v));
            }

            public final void onFrameClick(BranoNiaModel.Frame frame, View v) {
                controller.showPreview(frame);
            }

            public final void onNameClick(BranoNiaModel.Frame frame, View v) {
                controller.applyFrame(frame);
            }

            public final void onUseClick(BranoNiaModel.Frame frame, View v) {
                controller.applyFrame(frame);
            }

            public final void updateRatio() {
                final BranoNiaModel.Frame frame = frames.get(getAdapterPosition());
                if (frame == null) {
                    return;
                }

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivFrame.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Builds a width:height ratio string; for example, width 3 and height 4 give
                // "3:4". Locale.US keeps the digits ASCII so ConstraintLayout can parse them in
                // every locale.
                layoutParams.dimensionRatio = String.format(Locale.US,"%d:%d", frame.width, frame.height);
                binding.ivFrame.setLayoutParams(layoutParams);
            }

            public void updateUseState(int position) {
                final BranoNiaModel.Frame frame = frames.get(position);
                // Ownership is checked by frame id on each bind. Owned frames show the use label
                // and hide the VIP badge; others show the try label with the badge.
                final boolean owned = BillingManager.getInstance().isPurchased(frame.id);
                if (owned) {
                    binding.tvUse.setText(R.string.page_edit_frame_shop_page_use);
                    binding.ivVip.setVisibility(View.GONE);
                } else {
                    binding.tvUse.setText(R.string.page_edit_frame_shop_page_try);
                    binding.ivVip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * If filterMode is neither 0 nor 1, the tabs keep their previous look.
     */
    public final void updateTabUnderline() {
        if (controller.isAllFilter()) {
            binding.vAllUnderline.setVisibility(View.VISIBLE);
            binding.vProUnderline.setVisibility(View.GONE);
            binding.tvResourceAll.setSelected(true);
            binding.tvResourcePro.setSelected(false);
        } else if (controller.isProFilter()) {
            binding.vAllUnderline.setVisibility(View.GONE);
            binding.vProUnderline.setVisibility(View.VISIBLE);
            binding.tvResourceAll.setSelected(false);
            binding.tvResourcePro.setSelected(true);
        }
    }

    /**
     * Runs on every active event, so billing changes show on the next redraw.
     */
    public final void refresh() {
        updateTabUnderline();
        // The VIP bar is hidden for forever access or free versions. Subscribers see the lifetime
        // upsell text and everyone else sees the unlock-all text.
        if (BillingManager.hasForeverAccess() || FeatureConfig.getInstance().isFreeVersion()) {
            binding.clVip.setVisibility(View.GONE);
            binding.ivVip.setVisibility(View.GONE);
        } else if (BillingManager.getInstance().isSubscribed()) {
            binding.clVip.setVisibility(View.VISIBLE);
            binding.tvVipText.setText(R.string.shop_resource_unlock_lifetime_vip);
        } else {
            binding.clVip.setVisibility(View.VISIBLE);
            binding.tvVipText.setText(R.string.page_edit_lens_shop_enjoy_all);
        }
        // During a sale the badge image depends on whether the text is Traditional Chinese, and an
        // enabled promotion overrides both choices. Outside a sale, only a zh language resource
        // sets the badge; otherwise it keeps whatever image it had.
        if (FeatureFlags.isSaleActive()) {
            int resId;
            if (TextFormatter.isTraditionalChinese()) {
                resId = R.drawable.popup_tab_sale_hk;
            } else {
                resId = R.drawable.popup_tab_sale_cn;
            }
            if (PromotionConfig.INSTANCE.isPromotionEnabled()) {
                resId = R.drawable.popup_tab_may_sale;
            }
            binding.ivVip.setImageResource(resId);
        } else if (PageNavigator.getInstance()
                .getContext()
                .getString(R.string.language)
                .equals("zh")) {
            binding.ivVip.setImageResource(R.drawable.popup_tab_sale_cn);
        }
        // Rebinds every page, which refreshes the VIP flags and the frame grids from the
        // controller's current models.
        pageAdapter.notifyDataSetChanged();
    }
}
