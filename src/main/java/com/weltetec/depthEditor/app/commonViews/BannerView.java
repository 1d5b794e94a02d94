package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.databinding.ItemBannerBinding;
import com.weltetec.depthEditor.databinding.LayoutBannerViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.album.AlbumBanner;

/**
 * Paged banner strip: one page per banner (image, name and text), a row of dots under it, and an
 * automatic turn to the next page every few seconds while auto scroll runs. A tap on a page is
 * passed on with the banner and its position.
 */
public class BannerView extends FrameLayout {

    private static final long AUTO_SCROLL_INTERVAL_MS = 3000;

    public interface OnBannerClickListener {
        void onBannerClick(AlbumBanner banner, int position);
    }

    private final LayoutBannerViewBinding binding;
    private final List<AlbumBanner> banners = new ArrayList<>();
    private OnBannerClickListener clickListener;
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || banners.size() < 2) {
                return;
            }
            int next = (binding.bannerViewPager.getCurrentItem() + 1) % banners.size();
            binding.bannerViewPager.setCurrentItem(next, next != 0);
            postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutBannerViewBinding.inflate(LayoutInflater.from(context), this);
        binding.bannerViewPager.setAdapter(new BannerAdapter());
        binding.bannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setData(List<AlbumBanner> data, OnBannerClickListener listener) {
        banners.clear();
        if (data != null) {
            banners.addAll(data);
        }
        clickListener = listener;
        RecyclerView.Adapter<?> adapter = binding.bannerViewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        buildIndicator();
        resumeAutoScroll();
    }

    public void scrollToPosition(int position, boolean smooth) {
        if (position >= 0 && position < banners.size()) {
            binding.bannerViewPager.setCurrentItem(position, smooth);
            updateIndicator(position);
        }
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(nextPage);
    }

    public void resumeAutoScroll() {
        removeCallbacks(nextPage);
        autoScroll = true;
        postDelayed(nextPage, AUTO_SCROLL_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        LinearLayout dots = binding.indicatorLayout;
        dots.removeAllViews();
        if (banners.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginStart(i == 0 ? 0 : size);
            dot.setLayoutParams(lp);
            dot.setBackgroundColor(Color.WHITE);
            dots.addView(dot);
        }
        updateIndicator(binding.bannerViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        LinearLayout dots = binding.indicatorLayout;
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private final class BannerAdapter extends RecyclerView.Adapter<BannerHolder> {

        @NonNull
        @Override
        public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBannerBinding item = ItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
            AlbumBanner banner = banners.get(position);
            holder.item.bannerImage.setImageResource(banner.getImage());
            holder.item.ivName.setContentDescription(getResources().getString(banner.getTitle()));
            holder.item.tvContent.setText(banner.getContent());
            holder.item.getRoot().setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (clickListener != null && at != RecyclerView.NO_POSITION) {
                    clickListener.onBannerClick(banners.get(at), at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }

    private static final class BannerHolder extends RecyclerView.ViewHolder {
        final ItemBannerBinding item;

        BannerHolder(ItemBannerBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
