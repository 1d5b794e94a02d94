/*
 * Shows or removes a gesture tip view to match a GestureTipState: refresh inflates the view into
 * the parent while the state is visible and detaches it otherwise, and the confirm button
 * dismisses the state. Dismissing alone leaves the view in place until a later refresh with the
 * same parent removes it.
 */
package app.gesture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageAlbumGestureTipViewBinding;

public class GestureTipController {

    public GestureTipState state;

    public PageAlbumGestureTipViewBinding binding;

    /**
     * Inflating only when binding is null means repeated refresh calls never stack copies in the
     * parent.
     */
    public final void inflate(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageAlbumGestureTipViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public final void onConfirmClick(View view) {
        state.dismiss();
    }

    public void setState(GestureTipState state) {
        this.state = state;
    }

    public void refresh(ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.isVisible()) {
            inflate(parent);
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());//和inflate()对应
                binding = null;
            }
        }
    }


}
