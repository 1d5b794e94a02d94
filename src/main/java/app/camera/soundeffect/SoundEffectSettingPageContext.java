/*
 * Backs the shutter-sound setting page by tracking whether the currently chosen shutter sound is a
 * premium one. While the user is not subscribed, it sends back and banner taps to the purchase
 * page. The constructor sets the flag from the stored shutter sound id, and selectOption stores a
 * new id, previews its sound, updates the flag and refreshes the page.
 */
package app.camera.soundeffect;

import android.text.TextUtils;

import analytics.PurchaseTracker;

import app.core2.PageNavigator;
import app.page.camerasetting.CameraSettingToggle;

import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

public class SoundEffectSettingPageContext extends CameraSettingToggle {

    /**
     * Holds the premium flag of the current shutter sound rather than a plain selection state; it
     * stays false when no sound's name matches the stored id.
     */
    public boolean selected = false;

    public SoundEffectSettingPageContext(BaseCameraSettingPageContext host) {
        super(host);

        // Scans the effects for the one whose name equals the stored shutter id, and the break
        // makes the first match win.
        for (SoundEffectManager.SoundEffect soundEffect : SoundEffectManager.getInstance().getSoundEffects()) {
            if (TextUtils.equals(
                    soundEffect.name,
                    SoundEffectManager.getInstance().getShutterSoundEffectId())) {
                this.selected = soundEffect.premium;
                break;
            }
        }
    }

    public boolean shouldShowAd() {
        return !BillingManager.getInstance().isSubscribed();
    }

    public boolean isSelected() {
        return selected;
    }

    public void selectOption(SoundEffectManager.SoundEffect soundEffect) {
        SoundEffectManager.getInstance().setShutterSoundEffectId(soundEffect.name);
        // A resId of 0 skips the preview playback, but the id is still stored and the flag still
        // updated.
        if (soundEffect.resId != 0) {
            SoundEffectManager.getInstance().playSoundAsync(soundEffect.resId);
        }
        this.selected = soundEffect.premium;
        this.refreshPage();
    }

    public void onBackClick() {
        // Leaving with a premium sound chosen and no subscription pushes the purchase page and
        // returns without hiding, so this page stays open beneath it.
        if (this.isSelected() && !BillingManager.getInstance().isSubscribed()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("音效_选中返回");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo)
                    .push();
            return;
        }
        this.hide();
    }

    public void onBannerClick() {
        // When the premium-and-unsubscribed condition fails, a banner tap does nothing.
        if (this.isSelected() && !BillingManager.getInstance().isSubscribed()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("音效_付费悬浮banner");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }

}
