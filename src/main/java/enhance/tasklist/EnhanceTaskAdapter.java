/*
 * Binds each enhance task to a list row, showing a type icon, a thumbnail, a loading or error
 * state, selection marks and a text line with file size and date or progress. The adapter builds
 * one TaskViewHolder per row and calls bind, which attaches click handlers and then runs
 * updateStatus. Selection state and click handling are delegated to the shared
 * EnhanceTaskController. Item clicks go to its onItemClick, and option clicks go to its
 * showOptionPopup with screen coordinates.
 */
package enhance.tasklist;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.databinding.RecycleItemEnhanceTaskBinding;

import app.ui.adapter.GenericListAdapter;
import common.ErrorReporter;
import common.FilterNameHelper;
import common.ViewVisibilityUtil;
import app.shader.DensityUtil;
import app.util2.FileUtils2;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import app.zalmevik.ElvoLiaManager;
import app.screen.ScreenInset;
import util.DateUtil;

import java.io.File;

public class EnhanceTaskAdapter extends GenericListAdapter<EnhanceTask> {

    public final EnhanceTaskController controller;
    /**
     * Read once when the adapter is built and later subtracted from popup y positions, so a later
     * change to the inset does not reach this adapter.
     */
    public final int topOffset = ScreenInset.top;

    public EnhanceTaskAdapter(EnhanceTaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        // Rows read straight from the inherited items list, so position must be within its current
        // bounds.
        holder.bind(position, items.get(position));
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemEnhanceTaskBinding binding = RecycleItemEnhanceTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TaskViewHolder(binding);
    }

    @SuppressLint("NonConstantResourceId")
    public class TaskViewHolder extends GenericViewHolder {
        public RecycleItemEnhanceTaskBinding binding;

        public TaskViewHolder(RecycleItemEnhanceTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, EnhanceTask task) {
            // Listeners are attached before the view state is updated, so they are replaced even
            // when updateStatus returns early for a null task.
            bindClickListeners(position, task);
            updateStatus(position, task);
        }

        @SuppressLint("SetTextI18n")
        public final void updateStatus(int position, EnhanceTask task) {
            // A null task is reported and the row keeps whatever the previous bind left in it.
            if (task == null) {
                ErrorReporter.report();
                return;
            }

            if (task.enhanceType == EnhanceTaskType.HD_ENHANCE) {
                binding.ivTypeIcon.setVisibility(View.VISIBLE);

                if (task.usePortraitMode) {
                    binding.ivTypeIcon.setImageResource(R.drawable.albun_icon_portrait_hd);
                } else {
                    binding.ivTypeIcon.setImageResource(R.drawable.albun_icon_ultra_hd);
                }
            } else if (binding.ivTypeIcon.getVisibility() != View.INVISIBLE) {
                binding.ivTypeIcon.setVisibility(View.INVISIBLE);
            }

            boolean editable = controller.isSelectionMode();
            boolean hasError = task.hasErrorNotDueToNetwork();
            boolean isComplete = task.isComplete();
            boolean isSelectable = !(!hasError && !task.isComplete() && isComplete);

            ViewVisibilityUtil.setVisible(hasError, binding.rlError);

            // 加载动画
            boolean isLoading = !hasError && !isComplete;
            ViewVisibilityUtil.setVisible(isLoading, binding.rlLoading);
            if (isLoading) {
                Animation animType = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.loading_animation_slow);
                // The animation is started only when none is attached, so rebinding a running row
                // does not restart the spin.
                if (binding.ivLoadingIcon.getAnimation() == null) {
                    binding.ivLoadingIcon.startAnimation(animType);  //开始动画
                }
            } else {
                binding.ivLoadingIcon.clearAnimation();
            }

            boolean showSelection = editable && isSelectable;
            boolean isSelected = controller.isSelected(task);
            ViewVisibilityUtil.setVisible(showSelection, binding.ivTaskSelected);
            binding.ivTaskSelected.setSelected(isSelected);
            ViewVisibilityUtil.setVisible(!editable && (hasError || task.isComplete() || !isComplete), binding.ivTaskOption);

            boolean enable;
            // Only unselected rows in selection mode are dimmed and disabled, and only while the
            // controller reports the limit reached. isSelectionLimited currently returns false, so
            // this path sets enable to true.
            if (editable && controller.isSelectionLimited() && !isSelected) {
                enable = false;
            } else {
                enable = true;
            }
            float alpha = enable ? 1f : 0.5f;
            itemView.setAlpha(alpha);
            ViewVisibilityUtil.setEnabled(enable, binding.getRoot());
            // Fallback shown when no file is found; sizes are otherwise given in whole megabytes
            // from FileUtils2.sizeInMB with an "M" suffix.
            String fileSize = "0M";
            if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                ElvoLiaManager mem = ElvoLiaManager.INSTANCE;

