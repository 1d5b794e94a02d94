/*
 * Shows or removes the single-project action view inside a container and sends its clicks to an
 * AlbumItemActions listener. refresh() inflates the view while the listener is active and removes
 * it once the listener is inactive. Clicking the background dismisses the panel, and the three
 * buttons map to delete, rename and duplicate.
 */
package app.album.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageAlbumSinglePrjOpViewBinding;

public class AlbumOpPanel {

    public PageAlbumSinglePrjOpViewBinding binding;
    public AlbumItemActions listener;

    /**
     * Inflates at most once and attaches the view directly to the container. Calling it again
     * while bound changes nothing.
     */
    public final void bindView(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageAlbumSinglePrjOpViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.getRoot().setOnClickListener(this::onClick);
        binding.llDelete.setOnClickListener(this::onClick);
        binding.llRename.setOnClickListener(this::onClick);
        binding.llCopy.setOnClickListener(this::onClick);
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == binding.getRoot()) {
            listener.dismiss();
            return;
        }
        if (v == binding.llDelete) {
            listener.delete();
            return;
        }
        if (v == binding.llRename) {
            listener.rename();
            return;
        }
        if (v == binding.llCopy) {
            listener.duplicateToDraft();
        }
    }

    /**
     * When no listener is set, the view stays as it is. Clearing binding lets a later bindView
     * inflate a new view.
     */
    public void refresh(Event e, ViewGroup container) {
        if (listener != null) {
            if (listener.isActive()) {
                bindView(container);
            } else if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public void setListener(AlbumItemActions listener) {
        this.listener = listener;
    }


}
