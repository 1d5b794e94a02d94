/*
 * Shows or removes a two-option color menu, black and white, inside a parent view group, and reads
 * and changes the choice through a LandaLioPresenter. show inflates the layout once, attaches it
 * to the parent, and marks the option that matches the model as selected. hide detaches the layout
 * and drops the binding, so the next show inflates it again. Clicks on either option go to the
 * presenter.
 */
package landalio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLandaLioEditViewBinding;

import common.ErrorReporter;

public class LandaLioPanel {

    public LandaLioPresenter presenter;
    public PageEditSecondLevelMenuLandaLioEditViewBinding binding;

    public void setPresenter(LandaLioPresenter presenter) {
        this.presenter = presenter;
    }

    public void show(Event event, ViewGroup parent) {
        if (presenter == null) {
            return;
        }
        // If the presenter reports that the menu is not showing, show removes the view instead of
        // displaying it.
        if (!presenter.isShowing()) {
            hide(parent);
            return;
        }
        ensureInflated(parent);
        // The selection is refreshed on every show, even when already inflated, so it follows the
        // model's current type.
        refreshSelection();
    }

    public final void refreshSelection() {
        // Needs a non-null binding, which ensureInflated provides just before this call in show.
        binding.vBlack.setSelected(presenter.isBlackSelected());
        binding.vWhite.setSelected(presenter.isWhiteSelected());
    }

    public void hide(ViewGroup parent) {
        if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void ensureInflated(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is true, so the inflated view is added to the parent right away, and hide
        // removes that same root.
        binding = PageEditSecondLevelMenuLandaLioEditViewBinding.inflate(layoutInflater, parent, true);

        binding.vWhite.setOnClickListener(this::onColorClick);
        binding.vBlack.setOnClickListener(this::onColorClick);
    }

    public final void onColorClick(View view) {
        if (view == binding.vBlack) {
            presenter.selectBlack();
        } else if (view == binding.vWhite) {
            presenter.selectWhite();
        } else {
            // A click from any view other than the two options is reported as an error.
            ErrorReporter.fail();
        }
    }
}
