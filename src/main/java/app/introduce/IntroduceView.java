/*
 * Shows one introduce model in an inflated content layout: its description, name, two or three
 * tips, an optional filter count, a thumbnail loaded with Glide, and a horizontal strip of
 * pictures. The inner adapter holds no data of its own and reads the pictures from this view's
 * current model, so the model must be stored before the adapter is notified. A progress bar shows
 * how far the strip has been scrolled and is refreshed on every scroll and every layout pass. A
 * full-size touch overlay adds up drag distance and reports it to the listener, and tapping a
 * picture reports the model and that picture's index.
 */
package app.introduce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.HorizontalProgressBar;
import com.weltetec.depthEditor.databinding.ItemPageEditFilterIntroduceImageBinding;
import com.weltetec.depthEditor.databinding.PageEditNewIntroduceContentViewBinding;

import java.util.Objects;

import gesture.TouchGestureListener;
import app.shader.DensityUtil;
import common.FilterNameHelper;
import common.UrlUtil;

/**
 * The type parameter lets the listener receive the concrete bean type without casts.
 */
public class IntroduceView<T extends IntroduceViewBean> extends RelativeLayout {
    public final Context context;
    public T introduceModel;
    public IntroduceListener<T> listener;
    public PageEditNewIntroduceContentViewBinding binding;
    public PicturesAdapter adapter;

    public IntroduceView(Context context) {
        this(context, null);
    }

