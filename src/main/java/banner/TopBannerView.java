package banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageRenvoVoPrivacyDialogBinding;

import app.enhance.dialog.UnlockTipController;
import layer.BaseLoadingView;

/**
 * The enhance introduce page's privacy notice, shown while its UnlockTipController shows: OK
 * agrees, cancel closes it.
 */
public class TopBannerView extends BaseLoadingView<PageRenvoVoPrivacyDialogBinding, UnlockTipController> {

    @Override
    public PageRenvoVoPrivacyDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageRenvoVoPrivacyDialogBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindViews() {
        binding.btnOk.setOnClickListener(this::onClick);
        binding.btnCancel.setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        if (presenter == null) {
            return;
        }
        if (view == binding.btnOk) {
            presenter.onOk();
        } else if (view == binding.btnCancel) {
            presenter.onCancel();
        }
    }
}
