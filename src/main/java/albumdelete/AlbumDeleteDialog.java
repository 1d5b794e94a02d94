/*
 * Shows or removes the delete confirmation view according to its controller's visibility, and
 * routes the view's two buttons back to that controller.
 */
package albumdelete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleDeleteDialogViewBinding;

import java.util.Locale;

public class AlbumDeleteDialog {
  public AlbumDeleteController controller;

  public PageCameraAlbumMultipleDeleteDialogViewBinding binding;

  public void setController(AlbumDeleteController controller) {
    this.controller = controller;
  }

  /**
   * The event's content is ignored: only controller.isVisible() decides whether the view is added
   * or removed, and a null controller leaves everything unchanged.
   */
  public void onPageEvent(Event event, ViewGroup parent) {
    if (controller == null) {
      return;
    }
    if (controller.isVisible()) {
      inflateView(parent);
    } else if (binding != null) {
      parent.removeView(binding.getRoot());
      binding = null;
    }
  }

  public final void inflateView(ViewGroup parent) {
    if (binding != null) {
      return;
    }
    // Inflated with attachToRoot true, so the new view is added to parent here; onPageEvent later
    // removes this same root.
    binding = PageCameraAlbumMultipleDeleteDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

    binding.ivCancel.setOnClickListener(this::onButtonClick);
    binding.ivDelete.setOnClickListener(this::onButtonClick);

    // The count is formatted once, when the view is inflated, and is not updated while the view
    // stays shown.
    binding.tvDeleteText.setText(String.format(Locale.US, App.instance.getString(R.string.camera_album_delete_dialog_content), String.valueOf(controller.getSelectedCount())));

  }

  public final void onButtonClick(View v) {
    if (v == binding.ivDelete) {
      controller.confirmDelete();
    } else if (v == binding.ivCancel) {
      controller.cancel();
    }
  }

}
