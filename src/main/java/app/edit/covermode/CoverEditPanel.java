/*
 * Attaches a two-option selector, cover or joint, each shown as an icon plus a label. Their
 * selected state mirrors the presenter's frame cover type. onEvent inflates and refreshes while
 * the presenter is showing, and otherwise calls removeView to detach. Clicking either the icon or
 * the label of an option calls that option's presenter setter. The redraw then comes from a later
 * onEvent.
 */
package app.edit.covermode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameCoverEditViewBinding;

public class CoverEditPanel {

    public PageEditSecondLevelMenuFrameCoverEditViewBinding binding;
    public CoverEditPresenter presenter;

    /**
     * A second call while a view is attached returns at once, so no duplicate view is added.
     */
    public final void inflateView(ViewGroup parentLayout) {
        if (binding != null) {
            return;
        }
        binding = PageEditSecondLevelMenuFrameCoverEditViewBinding.inflate(LayoutInflater.from(parentLayout.getContext()), parentLayout, true);

        binding.ivCover.setOnClickListener(this::onClick);
        binding.tvCover.setOnClickListener(this::onClick);
        binding.ivJoint.setOnClickListener(this::onClick);
        binding.tvJoint.setOnClickListener(this::onClick);
    }

    public void onEvent(Event event, ViewGroup parentLayout) {
        if (presenter == null) {
            return;
        }
        boolean visible = presenter.isShowing();
        if (!visible) {
            removeView(parentLayout);
        } else {
            inflateView(parentLayout);
            refreshSelection();
        }
    }

    public final void onClick(View view) {
        if (presenter == null) {
            return;
        }
        // Icon and label are treated as one target, so either view selects the same mode.
        if (view == binding.ivCover || view == binding.tvCover) {
            presenter.setCoverMode();
        } else if (view == binding.ivJoint || view == binding.tvJoint) {
            presenter.setJointMode();
        }
    }

    /**
     * Both views of a pair share one state. If the cover type is neither 0 nor 1, neither pair is
     * selected.
     */
    public final void refreshSelection() {
        binding.ivCover.setSelected(presenter.isCoverMode());
        binding.tvCover.setSelected(presenter.isCoverMode());

        binding.ivJoint.setSelected(presenter.isJointMode());
        binding.tvJoint.setSelected(presenter.isJointMode());
    }

    /**
     * Calling this when nothing is attached does nothing, so onEvent can call it on every hidden
     * event.
     */
    public void removeView(ViewGroup parent) {
        if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setPresenter(CoverEditPresenter presenter) {
        this.presenter = presenter;
    }

}
