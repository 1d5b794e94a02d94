package layer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.app.page.Event;

/**
 * View side of a panel or dialog drawn over a page: on each page event it shows what its presenter
 * (a BaseLoadingTextLayer) says. While the presenter shows, the layout is inflated into the parent
 * once (createBinding, then bindViews and onShown) and refreshed on every event (refreshViews); when
 * the presenter is dismissed, the layout is removed and dropped.
 * <p>
 * Subclasses override one spelling of each hook: createBinding / inflateBinding; bindViews, or
 * bindRootClick and bindClicks; refreshViews, refreshView or updateViews. The presenter is also
 * reachable as controller.
 */
public abstract class BaseLoadingView<VB extends ViewBinding, P extends BaseLoadingTextLayer> {

    public VB binding;
    public P presenter;
    public P controller;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.controller = presenter;
    }

    public void setState(P presenter) {
        setPresenter(presenter);
    }

    public void setController(P presenter) {
        setPresenter(presenter);
    }

    public void setNotifier(P presenter) {
        setPresenter(presenter);
    }

    public void refresh(Event event, ViewGroup parent) {
        if (presenter == null) {
            return;
        }
        if (!presenter.isShowing()) {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            binding = createBinding(LayoutInflater.from(parent.getContext()), parent);
            bindViews();
            onShown();
        }
        refreshViews();
    }

    public void dispatchEvent(Event event, ViewGroup parent) {
        refresh(event, parent);
    }

    public void handleEvent(Event event, ViewGroup parent) {
        refresh(event, parent);
    }

    public void render(Event event, ViewGroup parent) {
        refresh(event, parent);
    }

    /** Inflates the layout attached to parent. */
    public VB createBinding(LayoutInflater inflater, ViewGroup parent) {
        return inflateBinding(inflater, parent);
    }

    public VB inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /** Called once after the layout is inflated: sets up its listeners. */
    public void bindViews() {
        bindRootClick();
        bindClicks();
    }

    public void bindRootClick() {
    }

    public void bindClicks() {
    }

    /** Called once after bindViews, when the panel appears. */
    public void onShown() {
    }

    /** Called on every page event while shown: shows the presenter's current state. */
    public void refreshViews() {
        refreshView();
    }

    public void refreshView() {
        updateViews();
    }

    public void updateViews() {
    }
}
