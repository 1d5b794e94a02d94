/*
 * Shows a rate prompt with two buttons: one just closes it, the other opens a rating or store page
 * for this app, calls into billing and the page router, queues a success dialog and closes. The
 * binding is created in onCreate, which Dialog runs on the first show(), so bindListeners and any
 * binding access must come after it.
 */
package rate.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import analytics.RatingPopupEvents;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.DialogPagePurchaseMotivationalRateBinding;
import com.prilaren.hpe.R;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import router.PageRouter;

public class RateDialog extends Dialog {

    public DialogPagePurchaseMotivationalRateBinding binding;
    public Context context;

    public RateDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public final void initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        binding.tvMaybeLater.setOnClickListener(this::onMaybeLaterClick);
        binding.tvSure.setOnClickListener(this::onSureClick);
    }

    public final void onMaybeLaterClick(View view) {
        dismiss();
    }

    public final void showSuccessDialog() {
        RateSuccessDialog successDialog = new RateSuccessDialog(context);
        successDialog.show();
    }

    /**
     * Picks openRatingPage when FeatureFlags.isFlagEnabled() is true and openStorePage otherwise,
     * both given this app's package name, then marks the router as rated and records an analytics
     * click.
     */
    public final void onSureClick(View view) {
        if (FeatureFlags.isFlagEnabled()) {
            FeatureFlags.openRatingPage(getContext(), getContext().getPackageName());
        } else {
            FeatureFlags.openStorePage(getContext(), getContext().getPackageName());
        }
        BillingManager.getInstance();
        BillingManager.startFreeTrial(3);
        PageRouter.getInstance().setRated(true);
        // The success dialog is posted on tvSure's queue with a 1000 ms delay, and is requested
        // before dismiss() closes this dialog.
        binding.tvSure.postDelayed(this::showSuccessDialog, 1000L);
        dismiss();
        RatingPopupEvents.trackIncentiveRatingClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPagePurchaseMotivationalRateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        bindListeners();
    }

}
