/*
 * Renders the offer popup from an ObdaVexDialog controller's state and forwards clicks to it.
 * onUpdate is the single entry point. While the controller is shown, it inflates the layout once,
 * rebuilds the selling-point rows and rewrites the prices. Once the controller is hidden, it
 * removes the layout and drops the binding, so the next show inflates afresh. Until setController
 * is called, onUpdate does nothing.
 */
package obdavex;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean.ObdaVexSellingPointText;
import com.weltetec.depthEditor.databinding.PageHomeObdaVexDialogViewBinding;

import java.util.List;
import java.util.Locale;

public class ObdaVexDialogView {
    public PageHomeObdaVexDialogViewBinding binding;
    public ObdaVexDialog controller;

    public final void refreshSellingPoints(ViewGroup root) {
        // Keeps the layout's first child and removes the rest, then adds one row per point. For
        // example, 4 children and 3 points shrink to 1 child and end at 4 again; with no points
        // only the first child stays.
        while (binding.llSellingPoints.getChildCount() > 1) {
            binding.llSellingPoints.removeViewAt(1);
        }
        List<ObdaVexSellingPointText> pointList = controller.getSellingPoints();
        if (!pointList.isEmpty()) {
            for (int i = 0; i < pointList.size(); i++) {
                ObdaVexSellingPointText text = pointList.get(i);
                SellingPointView child = new SellingPointView(root.getContext());
                child.setSellingPointText(text);
                binding.llSellingPoints.addView(child);
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void inflate(ViewGroup root) {
        // Returning when already bound keeps repeated onUpdate calls from stacking copies of the
        // layout, which is attached to root directly.
        if (binding != null) return;
        binding = PageHomeObdaVexDialogViewBinding.inflate(
                LayoutInflater.from(root.getContext()), root, true
        );
        // The original-price block is shown only when FeatureFlags.isCnVersion is true.
        binding.clOriPrice.setVisibility(FeatureFlags.isCnVersion() ? View.VISIBLE : View.GONE);
        binding.llCouponTips.setOnClickListener(this::onCouponTipsClick);
        binding.rlContinue.setOnClickListener(this::onContinueClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvTermsOfUse.setOnClickListener(this::onTermsOfUseClick);
        binding.tvPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.tvOtherPlan.setOnClickListener(this::onOtherPlanClick);
    }

    public final void onCouponTipsClick(View view) {
        controller.toggleCoupon();
    }

    public final void onContinueClick(View view) {
        controller.purchase();
    }

    public final void onBackClick(View view) {
        controller.close();
    }

    public final void onTermsOfUseClick(View view) {
        controller.openTermsOfUse();
    }

    public final void onPrivacyPolicyClick(View view) {
        controller.openPrivacyPolicy();
    }

    public final void onOtherPlanClick(View view) {
        controller.openPurchasePage();
    }

    public void onUpdate(Event event, ViewGroup root) {
        if (controller == null) return;
        if (controller.isShown()) {
            inflate(root);
            refreshSellingPoints(root);
            updatePrices(root);
        } else if (binding != null) {
            root.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setController(ObdaVexDialog obdaVexDialog) {
        controller = obdaVexDialog;
    }

    public final void updatePrices(ViewGroup root) {
        boolean fg = FeatureFlags.isCnVersion();
        // This branch uses a fixed coupon amount, hides the tip and loading views and returns
        // before the visibility switch below, so tvYearlyPrice keeps whatever visibility it
        // already had.
        if (fg) {
            binding.tvYearlyPrice.setText(String.format(Locale.ROOT, root.getContext().getString(R.string.page_home_yearly_subscribe_forever), controller.getYearlyPrice()));
            binding.ivUseCoupon.setSelected(controller.useCoupon);
            binding.tvUseCoupon.setText(String.format(root.getContext().getString(R.string.purchase_use_coupon_off), "230元"));
            binding.tvYearlyPriceTipsGp.setVisibility(View.GONE);
            binding.llForeverPriceLoading.setVisibility(View.GONE);
            return;
        }
        binding.tvYearlyPrice.setText(String.format(Locale.ROOT, root.getContext().getString(R.string.page_home_yearly_subscribe_forever), controller.getYearlyPrice()));
        binding.tvYearlyPriceTips.setText(controller.getYearlyPriceTips());
        binding.ivUseCoupon.setSelected(controller.useCoupon);
        binding.tvUseCoupon.setText(String.format(root.getContext().getString(R.string.purchase_use_coupon_off), controller.getDiscountPrice()));

        // fg is false in this branch, so this block follows useCoupon alone.
        binding.clOriPriceGp.setVisibility(!fg && controller.useCoupon ? View.VISIBLE : View.GONE);

        binding.tvYearlyPriceTipsGp.setText(controller.getYearlyPriceTips());

        // The price and coupon toggle appear only once the controller reports the subscribed flag
        // with prices ready; until then a loading view takes their place.
        if (controller.isYearlyPriceVisible()) {
            binding.tvYearlyPrice.setVisibility(View.VISIBLE);
            binding.llForeverPriceLoading.setVisibility(View.GONE);

            binding.llCouponTips.setVisibility(View.VISIBLE);
            binding.tvYearlyPriceTipsGp.setVisibility(View.VISIBLE);
        } else {
            binding.tvYearlyPrice.setVisibility(View.GONE);
            binding.llForeverPriceLoading.setVisibility(View.VISIBLE);

            binding.llCouponTips.setVisibility(View.GONE);
            binding.tvYearlyPriceTipsGp.setVisibility(View.GONE);
        }
    }
}
