package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import app.reshape.LandmarkDetector;

/**
 * The portrait reshape brush: a stroke on the photo in the portrait reshape menu warps the
 * render graph's reshape node, and the node's mesh after the stroke becomes the project's reshape
 * vertices as one undo step (GL draws nothing here: the mesh the node reads back is blank, but it is
 * the node's, at its grid's size).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class ReshapeBrushJobsTest {
    final RenderGraphJobs2Test graph = new RenderGraphJobs2Test();

    @Test
    public void strokeWarpsTheReshapeNodeAsOneUndoStep() throws Exception {
        EditActivity editor = graph.editor();
        BrariMexModel reshape = editor.pageContext.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel();
        Finger.tap(editor, "rl_portrait");
        Finger.tap(graph.portraitTool(editor, "Reshape"));
        graph.tools.run.settle();
        Finger.tap(editor, "btnReShape");
        assertTrue("the reshape menu opens", editor.pageContext.getServiceManager().getCacheManager().isActive());
        assertNull("nothing warped yet", reshape.getVertices());

        stroke(HomeJobsTest.find(editor, "v_gesture"));
        graph.waitFor(() -> reshape.getVertices() != null);
        byte[] warped = reshape.getVertices();
        assertEquals("the vertices are the reshape node's mesh", LandmarkDetector.GRID_SIZE * LandmarkDetector.GRID_SIZE * 4, warped.length);
        // The node's warp pass logs each drag it draws: its radius and the menu's power (0.5).
        boolean dragged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            dragged |= item.msg.startsWith("reShapeMove: render: ") && item.msg.endsWith(",0.5") && !item.msg.startsWith("reShapeMove: render: 0.0,");
        }
        assertTrue("the stroke warped the reshape node with the menu's power", dragged);

        Finger.tap(editor, "btn_undo");
        graph.tools.run.settle();
        assertNull("one undo takes the stroke back", reshape.getVertices());
        assertTrue("the node is to take the mesh back", reshape.getNeedUpdateVertices());
        Finger.tap(editor, "btn_redo");
        graph.tools.run.settle();
        assertArrayEquals("redo brings the stroke again", warped, reshape.getVertices());
    }

    /** A finger's slow stroke across the middle of the view, sent through its window from the top. */
    static void stroke(View view) {
        assertTrue("the brush's canvas shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float dx = view.getWidth() / 4f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 8, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
