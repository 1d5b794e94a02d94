package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import app.reshape.LandmarkDetector;
import app.util2.FileUtils2;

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

        aFrameThatDoesNotDecodeIsNotDecodedOverAndOverWhileThePowerRulerIsHeld(editor);
    }

    /**
     * The power ruler held in the reshape menu plays the downloaded power frames over the photo; a
     * frame file that does not decode (a download cut short) is tried again only as the frames move
     * on, not over and over while the finger rests.
     */
    static void aFrameThatDoesNotDecodeIsNotDecodedOverAndOverWhileThePowerRulerIsHeld(EditActivity editor) throws Exception {
        File frames = new File(FileUtils2.getFilesFilePath("realTimeResponseImage/reshape_power"));
        assertTrue(frames.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(frames, "0.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(frames, "1.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        View ruler = HomeJobsTest.find(editor, "rulePower");
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ruler.getWidth() / 2f, ruler.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        long decodes = ShadowLog.getLogs().stream().filter(item -> "[DecodeThread] Decoding frame: 1".equals(item.msg)).count();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, ruler.getWidth() / 2f, ruler.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the broken frame is decoded " + decodes + " times", decodes > 0 && decodes < 100);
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
