/*
 * Shows every registry mode as a row, marks the row whose mode object is the controller's current
 * mode, and passes row taps to DalnoTorController.selectMode. Row positions index the registry
 * list directly, and getItemCount reads the size of the same list.
 */
package app.camera.shootmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;
import com.weltetec.depthEditor.databinding.RecycleItemCameraChangeShootModeBinding;

/**
 * 适配器，绑定 ShootMode 到 Item
 */
public class ShootModeAdapter extends RecyclerView.Adapter<ShootModeAdapter.ShootModeViewHolder> {

    /**
     * Set through setPresenter; onItemClick drops taps while it is null.
     */
    public DalnoTorController presenter;

    public class ShootModeViewHolder extends RecyclerView.ViewHolder {
        public RecycleItemCameraChangeShootModeBinding binding;

        public ShootModeViewHolder(RecycleItemCameraChangeShootModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final ShootMode mode) {
            // Compares references, so a row is selected only when currentMode is that very
            // registry object, not merely one with an equal id.
            binding.clShootMode.setSelected(presenter.getCurrentMode() != null && presenter.getCurrentMode() == mode);
            binding.tvModeTip.setText(mode.modeTip);
            binding.tvMode.setText(mode.modeName);
            // A fresh listener on each bind captures this row's mode, so a recycled view never
            // reports the mode it showed before.
            binding.getRoot().setOnClickListener((v) -> onItemClick(mode, v));
        }

        public final void onItemClick(final ShootMode mode, final View view) {
            if (presenter != null) {
                presenter.selectMode(mode);
            }
        }
    }

    @Override
    public ShootModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemCameraChangeShootModeBinding binding = RecycleItemCameraChangeShootModeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ShootModeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ShootModeViewHolder holder, int position) {
        holder.bind(ShootModeRegistry . getInstance().getModes().get(position));
    }

    @Override
    public int getItemCount() {
        return ShootModeRegistry.getInstance().getModes().size();
    }

    public void setPresenter(DalnoTorController presenter) {
        this.presenter = presenter;
    }
}
