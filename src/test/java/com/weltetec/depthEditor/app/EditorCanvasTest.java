package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The editor's canvas fills the page under the menus, and the photo is fitted between the top menu
 * and the bottom menu: a finger on the photo lands on the image where it touched, as the
 * region-fix brush records it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorCanvasTest {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void aTouchOnThePhotoLandsWhereItTouched() throws Exception {
        EditActivity editor = tools.openEditor();
        View page = editor.findViewById(android.R.id.content);
        View canvas = HomeJobsTest.find(editor, "canvas_area_view");
        View topMenu = HomeJobsTest.find(editor, "top_menu");
        View bottomMenu = HomeJobsTest.find(editor, "bottom_menu_container");
        assertEquals("the canvas fills the page under the menus", page.getHeight(), canvas.getHeight());
        assertTrue("the bottom menu leaves the photo room under the top menu: " + topMenu.getHeight() + ".." + bottomMenu.getTop(),
                topMenu.getHeight() > 0 && bottomMenu.getTop() > topMenu.getHeight() + canvas.getWidth() / 2);

        // The region-fix brush, opened from the AI remove menu as EditorJobs7Test does.
        EditorJobs5Test.openAiRemove(tools, editor);
        tools.tap(editor, "iv_region_fix");
        tools.tap(editor, "ll_common_restore");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The 64x48 photo fitted into the area between the menus (the brush hides the top menu), centred.
        int top = topMenu.getHeight();
        int bottom = bottomMenu.getTop();
        float scale = Math.min(canvas.getWidth() / 64f, (bottom - top) / 48f);
        float left = (canvas.getWidth() - 64 * scale) / 2;
        float upper = top + (bottom - top - 48 * scale) / 2;
        List<LanvaVoRecordModel> records = editor.pageContext.getRenderModel().getLanvaVoModel().getLanvaVoRecordModelList();
        float[][] taps = {{0.25f, 0.75f}, {0.8f, 0.2f}};
        for (float[] tap : taps) {
            float x = left + tap[0] * 64 * scale;
            float y = upper + tap[1] * 48 * scale;
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
            tools.run.settle();
            PointF point = records.get(records.size() - 1).getPointList().get(0);
            assertEquals("the tap's place across the photo", tap[0], point.x, 0.01f);
            assertEquals("the tap's place down the photo", tap[1], point.y, 0.01f);
        }
        assertEquals("a record for each tap", taps.length, records.size());
    }
}
