package com.weltetec.depthEditor.app.serviceManager.billing;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fresh install has bought nothing: no store answers here, so the licence check stays unpaid
 * and a pro aperture stays locked, also after the restore, ready and trial calls the app makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreshInstallUnpaidTest {

    @Test
    public void freshInstallIsUnpaidAndProApertureStaysLocked() {
        Application app = RuntimeEnvironment.getApplication();
        BillingManager.init(app);
        BillingManager billing = BillingManager.getInstance();

        ApertureModel vividAperture = new ApertureModel();
        vividAperture.setVivid(80);

        BillingManager.onBillingReady(true);
        BillingManager.startFreeTrial(3);
        billing.restorePurchases();
        ShadowLooper.idleMainLooper();

        assertFalse(billing.isSubscribed());
        assertFalse(billing.isVipUnlocked());
        assertFalse(BillingManager.hasForeverAccess());
        assertFalse(billing.hasWatermarkRemoval());
        // isApertureLocked answers "usable": false means the vivid aperture is locked.
        assertFalse(billing.isApertureLocked(vividAperture));
    }
}
