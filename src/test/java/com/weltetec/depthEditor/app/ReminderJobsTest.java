package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.assertScreen;
import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.reminder.ReminderState;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home's reminder to a subscriber: when the store reports a plan, home shows it over itself once a
 * run; its Later closes it and leaves home to the user's taps; on a later run its jump asks for the store's
 * subscriptions page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class ReminderJobsTest {
    final HomeJobsTest from = new HomeJobsTest();
    final Context application = RuntimeEnvironment.getApplication();

    @Test
    public void aSubscribersHomeRemindsOfTheSubscription() throws Exception {
        // A phone with 6 GB: home's full version, no low-level tip over it.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        from.home = from.restart();
        HomeJobs3Test.storeAnswers(true);
        from.run.settle();
        String[][] words = {
                {"tv_reminder_title", "Your subscription"},
                {"tv_reminder_content", application.getString(R.string.vip_unsubscribe_reminder_content)},
                {"tv_reminder_jump", "Manage subscription"},
                {"tv_reminder_later", "Later"}};
        for (String[] word : words) {
            TextView shown = (TextView) find(from.home, word[0]);
            assertEquals(word[1], shown.getText().toString());
            assertTrue(word[0] + " shows its words: " + shown.getWidth() + "x" + shown.getHeight(),
                    shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        from.run.save("reminder-jobs", from.home);
        Finger.tap(from.home, "tv_reminder_later");
        from.run.settle();
        assertNull("Later closes the reminder", from.home.findViewById(R.id.tv_reminder_later));
        assertScreen("page.camera.NewCameraActivity", from.tap(from.home, "cl_panel_shoot"), "iv_shoot");

        // a new process: only what was stored is known (the reminder was not shown in it); the store still reports the plan
        from.close();
        ReminderState.Companion.setShownThisSession(false);
        from.home = from.restart();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before, which the run opened
        }
        Finger.tap(from.home, "cl_reminder_jump");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the jump opens something", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("the store's subscriptions page", "https://play.google.com/store/account/subscriptions", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNull("the reminder closes", from.home.findViewById(R.id.tv_reminder_later));
    }
}
