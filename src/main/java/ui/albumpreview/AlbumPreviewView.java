/*
 * Draws the album preview for an AlbumPreviewController: a ViewPager2 of full-size photos with a
 * page counter, back and edit buttons, a watermark button in camera mode and an optional banner
 * ad. update drives it. While the controller is active, update inflates the layout once, handles
 * the event and repositions the watermark; when it is inactive, update removes the layout and
 * destroys the banner. Page swipes write the position back into the controller, and clicks go to
 * confirmSelection, cancel or showPurchase. setController must run first, since update does
 * nothing while controller is null.
 */
package ui.albumpreview;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.databinding.PageAlbumPreviewViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;
import java.util.List;

import ads.AdBannerController;
import app.shader.DensityUtil;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class AlbumPreviewView {

    public AlbumPreviewController controller;
    /**
     * Null while detached. attachView inflates it only when it is null and update clears it on
     * close, so each opening builds a fresh layout.
     */
    public PageAlbumPreviewViewBinding binding;
    /**
     * Created lazily by onEvent when ads should show, and destroyed and cleared when the preview
     * closes.
     */
    public AdBannerController bannerAd;

    public AlbumPreviewView() {
    }

    public void setController(AlbumPreviewController controller) {
        this.controller = controller;
    }

    /**
     * Inflates into container with attach set to true, wires the three clickable views to onClick
     * and picks the watermark image by region.
     */
    public final void attachView(ViewGroup container) {
        if (binding != null) {
            //attach过一次了就不再attach了
            return;
        }
        binding = PageAlbumPreviewViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.ivBack.setOnClickListener(this::onClick);
        binding.tvEdit.setOnClickListener(this::onClick);
        binding.ivCameraWatermark.setOnClickListener(this::onClick);
        if (FeatureFlags.isSpecialRegion() || FeatureFlags.isChinese()) {
            binding.ivCameraWatermark.setImageResource(R.drawable.export_cn_watermark_delete);
        } else {
            binding.ivCameraWatermark.setImageResource(R.drawable.export_cn_watermark_delete_en);
        }

        PhotoPagerAdapter adapter = new PhotoPagerAdapter();


        // This snapshot feeds both the adapter and the page counter; later changes to the
        // controller's list are not seen until the next attach.
        final List<FileItem> items = this.controller.getItems();
        adapter.setItems(items);// 原始数据

        // The int addition runs before the string concatenation, so index 2 with 5 items shows
        // "3/5".
        binding.tvTopIndex.setText(controller.getCurrentIndex() + 1 + "/" + items.size());
        binding.vpPhoto.setAdapter(adapter);

        // Keeps the controller's index in step with the visible page, so edit confirms the photo
        // on screen.
        binding.vpPhoto.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                controller.setCurrentIndex(position);
                binding.tvTopIndex.setText(position + 1 + "/" + items.size());
                refreshWatermark();
            }
        });
        // Passing false jumps without animation to the index set before opening.
        binding.vpPhoto.setCurrentItem(controller.getCurrentIndex(), false);

    }

    /**
     * Only camera-mode items without the isDalnoTor flag get a watermark; anything else hides it.
     * getCurrentItem reads the list at currentIndex, so the index must be in range.
     */
    public void refreshWatermark() {
        if (controller.isCameraMode() && !controller.isDalnoTor()) {
            FileItem fileItem = controller.getCurrentItem();
            if (fileItem == null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image size from the file, without decoding pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileItem.fileLocation.getAbsPath(), options);
            int mBitmapWidth = options.outWidth;
            int mBitmapHeight = options.outHeight;

            if (!ConfigManager.getInstance().isPurchaseAllowed()) {
                binding.ivCameraWatermark.setVisibility(View.GONE);
                return;
            }

            // Hidden until positionWatermark runs; posting to clContainer defers that call until
            // after layout, when the container's width and height are known.
            binding.ivCameraWatermark.setVisibility(View.GONE);
            binding.clContainer.post(() -> positionWatermark(mBitmapWidth, mBitmapHeight));
        } else {
            binding.ivCameraWatermark.setVisibility(View.GONE);
        }
    }

    /**
     * Works out where a fit-center image lands in clContainer. A 4000x3000 image (ratio 1.33) in a
     * 1080x1920 view (0.5625) is width-bound and draws 1080x810. A centered image's bottom edge is
     * at (810 + 1920) / 2 = 1365 and its right edge at (1080 + 1080) / 2 = 1080, so the watermark
     * is translated to 23dp above the bottom and 140dp left of the right edge.
     */
    public final void positionWatermark(int imageWidth, int imageHeight) {
        int viewWidth = binding.clContainer.getWidth();
        int viewHeight = binding.clContainer.getHeight();

        float imgAspectRatio = imageWidth / (float) imageHeight;
        float viewAspectRatio = viewWidth / (float) viewHeight;

        int drawWidth, drawHeight;
        if (imgAspectRatio > viewAspectRatio) {
            // 宽度占满
            drawWidth = viewWidth;
            drawHeight = (int) (viewWidth / imgAspectRatio);
        } else {
            // 高度占满
            drawHeight = viewHeight;
            // Equal ratios fill both sides, so the full view width is used.
            drawWidth = imgAspectRatio < viewAspectRatio ? (int) (viewHeight * imgAspectRatio) : viewWidth;
        }
        int offsetY = (drawHeight + viewHeight) / 2 - DensityUtil.dp2px(23);
        int offsetX = (drawWidth + viewWidth) / 2 - DensityUtil.dp2px(140);


        binding.ivCameraWatermark.setTranslationX(offsetX);
        binding.ivCameraWatermark.setTranslationY(offsetY);
        binding.ivCameraWatermark.setVisibility(View.VISIBLE);
    }

    /**
     * Views are matched by identity against the binding's widgets.
     */
    public final void onClick(View view) {
        if (view == binding.tvEdit) {
            controller.confirmSelection();
        } else if (view == binding.ivBack) {
            controller.cancel();
        } else if (view == binding.ivCameraWatermark) {
            controller.showPurchase();
        }
    }

    public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder> {
        public List<FileItem> items;

        public PhotoPagerAdapter() {
        }

        /**
         * Copies into a new list, so the pages do not change with the caller's list.
         */
        public void setItems(final List<FileItem> items) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            // Each page is a full-size ImageView that scales the photo to fit inside, which
            // matches the fit-center math in positionWatermark.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            return new PhotoViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
            final FileItem fileItem = items.get(position);
            holder.bind(fileItem);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public PhotoViewHolder(@NonNull final ImageView itemView) {
                super(itemView);
                imageView = itemView;
            }

            /**
             * Items without a file location are skipped; otherwise Glide loads the photo by
             * absolute path.
             */
            public void bind(final FileItem fileItem) {
                FileLocation location = fileItem.getFileLocation();
                if (location == null) {
                    return;
                }
                String abs_path = location.getAbsPath();
                Glide.with(imageView.getContext()).load(abs_path).into(imageView);
            }
        }
    }


    /**
     * While active it attaches (a no-op if already attached), handles the event, then refreshes
     * the watermark. When inactive it removes the root from container and destroys the banner, so
     * the next activation starts from scratch.
     */
    public void update(Event event, ViewGroup container) {
        if (controller != null) {
            if (controller.isActive()) {
                attachView(container);
                onEvent(event);
                refreshWatermark();
            } else {
                if (binding != null) {
                    container.removeView(binding.getRoot());
                    binding = null;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        }
    }

    /**
     * Creates the banner on the first event that needs ads, then syncs visibility. Event type 2
     * resumes the banner, 3 pauses it and 4 destroys it; other types change nothing more.
     */
    public final void onEvent(Event event) {
        if (bannerAd == null && controller.shouldShowAd()) {
            bannerAd = new AdBannerController(binding.getRoot(), R.id.preview_view_admob_banner_ad);
            bannerAd.resume();
        }
        updateAdBanner();
        switch (event.type) {
            case 2:
                if (bannerAd != null) {
                    bannerAd.resume();
                }
                break;
            case 4:
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                break;
            case 3:
                if (bannerAd != null) {
                    bannerAd.pause();
                }
                break;
        }
    }

    /**
     * Acts only when the ad container's visibility must change, so margins are not reset on every
     * event. Showing the ad sets a 50dp bottom margin on rlBottom, and hiding it sets the margin
     * to 0. The cast requires rlBottom to sit in a ConstraintLayout.
     */
    public void updateAdBanner() {
        boolean showAd = this.controller.shouldShowAd();
        if (showAd) {
            if (binding.rlAdBanner.getVisibility() != View.VISIBLE) {
                binding.rlAdBanner.setVisibility(View.VISIBLE);
                if (bannerAd != null) {
                    bannerAd.setVisibility(View.VISIBLE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rlBottom.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(50);
                binding.rlBottom.setLayoutParams(layoutParams);
            }
        } else {
            if (binding.rlAdBanner.getVisibility() != View.GONE) {
                binding.rlAdBanner.setVisibility(View.GONE);
                if (bannerAd != null) {
                    bannerAd.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rlBottom.getLayoutParams();
                layoutParams.bottomMargin = 0;

                binding.rlBottom.setLayoutParams(layoutParams);
            }
        }
    }


}
