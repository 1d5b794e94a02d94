/*
 * Shows a multi-selection toolbar for the album while the controller reports edit mode, and passes
 * its four buttons on to that controller. onUpdate drives it. In edit mode it inflates the bar
 * once into the given root, then redraws the select-all label, the count, the button opacity and
 * the VIP badge from the controller's state. Outside edit mode it removes the bar and drops the
 * binding, so the next entry inflates a fresh one.
 */
package albumselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleSelectionViewBinding;

import java.util.Locale;

public class AlbumSelectionBar {
    public PageCameraAlbumMultipleSelectionViewBinding binding;
    public AlbumSelectionController presenter;

    public void setPresenter(AlbumSelectionController presenter) {
        this.presenter = presenter;
    }

    /**
     * Inflates and attaches the bar to root only while no binding exists; later calls return at
     * once, so repeated updates never stack copies.
     */
    public final void createView(ViewGroup root) {
        if(binding != null) return;
        binding = PageCameraAlbumMultipleSelectionViewBinding.inflate(LayoutInflater.from(root.getContext()),root, true);
        binding.ivDelete.setOnClickListener(this::onClick);
        binding.ivDownload.setOnClickListener(this::onClick);
        binding.tvCancel.setOnClickListener(this::onClick);
        binding.tvSelectAll.setOnClickListener(this::onClick);
    }

    /**
     * Buttons are told apart by identity against the current binding's views, and clicks do
     * nothing until a controller is set.
     */
    public final void onClick(View v) {
        if(presenter == null) return;
        if(v == binding.ivDelete) {
            presenter.deleteSelected();
        } else if(v == binding.ivDownload) {
            presenter.exportSelected();
        } else if(v == binding.tvCancel) {
            presenter.cancelSelect();
        } else if(v == binding.tvSelectAll) {
            presenter.toggleSelectAll();
        }
    }

    public void onUpdate(Event event, ViewGroup root) {
        if(presenter == null) return;
        if(presenter.isEditMode()) {
            createView(root);
            refreshState();
        } else {
            if(binding != null) {
                root.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    /**
     * Needs both a live binding and a controller, so it is only reached through onUpdate after
     * createView.
     */
    public final void refreshState() {
        boolean selectAll = presenter.isSelectAll();
        if(selectAll) {
            binding.tvSelectAll.setText(App.instance.getString(R.string.camera_album_deselect));
        } else {
            binding.tvSelectAll.setText(App.instance.getString(R.string.camera_album_select_all));
        }
        binding.tvSelectionCount.setText(String.format(Locale.US, App.instance.getString(R.string.camera_album_files_selected), String.valueOf(presenter.getSelectedCount())));
        // Zero selected dims delete and download to half opacity. The controller's delete and
        // export also return early on zero, so the dimmed buttons do nothing.
        if(presenter.getSelectedCount() == 0) {
            binding.ivDownload.setAlpha(0.5f);
            binding.ivDelete.setAlpha(0.5f);
        } else {
            binding.ivDownload.setAlpha(1f);
            binding.ivDelete.setAlpha(1f);
        }

        // The badge shows only when canExportAll is false, that is, when some selected item needs
        // a subscription to export.
        boolean canExportAll = presenter.canExportAll();
        binding.ivVipIcon.setVisibility(canExportAll ? View.GONE : View.VISIBLE);
    }

}
