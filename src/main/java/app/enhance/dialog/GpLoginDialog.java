/*
 * Dialog view with exit and login buttons; both listeners share onClick, which forwards to the
 * presenter's exit or purchase.
 */
package app.enhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import layer.BaseLoadingView;

import com.weltetec.depthEditor.databinding.PageEnhanceGpLoginDialogBinding;

public class GpLoginDialog extends BaseLoadingView<PageEnhanceGpLoginDialogBinding, GpLoginPresenter> {

    @Override
    public void bindViews() {
        binding.btnExit.setOnClickListener(this::onClick);
        binding.btnLogin.setOnClickListener(this::onClick);
    }

    @Override
    public PageEnhanceGpLoginDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is true, so the inflated layout is added to the parent container
        // directly.
        return PageEnhanceGpLoginDialogBinding.inflate(inflater, parent, true);
    }

    public void onClick(View view) {
        // Clicks that arrive before a presenter is attached are dropped.
        if (presenter == null) {
            return;
        }

        if (view == binding.btnExit) {
            presenter.exit();
        } else if (view == binding.btnLogin) {
            presenter.purchase();
        }
    }
}
