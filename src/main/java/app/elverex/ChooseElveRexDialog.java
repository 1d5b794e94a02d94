/*
 * Shows a two-button dialog while ElveRexPresenter reports it as shown and removes it otherwise,
 * checking again on every event. The cancel row calls presenter.cancel and the confirm row calls
 * presenter.confirm, and each of those hides the presenter.
 */
package app.elverex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeChooseElveRexDialogViewBinding;

public class ChooseElveRexDialog {

    public ElveRexPresenter presenter;
    public PageHomeChooseElveRexDialogViewBinding binding;

    public final void inflateView(ViewGroup parent){
        // Inflates only once per shown period; the bottom tips are hidden, the cancel label is
        // made visible, and both labels come from string resources.
        if (binding != null) return;

        binding = PageHomeChooseElveRexDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.llCancel.setOnClickListener(this::onClick);
        binding.llConfirm.setOnClickListener(this::onClick);

        binding.rlBottomTips.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.tvConfirm.setText(parent.getContext().getString(R.string.page_edit_depth_model_new_download_dialog_try_advanced_ai));
        binding.tvCancel.setText(parent.getContext().getString(R.string.page_edit_depth_model_new_download_dialog_use_common_ai));
    }

    public void onEvent(Event event, ViewGroup parent) {
        if (presenter == null) return;

        if (presenter.isShown()) {
            inflateView(parent);
            onDismiss();
        } else if (binding != null) {
            // Dropping the binding lets the next shown state inflate and wire a new view.
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void onClick(View v) {
        if (presenter == null) return;

        // The buttons are told apart by view identity against the current binding.
        if (v == binding.llCancel) {
            presenter.cancel();
        } else if (v == binding.llConfirm) {
            presenter.confirm();
        }
    }

    public final void onDismiss(){
    }

    public void setPresenter(ElveRexPresenter presenter){
        this.presenter=presenter;
    }
}
