/*
 * Renders the shutter-sound setting overlay for a SoundEffectSettingPageContext, which must be set
 * through setSettingContext before updateView runs. While the context is visible, each updateView
 * inflates the layout once, creates or updates the ad banner, toggles the VIP badge and banner,
 * and forwards the event to the list adapter. Once the context is hidden, the layout is removed,
 * the shutter id left selected is tracked if it is one of three known ids, and the ad banner is
 * destroyed. Button clicks and list picks are passed back to the context.
 */
package app.camera.soundeffect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.SettingsEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSoundEffectSettingViewBinding;

import app.page.sound.SoundEffectAdapter;

import ads.AdBannerController;

public class SoundEffectSettingView {

    /**
     * Dereferenced in every visible-branch call, so it must be non-null before updateView.
     */
    public SoundEffectSettingPageContext settingContext;

    /**
     * Doubles as the "overlay is attached" marker: inflateView skips work when it is set, and the
     * hidden branch only tears down and tracks when it is set.
     */
    public PageCameraOverlayFeatureSoundEffectSettingViewBinding binding;

    public SoundEffectAdapter adapter;

    /**
     * Created lazily in onPageEvent only while ads should show, and reset to null whenever it is
     * destroyed.
     */
    public AdBannerController adBanner;

    public void updateView(Event event, ViewGroup container) {
        if (this.settingContext.isVisible()) {
            this.inflateView(container);
            this.onPageEvent(event);
            // Both VIP markers use the same test as the back-click purchase redirect: a premium
            // sound is selected and there is no subscription.
            this.binding.ivVip.setVisibility(this.settingContext.isSelected() && !BillingManager.getInstance().isSubscribed() ? View.VISIBLE : View.GONE);
            this.binding.clVipBanner.setVisibility(this.settingContext.isSelected() && !BillingManager.getInstance().isSubscribed() ? View.VISIBLE : View.GONE);
            if (this.adapter != null) {
                this.adapter.onEvent(event);
            }
        } else {
            // Because binding is cleared right after removal, the selection tracking below fires
            // once per close rather than on every hidden update.
            if (this.binding != null) {
                // destroy self
                container.removeView(this.binding.getRoot());
                this.binding = null;

                // Only the ids "None", "SN2" and "Standard" are tracked; any other id logs
                // nothing.
                if (TextUtils.equals(
                        SoundEffectManager.getInstance().getShutterSoundEffectId(),
                        "None")) {
                    SettingsEvents.trackShutterSoundSelectOff();
                } else if (TextUtils.equals(
                        SoundEffectManager.getInstance().getShutterSoundEffectId(),
                        "SN2")) {
                    SettingsEvents.trackShutterSoundSelectSn2();
                } else if (TextUtils.equals(
                        SoundEffectManager.getInstance().getShutterSoundEffectId(),
                        "Standard")) {
                    SettingsEvents.trackShutterSoundSelectStandard();
                }
            }
            // Banner cleanup runs even when the layout was already removed by an earlier hidden
            // update.
            if (this.adBanner != null) {
                this.adBanner.onDestroy();
                this.adBanner = null;
            }
        }
    }

    public final void inflateView(ViewGroup container) {
        // The guard makes inflation run once per display, so listeners, the adapter and the
        // page-enter event are not duplicated on repeated updates.
        if (this.binding != null) {
            return;
        }

        // With attachToRoot true the layout is added straight to the container, and the hidden
        // branch removes that same root view.
        this.binding = PageCameraOverlayFeatureSoundEffectSettingViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.binding.ivBack.setOnClickListener(this::onClick);
        this.binding.tvGetPro.setOnClickListener(this::onClick);

        this.adapter = new SoundEffectAdapter(2);
        this.adapter.setItems(SoundEffectManager.getInstance().getSoundEffects());
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        this.adapter.setCallback(soundEffect -> {
            this.settingContext.selectOption(soundEffect);
            return kotlin.Unit.INSTANCE;
        });
        this.binding.rvShutterSound.setAdapter(this.adapter);

        this.binding.rvShutterSound.setLayoutManager(new LinearLayoutManager(this.binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));

        SettingsEvents.trackShutterSoundPageEnter();
    }

    public final void onPageEvent(Event event) {
        // The banner is created on the first event where ads should show and resumed at once,
        // without waiting for a resume event; after a type-4 destroy, a later event creates a
        // fresh one here.
        if (this.adBanner == null && this.settingContext.shouldShowAd()) {
            this.adBanner = new AdBannerController(this.binding.getRoot(), R.id.sound_setting_admob_banner_ad);
            this.adBanner.onResume();
        }
        // Runs after creation so the banner container's visibility matches shouldShowAd on every
        // event.
        this.updateAdBanner();

        // forward the page lifecycle to the banner
        if (event.type == 2) {
            if (this.adBanner != null) {
                this.adBanner.onResume();
            }
        } else if (event.type == 4) {
            if (this.adBanner != null) {
                this.adBanner.onDestroy();
                this.adBanner = null;
            }
        } else if (event.type == 3) {
            if (this.adBanner != null) {
                this.adBanner.onPause();
            }
        }
    }

    public void onClick(View v) {
        // Clicks that arrive before a context is set are ignored.
        if (this.settingContext == null) return;
        if (v == this.binding.ivBack) {
            this.settingContext.onBackClick();
        } else if (v == this.binding.tvGetPro) {
            this.settingContext.onBannerClick();
        }
    }

    public void updateAdBanner() {
        if (!this.settingContext.shouldShowAd()) {
            // Visibility changes only on a transition: if ads are off and the container is
            // VISIBLE, both the container and the banner go GONE, while an already GONE container
            // is left untouched.
            if (this.binding.rlAdBanner.getVisibility() != View.GONE) {
                this.binding.rlAdBanner.setVisibility(View.GONE);
                if (this.adBanner != null) {
                    this.adBanner.setVisibility(View.GONE);
                }
            }
        } else if (this.binding.rlAdBanner.getVisibility() != View.VISIBLE) {
            this.binding.rlAdBanner.setVisibility(View.VISIBLE);
            if (this.adBanner != null) {
                this.adBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must be called before updateView, which dereferences the context unconditionally.
     */
    public void setSettingContext(SoundEffectSettingPageContext soundEffectSettingPageContext) {
        this.settingContext = soundEffectSettingPageContext;
    }

}
