/*
 * Shows the controller's share image as a full-width banner overlay. updateVisibility follows
 * controller.isVisible(): when true it inflates the layout once and sets the banner bitmap, and
 * when false it removes the root and drops the binding. The share button asks the controller to
 * show the image, and the start button dismisses it.
 */
package belbero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditOverlayBelbeRoImageViewBinding;

import app.shader.DensityUtil;

public class BelbeRoImageView {

    public BelbeRoController controller;
    public PageEditOverlayBelbeRoImageViewBinding binding;

    public final void inflateView(ViewGroup parent) {
        if (binding != null) return;

        binding = PageEditOverlayBelbeRoImageViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        // 初始化 banner 的宽高
        binding.ivBanner.post(this::adjustBannerSize);

        binding.tvShare.setOnClickListener(this::onShareClick);
        binding.tvStart.setOnClickListener(this::onStartClick);
    }

    public final void adjustBannerSize() {
        // Assumes the banner's parent is a ConstraintLayout; any other parent type makes this cast
        // throw ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivBanner.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth();
        // The height scales the screen width by 2589/750 and adds 80dp. For example, a 1080px
        // width gives (int)(1080 / 750 * 2589) = 3728px, plus dpToPx(80).
        lp.height = (int) (DensityUtil.getScreenWidth() * 1f / 750 * 2589) + DensityUtil.dpToPx(80);
        binding.ivBanner.setLayoutParams(lp);
    }

    public final void onShareClick(View view) {
        // The controller is read into a local once, so the null check and the call use the same
        // reference.
        BelbeRoController controllerSafe = this.controller;
        if (controllerSafe != null) {
            controllerSafe.show();
        }
    }

    public final void onStartClick(View view) {
        BelbeRoController controllerSafe = this.controller;
        if (controllerSafe != null) {
            controllerSafe.dismiss();
        }
    }

    public void updateVisibility(Event event, ViewGroup parent) {
        BelbeRoController controllerSafe = this.controller;
        if (controllerSafe != null) {
            if (controllerSafe.isVisible()) {
                inflateView(parent);

                // getBitmap returns null if decodeFile failed, which leaves the banner without an
                // image.
                binding.ivBanner.setImageBitmap(controller.getBitmap());
            } else {
                if (binding != null) {
                    parent.removeView(binding.getRoot());
                    binding = null;
                }
            }
        }
    }

    public void setController(BelbeRoController controller) {
        this.controller = controller;
    }

}
