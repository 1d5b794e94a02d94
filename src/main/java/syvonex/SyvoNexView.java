/*
 * Shows the name tip while its presenter reports showing, and removes it when the presenter hides.
 * The text is refreshed from the presenter on every page event.
 */
package syvonex;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSyvoNexViewBinding;

public class SyvoNexView {

    public PageEditSyvoNexViewBinding binding;

    public SyvoNexPresenter presenter;

    public void onPageEvent(Event event, ViewGroup rootView) {
        if (presenter == null) {
            return;
        }
        // The event argument is ignored; visibility follows isShowing alone.
        if (presenter.isShowing()) {
            inflateView(rootView);
            updateText();
        } else if (binding != null) {
            rootView.removeView(binding.getRoot());
            // Clearing the binding lets the next show inflate the tip again.
            binding = null;
        }
    }

    public final void inflateView(ViewGroup rootView) {
        if (binding != null) {
            return;
        }
        binding = PageEditSyvoNexViewBinding.inflate(LayoutInflater.from(rootView.getContext()), rootView, true);
    }

    public void setPresenter(SyvoNexPresenter presenter) {
        this.presenter = presenter;
    }

    //----------------------------------------------------------------------------------------------

    public final void updateText() {
        binding.tvTip.setText(presenter.getName());
    }
}
