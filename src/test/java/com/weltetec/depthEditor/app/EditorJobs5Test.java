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
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioActivity;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import telralor.LanvaVoEditor;
import com.weltetec.depthEditor.testing.Finger;

/**
 * More editor jobs from the editor opened on a photo as a user opens it: AI remove
 * with no AI server, the region-fix brush, the depth fix and the mask page's
 * rulers. One case, as the program's classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        EditorJobs5Test.ShadowDepthSurface.class, RestoredLinesJobsTest.ShadowDepthRead.class}, instrumentedPackages = {"app.perspective"})
public class EditorJobs5Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void editorJobsReachTheProject() throws Exception {
        EditActivity editor = tools.openEditor();

        // AI remove: the colour lab's AI group opens the AI erase menu; its detect tab
        // sends the photo to the AI server's object detection, which no server answers here: the
        // tab shows the detection's failure.
        SelneTroController erase = openAiRemove(tools, editor);
        ConnectivityManager phone = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet);
        tools.tap(editor, "rl_detect_tab");
        DetectServerTask detect = erase.getDetectServerTask();
        assertNotNull("the detect tab starts a detection", detect);
        detectFails(editor, detect, R.string.edit_ai_remove_detect_tip_fail);
        assertTrue("the photo went out for upload: state " + detect.getTaskState(), detect.getTaskState() == -3);
        // Retry, now with the phone offline: the new detection stops at once with the network
        // message.
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        tools.tap(editor, "tvDetectFailedBtn");
        assertTrue("retry starts a new detection", erase.getDetectServerTask() != detect);
        detectFails(editor, erase.getDetectServerTask(), R.string.edit_ai_remove_detect_tip_network_fail);

        // The AI erase tab's brush, then apply: AI erase is paid, so for the unpaid user apply
        // opens the purchase page and removes nothing.
        tools.tap(editor, "rl_ai_remove_tab");
        tools.tap(editor, "cl_selnetro_brush");
        tools.tap(editor, "cl_ai_remove");
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("apply opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        tune.leaveUnpaid(editor, purchase);
        assertTrue("the menu stays open", erase.isActive());

        // Brush-restore a region: the AI erase menu's region-fix button opens the
        // region-fix brush menu; its restore tab keeps its own brush size, which its size ruler
        // sets (the eraser's stays); done closes it.
        LanvaVoEditor regionFix = editor.pageContext.getServiceManager().toggleGrain1Controller();
        tools.tap(editor, "iv_region_fix");
        assertTrue("the region-fix menu opens", regionFix.isShowing());
        tools.tap(editor, "ll_common_restore");
        assertFalse("on the restore tab", regionFix.isEraserMode());
        float restoreSize = regionFix.getSize();
        View sizeRuler = EditorJobs3Test.shown(editor, "rule_view_brush_paint_size");
        assertTrue("the ruler keeps its own height", sizeRuler.getHeight() < ((View) sizeRuler.getParent()).getHeight() / 2);
        tune.frames(sizeRuler);
        tools.drag(sizeRuler, -120);
        tune.frames(sizeRuler);
        assertTrue("the ruler sets the restore brush: " + restoreSize + " -> " + regionFix.getSize(), regionFix.getSize() != restoreSize);
        tools.tap(editor, "ll_common_eraser");
        assertEquals("the eraser keeps its size", restoreSize, regionFix.getSize(), 0.001f);
        Finger.tap(EditorJobs7Test.near(sizeRuler, "iv_done"));
        tools.run.settle();
        assertFalse("done closes the region-fix menu", regionFix.isShowing());
        Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tools.run.settle();
        assertFalse("cancel closes the AI erase menu", erase.isActive());

        // Fix the depth map: the aperture tab's depth view shows the depth preview,
        // whose fix button opens the depth-fix page; a restore stroke on its canvas adds a
        // depth record, undo/redo take it back and bring it again, and done hands the edit to
        // the editor's project (marked as a depth repair).
        tools.tap(editor, "rl_aperture");
        tools.tap(editor, "rl_depth");
        tools.tap(editor, "iv_adjust_depth");
        ActivityController<? extends Activity> editorPage = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.pause();
        RalriLioActivity fix = (RalriLioActivity) tools.run.open("editor-jobs5", tools.run.waitForNextActivity(editor));
        ActivityController<? extends Activity> fixPage = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.stop();
        // The page's guide (its repair tutorial): its cancel and its use each close it.
        tools.tap(fix, "btn_tutorial");
        Finger.tap(fix.curvePanel.binding.ivCancel);
        tools.run.settle();
        assertFalse("cancel closes the guide", fix.pageContext.getSmartRepairController().isShowing());
        tools.tap(fix, "btn_tutorial");
        Finger.tap(fix.curvePanel.binding.tvUse);
        tools.run.settle();
        assertFalse("use closes the guide", fix.pageContext.getSmartRepairController().isShowing());
        List<RalriLioRecordModel> records = editor.pageContext.getRenderModel().getElveRex().getRalriLioRecordModelList();
        int before = records.size();
        // The restore brush waits for a depth: the user first touches the photo, where the picker
        // reads the depth map (the GPU read's stand-in gives RestoredLinesJobsTest.DEPTH).
        View restore = HomeJobsTest.find(fix, "btn_restore");
        assertFalse("restore waits for a picked depth", restore.isEnabled());
        Finger.tap(fix.getParamPanel().getCanvasView());
        for (int i = 0; i < 50 && !restore.isEnabled(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        tools.tap(fix, "btn_restore");
        tools.drag(fix.getParamPanel().getCanvasView(), 100);
        assertEquals("a stroke adds a depth record", before + 1, records.size());
        tools.tap(fix, "btn_undo");
        assertEquals("undo takes it back", before, records.size());
        tools.tap(fix, "btn_redo");
        assertEquals("redo brings it again", before + 1, records.size());
        View sizeOnFix = EditorJobs3Test.shown(fix.getWindow().getDecorView(), FrameJobTest.id(editor, "rule_view_brush_paint_size"));
        assertTrue("the page's rulers keep their own height", sizeOnFix.getHeight() < ((View) sizeOnFix.getParent()).getHeight() / 2);
        // The restore brush's size ruler sets the size that the number beside it shows.
        holdRuler(fix, sizeOnFix, -120, "tv_brush_paint_size_value");
        // The original ruler sets the original's opacity (up to a half), read the same way.
        tools.tap(fix, "btn_original");
        holdRuler(fix, HomeJobsTest.find(fix, "rule_view_original"), -120, "tv_original_value");
        tools.tap(fix, "btn_nav_done");
        assertTrue("done closes the depth-fix page", fix.isFinishing());
        fixPage.pause();
        editorPage.restart().resume();
        fixPage.stop().destroy();
        tools.run.running.remove(fixPage);
        tools.run.settle();
        assertTrue("the project holds the depth repair", editor.pageContext.getProjectFile().isHasUsedDepthRepairPaint());
        assertEquals(before + 1, editor.pageContext.getRenderModel().getElveRex().getRalriLioRecordModelList().size());

        // The mask page (the brush mask): its rulers keep their own height, not the page's.
        MaskJobsTest masks = new MaskJobsTest();
        masks.openMaskMenu(editor);
        tools.tap(editor, "ll_brush_item");
        View brush = EditorJobs3Test.shown(editor, "rule_view_brush_paint_size");
        assertTrue("the brush ruler keeps its own height", brush.getHeight() < ((View) brush.getParent()).getHeight() / 2);
    }

    /**
     * The depth-fix canvas draws a stroke into a Surface over the render graph's SurfaceTexture,
     * which has no native buffer under Robolectric: the stand-in hands out a canvas over a small
     * bitmap (nothing is shown) and takes it back.
     */
    /** The colour lab's AI group opens the AI erase menu (AI remove), as a user scrolls to it and taps it. */
    static SelneTroController openAiRemove(EditorToolsTest tools, EditActivity editor) throws Exception {
        tools.tap(editor, "rl_tune");
        colorLab(tools, editor, R.string.edit_colorlab_ai_remove);
        SelneTroController erase = editor.pageContext.getServiceManager().getObjectRemoveController();
        assertTrue("AI remove opens its menu", erase.isActive());
        return erase;
    }

    /** Taps the colour lab's item of this name (from the tune tab), as a user scrolls to it. */
    static void colorLab(EditorToolsTest tools, EditActivity editor, int name) {
        tools.tap(editor, "iv_all_tools");
        RecyclerView groups = (RecyclerView) HomeJobsTest.find(editor, "rv_quick_access");
        View item = null;
        for (int i = 0; i < groups.getAdapter().getItemCount() && item == null; i++) {
            item = MaskJobsTest.named(groups, editor.getString(name));
            if (item == null) {
                Finger.swipeTo(groups.getChildAt(groups.getChildCount() - 1));
                tools.run.settle();
            }
        }
        assertNotNull("the colour lab lists " + editor.getString(name), item);
        Finger.swipeTo(item);
        Finger.tap(item);
        tools.run.settle();
    }

    @Implements(Surface.class)
    public static class ShadowDepthSurface extends ShadowNativeSurface {
        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            return new Canvas(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }

        @Override
        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    /**
     * A finger held on the ruler and moved by dx: while it is down, the number of that name reads
     * the place the ruler has moved to. Then the finger lifts.
     */
    void holdRuler(Activity page, View ruler, float dx, String number) {
        tune.frames(ruler);
        float x = ruler.getWidth() / 2f;
        float y = ruler.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        int place = ((AccurateOKRuleView) ruler).getCurrentValue();
        assertTrue("the ruler moves: " + place, place > 0);
        assertEquals("the number reads the ruler's place", String.valueOf(place), ((TextView) HomeJobsTest.find(page, number)).getText().toString());
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, x + dx, y, 0));
        tune.frames(ruler);
    }

    /** Waits for the detection to fail; the detect tab shows the failure with its message. */
    void detectFails(EditActivity editor, DetectServerTask detect, int message) throws Exception {
        for (int i = 0; i < 200 && !detect.isFailedState(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("no server answers: state " + detect.getTaskState(), detect.isFailedState());
        tools.run.settle();
        assertTrue("the tab shows the failure", HomeJobsTest.find(editor, "rlDetectFailed").isShown());
        assertEquals(editor.getString(message), ((TextView) HomeJobsTest.find(editor, "tvDetectFailedContent")).getText().toString());
    }
}