    public IntroduceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroduceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Runs in the constructor, so binding and adapter are non-null before any setter can be
        // called.
        initViews();
    }

    public final void initViews() {
        // Attaching to this view makes the inflated layout a child of this RelativeLayout.
        binding = PageEditNewIntroduceContentViewBinding.inflate(LayoutInflater.from(context), this, true);

        adapter = new PicturesAdapter();
        binding.rvPictures.setAdapter(adapter);
        // Without clipping to padding, items can draw into the padding area while the strip
        // scrolls.
        binding.rvPictures.setClipToPadding(false);
        binding.rvPictures.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateProgress(recyclerView, binding.progressBar);
            }
        });

        // A layout pass can change the scroll range without any scroll, for example when a loaded
        // picture widens its item, so progress is recomputed here too.
        binding.rvPictures.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // updateProgress reads horizontal scroll values, which are meaningful only because this
        // manager lays items out horizontally.
        binding.rvPictures.setLayoutManager(layoutManager);
    }

    public final void onLayoutChanged() {
        updateProgress(binding.rvPictures, binding.progressBar);
    }

    /**
     * Progress is the percentage of content whose right edge is visible: with range 1000, extent
     * 400 and offset 300, it is (300 + 400) * 100 / 1000 = 70.
     */
    public final void updateProgress(RecyclerView rvView, HorizontalProgressBar progressBar) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvView.getLayoutManager();
        // With no layout manager, the strip is treated as fully seen.
        if (layoutManager == null) {
            progressBar.setProgress(100);
            return;
        }

        int scrollRange = rvView.computeHorizontalScrollRange();
        int scrollExtent = rvView.computeHorizontalScrollExtent();
        int scrollOffset = rvView.computeHorizontalScrollOffset();
        // With an empty strip the range is 0, and float division gives NaN for 0/0 or Infinity for
        // a non-zero numerator.
        float progress = (scrollOffset + scrollExtent) * 100f / scrollRange;
        if (Float.isNaN(progress)) {
            progress = 100F;
        }
        // Clamps to 0..100, which also turns Infinity into 100.
        progress = Math.max(0F, Math.min(progress, 100F));
        progressBar.setProgress(progress);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void setIntroduceModel(T model) {
        // Null is ignored, and a model equal to the current one skips the whole rebind; equality
        // is whatever the bean's equals defines.
        if (model == null || Objects.equals(introduceModel, model)) {
            return;
        }
        this.introduceModel = model;

        binding.tvDescribe.setText(model.getDescribe());
        binding.tvLensName.setText(model.getName());
        // The tips list must hold at least two entries, because get(0) and get(1) throw otherwise.
        binding.tvTip1.setText(model.getTips().get(0));
        binding.tvTip2.setText(model.getTips().get(1));
        // The third tip is shown only when there are exactly three tips; any other count hides it.
        if (model.getTips().size() == 3) {
            binding.tvTip3.setVisibility(VISIBLE);
            binding.tvTip3.setText(model.getTips().get(2));
        } else {
            binding.tvTip3.setVisibility(GONE);
        }
        int picturesCount = introduceModel.getPicturesCount();
        if (introduceModel instanceof FilterIntroduceBean && picturesCount > 0 && ((FilterIntroduceBean) introduceModel).needShowFilterCount()) {
            binding.tvFilterNumber.setVisibility(VISIBLE);
            // For 12 pictures this shows "12 " followed by the localized thumbnail name.
            binding.tvFilterNumber.setText(picturesCount + " " + FilterNameHelper.getString(R.string.page_edit_overlay_filter_thumbnail_name));
        } else {
            binding.tvFilterNumber.setVisibility(GONE);
        }
        Glide.with(binding.ivLensThumb)
                .load(UrlUtil.resolvePath(model.getThumbRelPath()))
                .placeholder(R.drawable.popup_lens_graphic_logo)
                .into(binding.ivLensThumb);

        // The same gestureListener instance is reattached on each new model, so its totals carry
        // no per-model state.
        binding.vGesture.setOnTouchListener(gestureListener::onTouch);

        // The whole picture list changes, and getItemCount reads its count from the model just
        // stored.
        adapter.notifyDataSetChanged();
    }

    /**
     * These drag totals are shared by the gesture callbacks below and reset at every touch down.
     */
    private float mTotalMoveX = 0;
    private float mTotalMoveY = 0;

    // Fires the listener once the accumulated drag exceeds 5dp.
    public final TouchGestureListener gestureListener = new TouchGestureListener() {
        @Override
        public void onTouchDown(View view, MotionEvent event, float x, float y) {
            super.onTouchDown(view, event, x, y);
            // Resetting here keeps an earlier drag from counting toward the threshold of a new
            // gesture.
            mTotalMoveY = 0;
            mTotalMoveX = 0;
        }

        @Override
        public void onTouchMove(View view, MotionEvent event, float dx, float dy, float moveX, float moveY) {
            super.onTouchMove(view, event, dx, dy, moveX, moveY);
            mTotalMoveY += moveY;
            mTotalMoveX += moveX;
            // dp2px converts the 5dp threshold into pixels for the screen density. Only the
            // vertical total is compared, so moves in the opposite direction subtract from it.
            if (mTotalMoveY > DensityUtil.dp2px(5f)) {
                if (IntroduceView.this.listener != null) {
                    IntroduceView.this.listener.onIntroduceClick(introduceModel);
                }
            }
        }
    };

    public void setListener(IntroduceListener<T> listener) {
        this.listener = listener;
    }

    /**
     * onIntroduceClick comes from dragging on the gesture overlay, and onPictureClick comes from
     * tapping a picture in the strip.
     */
    public interface IntroduceListener<T extends IntroduceViewBean> {
        void onIntroduceClick(T model);
        void onPictureClick(T model, int index);
    }

    public final class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PictureViewHolder> {

        @Override
        public int getItemCount() {
            // The strip is empty until a model has been set.
            if (introduceModel == null) {
                return 0;
            }
            return introduceModel.getPicturesCount();
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public final ItemPageEditFilterIntroduceImageBinding binding;
            /**
             * The holder keeps its last Glide target so that a recycled holder can cancel its
             * previous load; otherwise a late bitmap for an old position could land in the reused
             * view.
             */
            private com.bumptech.glide.request.target.CustomTarget<Bitmap> picTarget;

            public PictureViewHolder(@NonNull ItemPageEditFilterIntroduceImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                binding.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // This dark background shows behind the image while a picture is loading.
                binding.ivPic.setBackgroundColor(Color.parseColor("#19191B"));
            }

            public void bind(int index) {
                if (introduceModel == null) {
                    return;
                }
                // Resetting to the logo keeps a recycled holder from briefly showing the bitmap of
                // its previous position.
                binding.ivPic.setImageResource(R.drawable.store_lens_graphic_logo);

                if (introduceModel instanceof FilterIntroduceBean) {
                    // Only filter beans carry a per-picture name, and the label is hidden when
                    // that name has no text.
                    String filterName = ((FilterIntroduceBean) introduceModel).getFilterIndexName(index);
                    if (FilterNameHelper.hasText(filterName)) {
                        binding.tvName.setVisibility(VISIBLE);
                        binding.tvName.setText(filterName);
                    } else {
                        binding.tvName.setVisibility(GONE);
                    }
                } else {
                    binding.tvName.setVisibility(GONE);
                }

                // Cancels the load started by the previous bind of this holder before starting a
                // new one.
                if (picTarget != null) {
                    Glide.with(binding.ivPic).clear(picTarget);
                }
                picTarget = Glide.with(binding.ivPic)
                        .asBitmap()
                        .load(UrlUtil.resolvePath(introduceModel.getPictureRelPath(index)))
                        .placeholder(R.drawable.popup_lens_graphic_logo)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                binding.ivPic.setImageBitmap(resource);
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivPic.getLayoutParams();
                                if (lp == null) {
                                    lp = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                }
                                // The height is fixed at 200dp and the width keeps the bitmap's
                                // aspect ratio: at density 3, a 1600x1200 bitmap gives 1.333 * 600
                                // = 800px wide.
                                lp.width = (int) ((1f * resource.getWidth() / resource.getHeight()) * DensityUtil.dp2px(200));
                                lp.height = DensityUtil.dp2px(200f);
                                binding.ivPic.setLayoutParams(lp);
                                // The 3dp left margin is applied again together with the new size.
                                applyLeftMargin(binding.ivPic, index);
                            }
                        });

                // Applies the margin right away so the placeholder is spaced correctly before the
                // bitmap arrives.
                applyLeftMargin(binding.ivPic, index);
                binding.ivPic.setOnClickListener(v -> {
                    if (IntroduceView.this.listener != null) {
                        // Reports the index captured at bind time, together with the model current
                        // when the tap happens.
                        IntroduceView.this.listener.onPictureClick(introduceModel, index);
                    }
                });
            }

            /**
             * Gives every item the same 3dp left margin, creating layout params when the view has
             * none.
             */
            public final void applyLeftMargin(ImageView view, int index) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                if (lp == null) {
                    lp = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                lp.leftMargin = DensityUtil.dp2px(3);
                view.setLayoutParams(lp);
            }
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is not attached to the parent here, because RecyclerView adds item views
            // itself.
            ItemPageEditFilterIntroduceImageBinding binding = ItemPageEditFilterIntroduceImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PictureViewHolder(binding);
        }
    }
}
