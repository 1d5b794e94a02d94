package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The purchase page's plans, from the program's start (home, the upgrade icon): each starts the
 * store's purchase flow for its product, and the store's answer that the user cancelled or that
 * the purchase failed leaves the user unpaid on the page. No store is reachable here, so the test
 * gives the store's answer through the billing library's purchase listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class PurchaseJobsTest {
    final HomeJobsTest from = new HomeJobsTest();

    @Test
    public void plansStartThePurchaseAndACancelledOrFailedOneLeavesTheUserUnpaid() throws Exception {
        from.run.screens.mkdirs();
        from.home = from.restart();
        Activity purchase = from.tap(from.home, "iv_purchase");
        String monthly = BillingManager.isInSupportedRegion() ? BillingManager.MONTHLY : BillingManager.MONTHLY_1103;
        String watermark = BillingManager.isInSupportedRegion() ? BillingManager.WATERMARK_B : BillingManager.WATERMARK_A;
        assertEquals(BillingManager.YEARLY, buy(purchase, "rl_tab_yearly", true));
        assertEquals(monthly, buy(purchase, "rl_tab_monthly", true));
        String forever = buy(purchase, "rl_tab_forever", true);
        assertTrue("the forever tab buys the lifetime product: " + forever,
                forever.equals(BillingManager.FOREVER) || forever.equals(BillingManager.FOREVER_SPECIAL));
        // the watermark tab shows on the page that the watermark prompt's upgrade opens
        assertEquals("the watermark tab buys the watermark removal at once", watermark,
                buy(fromWatermarkPrompt(from, from.home), "rl_tab_watermark", false));

        HomeJobsTest.assertScreen("page.purchase.PurchaseActivity", purchase, "rl_continue");
        linksOpenTheirPages(from.run, purchase);
        assertFalse(BillingManager.getInstance().isSubscribed());
        assertFalse(BillingManager.hasForeverAccess());
        assertFalse(BillingManager.getInstance().hasWatermarkRemoval());
        from.close();
    }

    /**
     * Picks a tab and, but for the watermark tab, which buys on the tap, taps Continue; then the
     * store answers that the purchase failed, or that the user cancelled it, and the user must
     * stay unpaid. Returns the product that the failure names: the one the flow was started for.
     */
    String buy(Activity purchase, String tab, boolean continues) {
        Finger.tap(HomeJobsTest.find(purchase, tab));
        if (continues) {
            Finger.tap(HomeJobsTest.find(purchase, "rl_continue"));
        }
        from.run.settle();
        store(BillingClient.BillingResponseCode.ERROR);
        List<String> failed = logs("purchase failed: ");
        assertFalse(tab + " starts a purchase", failed.isEmpty());
        store(BillingClient.BillingResponseCode.USER_CANCELED);
        assertFalse("the store's cancel answer is taken", logs("purchase cancelled").isEmpty());
        assertFalse(tab + ": a failed or cancelled purchase leaves the user unpaid", BillingManager.isPremiumUser());
        String last = failed.get(failed.size() - 1);
        ShadowLog.clear();
        return last.substring("purchase failed: ".length(), last.indexOf(','));
    }

    /** A finger on each legal link of a purchase page opens the page of the link's title. */
    static void linksOpenTheirPages(StartTest run, Activity page) throws Exception {
        String[][] links = {{"tv_privacy_policy", page.getString(R.string.page_web_detail_top_title_privacy_policy)},
                {"tv_terms_of_use", page.getString(R.string.page_web_detail_top_title_terms_of_use)}};
        for (String[] link : links) {
            View view = HomeJobsTest.find(page, link[0]);
            Finger.swipeTo(view);
            Finger.tap(view);
            Activity web = run.open("purchase-jobs", run.waitForNextActivity(page));
            assertEquals(link[0] + " opens its page", link[1], ((TextView) HomeJobsTest.find(web, "tv_title")).getText().toString());
            Finger.tap(HomeJobsTest.find(web, "iv_back"));
            run.settle();
        }
    }

    /**
     * The purchase page as a user reaches it from a camera shot: home's edit, the album's camera-shots tab, the
     * shot's preview, its watermark badge, then the watermark prompt's upgrade (WatermarkDialogController.onPurchaseClick).
     */
    static Activity fromWatermarkPrompt(HomeJobsTest from, Activity on) throws Exception {
        HomeJobs2Test.cameraShot();
        // a phone of 2 GB or less has home's low-level panel
        boolean full = HomeJobsTest.find(on, "cl_panel_edit").isShown();
        Activity album = from.tap(on, full ? "cl_panel_edit" : "cl_low_level_panel_edit");
        Finger.tap(HomeJobsTest.find(album, "tv_bridavia"));
        from.run.settle();
        RecyclerView shots = (RecyclerView) HomeJobsTest.find(album, "rv_bridavia_photo");
        Finger.tap(AlbumJobs3Test.within(shots.getChildAt(0), "iv_scale"));
        from.run.settle();
        Finger.tap(HomeJobsTest.find(album, "iv_camera_watermark"));
        from.run.settle();
        Finger.tap(HomeJobsTest.find(album, "rl_go_to_purchase"));
        return from.run.open("purchase-jobs", from.run.waitForNextActivity(album));
    }

    void store(int responseCode) {
        app.billing3.BillingManager.getInstance().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(responseCode).build(), null);
        from.run.settle();
    }

    static List<String> logs(String start) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            if (item.msg.startsWith(start)) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
