package settings;

import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.setting.SettingPageContext;
import com.weltetec.depthEditor.databinding.ActivitySettingBinding;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

/**
 * The settings screen's common rows: back, about, FAQ, feedback, legal pages, sharing, start page,
 * subscription, upgrade, the sound switches and the guides. SettingActivity adds the rest. The
 * layout is inflated on the page's first create or bind event.
 */
public abstract class BaseSettingActivity extends BaseActivity {
    public SettingPageContext pageContext;
    public ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(SettingPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        pageContext.resetUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding == null) {
            if (event.type != 1 && event.type != 2) {
                return;
            }
            binding = ActivitySettingBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            bindClickListeners();
        }
        updateDefaultDepthMode();
    }

    public void bindClickListeners() {
        View[] rows = {binding.ivBack, binding.rlAboutUs, binding.rlFaq, binding.rlFeedback, binding.rlContactUs,
                binding.rlPrivacyPolicy, binding.rlTermsOfUse, binding.rlSaveWithWatermark, binding.rlShareUs,
                binding.rlStartPage, binding.rlSubscriptionInfo, binding.rlUpgrade, binding.rlDefaultDepthMode,
                binding.rlSoundEffectAperture, binding.rlSoundEffectFocus, binding.rlUpdateInfo,
                binding.rlCameraQuickStart, binding.rlRateUs};
        for (View row : rows) {
            row.setOnClickListener(this::handleClick);
        }
    }

    public void handleClick(View view) {
        if (view == binding.ivBack) {
            pageContext.resetUserData();
        } else if (view == binding.rlAboutUs) {
            pageContext.openAboutUs();
        } else if (view == binding.rlFaq) {
            pageContext.openFaq();
        } else if (view == binding.rlFeedback || view == binding.rlContactUs) {
            pageContext.openFeedback();
        } else if (view == binding.rlPrivacyPolicy) {
            pageContext.openWebPage();
        } else if (view == binding.rlTermsOfUse) {
            pageContext.openWebDetailSecondary();
        } else if (view == binding.rlSaveWithWatermark) {
            pageContext.openSaveWithWatermark();
        } else if (view == binding.rlShareUs) {
            pageContext.showShareDialog();
        } else if (view == binding.rlStartPage) {
            pageContext.openStartPage();
        } else if (view == binding.rlSubscriptionInfo) {
            pageContext.openSubscriptionInfo();
        } else if (view == binding.rlUpgrade) {
            pageContext.openPurchaseFromSettings();
        } else if (view == binding.rlDefaultDepthMode) {
            pageContext.openDefaultDepthMode();
        } else if (view == binding.rlSoundEffectAperture) {
            pageContext.toggleAutoSave();
        } else if (view == binding.rlSoundEffectFocus) {
            pageContext.toggleHapticFeedback();
        } else if (view == binding.rlUpdateInfo) {
            pageContext.onFaqReset();
        } else if (view == binding.rlCameraQuickStart) {
            pageContext.clearDefaultModeState();
        } else if (view == binding.rlRateUs) {
            pageContext.openAppDetail();
        }
    }

    /**
     * The default depth mode row; SettingActivity hides it for premium users.
     */
    public void updateDefaultDepthMode() {
        binding.rlDefaultDepthMode.setVisibility(View.VISIBLE);
        binding.splitDefaultDepthMode.setVisibility(View.VISIBLE);
    }
}
