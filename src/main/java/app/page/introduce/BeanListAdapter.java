/*
 * Renders a list of introduce beans. Each row shows a thumbnail, name, description, VIP badge, a
 * use/try button, a horizontal strip of tip texts and, for the selected row only, a horizontal
 * strip of preview pictures. setPresenter copies the presenter's bean list into the adapter and
 * picks either a full refresh or per-row refreshes. While binding, each row asks the presenter for
 * purchase, VIP and selection state. Clicks on a row, its button and its pictures go back to the
 * presenter, so the adapter keeps no selection state of its own.
 */
package app.page.introduce;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.shader.DensityUtil;
import common.UrlUtil;

/**
 * Rows are built from the adapter's own copy in beans, not from the presenter's list, so changes
 * on the presenter side show up only after setPresenter is called again.
 */
public class BeanListAdapter<T extends IntroduceViewBean> extends RecyclerView.Adapter<BeanListAdapter<T>.BaseBeanHolder> {
    public IntroducePresenter<T> presenter;
    public List<T> beans = new ArrayList<>();

    /**
     * Call this both to attach a presenter and to refresh after its state changes. A null
     * presenter empties the list. A presenter whose getBeans() returns null leaves the current
     * rows as they are.
     */
    public void setPresenter(IntroducePresenter<T> presenter) {
        this.presenter = presenter;
        if (presenter == null) {
            if (!beans.isEmpty()) {
                beans.clear();
                notifyDataSetChanged();
            }
        } else {
            if (presenter.getBeans() != null) {
                // Size is compared before the clear, because the old count is gone afterwards.
                // Example: 5 shown rows and a new list of 5 gives per-row updates, while 5 and 6
                // gives a full reset.
                boolean sizeChanged = beans.size() != presenter.getBeans().size();
                beans.clear();
                beans.addAll(presenter.getBeans());
                // item数量不一样，整体刷新
                if (sizeChanged) {
                    notifyDataSetChanged();
                } else {
                    // 只是刷新item状态
                    int count = beans.size();
                    // With an equal count, each position is marked changed so its holder re-runs
                    // bindItem and picks up new purchase, VIP and selection state without a full
                    // dataset reset.
                    for (int i = 0; i < count; i++) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public BaseBeanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and BeanHolder.
        RvItemPageEditPurchaseShopViewTypeInfoBinding binding = RvItemPageEditPurchaseShopViewTypeInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BeanHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBeanHolder holder, int position) {
        // Holders are inner classes that read presenter directly, so binding needs a non-null
        // presenter. That holds because a null presenter leaves beans empty and no rows are bound.
        holder.bindItem(position, beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public abstract class BaseBeanHolder extends RecyclerView.ViewHolder {
        public BaseBeanHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindItem(int position, T bean);
    }

    public class BeanHolder extends BaseBeanHolder {
        public final RvItemPageEditPurchaseShopViewTypeInfoBinding binding;
        public final TipsAdapter tipsAdapter;
        public final PicturesAdapter picturesAdapter;

        /**
         * The tips and pictures adapters are created once per holder and are reused as the holder
         * is recycled across beans.
         */
        public BeanHolder(@NonNull RvItemPageEditPurchaseShopViewTypeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // 初始化Tips适配器
            tipsAdapter = new TipsAdapter();
            binding.rvTipList.setAdapter(tipsAdapter);
            binding.rvTipList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            // 初始化Pictures适配器
            picturesAdapter = new PicturesAdapter();
            binding.rvExpand.setAdapter(picturesAdapter);
            binding.rvExpand.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * Every view and click listener is set again on each bind, because a recycled holder still
         * carries the previous bean's content and lambdas.
         */
        @Override
        public void bindItem(int position, T bean) {
            // thumb
            Glide.with(binding.ivThumb)
                    .load(UrlUtil.getUrl(bean.getThumbRelPath()))
                    .placeholder(R.drawable.store_lens_graphic_logo)
                    .into(binding.ivThumb);
            // name describe
            binding.tvName.setText(bean.getName());
            binding.tvDescribe.setText(bean.getDescribe());
            // vip
            binding.ivVipIcon.setVisibility(presenter.needsVip(bean) ? View.VISIBLE : View.GONE);
            // use button
            boolean purchased = presenter.isPurchased(bean.getId());
            // Purchased beans get the "use" label and the others the "try" label. needsVip is the
            // inverse of isPurchased, so the VIP badge and the try label always appear together.
            binding.tvBtnUse.setText(purchased ? R.string.page_edit_bottom_lens_introduce_dialog_use : R.string.page_edit_bottom_lens_introduce_dialog_try);

            // 绑定tips数据
            tipsAdapter.setBean(bean);
            // Only the selected row fills the picture strip. An unselected row leaves
            // picturesAdapter holding its last bean, which is not displayed while the container is
            // GONE.
            if (presenter.isSelected(bean)) {
                binding.expandContainer.setVisibility(View.VISIBLE);
                picturesAdapter.setBean(bean);
            } else {
                binding.expandContainer.setVisibility(View.GONE);
            }

            // Both lambdas capture this bind's bean, so a recycled holder reports the bean it
            // currently shows and passes only its id on.
            binding.tvBtnUse.setOnClickListener(v -> onUseClick(bean, v));
            itemView.setOnClickListener(v -> onItemClick(bean, v));
        }

        public final void onUseClick(IntroduceViewBean bean, View v) {
            presenter.onUse(bean.getId());
        }

        public final void onItemClick(IntroduceViewBean bean, View v) {
            presenter.onItemClick(bean.getId());
        }

        // Tips适配器
        public class TipsAdapter extends RecyclerView.Adapter<BeanListAdapter<T>.BeanHolder.TipsAdapter.TipHolder> {
            /**
             * The current row's bean. Its tips list is read live on every count and bind; it is
             * not copied.
             */
            public T bean;

            @NonNull
            @Override
            public TipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding binding = RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TipHolder(binding);
            }

            @Override
            public void onBindViewHolder(@NonNull TipHolder holder, int position) {
                holder.bindTip(position);
            }

            public void setBean(T bean) {
                // Objects.equals skips the refresh when an equal bean is bound again, which
                // happens on every per-row notify from setPresenter. Two nulls also count as
                // equal.
                if (Objects.equals(this.bean, bean)) {
                    return;
                }
                this.bean = bean;
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                if (bean == null) {
                    return 0;
                }
                // A null bean or a null tips list both give zero items, so bindTip is reached only
                // when getTips() is non-null.
                List<String> tips = bean.getTips();
                if (tips == null) {
                    return 0;
                }

                return tips.size();
            }

            public class TipHolder extends RecyclerView.ViewHolder {
                public final RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding binding;

                public TipHolder(@NonNull RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding binding) {
                    super(binding.getRoot());
                    this.binding = binding;
                }

                public void bindTip(int position) {
                    // position stays below the size counted in getItemCount, as long as the bean's
                    // tips list has not changed since the last notify.
                    String tip = bean.getTips().get(position);
                    binding.getRoot().setText(tip);
                }
            }
        }

        // 展开的图片适配器
        public class PicturesAdapter extends RecyclerView.Adapter<BeanListAdapter<T>.BeanHolder.PicturesAdapter.PictureHolder> {
            public T bean;

            @NonNull
            @Override
            public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Picture cells are plain ImageViews. Their size is set only once the bitmap
                // arrives, in onResourceReady.
                ImageView imageView = new ImageView(parent.getContext());
                return new PictureHolder(imageView);
            }

            @Override
            public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
                holder.bindPicture(position);
            }

            public void setBean(T bean) {
                if (Objects.equals(this.bean, bean)) {
                    return;
                }
                this.bean = bean;
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                if (bean == null) {
                    return 0;
                }
                return bean.getPicturesCount();
            }

            public class PictureHolder extends RecyclerView.ViewHolder {
                public final ImageView imageView;
                /**
                 * The last Glide target started by this holder, kept so the next bind can cancel
                 * it.
                 */
                private CustomTarget<Bitmap> pictureTarget;

                public PictureHolder(@NonNull ImageView itemView) {
                    super(itemView);
                    this.imageView = itemView;
                }

                public void bindPicture(int position) {
                    String url = UrlUtil.getUrl(bean.getPictureRelPath(position));
                    // The placeholder, crop mode and dark background are reset first, so a
                    // recycled cell does not keep the previous picture while the new one loads.
                    imageView.setImageResource(R.drawable.store_lens_graphic_logo);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(Color.parseColor("#19191B"));
                    // Clearing the previous target cancels its request, so a late bitmap for an
                    // older position cannot land in this reused view.
                    if (pictureTarget != null) {
                        Glide.with(imageView).clear(pictureTarget);
                    }
                    pictureTarget = Glide.with(imageView)
                            .asBitmap()
                            .load(url)
                            .placeholder(R.drawable.store_lens_graphic_logo)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageView.setImageBitmap(resource);
                                    // 设置固定行高 140，根据图片原始比例计算宽度
                                    float imageRatio = resource.getWidth() * 1.0f / resource.getHeight();
                                    // Height is fixed and width follows the image. Example: a
                                    // 400x300 bitmap gives a ratio of 1.333. If dp2px(140),
                                    // dp2px(10) and dp2px(5) give 420, 30 and 15 px, the card is
                                    // 420+2*30 = 480 high and (int)(420*1.333)+2*15 = 590 wide.
                                    final int TARGET_HEIGHT = DensityUtil.dp2px(140.0f);
                                    final int PADDING_VERTICAL_DP = DensityUtil.dp2px(10.0f);
                                    final int PADDING_HORIZONTAL_DP = DensityUtil.dp2px(5.0f);

                                    // The padding sits inside the card, which is why twice each
                                    // padding is added to the card size below.
                                    imageView.setPadding(PADDING_HORIZONTAL_DP, PADDING_VERTICAL_DP, PADDING_HORIZONTAL_DP, PADDING_VERTICAL_DP);
                                    int cardHeight = TARGET_HEIGHT + PADDING_VERTICAL_DP * 2;
                                    int cardWidth = (int) (TARGET_HEIGHT * imageRatio) + PADDING_HORIZONTAL_DP * 2;

                                    // 使用实际布局的 width 和 height，确保每一张图片都有正确的尺寸
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    // A view that has not been attached yet has no layout params,
                                    // so new ones are created. Otherwise the existing ones are
                                    // resized in place, and setLayoutParams requests a new layout
                                    // in both cases.
                                    if (layoutParams == null) {
                                        layoutParams = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                                    } else {
                                        layoutParams.width = cardWidth;
                                        layoutParams.height = cardHeight;
                                    }
                                    imageView.setLayoutParams(layoutParams);
                                }

                                // When the load is cleared the view shows the placeholder instead
                                // of the last bitmap it received.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    imageView.setImageDrawable(placeholder);
                                }
                            });
                    // 点击预览
                    itemView.setOnClickListener(v -> onPictureClick(position, v));
                }

                /**
                 * position is the adapter position captured at bind time, and the presenter uses
                 * it as the start index of the preview.
                 */
                private void onPictureClick(int position, View v) {
                    presenter.previewPictures(bean, position);
                }
            }
        }
    }
}
