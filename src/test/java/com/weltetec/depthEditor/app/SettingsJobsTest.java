package com.weltetec.depthEditor.app;

import app.util2.ClickThrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The settings jobs of an unpaid user, each from the program's start: home, the settings button,
 * then a row of the settings page (HomeJobsTest's run and taps).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class SettingsJobsTest {
    final HomeJobsTest from = new HomeJobsTest();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void settingsJobs() throws Exception {
        from.run.screens.mkdirs();
        job("settings hub: sound switches, legal pages, about, share", () -> {
            Activity settings = settings();
            View apertureOn = HomeJobsTest.find(settings, "rl_effect_aperture_sel");
            boolean before = apertureOn.getVisibility() == View.VISIBLE;
            Finger.tap(HomeJobsTest.find(settings, "rl_sound_effect_aperture"));
            from.run.settle();
            assertEquals("the aperture sound row switches", !before, apertureOn.getVisibility() == View.VISIBLE);
            assertEquals("and shows its other state", before, HomeJobsTest.find(settings, "rl_effect_aperture_nor").getVisibility() == View.VISIBLE);
            View focusOn = HomeJobsTest.find(settings, "rl_effect_focus_sel");
            before = focusOn.getVisibility() == View.VISIBLE;
            Finger.tap(HomeJobsTest.find(settings, "rl_sound_effect_focus"));
            from.run.settle();
            assertEquals("the focus sound row switches", !before, focusOn.getVisibility() == View.VISIBLE);

            Activity terms = from.tap(settings, "rl_terms_of_use");
            assertEquals(settings.getString(R.string.page_web_detail_top_title_terms_of_use), title(terms));
            Finger.tap(HomeJobsTest.find(terms, "iv_back"));
            from.run.settle();
            Activity privacy = from.tap(settings, "rl_privacy_policy");
            assertEquals(settings.getString(R.string.page_web_detail_top_title_privacy_policy), title(privacy));
            HomeJobsTest.assertScreen("page.aboutUs.AboutUsActivity", from.tap(settings, "rl_about_us"));
            HomeJobsTest.assertScreen("page.faq.FAQActivity", from.tap(settings, "rl_faq"));
            Finger.tap(HomeJobsTest.find(settings, "rl_share_us"));
            Intent share = shadowOf(settings).getNextStartedActivity();
            assertEquals("share offers the app's store link to other apps", Intent.ACTION_CHOOSER, share.getAction());
            Intent link = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getPackageName()));
            // contact us: its card copies the feedback address, then closes
            Finger.tap(HomeJobsTest.find(settings, "rl_contact_us"));
            from.run.settle();
            Dialog contact = ShadowDialog.getLatestDialog();
            Finger.tap(contact.findViewById(R.id.ll_copy_email_address));
            ClipboardManager clipboard = settings.getSystemService(ClipboardManager.class);
            assertEquals("feedback@contact.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue("the copied note shows", contact.findViewById(R.id.tv_copy_tips).isShown());
            Finger.tap(contact.findViewById(R.id.iv_cancel));
            assertFalse("close closes the card", contact.isShowing());
        });
        job("default depth mode, locked; back", () -> {
            Activity settings = settings();
            assertFalse("an unpaid user has no default depth mode row",
                    HomeJobsTest.find(settings, "rl_default_depth_mode").isShown());
            // the app-wide click throttle (300 ms of wall time) would drop a back this soon after the last tap
            ClickThrottle.lastClickTime = 0;
            Finger.tap(HomeJobsTest.find(settings, "iv_back"));
            from.run.settle();
            assertTrue("back saves the settings and closes the page", settings.isFinishing());
        });
        job("save with watermark: its row opens the page; its back closes it", () -> {
            Activity watermark = from.tap(settings(), "rl_save_with_watermark");
            HomeJobsTest.assertScreen("page.saveWithWatermark.BaseSaveWithWatermarkActivity", watermark);
            ClickThrottle.lastClickTime = 0;
            Finger.tap(HomeJobsTest.find(watermark, "iv_back"));
            from.run.settle();
            assertTrue("back closes the watermark page", watermark.isFinishing());
        });
        job("restore purchases, subscription info", () -> {
            Activity settings = settings();
            Finger.tap(HomeJobsTest.find(settings, "rl_restore_purchase"));
            from.run.settle();
            assertEquals("without Google Play a restore can't be asked for",
                    settings.getString(R.string.no_google_play_toast), ShadowToast.getTextOfLatestToast());
            // With Google Play there, the row asks the store for the owned purchases again (here
            // the store can't be reached: the billing client reports it unavailable).
            PackageInfo play = new PackageInfo();
            play.packageName = "com.android.vending";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
            int asked = storeConnections();
            Finger.tap(HomeJobsTest.find(settings, "rl_restore_purchase"));
            from.run.settle();
            assertEquals("the restore asks the store", asked + 1, storeConnections());
            assertNull("and opens no other screen", shadowOf(settings).getNextStartedActivity());
            assertFalse(BillingManager.getInstance().isSubscribed());
            Activity info = from.tap(settings, "rl_subscription_info");
            HomeJobsTest.assertScreen("page.subscriptionInfo.SubscriptionInfoActivity", info,
                    "tv_subscribe_info_content", "tv_restore_purchase");
            // The cancel-subscription words of the text lead to the store's subscriptions page.
            TextView content = (TextView) HomeJobsTest.find(info, "tv_subscribe_info_content");
            Spanned text = (Spanned) content.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(1, links.length);
            assertEquals(info.getString(R.string.page_subscription_info_cancel_subscription),
                    text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
            links[0].onClick(content);
            Intent store = shadowOf(info).getNextStartedActivity();
            assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
        });
        job("update log: its rate button opens the app in the store", () -> {
            Activity settings = settings();
            Finger.tap(HomeJobsTest.find(settings, "rl_update_info"));
            from.run.settle();
            from.run.save("settings-update-log", settings);
            Finger.tap(HomeJobsTest.find(settings, "tv_rate"));
            Intent store = shadowOf(settings).getNextStartedActivity();
            assertTrue("the store page of the app: " + store, store.getDataString().contains(settings.getPackageName()));
        });
    }

    Activity settings() throws Exception {
        return from.tap(from.home, "iv_setting");
    }

    /** The billing wrapper's connection answers so far: it logs each one with the store's code. */
    static int storeConnections() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            if (item.msg.contains("billingResponseCode")) {
                count++;
            }
        }
        return count;
    }

    static String title(Activity page) {
        return ((TextView) HomeJobsTest.find(page, "tv_title")).getText().toString();
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            from.home = from.restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        from.close();
    }
}
