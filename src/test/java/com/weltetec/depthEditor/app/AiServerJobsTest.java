package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowMaskProcessor;
import com.weltetec.depthEditor.testing.ShadowOpenCvUtils;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSe;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.home.adapter.PhotoAdapter;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import standin.AiServer;

/**
 * The AI server jobs' success paths (issues 13 and 9), with the stand-in AI server
 * (stubs/standin/AiServer) answering: AI remove's object detection (job 39).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class,
        ShadowSegmentHelper.class, ShadowOpenCvUtils.class, ShadowSe.class, ShadowMaskProcessor.class,
        ShadowAutoToneMNNDetector.class})
public class AiServerJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    final HomeJobsTest from = new HomeJobsTest();

    /** The jobs run in one case: the program's classes keep their state for the whole run, as in one process. */
    @Test
    public void aiServerJobsReachTheirResults() throws Exception {
        AiServer server = AiServer.start();
        try {
            aiRemoveDetectsTheObjectsAndAppliesTheRemoval();
            for (ActivityController<? extends Activity> screen : tools.run.running) {
                screen.pause().stop().destroy();
            }
            tools.run.running.clear();
            magicEnhanceReachesItsResultAndItsEditPage();
        } finally {
            server.stop();
        }
    }

    /** Job 39, unpaid, then subscribed. */
    void aiRemoveDetectsTheObjectsAndAppliesTheRemoval() throws Exception {
            EditActivity editor = tools.openEditor();
            // The photo holds one object on a plain ground.
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(photo);
            canvas.drawColor(Color.rgb(90, 140, 200));
            Paint red = new Paint();
            red.setColor(Color.rgb(230, 40, 30));
            canvas.drawRect(16, 12, 40, 36, red);
            try (FileOutputStream out = new FileOutputStream(editor.pageContext.getProjectFile().getCurUsedImagePath())) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            tools.tap(editor, "rl_tune");
            tools.tap(editor, "iv_all_tools");
            RecyclerView groups = (RecyclerView) HomeJobsTest.find(editor, "rv_quick_access");
            View remove = null;
            for (int i = 0; i < groups.getAdapter().getItemCount() && remove == null; i++) {
                groups.scrollToPosition(i);
                tools.run.settle();
                remove = MaskJobsTest.named(groups, editor.getString(R.string.edit_colorlab_ai_remove));
            }
            remove.performClick();
            tools.run.settle();
            SelneTroController erase = editor.pageContext.getServiceManager().getObjectRemoveController();
            ConnectivityManager phone = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet);

            // The detect tab sends the photo to the server's object detection; the task goes
            // through upload, submit, poll, download and unpacking to its end, the bar runs to
            // 100 and the tab lists the object found.
            tools.tap(editor, "rl_detect_tab");
            DetectServerTask detect = erase.getDetectServerTask();
            for (int i = 0; i < 400 && detect.getTaskState() != 7 && !detect.isFailedState(); i++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            assertEquals("the detection is done", 7, detect.getTaskState());
            tools.run.settle();
            assertTrue("the tab shows the results", HomeJobsTest.find(editor, "rlDetectSuccessedHasResult").isShown());
            assertEquals("one object", 1, detect.getDetectResultList().size());
            DetectResult object = detect.getDetectResultList().get(0);
            assertEquals(0.25f, object.getBox()[0], 0.02f);
            assertEquals(0.625f, object.getBox()[2], 0.02f);
            RecyclerView list = (RecyclerView) HomeJobsTest.find(editor, "rvDetectItem");
            assertEquals(1, list.getAdapter().getItemCount());
            // The layout's list is a placeholder with no size of its own: give it a row's room.
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 200);
            list.getChildAt(0).performClick();
            tools.run.settle();
            assertTrue("the tap picks the object", erase.getSelectedDetectNames().contains(object.getMask()));

            // Apply: AI erase is paid, so the unpaid user gets the purchase page and nothing is
            // removed; once subscribed, apply removes the picked object and closes the menu.
            tools.tap(editor, "cl_ai_remove");
            Intent purchase = tools.run.waitForNextActivity(editor);
            assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
            tune.leaveUnpaid(editor, purchase);
            assertTrue(erase.getRemovedDetectNames().isEmpty());
            HomeJobs3Test.subscribe(true);
            Thread.sleep(1100); // the button takes one tap a second (wall clock), as a user's later tap comes
            tools.tap(editor, "cl_ai_remove");
            assertTrue("the object is removed", erase.getRemovedDetectNames().contains(object.getMask()));
            assertFalse("apply closes the menu", erase.isActive());
    }

    /** Job 53, a subscriber. */
    void magicEnhanceReachesItsResultAndItsEditPage() throws Exception {
        from.home = from.restart();
        File photo = HomeJobsTest.PhotoStore.put();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity album = from.tap(from.tap(from.home, "cl_second_level_tab_2"), "tv_try");
        RecyclerView photos = (RecyclerView) HomeJobsTest.find(album, "rv_album_photos");
        for (int i = 0; i < photos.getChildCount(); i++) {
            FileItem shown = ((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(photos.getChildAt(i)));
            if (shown.fileLocation != null && photo.getPath().equals(shown.fileLocation.path)) {
                photos.getChildAt(i).performClick();
            }
        }
        // The picked photo is prepared, uploaded and enhanced by the server; its result is
        // rendered with the look's preset and the edit page opens with it.
        ElvoLiaActivity page = (ElvoLiaActivity) from.run.open("ai-server", from.run.waitForNextActivity(album));
        Intent next = null;
        for (int i = 0; i < 300 && next == null && page.pageContext.taskStatus != 4; i++) {
            from.run.settle();
            Thread.sleep(50);
            next = shadowOf(page).getNextStartedActivity();
        }
        EnhanceTask task = page.pageContext.currentTask;
        assertNotNull("the result opens the edit page: status " + page.pageContext.taskStatus + ", error " + task.errorCode, next);
        assertTrue("the server's result came down", !task.serverId.isEmpty() && new File(task.reprocessFile).isFile());
        ElvoLiaEditActivity edit = (ElvoLiaEditActivity) from.run.open("ai-server", next);
        ElvoLiaEditViewModel model = new ViewModelProvider(edit).get(ElvoLiaEditViewModel.class);
        ElvoLiaModel look = model.getPrjFileModel().getRenderModel().getElvoLiaModel();

        // The look's preset opens its panel; the colour tab's slider sets the look's intensity,
        // which done keeps.
        HomeJobsTest.find(edit, "cl_preset_1").performClick();
        from.run.settle();
        HomeJobsTest.find(edit, "cl_color_tab").performClick();
        from.run.settle();
        int intensity = look.getCurrentAdjustModel().getIntensity();
        View slider = HomeJobsTest.find(edit, "sv");
        // The layout's slider is a placeholder with no size of its own: give it a slider's room.
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 600, 40);
        tools.drag(slider, -100);
        int adjusted = look.getCurrentAdjustModel().getIntensity();
        assertTrue("the slider sets the intensity: " + intensity + " -> " + adjusted, adjusted < intensity);
        HomeJobsTest.find(edit, "iv_done").performClick();
        from.run.settle();
        assertEquals("done keeps it", adjusted, look.getCurrentAdjustModel().getIntensity());
        assertEquals(adjusted, model.getPageState().getValue().getColorIntensity());

        // Save, then save and exit: the edited photo is exported to the phone's gallery and the
        // page closes.
        HomeJobsTest.find(edit, "iv_save").performClick();
        from.run.settle();
        HomeJobsTest.find(edit, "ll_save_and_exit").performClick();
        for (int i = 0; i < 100 && (HomeJobsTest.PhotoStore.saved == null || !edit.isFinishing()); i++) {
            from.run.settle();
            Thread.sleep(50);
        }
        assertTrue("the photo is saved to the gallery", HomeJobsTest.PhotoStore.saved != null && HomeJobsTest.PhotoStore.saved.length() > 0);
        assertTrue("the page closes", edit.isFinishing());
    }
}
