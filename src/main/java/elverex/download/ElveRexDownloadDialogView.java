/*
 * Shows and hides a download progress overlay that mirrors the state of an ElveRexDownloader. On
 * each page event it either inflates the overlay into the given container and refreshes the
 * percentage text and bar, or removes the overlay once the downloader has stopped. Button clicks
 * are sent back to the downloader. setController must run before events arrive, because onEvent
 * and onClick do nothing while the controller is null.
 */
package elverex.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeStartDownloadElveRexDialogViewBinding;

import java.util.Locale;

import app.core2.PageNavigator;

import toast.ToastUtil;

public class ElveRexDownloadDialogView {

    public PageHomeStartDownloadElveRexDialogViewBinding binding;
    public ElveRexDownloader controller;

    /**
     * Inflating only when binding is null keeps repeated events from stacking copies of the
     * overlay in the container.
     */
    public final void inflateView(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageHomeStartDownloadElveRexDialogViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.tvCancel.setOnClickListener(this::onClick);
        binding.tvConfirm.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
    }

    public void onEvent(Event e, ViewGroup c) {
        if (controller == null) {
            return;
        }
        if (controller.isDownloading()) {
            inflateView(c);
            updateProgress();
        } else {
            if (binding != null) {
                // Clearing binding after removal lets the next download inflate a fresh overlay.
                c.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public final void onClick(View v) {
        if (controller == null) {
            return;
        }
        // Cancel aborts the server download and clears progress, while confirm and back only stop
        // the local polling.
        if (v == binding.tvCancel) {
            controller.cancelDownload();
        } else if (v == binding.tvConfirm) {
            controller.onConfirmClick();
        } else if (v == binding.ivBack) {
            controller.onCancelClick();
        }
    }

    public void setController(ElveRexDownloader controller) {
        this.controller = controller;
    }

    public final void updateProgress() {
        // Locale.US fixes the decimal point, so a progress of 42.5 shows as "42.50%". The bar gets
        // 42, because the cast truncates.
        binding.tvProgress.setText(String.format(Locale.US, "%.2f%%", controller.getProgress()));
        binding.downloadProgress.setProgress((int) controller.getProgress());
        // The network toast appears on each refresh during which the network is unavailable.
        if (!controller.isNetworkAvailable()) {
            ToastUtil.show(PageNavigator.getInstance().getApplication().getString(R.string.page_edit_depth_model_new_download_network_error_toast));
        }
    }
}
