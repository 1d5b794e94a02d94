package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.testing.Finger;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.AiServer;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The AI server jobs' success paths, with the stand-in AI server
 * (stubs/standin/AiServer) answering: AI remove's object detection, Magic Enhance
 * and the extreme mode's server depth.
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
        AiServer server = startOnline();
        try {
            aiRemoveDetectsTheObjectsAndAppliesTheRemoval();
            tools.run.running.forEach(screen -> screen.pause().stop().destroy());
            tools.run.running.clear();
            magicEnhanceReachesItsResultAndItsEditPage();
            extremeModeTakesTheDepthFromTheServer();
        } finally {
            server.stop();
        }
    }

    /** Starts the stand-in AI server and puts the phone online. */
    static AiServer startOnline() throws Exception {
        AiServer server = AiServer.start();
        ConnectivityManager phone = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet); // online
        return server;
    }

    /** AI remove, unpaid, then subscribed. */
    void aiRemoveDetectsTheObjectsAndAppliesTheRemoval() throws Exception {
        EditActivity editor = tools.openEditor();
        photo(new File(editor.pageContext.getProjectFile().getCurUsedImagePath()), 64, 48, true);
        SelneTroController erase = EditorJobs5Test.openAiRemove(tools, editor);

        // The detect tab sends the photo to the server's detection: upload, submit, poll, download
        // and unpacking; the bar runs to 100 and the tab lists the object found.
        tools.tap(editor, "rl_detect_tab");
        DetectServerTask detect = erase.getDetectServerTask();
        for (int i = 0; i < 400 && detect.getTaskState() != 7 && !detect.isFailedState(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the detection is done", 7, detect.getTaskState());
        tools.run.settle();
        assertTrue("the tab shows the results", HomeJobsTest.find(editor, "rlDetectSuccessedHasResult").isShown());
        assertFalse("and no failure's retry", HomeJobsTest.find(editor, "tvDetectFailedBtn").isShown());
        assertEquals("one object", 1, detect.getDetectResultList().size());
        DetectResult object = detect.getDetectResultList().get(0);
        assertTrue("its box: " + java.util.Arrays.toString(object.getBox()), Math.abs(object.getBox()[0] - 0.25f) < 0.02f && Math.abs(object.getBox()[2] - 0.625f) < 0.02f);
        RecyclerView list = (RecyclerView) HomeJobsTest.find(editor, "rvDetectItem");
        Finger.tap(list.getChildAt(0));
        tools.run.settle();
        assertTrue("the tap picks the object", erase.getSelectedDetectNames().contains(object.getMask()));

        // Apply: paid, so unpaid it opens the purchase page; subscribed, it removes the object.
        tools.tap(editor, "cl_ai_remove");
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        tune.leaveUnpaid(editor, purchase);
        assertTrue(erase.getRemovedDetectNames().isEmpty());
        HomeJobs3Test.subscribe(true);
        Thread.sleep(1100); // the button takes one tap a second (wall clock), as a user's later tap comes
        FileLocation source = editor.pageContext.getProjectFile().origFile;
        int before = pixelAt(source.path, 0.45f, 0.5f);
        int steps = editor.pageContext.getOpManager().undoCount();
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        Finger.tap(editor, "cl_ai_remove");
        assertFalse("apply closes the menu", erase.isActive());
        // The removal goes to the server (upload, submit, poll, download); its picture, the
        // object filled by the server, replaces the project's source as one undo step.
        FileLocation removed = removal(editor, source);
        assertTrue("the removal's picture is the project's source", removed != source && new File(removed.path).isFile());
        int after = pixelAt(removed.path, 0.45f, 0.5f);
        assertTrue("the object is gone: " + Integer.toHexString(before) + " -> " + Integer.toHexString(after),
                Color.red(before) > 200 && Color.red(after) < 150 && Color.blue(after) > 150);
        assertEquals("one undo step", steps + 1, editor.pageContext.getOpManager().undoCount());
        Finger.tap(HomeJobsTest.find(editor, "btn_undo"));
        tools.run.settle();
        assertEquals("its undo brings the picture back", source.path, editor.pageContext.getProjectFile().origFile.path);

        // The brush: the region fix's brush stroke over the ground right of the object
        // and its eraser's stroke left of it, then apply with no object chosen: the server fills what
        // the brush covered; the erased stroke removes nothing.
        EditorJobs5Test.openAiRemove(tools, editor);
        tools.tap(editor, "iv_region_fix");
        tools.tap(editor, "ll_common_restore");
        View canvas = (View) HomeJobsTest.find(editor, "painting_indicator").getParent();
        stroke(canvas, 0.75f);
        tools.tap(editor, "ll_common_eraser");
        stroke(canvas, 0.05f);
        Finger.tap(EditorJobs7Test.near(EditorJobs3Test.shown(editor, "rule_view_brush_paint_size"), "iv_done"));
        tools.run.settle();
        java.util.List<LanvaVoRecordModel> strokes = editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList();
        PointF brushed = strokes.get(0).getPointList().get(3);
        PointF erased = strokes.get(1).getPointList().get(3);
        FileLocation restored = editor.pageContext.getProjectFile().origFile;
        Thread.sleep(1100);
        Finger.tap(editor, "cl_ai_remove");
        removed = removal(editor, restored);
        int ground = pixelAt(restored.path, brushed.x, brushed.y);
        int filled = pixelAt(removed.path, brushed.x, brushed.y);
        assertTrue("the brushed ground is filled: " + Integer.toHexString(ground) + " -> " + Integer.toHexString(filled),
                Color.red(filled) - Color.red(ground) > 12);
        int kept = pixelAt(removed.path, erased.x, erased.y);
        assertTrue("the erased stroke removes nothing: " + Integer.toHexString(kept), Math.abs(Color.red(kept) - Color.red(pixelAt(restored.path, erased.x, erased.y))) < 8);
    }

    /** Waits for the removal's picture to replace the project's source; returns the project's source then. */
    FileLocation removal(EditActivity editor, FileLocation source) throws InterruptedException {
        for (int i = 0; i < 600 && editor.pageContext.getProjectFile().origFile == source; i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        return editor.pageContext.getProjectFile().origFile;
    }

    /** A finger's stroke on the canvas at half its height, from this fraction of its width on a fifth of it, sent through its window. */
    void stroke(View canvas, float from) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            canvas.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, at[0] + canvas.getWidth() * (from + i / 25f), at[1] + canvas.getHeight() / 2f, 0));
        }
        tools.run.settle();
    }

    /** The colour of the picture's pixel at these fractions of its width and height. */
    static int pixelAt(String path, float x, float y) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        return picture.getPixel((int) (picture.getWidth() * x), (int) (picture.getHeight() * y));
    }

    /** Magic Enhance, a subscriber. */
    void magicEnhanceReachesItsResultAndItsEditPage() throws Exception {
        from.home = from.restart();
        File photo = HomeJobsTest.PhotoStore.put();
        // The photo is prepared, uploaded and enhanced by the server; the edit page opens with the result.
        ElvoLiaActivity page = openMagicEnhance(from, photo, "ai-server");
        Intent next = resultOf(from, page);
        EnhanceTask task = page.pageContext.currentTask;
        assertNotNull("the result opens the edit page: status " + page.pageContext.taskStatus + ", error " + task.errorCode, next);
        assertTrue("the server's result came down", !task.serverId.isEmpty() && new File(task.reprocessFile).isFile());
        ElvoLiaEditActivity edit = (ElvoLiaEditActivity) from.run.open("ai-server", next);
        ElvoLiaModel look = new ViewModelProvider(edit).get(ElvoLiaEditViewModel.class).getPrjFileModel().getRenderModel().getElvoLiaModel();

        // The look's preset opens its panel; the colour tab's slider sets the intensity; done keeps it.
        Finger.tap(HomeJobsTest.find(edit, "cl_preset_1"));
        from.run.settle();
        Finger.tap(HomeJobsTest.find(edit, "cl_color_tab"));
        from.run.settle();
        int intensity = look.getCurrentAdjustModel().getIntensity();
        View slider = HomeJobsTest.find(edit, "sv");
        tools.drag(slider, -100);
        int adjusted = look.getCurrentAdjustModel().getIntensity();
        assertTrue("the slider sets the intensity: " + intensity + " -> " + adjusted, adjusted < intensity);
        Finger.tap(HomeJobsTest.find(edit, "iv_done"));
        from.run.settle();
        assertEquals("done keeps it", adjusted, look.getCurrentAdjustModel().getIntensity());

        // Save, then save and exit: the photo is exported to the phone's gallery; the page closes.
        Finger.tap(HomeJobsTest.find(edit, "iv_save"));
        from.run.settle();
        Finger.tap(HomeJobsTest.find(edit, "ll_save_and_exit"));
        for (int i = 0; i < 100 && (HomeJobsTest.PhotoStore.saved == null || !edit.isFinishing()); i++) {
            from.run.settle();
            Thread.sleep(50);
        }
        assertTrue("the photo is saved to the gallery", HomeJobsTest.PhotoStore.saved != null && HomeJobsTest.PhotoStore.saved.length() > 0);
        assertTrue("the page closes", edit.isFinishing());
    }

    /**
     * Extreme depth from the aperture tab: the editor's extreme depth comes from the server. (An import in the extreme
     * default depth mode asks for it by itself, with its own agreement: DepthJobsTest.)
     */
    void extremeModeTakesTheDepthFromTheServer() throws Exception {
        from.home = from.restart();
        File photo = HomeJobsTest.PhotoStore.put();
        photo(photo, 320, 240, false); // the server takes photos of 200 px a side and more
        Activity album = pick(from.tap(from.home, "cl_panel_edit"), photo);
        EditActivity editor = (EditActivity) from.run.open("ai-server", from.run.waitForNextActivity(album));
        tools.tap(editor, "rl_aperture");
        tools.tap(editor, "rl_depth");
        tools.tap(editor, "cl_depth_extreme");
        tools.tap(editor, "tv_agree");
        ElveRex depth = editor.pageContext.getRenderModel().getElveRex();
        for (int i = 0; i < 200 && !depth.isExtremeMode(); i++) {
            from.run.settle();
            Thread.sleep(50);
        }
        DepthServerTask task = DepthServerTaskStore.INSTANCE.findTaskById(depth.getDepthServerTaskId());
        assertNotNull("the editor sent the photo to the server", task);
        assertEquals("the server's depth came back: error " + task.getErrorCode(), 10, task.getProcessState());
        assertTrue(new File(task.getResultPath()).isFile());
        assertTrue("the editor is in extreme mode", depth.isExtremeMode());
    }

    /** Magic Enhance from home's try on the photo: the page that prepares, uploads and enhances it. */
    static ElvoLiaActivity openMagicEnhance(HomeJobsTest from, File photo, String screenName) throws Exception {
        Activity album = pick(from.tap(from.tap(from.home, "cl_second_level_tab_2"), "tv_try"), photo);
        return (ElvoLiaActivity) from.run.open(screenName, from.run.waitForNextActivity(album));
    }

    /** Waits for the Magic Enhance page's result: the edit page it starts, or null when its task fails. */
    static Intent resultOf(HomeJobsTest from, ElvoLiaActivity page) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null && page.pageContext.taskStatus != 4; i++) {
            from.run.settle();
            Thread.sleep(50);
            next = shadowOf(page).getNextStartedActivity();
        }
        return next;
    }

    /** Taps the photo in the album's list, as a user picks it. */
    static Activity pick(Activity album, File photo) {
        Finger.tap(new AlbumJobsTest().itemOf(album, photo));
        return album;
    }

    /** A picture of a plain ground, with a red square on it if asked. */
    static void photo(File file, int width, int height, boolean object) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(90, 140, 200));
        Paint red = new Paint();
        red.setColor(Color.rgb(230, 40, 30));
        if (object) {
            canvas.drawRect(width / 4f, height / 4f, width * 5 / 8f, height * 3 / 4f, red);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
