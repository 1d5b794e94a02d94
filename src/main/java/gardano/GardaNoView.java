/*
 * Renders the author-name second-level menu into a container. render inflates the view the first
 * time it is needed, fills in both names and hides the second row when the presenter is flagged.
 * When the presenter is not showing, render removes the view instead. A tap on either name opens
 * the matching editor through the presenter. render does nothing until setPresenter has been
 * called.
 */
package gardano;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuGardaNoViewBinding;

public class GardaNoView {

    public FrameNamePresenter presenter;
    public PageEditSecondLevelMenuGardaNoViewBinding binding;

    public void render(Event e, ViewGroup containerSecondMenu) {
        if (presenter == null) {
            return;
        }
        if (!presenter.isShowing()) {
            detachView(containerSecondMenu);
            return;
        }

        // Both names are re-read from the presenter on every render, so an edit appears on the
        // next render.
        ensureViewInflated(containerSecondMenu);
        binding.tvContent1.setText(presenter.getAuthorName1());
        binding.tvContent2.setText(presenter.getAuthorName2());
        if (presenter.isFlagged()) {
            binding.tvLabel2.setVisibility(View.GONE);
            binding.tvContent2.setVisibility(View.GONE);
        } else {
            binding.tvLabel2.setVisibility(View.VISIBLE);
            binding.tvContent2.setVisibility(View.VISIBLE);
        }
    }

    public final void ensureViewInflated(ViewGroup containerSecondMenu) {
        if (binding != null) {
            return;
        }
        // With attachToRoot set to true, the view is added to the container at once. A non-null
        // binding marks it as attached, so later renders reuse it.
        binding = PageEditSecondLevelMenuGardaNoViewBinding.inflate(LayoutInflater.from(containerSecondMenu.getContext()),
                containerSecondMenu,
                true);
        // Both listeners are set once at inflation; onContentClick tells the two fields apart by
        // view identity.
        binding.tvContent1.setOnClickListener(v -> onContentClick(v));
        binding.tvContent2.setOnClickListener(v -> onContentClick(v));
    }
    
    public final void onContentClick(View v) {
        if (v == binding.tvContent1) {
            presenter.openFirstEditor();
        } else if (v == binding.tvContent2) {
            presenter.openSecondEditor();
        }
    }

    public void detachView(ViewGroup containerSecondMenu) {
        if (binding != null) {
            containerSecondMenu.removeView(binding.getRoot());
            // Clearing the binding makes the next showing render inflate and attach a fresh view
            // with new listeners.
            binding = null;
        }
    }

    public void setPresenter(FrameNamePresenter presenter) {
        this.presenter = presenter;
    }
}
