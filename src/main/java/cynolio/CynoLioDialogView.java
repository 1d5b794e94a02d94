/*
 * Inflates the offer dialog into a parent ViewGroup and fills it with prices from BillingManager:
 * the introductory first-year price, the regular yearly price, and a savings amount built from two
 * micros values. The close, get-it-now and yearly background views share one click handler that
 * forwards to CynoLioController. The dialog is added or removed as the controller's visibility
 * flag changes. The savings line uses the controller's priceString, and clicks are ignored while
 * no controller is set.
 */
package cynolio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageHomePurchaseSpecialYearlySubDialogViewBinding;

import java.util.Locale;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class CynoLioDialogView {
    /**
     * Null while the dialog is not shown; bindView and updateVisibility use that to tell whether
     * the views are attached.
     */
    public PageHomePurchaseSpecialYearlySubDialogViewBinding binding;
    public CynoLioController controller;

    /**
     * Does nothing if already bound, so repeated visible updates never inflate a second copy; the
     * layout is attached to parent at once.
     */
    public final void bindView(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        Context context = parent.getContext();
        binding = PageHomePurchaseSpecialYearlySubDialogViewBinding.inflate(
                LayoutInflater.from(context), parent, true
        );
        binding.vBtnClose.setOnClickListener(this::onViewClicked);
        binding.vBtnGetItNow.setOnClickListener(this::onViewClicked);
        binding.vYearlyProBg.setOnClickListener(this::onViewClicked);
        String yearlyProPrice = BillingManager.getInstance().getIntroductoryPrice("com.accordion.pro.camera.yearlypro2023",context.getString(R.string.page_home_purchase_special_yearly_sub_dialog_view_def_first_year_price));
        String originalYearlyPrice = BillingManager.getYearlyProPrice();
        String trialPrice = String.format(Locale.US, context.getString(R.string.page_home_purchase_special_yearly_sub_dialog_view_tip), yearlyProPrice, originalYearlyPrice);
        SpannableString spannableString = new SpannableString(trialPrice);
        // Only the text up to the first comma of the formatted tip is drawn in the highlight
        // colour.
        int index = trialPrice.indexOf(",");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#eea135")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvTip.setText(spannableString);

        // Any exception while building the savings line hides tvTip2 instead of showing a partial
        // text.
        try {
            String loseStr = context.getString(R.string.page_home_purchase_special_yearly_sub_dialog_view_lose);
            long priceMicros = BillingManager.getOriginalPriceMicros("com.accordion.pro.camera.yearlypro2023",15990000L);
            long trailPriceMicros = BillingManager.getPriceMicros("com.accordion.pro.camera.yearlypro2023",7990000L);
            // Savings are the currency prefix of the first-year price plus the micros difference
            // in whole units. With 15990000 and 7990000 the difference is 8000000, which divided
            // by 1,000,000 gives 8.0, so a "$" prefix yields "$8.0".
            String losePrice = controller.priceString(yearlyProPrice) + (priceMicros - trailPriceMicros) / (1000.0f * 1000.0f);
            String loseFormat = String.format(Locale.US,loseStr,losePrice);
            binding.tvTip2.setText(loseFormat);
        } catch (Exception ex) {
            binding.tvTip2.setVisibility(View.GONE);
        }
        binding.tvPrice.setText(yearlyProPrice);
        binding.tvOrigPrice.setText(BillingManager.getYearlyPrice());
        // Draws the regular yearly price struck through next to the offer price.
        binding.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Chinese builds get a different tab background; others keep the layout's own.
        if (FeatureFlags.isChinese()) {
            binding.ivSpecialTab.setBackgroundResource(R.drawable.popup_tab_special_cn);
        }
    }

    /**
     * The event is not read, only the controller's flag. Hiding removes the views and clears
     * binding, so the next visible update inflates fresh views with current prices.
     */
    public void updateVisibility(Event event, ViewGroup root) {
        if (controller == null) {
            return;
        }
        if (controller.isDialogVisible()) {
            bindView(root);
        } else if (binding != null) {
            root.removeView(binding.getRoot());
            binding = null;
        }
    }

    /**
     * Views are matched by identity against the current binding.
     */
    public final void onViewClicked(View view) {
        if (controller == null) {
            return;
        }
        if (view == binding.vBtnClose) {
            controller.onCloseClicked();
        } else if (view == binding.vBtnGetItNow) {
            controller.onGetItNowClicked();
        } else if (view == binding.vYearlyProBg) {
            controller.onYearlyBgClicked();
        }
    }

    public void setController(CynoLioController controller) {
        this.controller = controller;
    }
}
