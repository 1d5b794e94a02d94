package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.android.billingclient.api.BillingClient;
import com.prilaren.feedback.RefundFormActivity;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.coupon.CouponManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The purchase and account jobs of an unpaid user and the enhance intro, each
 * from the program's start (HomeJobsTest's run and taps). No store, sign-in provider or feedback
 * server answers here: the store's answers are given as PurchaseJobsTest gives them, and each job
 * ends with the user unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class PurchaseJobs2Test {
    final HomeJobsTest from = new HomeJobsTest();
    final PurchaseJobsTest store = new PurchaseJobsTest();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void purchaseJobs() throws Exception {
        from.run.screens.mkdirs();
        // A phone with 6 GB, as HomeJobsTest's: home shows its full version with the enhance tiles.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // and on the internet: the enhance intro checks it before anything else
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        job("68 lifetime upgrade, from a monthly subscriber's settings banner: its buy button asks the store for the monthly's lifetime product", () -> {
            HomeJobs3Test.subscribe(true);
            Activity lifetime = from.tap(from.tap(from.home, "iv_setting"), "iv_banner");
            HomeJobsTest.assertScreen("page.lifetimePurchase.LifetimePurchaseActivity", lifetime, "cl_purchase", "tv_forever");
            Finger.tap(HomeJobsTest.find(lifetime, "cl_purchase"));
            assertEquals(BillingManager.FOREVER_A, failedProduct());
            Finger.tap(HomeJobsTest.find(lifetime, "iv_back"));
            from.run.settle();
            assertTrue("back closes the page", lifetime.isFinishing());
            HomeJobs3Test.subscribe(false);
        });
        job("69 watermark removal already owned by the store: the owned purchases are asked for again", () -> {
            Activity purchase = PurchaseJobsTest.fromWatermarkPrompt(from, from.home);
            Finger.tap(HomeJobsTest.find(purchase, "rl_tab_watermark"));
            from.run.settle();
            int asked = SettingsJobsTest.storeConnections();
            store.store(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
            assertTrue(PurchaseJobsTest.logs("purchase failed: ").get(0).endsWith("already owned: true"));
            assertEquals("the store is asked for the owned purchases", asked + 1, SettingsJobsTest.storeConnections());
            assertFalse(BillingManager.getInstance().hasWatermarkRemoval());
        });
        job("70 coupons: settings' coupon row opens my coupons, none for a new user", () -> {
            Activity settings = from.tap(from.home, "iv_setting");
            assertEquals(settings.getString(R.string.setting_coupon_no_available),
                    ((TextView) HomeJobsTest.find(settings, "tv_coupons")).getText().toString());
            Activity coupons = from.tap(settings, "rl_coupon");
            HomeJobsTest.assertScreen("page.coupon.CouponActivity", coupons, "rl_no_coupons", "rl_how_to_use");
            assertFalse("no coupon to pay with", HomeJobsTest.find(coupons, "ll_pay_btn").isShown());
            HomeJobsTest.assertScreen("page.coupon.CouponTipActivity", from.tap(coupons, "rl_how_to_use"), "rl_top_bar");
        });
        job("71 restore from the subscription info page: asked of the store when Google Play is there", () -> {
            Activity info = from.tap(from.tap(from.home, "iv_setting"), "rl_subscription_info");
            Finger.tap(HomeJobsTest.find(info, "tv_restore_purchase"));
            from.run.settle();
            assertEquals(info.getString(R.string.no_google_play_toast), ShadowToast.getTextOfLatestToast());
            PackageInfo play = new PackageInfo();
            play.packageName = "com.android.vending";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
            int asked = SettingsJobsTest.storeConnections();
            Finger.tap(HomeJobsTest.find(info, "tv_restore_purchase"));
            from.run.settle();
            assertEquals("the restore asks the store", asked + 1, SettingsJobsTest.storeConnections());
            assertFalse(BillingManager.getInstance().isSubscribed());
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.android.vending");
        });
        job("72 Google sign-in from the enhance intro: no sign-in provider here, so it is cancelled", () -> {
            Activity intro = from.tap(from.home, "cl_second_level_tab_1");
            Finger.tap(HomeJobsTest.find(intro, "rl_use_bt"));
            from.run.settle();
            // A phone without Android's credential service (and no Play services provider in the build)
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
            View login = HomeJobsTest.find(intro, "btn_login");
            Finger.tap(login);
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertEquals(intro.getString(R.string.ultra_hd_sign_in_dialog_cancel_toast), ShadowToast.getTextOfLatestToast());
            assertFalse(BillingConfig.INSTANCE.isLoggedIn());
        });
        job("73 refund request: with no feedback server the form's submit reports the failure", () -> {
            Activity feedback = from.tap(from.tap(from.home, "iv_setting"), "rl_feedback");
            // The chat offers the form with the server's refund message; no server answers here.
            RefundFormActivity refund = (RefundFormActivity) from.run.open("purchase-jobs", new Intent(feedback, RefundFormActivity.class));
            Finger.tap(HomeJobsTest.find(refund, "expand_row_a"));
            ViewGroup reasons = (ViewGroup) HomeJobsTest.find(refund, "ll_reasons");
            Finger.tap(reasons.getChildAt(2));
            ((EditText) HomeJobsTest.find(refund, "et_reason_detail")).setText("The lifetime plan was charged twice");
            ((EditText) HomeJobsTest.find(refund, "et_order_num")).setText("4200001234");
            ((EditText) HomeJobsTest.find(refund, "et_amount")).setText("19.99");
            ((EditText) HomeJobsTest.find(refund, "et_wechat_id")).setText("wx-user");
            // The payment proof: a picture from the phone's picker.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            spacedTap(HomeJobsTest.find(refund, "iv_add_deal_pic"));
            Intent picker = shadowOf(refund).peekNextStartedActivityForResult().intent;
            while (!Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
                shadowOf(refund).getNextStartedActivityForResult(); // the screens opened before it
                picker = shadowOf(refund).peekNextStartedActivityForResult().intent;
            }
            File proof = new File(refund.getCacheDir(), "proof.png");
            try (FileOutputStream out = new FileOutputStream(proof)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(refund).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
            View submit = HomeJobsTest.find(refund, "tv_submit");
            for (int i = 0; i < 50 && !submit.isSelected(); i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertTrue("the filled form can be sent", submit.isSelected());
            spacedTap(submit);
            String failed = refund.getString(R.string.upload_failed);
            View root = HomeJobsTest.find(refund, "root_layout");
            for (int i = 0; i < 100 && !shows(root, failed); i++) {
                from.run.settle();
                Thread.sleep(50);
            }
            assertTrue("the proof's upload fails and the form says so", shows(root, failed));
            assertFalse("the form stays open", refund.isFinishing());
        });
        job("51 HD enhance intro: both modes, and the use button asks the unpaid user to sign in first", () -> {
            Activity intro = from.tap(from.home, "cl_second_level_tab_1");
            View ultra = HomeJobsTest.find(intro, "ll_ultra_hd");
            View portrait = HomeJobsTest.find(intro, "ll_portrait_hd");
            assertTrue(ultra.isSelected());
            Finger.tap(portrait);
            from.run.settle();
            assertTrue("the portrait mode is picked", portrait.isSelected() && !ultra.isSelected());
            Finger.tap(HomeJobsTest.find(intro, "rl_use_bt"));
            from.run.settle();
            assertTrue("the sign-in prompt shows", HomeJobsTest.find(intro, "btn_login").isShown());
            assertNull("no enhance starts", shadowOf(intro).getNextStartedActivity());
            Finger.tap(HomeJobsTest.find(intro, "btn_exit"));
            from.run.settle();
            assertNull("its exit closes the prompt", intro.findViewById(
                    intro.getResources().getIdentifier("btn_login", "id", intro.getPackageName())));
        });
        job("70 coupons held: expired ones are listed with no pay button, as settings says; a live one's pay asks the store for the offer", () -> {
            HomeJobs2Test.write(RuntimeEnvironment.getApplication().getFilesDir() + "/config/coupon/coupon.json",
                    "[{\"type\":3,\"price\":30,\"validTime\":\"2020.01.01\"},{\"type\":4,\"price\":30,\"validTime\":\"2020.01.02\"}]");
            from.home = from.restart();
            Activity settings = from.tap(from.home, "iv_setting");
            assertEquals("the splash loaded the held coupons", 2, CouponManager.getInstance().getCoupons().size());
            assertEquals(settings.getString(R.string.setting_coupon_no_available),
                    ((TextView) HomeJobsTest.find(settings, "tv_coupons")).getText().toString());
            Activity coupons = from.tap(settings, "rl_coupon");
            RecyclerView list = (RecyclerView) HomeJobsTest.find(coupons, "rv_coupons");
            assertEquals("both rows show", 2, list.getChildCount());
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                assertTrue("a row is a part of the list", row.getHeight() > 0 && row.getHeight() < list.getHeight() / 2);
                assertTrue("its tag says expired", PurchaseJobs2Test.shows(row, coupons.getString(R.string.page_my_coupon_tag_expired)));
                Finger.tap(row.findViewById(R.id.tv_purchase_valid_time)); // on the row, under no other view
            }
            assertFalse("every coupon expired: nothing to pay with", HomeJobsTest.find(coupons, "ll_pay_btn").isShown());
            // a coupon that the user is given now (the new user's one, six days) is live
            CouponManager.getInstance().addCoupon(0);
            Finger.tap(HomeJobsTest.find(coupons, "iv_back"));
            from.run.settle();
            Activity live = from.tap(settings, "rl_coupon");
            Finger.tap(HomeJobsTest.find(live, "ll_pay_btn"));
            assertEquals(BillingManager.FOREVER_SPECIAL, failedProduct());
        });
    }

    /** The refund form takes taps 300 ms apart (ClickThrottle, on the wall clock). */
    void spacedTap(View view) throws InterruptedException {
        from.run.settle();
        Thread.sleep(350);
        Finger.tap(view);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The product of the purchase flow that the store then answers as failed (then cancelled). */
    String failedProduct() {
        from.run.settle();
        store.store(BillingClient.BillingResponseCode.ERROR);
        String last = PurchaseJobsTest.logs("purchase failed: ").get(0);
        store.store(BillingClient.BillingResponseCode.USER_CANCELED);
        assertFalse(BillingManager.hasForeverAccess());
        return last.substring("purchase failed: ".length(), last.indexOf(','));
    }

    void job(String name, HomeJobsTest.Job job) {
        ShadowLog.clear();
        ShadowToast.reset();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started by the job before, which it did not open
        }
        try {
            from.home = from.restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        from.close();
    }
}
