/*
 * Shows or removes a delete-confirmation bar inside a given container, following an
 * AlbumDeleteController's selection mode. onEvent inflates the bar while selection mode is on and
 * detaches it otherwise. Its two buttons forward to the controller's delete and cancel actions.
 * The binding field doubles as the shown/hidden state, and nothing happens until setController has
 * been called.
 */
package ui.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleDeleteDialogViewBinding;

import java.util.Locale;

public class AlbumDeleteDialog {

    public PageCameraAlbumMultipleDeleteDialogViewBinding binding;
    public AlbumDeleteController controller;

    public AlbumDeleteDialog() {
    }

    public void setController(AlbumDeleteController controller) {
        this.controller = controller;
    }

    public void onEvent(Event event, ViewGroup rootContainer) {
        // Without a controller every event is ignored.
        if (controller == null) return;
        if (controller.isSelectionMode()) {
            show(rootContainer);
        } else if (binding != null) {
            rootContainer.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void show(ViewGroup rootContainer) {
        // Already shown, so repeated events don't inflate a second copy.
        if (binding != null) return;

        binding = PageCameraAlbumMultipleDeleteDialogViewBinding.inflate(
                LayoutInflater.from(rootContainer.getContext()),
                rootContainer,
                true
        );

        binding.ivCancel.setOnClickListener(this::onClick);
        binding.ivDelete.setOnClickListener(this::onClick);

        // The selected count is written once, at inflation, using US locale formatting; later
        // events don't update it while the bar stays shown.
        binding.tvDeleteText.setText(String.format(
                Locale.US,
                App.instance.getString(R.string.camera_album_delete_dialog_content),
                String.valueOf(controller.getSelectedCount())
        ));
    }

    public final void onClick(View view) {
        if (view == binding.ivDelete) {
            controller.deleteSelected();
        } else if (view == binding.ivCancel) {
            controller.cancelSelection();
        }
    }
}
