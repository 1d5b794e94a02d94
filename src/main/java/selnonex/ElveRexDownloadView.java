/*
 * Shows a download dialog with a carousel of user works while the downloader reports an active
 * download, and removes it once downloading stops. The cancel and back buttons forward to the
 * downloader, which clears its flag and dispatches the page event that removes the dialog. Each
 * page event during the download refreshes the progress text and bar.
 */
package selnonex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeDownloadElveRexUserWorkDialogViewBinding;

import java.util.List;
import java.util.Locale;

import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import result.ResultDataManager;
import toast.ToastUtil;
import app.result.ui.UserWorkPagerAdapter;

public class ElveRexDownloadView {

    public PageHomeDownloadElveRexUserWorkDialogViewBinding binding;

    public ElveRexDownloader downloader;

    public final void inflateView(ViewGroup rootView) {
        if (binding != null) {
            return;
        }
        binding = PageHomeDownloadElveRexUserWorkDialogViewBinding.inflate(
                LayoutInflater.from(rootView.getContext()),
                rootView,
                true
        );

        // User works load through a callback, so the carousel fills in after inflation.
        ResultDataManager.getInstance().loadUserWorks(this::showUserWorks);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    public final void showUserWorks(List workItems) {
        if (!FeatureFlags.isNetworkAvailable()) {
            // Offline, only the first three works are kept; a shorter list is kept whole.
            workItems = workItems.subList(0, Math.min(3, workItems.size()));
        }
        // The adapter is built from the possibly shortened list.
        UserWorkPagerAdapter adapter = new UserWorkPagerAdapter(workItems);
        binding.vpUserWork.setAdapter(adapter);
        binding.vpUserWork.startAutoScroll();
        binding.vpUserWork.setDelay(4000);
        // Starts at the middle item. Example: a count of 6 starts at item 3.
        binding.vpUserWork.setCurrentItem(adapter.getCount() / 2, false);
    }

    public final void onCancelClick(View v) {
        downloader.cancelDownload();
    }

    public final void onBackClick(View v) {
        downloader.onBackPressed();
    }

    public void onPageEvent(Event event, ViewGroup rootView) {
        if (downloader == null) {
            return;
        }
        if (downloader.isDownloading()) {
            inflateView(rootView);
            updateProgress();
        } else if (binding != null) {
            // Auto-scroll is stopped before the view is detached and the binding dropped.
            binding.vpUserWork.stopAutoScroll();
            rootView.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setDownloader(ElveRexDownloader downloader) {
        this.downloader = downloader;
    }


    public final void updateProgress() {
        // getProgress is treated as a percentage. Example: 42.78 shows "42.78%" and sets the bar
        // to 42.
        binding.tvProgress.setText(String.format(Locale.US, "%.2f%%", downloader.getProgress()));
        binding.downloadProgress.setProgress((int) downloader.getProgress());

        // This check runs on every page event during the download, so the offline toast can
        // repeat.
        if (!downloader.isNetworkOk()) {
            // 显示没网提示
            String msg = PageNavigator.getInstance().getContext().getString(R.string.page_edit_depth_model_new_download_network_error_toast);
            ToastUtil.show(msg);
        }
    }
}
