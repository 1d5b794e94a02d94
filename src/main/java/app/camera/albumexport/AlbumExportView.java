/*
 * Shows or hides an export progress panel inside a parent layout, driven by an AlbumExportState.
 * While the state reports exporting, the panel is inflated once and its text and bar are refreshed
 * from progress and total. Otherwise the panel is removed and its binding dropped. The cancel
 * button routes back to the state's cancelExport.
 */
package app.camera.albumexport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleExportViewBinding;

import java.util.Locale;

public class AlbumExportView {

    public AlbumExportState presenter;
    public PageCameraAlbumMultipleExportViewBinding binding;

    public final void inflateView(ViewGroup parentLayout) {
        // A non-null binding marks the panel as already inflated, so repeated calls while
        // exporting reuse the same panel.
        if (binding != null) return;
        binding = PageCameraAlbumMultipleExportViewBinding.inflate(LayoutInflater.from(parentLayout.getContext()), parentLayout, true);

        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    public void updateVisibility(ViewGroup parentLayout) {
        if (this.presenter == null) return;
        if (this.presenter.isExporting()) {
            inflateView(parentLayout);
            updateProgress();
        } else {
            if (binding == null) return;
            parentLayout.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void onCancelClick(View view) {
        if (view == this.binding.tvCancel) {
            presenter.cancelExport();
        }
    }

    public final void updateProgress() {
        // Example: progress 3 and total 10 put "3/10" into the formatted text and set the bar to
        // 0.3.
        binding.tvSaveProgress.setText(String.format(Locale.US, App.instance.getString(R.string.camera_album_export_progress), presenter.getProgress() + "/" + presenter.getTotal()));
        binding.vExportVideo.setProgress(presenter.getProgress() * 1.0f / presenter.getTotal());
    }

    public void setPresenter(AlbumExportState presenter) {
        this.presenter = presenter;
    }
}
