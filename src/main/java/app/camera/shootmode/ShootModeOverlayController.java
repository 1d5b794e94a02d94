/*
 * Shows the mode list as an overlay while the controller is counting down and removes it
 * otherwise, driven by onEvent. Inflation is skipped when a binding already exists, and removal
 * nulls the binding so the next countdown inflates a fresh view. Tapping the overlay root cancels
 * the countdown.
 */
package app.camera.shootmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureChangeShootModeViewBinding;

public class ShootModeOverlayController {

    public DalnoTorController presenter;

    public PageCameraOverlayFeatureChangeShootModeViewBinding binding;

    public ShootModeAdapter adapter;
    public final void inflateView(final ViewGroup parent){
        if (binding != null) return;

        binding = PageCameraOverlayFeatureChangeShootModeViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new ShootModeAdapter();
        // The adapter receives whatever presenter is set at inflation time; a later setPresenter
        // does not reach an adapter that already exists.
        adapter.setPresenter(presenter);

        binding.rvMode.setLayoutManager(layoutManager);
        binding.rvMode.setAdapter(adapter);
    }

    public void onEvent(final Event event, final ViewGroup parent) {

        if (presenter == null) return;

        // Events without the OVERLAY_FEATURE_EVENT extra, or arriving while suppressed, leave the
        // overlay as it is.
        if (null == event.getExtraInfoAs(Object.class, "OVERLAY_FEATURE_EVENT") ) return;
        if ( presenter.isSuppressed() ) return;

        if (!presenter.isCountingDown()) {
            if ( binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        inflateView(parent);
        if (adapter != null) adapter.notifyDataSetChanged();

        binding.getRoot().setOnClickListener(this::onCancelClick);
    }

    public final void onCancelClick(View v) {
        presenter.cancelCountdown();
    }

    public void setPresenter(final DalnoTorController presenter) {
        this.presenter = presenter;
    }
}
