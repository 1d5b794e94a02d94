/*
 * Draws the watermark popup from a WatermarkDialogController given through setController. update
 * inflates the layout into the container while the controller is showing and removes it otherwise.
 * Prices are read once at inflation, while the choice between showing the price and the loading
 * indicator is made again on every update from the controller's monthly VIP snapshot. Clicks go to
 * the controller's close, remove and purchase handlers.
 */
package app.camera.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding;

public class WatermarkView {

    public WatermarkDialogController controller;
    /**
     * Null while the popup is not attached; inflateView and update use it to tell whether the
     * layout is present.
     */
    public PageRemoveWatermarkViewBinding binding;

    public void update(ViewGroup container) {
        // Without a controller, update does nothing and leaves any existing layout in place.
        if (this.controller == null) {
            return;
        }
        if (this.controller.isShowing()) {
            this.inflateView(container);

            this.updatePriceVisibility();
        } else {
            if (this.binding != null) {
                // destroy self
                container.removeView(this.binding.getRoot());
                this.binding = null;
            }
        }
    }

    public final void inflateView(ViewGroup container) {
        // Skips inflation when already attached, so listeners and price texts are set once per
        // display.
        if (this.binding != null) {
            return;
        }

        this.binding = PageRemoveWatermarkViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.binding.ivCancel.setOnClickListener(this::onClick);
        this.binding.rlGoToPurchase.setOnClickListener(this::onClick);
        this.binding.rlRemoveWatermark.setOnClickListener(this::onClick);

        // The price texts are fixed at inflation and only re-read after the popup is hidden and
        // shown again.
        this.binding.tvWatermarkPrice.setText(this.controller.getWatermarkPrice());
        this.binding.tvMonthlyPrice.setText(this.controller.getMonthlyPrice());
    }

    public final void onClick(View v) {
        if (v == this.binding.ivCancel) {
            this.controller.onCloseClick();
        } else if (v == this.binding.rlRemoveWatermark) {
            this.controller.onRemoveClick();
        } else if (v == this.binding.rlGoToPurchase) {
            this.controller.onPurchaseClick();
        }
    }

    public void setController(WatermarkDialogController watermarkDialogController) {
        this.controller = watermarkDialogController;
    }

    public final void updatePriceVisibility() {
        // With the monthly VIP flag set, the watermark price is shown; otherwise the loading
        // indicator replaces it.
        if (this.controller.isMonthlyVip()) {
            this.binding.tvWatermarkPrice.setVisibility(View.VISIBLE);
            this.binding.ivPriceLoading.setVisibility(View.GONE);
        } else {
            this.binding.ivPriceLoading.setVisibility(View.VISIBLE);
            this.binding.tvWatermarkPrice.setVisibility(View.GONE);
        }
    }

}
