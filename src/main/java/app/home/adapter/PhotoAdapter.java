/*
 * Shows the home photo grid, where each cell is a photo, a camera shortcut or a permission prompt,
 * and routes taps on them to a PhotoListener. The view holder picks which panel to show from the
 * item type. For a photo it loads a thumbnail and a project-cache badge, and, for items using VIP
 * resources while the user is not subscribed, a trial progress bar. Partial refreshes arrive as
 * integer payloads (1 badge, 2 thumbnail, 3 trial progress). The listener must be set before photo
 * cells bind, because the badge and thumbnail code call it without a null check.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.RecycleItemHomePhotoBinding;

import app.project.PrjFileManager;
import app.ui.adapter.GenericListAdapter;

import app.lowlevel.FeatureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends GenericListAdapter<FileItem> {

    public interface PhotoListener {
        void onCameraClick();

        void onPermissionClick();

        void onScaleClick(int position);

        void onPhotoClick(FileItem fileItem);

        boolean isProjectIconVisible();
    }

    public PhotoListener listener;
    public int spanCount = 1;

    public PhotoAdapter() {
        super(new ArrayList());
    }

    @Override
    public void setItems(List<FileItem> items) {
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemHomePhotoBinding binding = RecycleItemHomePhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PhotoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // Only PhotoViewHolder handles payloads; any other holder gets a full bind.
        if (!(holder instanceof PhotoViewHolder)) {
            onBindViewHolder(holder, position);
            return;
        }

        // Every payload must be an Integer. An unknown value causes a full bind and ends the loop,
        // skipping any later payloads.
        for (Integer msg : (List<Integer>) (List) payloads) {
            int type = msg;
            switch (type) {
                case 1:
                    ((PhotoViewHolder) holder).updateProjectIcon(items.get(position));
                    break;
                case 2:
                    ((PhotoViewHolder) holder).loadThumbnail(items.get(position));
                    break;
                case 3:
                    ((PhotoViewHolder) holder).updateVipProgress(items.get(position));
                default:
                    onBindViewHolder(holder, position);
                    return;
            }
        }
    }

    public class PhotoViewHolder extends GenericViewHolder {

        public final RecycleItemHomePhotoBinding binding;

        public PhotoViewHolder(RecycleItemHomePhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, FileItem fileItem) {
            if (fileItem == null) {
                return;
            }
            // Each branch sets all three panels, because a recycled view may still show the layout
            // of an earlier item type.
            if (fileItem.isCamera()) {
                binding.clPhoto.setVisibility(View.GONE);
                binding.rlCamera.setVisibility(View.VISIBLE);
                binding.clPermission.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> {
                    onCameraClick(v);
                });
                return;
            }

            if (fileItem.isPermissionItem()) {
                binding.clPhoto.setVisibility(View.GONE);
                binding.rlCamera.setVisibility(View.GONE);
                binding.clPermission.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(v -> {
                    onPermissionClick(v);
                });
                return;
            }

            bindPhoto(fileItem, fileItem.isDemo(), position);

        }

        /**
         * Shows the photo panel; the try label appears only on demo items.
         */
        public final void bindPhoto(FileItem fileItem, boolean demo, int position) {
            binding.clPhoto.setVisibility(View.VISIBLE);
            binding.rlCamera.setVisibility(View.GONE);
            binding.clPermission.setVisibility(View.GONE);
            if (demo) {
                binding.tvTry.setVisibility(View.VISIBLE);
            } else {
                binding.tvTry.setVisibility(View.GONE);
            }
            binding.tvTry.setVisibility(demo ? View.VISIBLE : View.GONE);

            loadThumbnail(fileItem);

            updateProjectIcon(fileItem);

            // A non-subscriber's VIP item hides the scale button and gets no-op click listeners.
            // These replace any listener left from an earlier bind, so taps on the cell do
            // nothing.
            if (fileItem.isUseVipResource() && !BillingManager.getInstance().isSubscribed()) {
                binding.vCp.setVisibility(View.VISIBLE);
                binding.ivScale.setVisibility(View.GONE);

                // Remaining share of the 10-minute trial window
                long tryTime = Math.max(600000L - (System.currentTimeMillis() - fileItem.getTime()), 0L);
                // Example: for an item timed 4 minutes ago, 600000 - 240000 = 360000 ms remain,
                // giving progress 0.6. After 12 minutes, the max clamps the remaining time to 0.
                binding.vCp.setProgress(tryTime * 1.f / 600000.0F);

                binding.ivScale.setOnClickListener(v -> {
                });

                itemView.setOnClickListener(v -> {
                });
            } else {
                binding.vCp.setVisibility(View.GONE);
                binding.ivScale.setVisibility(View.VISIBLE);
                binding.ivScale.setOnClickListener(v -> {
                    onScaleClick(position, v);
                });

                itemView.setOnClickListener(v -> {
                    onPhotoClick(fileItem, v);
                });
            }

            if (ServiceFlags.debugMode) {
                binding.tvDebugSize.setVisibility(View.VISIBLE);
                binding.tvDebugSize.setText(fileItem.width + "x" + fileItem.height);
            }
        }

        /**
         * Each click handler forwards to the listener and does nothing when no listener is set.
         */
        public final void onCameraClick(View view) {
            if (listener != null) {
                listener.onCameraClick();
            }
        }

        public final void onPermissionClick(View view) {
            if (listener != null) {
                listener.onPermissionClick();
            }
        }

        public final void onScaleClick(int position, View view) {
            if (listener != null) {
                listener.onScaleClick(position);
            }
        }

        public final void onPhotoClick(FileItem fileItem, View view) {
            if (listener != null) {
                listener.onPhotoClick(fileItem);
            }
        }

        /**
         * The badge shows only for non-demo items that have a project in the cache, and only while
         * the feature config is not enabled. When the listener turns project icons off, the badge
         * is always hidden.
         */
        public void updateProjectIcon(FileItem item) {
            if (item.isCamera() || item.isPermissionItem()) {
                return;
            }
            if (!getListener(PhotoAdapter.this).isProjectIconVisible()) {
                binding.ivIconHasPrjFile.setVisibility(View.GONE);
                return;
            }
            boolean isDemo = item.isDemo();
            boolean isCacheExisted = PrjFileManager.getInstance().hasLocation(item.getFileLocation());
            boolean isFeatureProcessing = FeatureConfig.getInstance().isEnabled();
            boolean isIconVisible = (isFeatureProcessing || isDemo) ? false : isCacheExisted;
            binding.ivIconHasPrjFile.setVisibility(isIconVisible ? View.VISIBLE : View.GONE);
        }

        public void updateVipProgress(FileItem fileItem) {
            if (fileItem.isUseVipResource() && !BillingManager.getInstance().isSubscribed()) {
                binding.vCp.setVisibility(View.VISIBLE);

                // Uses the same arithmetic as bindPhoto, so a payload 3 refresh moves the bar
                // without rebinding the cell.
                long tryTime = Math.max(600000L - (System.currentTimeMillis() - fileItem.getTime()), 0L);
                binding.vCp.setProgress(tryTime * 1.f / 600000.0F);
            } else {
                binding.vCp.setVisibility(View.GONE);
            }
        }

        public void loadThumbnail(FileItem fileItem) {
            if (fileItem.isCamera() || fileItem.isPermissionItem()) {
                return;
            }
            PrjFileManager pm = PrjFileManager.getInstance();
            boolean isExisted = pm.hasLocation(fileItem.getFileLocation());
            boolean isFeatureProcessing = FeatureConfig.getInstance().isEnabled();
            String path = fileItem.getFileLocation().getAbsPath();
            // The project folder replaces the source path only under the same conditions that show
            // the badge, and only while the source file still exists.
            if (!fileItem.isDemo() && !isFeatureProcessing && isExisted && getListener(PhotoAdapter.this).isProjectIconVisible()) {
                String prjPath = pm.resolvePath(fileItem.getFileLocation());
                File pathFile = new File(path);
                if (pathFile.exists()) {
                    path = pm.getPrjDir(prjPath);
                }
            }

            boolean centerCrop = MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
            binding.ivPic.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

            // Items with a cached project load without Glide's memory or disk cache, so each load
            // reads the file on disk; other photos use Glide's default caching.
            if (isExisted) {
                com.bumptech.glide.Glide.with(binding.ivPic)
                        .load(path)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(binding.ivPic);
            } else {
                com.bumptech.glide.Glide.with(binding.ivPic)
                        .load(path)
                        .into(binding.ivPic);
            }

        }
    }

    /**
     * Static access to the listener for the view holder; it may return null.
     */
    public static PhotoListener getListener(PhotoAdapter adapter) {
        return adapter.listener;
    }

}