                // Magic tasks prefer their thumbnail; when it is missing, the fallback order is
                // downloaded result, then preprocessed file, then original media.
                String aesPath = mem.getTaskThumbPath(task);
                String displayPath = null;
                if (FileUtils2.exists(aesPath)) {
                    Glide.with(itemView.getContext())
                        .load(aesPath)
                        .apply(RequestOptions.signatureOf(new ObjectKey(new File(aesPath).lastModified())))
                        .into(binding.ivTaskThumbnail);
                    displayPath = aesPath;
                } else {
                    // 否则优先展示下载的结果文件。
                    if (FileUtils2.exists(task.downloadFile)) {
                        displayPath = task.downloadFile;
                    }
                    if (displayPath == null) {
                        if (FileUtils2.exists(task.preprocessFile)) {
                            displayPath = task.preprocessFile;
                        }
                    }
                    if (displayPath == null) {
                        if (FileUtils2.exists(task.editMedia.file)) {
                            displayPath = task.editMedia.file;
                        }
                    }

                    // displayPath may still be null here; in that case the image is cleared again
                    // below.
                    Glide.with(itemView.getContext()).load(displayPath).into(binding.ivTaskThumbnail);
                }

                if (displayPath != null) {
                    // The shown thumbnail is not the result, so its size is taken from the enhance
                    // output instead. If that output is missing, the size stays "0M".
                    if (displayPath.equals(aesPath)) {
                        String toEnhancePath = mem.getTaskEnhancePath(task);
                        if (FileUtils2.exists(toEnhancePath)) {
                            fileSize = FileUtils2.sizeInMB(toEnhancePath) + "M";
                        }
                    } else {
                        fileSize = FileUtils2.sizeInMB(displayPath) + "M";
                    }
                } else {
                    binding.ivTaskThumbnail.setImageDrawable(null);
                }
            } else {
                // The preview fallback order is reprocessed file, then downloaded result, then
                // preprocessed file, then original media. The first existing file wins and also
                // gives the size.
                String preferredPreviewFile = null;
                if (FileUtils2.exists(task.reprocessFile)) {
                    preferredPreviewFile = task.reprocessFile;
                }
                if (preferredPreviewFile == null) {
                    // 下载下来的文件
                    if (FileUtils2.exists(task.downloadFile)) {
                        preferredPreviewFile = task.downloadFile;
                    }
                }
                if (preferredPreviewFile == null) {
                    // 预处理文件
                    if (FileUtils2.exists(task.preprocessFile)) {
                        preferredPreviewFile = task.preprocessFile;
                    }
                }
                if (preferredPreviewFile == null) {
                    // 原图
                    if (FileUtils2.exists(task.editMedia.file)) {
                        preferredPreviewFile = task.editMedia.file;
                    }
                }
                // 如果用了 magic，展示 magic 缩略图
                if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                    String previewPath = ElvoLiaManager.INSTANCE.getTaskThumbPath(task);
                    if (FileUtils2.exists(previewPath)) {
                        preferredPreviewFile = previewPath;
                    }
                }
                if (preferredPreviewFile != null) {
                    Glide.with(itemView.getContext()).load(preferredPreviewFile).into(binding.ivTaskThumbnail);
                    fileSize = FileUtils2.sizeInMB(preferredPreviewFile) + "M";
                } else {
                    binding.ivTaskThumbnail.setImageDrawable(null);
                }
            }

            String info;
            // Error text takes priority. A running task shows a network error or processing text
            // plus its percent. A finished task shows its size, with the formatted date on a
            // second line when the date is not empty.
            if (hasError) {
                info = FilterNameHelper.getString(R.string.ultra_hd_page_recent_task_process_failed);
            } else if (!isComplete) {
                info = task.hasNetWorkError() ? FilterNameHelper.getString(R.string.ultra_hd_page_recent_task_network_error) : FilterNameHelper.getString(R.string.ultra_hd_page_recent_task_processing);
                String v = task.getProcessProgress() + "%";
                binding.tvProgress.setText(v);
            } else {
                String date = DateUtil.formatDate(task.timestamp);
                info = TextUtils.isEmpty(date) ? fileSize : fileSize + "\n" + date;
            }

            binding.tvTaskInfo.setText(info);
        }

        public final void onItemClick(int position, EnhanceTask data, View view) {
            controller.onItemClick(position, data);
        }

        /**
         * Positions the option popup relative to the row on screen. For example, with the row at
         * (0, 800) and dp2px(1) = 3, an even row gives x = 360 and y = 800 + 465 − topOffset,
         * while an odd row gives x = 135.
         */
        public final void onOptionClick(int position, EnhanceTask data, View view) {
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            int x, y;
            if (position % 2 == 0) {
                x = location[0] + DensityUtil.dp2px(120f);
            } else {
                x = location[0] + DensityUtil.dp2px(45f);
            }
            y = location[1] + DensityUtil.dp2px(155f) - topOffset;
            controller.showOptionPopup(position, data, x, y);
        }

        public final void bindClickListeners(int position, EnhanceTask task) {
            // The lambdas capture the position and task of this bind; the next bind of the
            // recycled holder replaces them.
            itemView.setOnClickListener(v -> onItemClick(position, task, v));
            binding.ivTaskOption.setOnClickListener(v -> onOptionClick(position, task, v));
        }
    }
}
