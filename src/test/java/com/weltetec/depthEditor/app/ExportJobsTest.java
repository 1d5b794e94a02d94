package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.PhotoAdapter;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Export from the editor as an unpaid user does it (home -> album -> the phone's photo -> the
 * editor -> export): the result page saves each export to the gallery, again after its back; a
 * paid tune effect that the user has not paid for goes to the purchase page instead and nothing is
 * saved. The album's demo photos open the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class ExportJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;
    final StartTest run = tools.run;
    final HomeJobsTest home = new HomeJobsTest();

    /** The program's classes keep their state for the whole test class, as in one process: the jobs run in one case. */
    @Test
    public void exportJobs() throws Exception {
        EditActivity editor = tools.openEditor();

        // The export opens the result page, which saves the picture; after the result
        // page's back and another edit, a second export from the same editor saves again.
        Activity result = export(editor, "com.weltetec.depthEditor.app.page.result.ResultActivity");
        assertSaved("the first export is saved");
        back(result);
        Finger.tap(editor, "rl_tune");
        Finger.tap(tune.item(editor, "rv_tune_param", "tv_params_name", "Exposure"));
        run.settle();
        tune.drag(editor, "rule_tune_params");
        Finger.tap(editor, "iv_done");
        run.settle();
        result = export(editor, "com.weltetec.depthEditor.app.page.result.ResultActivity");
        assertSaved("the second export is saved");
        back(result);

        // Glow is a paid tune effect. A subscriber adds it; once the subscription has
        // lapsed, the export of the glow goes to the purchase page and nothing is saved.
        HomeJobs3Test.subscribe(true);
        Finger.tap(editor, "rl_tune");
        Finger.tap(tune.item(editor, "rv_tune_param", "tv_params_name", "Glow"));
        run.settle();
        tune.drag(editor, "rule_tune_params");
        Finger.tap(editor, "iv_done");
        assertNull("the subscriber's done opens no screen", run.waitForNextActivity(editor));
        HomeJobs3Test.subscribe(false);
        assertFalse("the glow holds in the project", TuneModelHelper.INSTANCE.isGlowDefaultValue(editor.pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs()));
        Activity purchase = export(editor, "com.weltetec.depthEditor.app.page.purchase.PurchaseActivity");
        for (int i = 0; i < 20; i++) {
            run.settle();
            Thread.sleep(50);
        }
        assertNull("the unpaid glow is not saved", HomeJobsTest.PhotoStore.published);
        Finger.tap(purchase, "iv_back");
        closed(purchase);
        assertFalse("leaving the purchase page by its close buys nothing", BillingManager.getInstance().isSubscribed());

        // Both demo photos that the album offers an unpaid user open the editor.
        close();
        List<String> demos = new ArrayList<>();
        for (int tile = 0; tile < 2; tile++) {
            Activity album = home.tap(home.restart(), "cl_panel_edit");
            RecyclerView photos = (RecyclerView) HomeJobsTest.find(album, "rv_album_photos");
            List<View> shown = new ArrayList<>();
            for (int i = 0; i < photos.getChildCount(); i++) {
                View child = photos.getChildAt(i);
                if (((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(child)).isDemo()) {
                    shown.add(child);
                }
            }
            assertEquals("the album offers two demo photos", 2, shown.size());
            Finger.tap(shown.get(tile));
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                next = home.run.waitForNextActivity(album);
            }
            assertNotNull("picking demo photo " + tile + " opens the editor", next);
            EditActivity demo = (EditActivity) home.run.open("export-jobs", next);
            File photo = new File(demo.pageContext.getProjectFile().initFile.path);
            assertNotNull("the editor's project holds the demo picture", BitmapFactory.decodeFile(photo.getPath()));
            demos.add(photo.getName());
        }
        assertFalse("the two tiles are two photos: " + demos, demos.get(0).equals(demos.get(1)));
    }

    /** Taps export and opens the screen that the export itself opens. */
    Activity export(EditActivity editor, String screen) throws Exception {
        assertNull("no screen waits to open before the export", shadowOf(editor).peekNextStartedActivity());
        HomeJobsTest.PhotoStore.published = null;
        Finger.tap(editor, "iv_export");
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = run.waitForNextActivity(editor);
        }
        assertNotNull("the export opens a screen", next);
        assertEquals(screen, next.getComponent().getClassName());
        ActivityController<? extends Activity> editorPage = run.running.get(run.running.size() - 1);
        editorPage.pause();
        Activity page = run.open("export-jobs", next);
        editorPage.stop();
        return page;
    }

    void assertSaved(String what) throws Exception {
        for (int i = 0; i < 100 && HomeJobsTest.PhotoStore.published == null; i++) {
            run.settle();
            Thread.sleep(100);
        }
        assertNotNull(what + " to the phone's gallery", HomeJobsTest.PhotoStore.published);
        assertNotNull(what + " as a picture", BitmapFactory.decodeFile(HomeJobsTest.PhotoStore.published.getPath()));
    }

    /** The phone's back button on the page over the editor; the phone brings the editor back. */
    void back(Activity page) {
        page.onBackPressed();
        closed(page);
    }

    /** The page over the editor closes; the phone brings the editor back. */
    void closed(Activity page) {
        run.settle();
        assertTrue("back closes the page", page.isFinishing());
        ActivityController<? extends Activity> pageController = run.running.get(run.running.size() - 1);
        ActivityController<? extends Activity> editorPage = run.running.get(run.running.size() - 2);
        pageController.pause();
        editorPage.restart().resume();
        pageController.stop().destroy();
        run.running.remove(pageController);
        run.settle();
    }

    /** Closes the screens that the editor's jobs opened. */
    void close() {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
    }
}
