/*
 * Shows the multi-select toolbar for an album page and forwards its button taps to an
 * AlbumSelectionController. The bar is built lazily when an event arrives while the controller is
 * in multi-select mode, redrawn on each such event, and removed when the mode ends. Button clicks
 * change the controller's selection, and the page refresh that follows produces the events that
 * redraw the bar.
 */
package app.album.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import app.context2.AppContextHolder;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageAlbumMultipleSelectionViewBinding;

import java.util.Locale;

public class AlbumSelectionBar {

    public AlbumSelectionController controller;
    public PageAlbumMultipleSelectionViewBinding binding;

    /**
     * The event's contents are not read; only the controller's mode decides whether to show and
     * refresh the bar or to remove it. Nulling the binding makes the next entry into the mode
     * inflate a fresh view.
     */
    public void onEvent(Event event, ViewGroup parent) {
        if (controller == null) {
            return;
        }

        if (controller.isMultiSelectMode()) {
            inflateView(parent);
            updateUi();
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setController(AlbumSelectionController controller) {
        this.controller = controller;
    }

    /**
     * The layout is attached straight to parent, so the early return is what keeps repeated events
     * from stacking duplicate bars.
     */
    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }

        binding = PageAlbumMultipleSelectionViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.ivDelete.setOnClickListener(this::onClick);
        binding.tvCancel.setOnClickListener(this::onClick);
        binding.tvSelectAll.setOnClickListener(this::onClick);
    }

    public final void onClick(View v) {
        if (controller == null) {
            return;
        }

        if (v == binding.ivDelete){
            controller.deleteSelected();
        } else if (v == binding.tvCancel){
            controller.cancelMultiSelect();
        } else if (v == binding.tvSelectAll){
            controller.toggleSelectAll();
        }
    }

    /**
     * Needs both controller and binding set. At zero selected the delete icon is only dimmed, not
     * disabled; a tap still reaches deleteSelected, which returns early on a zero count.
     */
    public final void updateUi() {
        boolean allSelected = controller.isAllSelected();
        if (allSelected) {
            binding.tvSelectAll.setText(AppContextHolder.appContext.getString(R.string.camera_album_deselect));
        } else {
            binding.tvSelectAll.setText(AppContextHolder.appContext.getString(R.string.camera_album_select_all));
        }

        binding.tvSelectionCount.setText(String.format(Locale.US, AppContextHolder.appContext.getString(R.string.camera_album_files_selected), String.valueOf(controller.getSelectedCount())));
        if (controller.getSelectedCount() == 0) {
            binding.ivDelete.setAlpha(0.5f);
        } else {
            binding.ivDelete.setAlpha(1f);
        }
    }
}
