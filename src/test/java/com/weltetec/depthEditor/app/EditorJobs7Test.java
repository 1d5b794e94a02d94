package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import telralor.LanvaVoEditor;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Brush-restore a region in the editor opened on a photo as a user opens it: the AI erase
 * menu's region-fix button opens the region-fix brush; a stroke on the photo adds a record of the
 * current tab to the project's region mask; done keeps the strokes as one undo step, which the
 * canvas's undo and redo take back and bring again; cancel takes the session's strokes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorJobs7Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void regionFixStrokesReachTheProject() throws Exception {
        EditActivity editor = tools.openEditor();
        EditorJobs5Test.openAiRemove(tools, editor);

        // The restore tab's stroke on the photo: one record of the restore type (4) with a point
        // for each finger event; the session's undo step waits for done.
        LanvaVoEditor regionFix = editor.pageContext.getServiceManager().toggleGrain1Controller();
        List<LanvaVoRecordModel> records = editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList();
        int undoSteps = editor.pageContext.getOpManager().undoCount();
        tools.tap(editor, "iv_region_fix");
        assertTrue("the region-fix menu opens", regionFix.isShowing());
        tools.tap(editor, "ll_common_restore");
        View canvas = (View) HomeJobsTest.find(editor, "painting_indicator").getParent();
        tools.drag(canvas, 100);
        assertEquals("a stroke adds a region record", 1, records.size());
        LanvaVoRecordModel stroke = records.get(0);
        assertEquals("a restore stroke", 4, stroke.getType());
        assertEquals("the record is the current mask", stroke.getId(), editor.pageContext.getRenderModel().getLanvaVoModel().getCurLanvaVoMaskId());
        assertEquals("one point a finger event", 6, stroke.getPointList().size());
        assertFalse("no undo step while the menu is open", editor.pageContext.getOpManager().undoCount() > undoSteps);

        // Done keeps the stroke: one undo step, which undo and redo take back and bring again.
        Finger.tap(near(EditorJobs3Test.shown(editor, "rule_view_brush_paint_size"), "iv_done"));
        tools.run.settle();
        assertFalse("done closes the region-fix menu", regionFix.isShowing());
        assertEquals("done keeps the stroke", 1, editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList().size());
        assertEquals("done adds one undo step", undoSteps + 1, editor.pageContext.getOpManager().undoCount());
        Finger.tap(HomeJobsTest.find(editor, "btn_undo"));
        tools.run.settle();
        assertTrue("undo takes the stroke back", editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList().isEmpty());
        Finger.tap(HomeJobsTest.find(editor, "btn_redo"));
        tools.run.settle();
        assertEquals("redo brings it again", 1, editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList().size());

        // Cancel: an eraser stroke (type 5) is taken back and leaves no undo step; the canvas layer
        // goes with the menu, so a later touch paints nothing.
        tools.tap(editor, "iv_region_fix");
        tools.tap(editor, "ll_common_eraser");
        canvas = (View) HomeJobsTest.find(editor, "painting_indicator").getParent();
        tools.drag(canvas, -100);
        records = editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList();
        assertEquals("the eraser stroke is added", 2, records.size());
        assertEquals("an eraser stroke", 5, records.get(1).getType());
        Finger.tap(near(EditorJobs3Test.shown(editor, "rule_view_brush_paint_size"), "iv_cancel"));
        tools.run.settle();
        assertFalse("cancel closes the region-fix menu", regionFix.isShowing());
        records = editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList();
        assertEquals("cancel takes the eraser stroke back", 1, records.size());
        assertEquals("the restore stroke stays", stroke.getId(), records.get(0).getId());
        assertEquals("cancel adds no undo step", undoSteps + 1, editor.pageContext.getOpManager().undoCount());
        assertFalse("the canvas layer goes with the menu", canvas.isAttachedToWindow());
    }

    /** The view with this id on the same menu as the control: the nearest one up its parents. */
    static View near(View control, String idName) {
        int id = control.getResources().getIdentifier(idName, "id", control.getContext().getPackageName());
        View menu = control;
        while (menu.findViewById(id) == null) {
            menu = (View) menu.getParent();
        }
        return menu.findViewById(id);
    }
}
