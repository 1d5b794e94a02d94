package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.billing3.PurchaseInfo;
import com.accordion.pro.camera.R;
import com.android.billingclient.api.Purchase;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import purchase2.PurchaseSuccessDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Starts the program from the launcher that the manifest declares, as a phone does, and follows
 * each screen it opens: the first run through the first-run pages and the paywall (its yearly plan
 * bought, the store's verified purchase shows the success popup, whose OK goes on) to home, then a
 * later run straight to home. Each screen reached is saved
 * as a picture in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartTest {
    static final String HOME = "com.weltetec.depthEditor.app.page.home.NewHomeActivity";
    /**
     * What a user taps to go on from a screen that is not home: the screen's activity, the view ids in turn
     * (the first-run page's enter button turns onto the screen with its second page; a subscriber's
     * first-run page shows only the enter button), each but the last tapped where it shows.
     */
    static final String[][] GO_ON = {
            {"com.weltetec.depthEditor.app.page.firstTimeSplash.FirstTimeSplashActivity", "depth_button", "enter_button"},
            {"com.weltetec.depthEditor.app.page.firstsplashpurchase.FirstSplashPurchaseActivity", "iv_cancel"},
    };

    final File screens = new File("target/screens");
    public final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    final List<String> reached = new ArrayList<>();
    int pictures;

    @Test
    public void firstRunAndLaterRunEndOnHome() throws Exception {
        screens.mkdirs();
        // on the paywall, its legal links first
        Activity paywall = start("first-run", GO_ON[1][0]);
        PurchaseJobsTest.linksOpenTheirPages(this, paywall);
        // then its yearly tile; the store verifies the purchase (its answer given to the billing listener, as
        // HomeJobs3Test.subscribe gives restored ones) and the success popup's OK goes home
        Finger.tap(paywall, "ll_continue_b_yearly");
        settle();
        String asked = ReflectionHelpers.getField(app.billing3.BillingManager.getInstance(), "pendingSku");
        assertEquals("the yearly tile asks the store for the yearly plan", BillingManager.YEARLY_TRIAL, asked);
        ((app.billing3.BillingManager.BillingListener) ReflectionHelpers.getField(BillingManager.getInstance(), "listener"))
                .onPurchaseConsumed(new PurchaseInfo(new Purchase("{\"productId\":\"" + asked + "\",\"purchaseState\":0}", "")), "subs");
        settle();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue("the verified plan shows the success popup", success instanceof PurchaseSuccessDialog && success.isShowing());
        Finger.tap(success.findViewById(R.id.btn_ok));
        Intent next = waitForNextActivity(paywall);
        assertNotNull("the popup's OK goes on", next);
        Activity home = open("first-run", next);
        assertHomeShows(home);
        assertTrue("the first run shows the first-run pages: " + reached,
                reached.contains(GO_ON[0][0]) && reached.contains(GO_ON[1][0]));
        // a low-level phone's first home shows its tip once: OK closes it
        Finger.tap(home, "btn_ok");
        settle();
        assertNull("OK closes the low-level tip", home.findViewById(home.getResources().getIdentifier("btn_ok", "id", home.getPackageName())));

        for (ActivityController<? extends Activity> controller : running) {
            controller.pause().stop().destroy();
        }
        running.clear();
        reached.clear();
        home = start("later-run");
        assertHomeShows(home);
        assertEquals("a later run goes from the splash straight to home", 2, reached.size());
    }

    /** Launches the manifest's launcher and follows the screens until one opens no other. */
    public Activity start(String run) throws Exception {
        return start(run, null);
    }

    /** The same, up to the screen of this class, if one comes. */
    Activity start(String run, String stop) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest declares a launcher", launch);
        return follow(run, open(run, launch), stop);
    }

    Activity follow(String run, Activity current, String stop) throws Exception {
        for (int step = 0; step < 10 && !current.getClass().getName().equals(stop); step++) {
            Intent next = waitForNextActivity(current);
            if (next == null) {
                next = goOn(current);
            }
            if (next == null) {
                break;
            }
            current = open(run, next);
        }
        return current;
    }

    public Activity open(String run, Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        reached.add(type.getName());
        settle();
        save(run, controller.get());
        return controller.get();
    }

    /** Taps the control that leads on from this screen; home and unknown screens lead nowhere. */
    Intent goOn(Activity activity) throws Exception {
        for (String[] step : GO_ON) {
            if (step[0].equals(activity.getClass().getName())) {
                for (int i = 1; i < step.length; i++) {
                    View control = activity.findViewById(activity.getResources().getIdentifier(step[i], "id", activity.getPackageName()));
                    if (i < step.length - 1 && (control == null || !control.isShown())) {
                        continue;
                    }
                    Finger.tap(activity, step[i]);
                    settle();
                    settle();
                }
                return waitForNextActivity(activity);
            }
        }
        return null;
    }

    /** Runs the main looper and waits for background work until an activity is started. */
    public Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    void save(String run, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        String name = String.format("%02d-%s-%s.png", ++pictures, run, activity.getClass().getSimpleName());
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void assertHomeShows(Activity activity) {
        assertEquals(HOME, activity.getClass().getName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue("home has its views", content.getChildCount() > 0 && content.getChildAt(0).isShown());
    }
}
