package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;

import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationPageContext;
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore;

import app.core2.PageNavigator;
import app.util2.ClickThrottle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The settings pages that the settings hub opens by their page contexts (HomeJobsTest's run): the
 * default depth mode page (the hub's row is a subscriber's; the page is pushed as the row pushes it)
 * and the personalised recommendation page, which nothing in this version opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class SettingsJobs2Test {
    final HomeJobsTest from = new HomeJobsTest();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void settingsPages() throws Exception {
        from.run.screens.mkdirs();
        job("75 default depth mode, a subscriber's settings row: extreme, then back; the unpaid user's settings keep no row for it", () -> {
            HomeJobs3Test.subscribe(true);
            Activity page = from.tap(from.tap(from.home, "iv_setting"), "rl_default_depth_mode");
            HomeJobsTest.assertScreen("page.defaultdepthmode.DefaultDepthModeActivity", page, "rl_pro_mode", "rl_extreme_mode", "iv_pro_mode_done");
            assertFalse(HomeJobsTest.find(page, "iv_extreme_mode_done").isShown());
            Finger.tap(HomeJobsTest.find(page, "rl_extreme_mode"));
            from.run.settle();
            assertEquals("the extreme (server) mode is stored", 1, DepthModeStore.INSTANCE.getDefaultDepthMode());
            assertTrue(HomeJobsTest.find(page, "iv_extreme_mode_done").isShown());
            assertFalse(HomeJobsTest.find(page, "iv_pro_mode_done").isShown());
            Finger.tap(HomeJobsTest.find(page, "iv_back"));
            from.run.settle();
            assertTrue("back closes the page", page.isFinishing());
            HomeJobs3Test.subscribe(false);
            Activity settings = from.tap(from.home, "iv_setting");
            assertFalse("unpaid, the settings show no default depth mode row", HomeJobsTest.find(settings, "rl_default_depth_mode").isShown());
        });
        job("76 shutter sound: a PRO sound picked unpaid shows its banner, whose get PRO opens the purchase page; a free one is kept", () -> {
            Activity page = from.tap(from.tap(from.home, "iv_setting"), "rl_sound_effect");
            RecyclerView sounds = (RecyclerView) HomeJobsTest.find(page, "rv_shutter_sound");
            Finger.tap(sounds.findViewHolderForAdapterPosition(2).itemView);
            from.run.settle();
            View lk1 = sounds.findViewHolderForAdapterPosition(2).itemView;
            assertEquals("LK1", SoundEffectManager.getInstance().getShutterSoundEffectId());
            assertTrue("its tick and PRO mark", AlbumJobs3Test.within(lk1, "iv_selected").isShown() && AlbumJobs3Test.within(lk1, "iv_vip").isShown());
            Activity purchase = from.tap(page, "tv_get_pro");
            HomeJobsTest.assertScreen("page.purchase.PurchaseActivity", purchase, "rl_continue");
            Finger.tap(HomeJobsTest.find(purchase, "iv_back"));
            from.run.settle();
            Finger.tap(sounds.findViewHolderForAdapterPosition(8).itemView);
            from.run.settle();
            assertFalse("SN2 is free: no banner", HomeJobsTest.find(page, "cl_vip_banner").isShown());
            ClickThrottle.lastClickTime = 0; // the app-wide click throttle (300 ms of wall time)
            Finger.tap(HomeJobsTest.find(page, "iv_back"));
            from.run.settle();
            assertTrue("back closes the page", page.isFinishing());
            assertEquals("SN2", SoundEffectManager.getInstance().getShutterSoundEffectId());
        });
        job("77 personalised recommendation: the switch's two rows, then back", () -> {
            Activity page = push(new PersonalizedRecommendationPageContext(PageNavigator.getInstance()));
            HomeJobsTest.assertScreen("page.personalizedRecommendation.PersonalizedRecommendationActivity", page,
                    "tv_content_1", "rl_personalized_nor");
            View off = HomeJobsTest.find(page, "rl_personalized_nor");
            View on = HomeJobsTest.find(page, "rl_personalized_sel");
            assertFalse(on.isShown());
            Finger.tap(off);
            assertTrue("the tap switches it on", on.isShown() && !off.isShown());
            Finger.tap(on);
            assertTrue("and off again", off.isShown() && !on.isShown());
            Finger.tap(HomeJobsTest.find(page, "iv_back"));
            from.run.settle();
            assertTrue("back closes the page", page.isFinishing());
        });
    }

    /** Pushes a page (no control of the app opens it) and opens the screen that the navigator starts. */
    Activity push(com.weltetec.depthEditor.app.page.BasePageContext<?> page) throws Exception {
        page.push();
        return from.run.open("settings-jobs", from.run.waitForNextActivity(from.home));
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
