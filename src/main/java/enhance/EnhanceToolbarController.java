package enhance;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding;

import layer.BaseLoadingView;
import tips.PurchaseDialog;

/**
 * View of a one-button notice dialog (a PurchaseDialog state): title, text with its gravity and the
 * button text; the button and the close icon dismiss it.
 */
public class EnhanceToolbarController extends BaseLoadingView<PageCommonConfirmDialogViewBinding, PurchaseDialog> {

    public void setModule(PurchaseDialog dialog) {
        setPresenter(dialog);
    }

    public void setDialogHandler(PurchaseDialog dialog) {
        setPresenter(dialog);
    }

    public void onReceiveEvent(Event event, ViewGroup parent) {
        refresh(event, parent);
    }

    public void update(Event event, ViewGroup parent) {
        refresh(event, parent);
    }

    @Override
    public PageCommonConfirmDialogViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageCommonConfirmDialogViewBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindClicks() {
        binding.tvConfirm.setOnClickListener(v -> presenter.dismiss());
        binding.ivCancel.setOnClickListener(v -> presenter.dismiss());
    }

    @Override
    public void updateViews() {
        if (presenter.titleRes != 0) {
            binding.tvTitle.setText(presenter.titleRes);
        }
        if (presenter.contentRes != 0) {
            binding.tvContent.setText(presenter.contentRes);
        }
        if (presenter.gravity != 0) {
            binding.tvContent.setGravity(presenter.gravity);
        }
        if (presenter.buttonTextRes != 0) {
            binding.tvConfirm.setText(presenter.buttonTextRes);
        }
    }
}
