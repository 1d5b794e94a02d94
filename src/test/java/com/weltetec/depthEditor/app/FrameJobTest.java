package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The editor's frame tab (its watermarks are frames of its list): it lists the
 * frame config's frames, a tapped frame's resources download from the resource host and the frame
 * then holds in the project, its edit page sets the wall, and a watermark, a paid frame, sends the
 * unpaid user's export to the purchase page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class FrameJobTest {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void chosenFrameHoldsInTheProject() throws Exception {
        List<String> downloads = new CopyOnWriteArrayList<>();
        HttpServer host = resHost(downloads);
        try {
            EditActivity editor = tools.openEditor();
            FrameModel frame = editor.pageContext.getRenderModel().getFrameModel();
            tools.tap(editor, "rl_frame");
            RecyclerView frames = (RecyclerView) HomeJobsTest.find(editor, "rv_frame_param");
            assertTrue("the frame tab lists the frames", frames.isShown() && frames.getAdapter().getItemCount() == 9);

            View wall = item(editor, frames, "Wall");
            assertEquals("a free frame has no paid mark", View.INVISIBLE, wall.findViewById(id(editor, "iv_vip_frame")).getVisibility());
            Finger.tap(wall);
            waitForFrame(frame, "w6");
            assertTrue("the frame's resources come from the resource host: " + downloads, downloads.contains("/frame/common/res//w6.zip"));
            assertEquals("the chosen frame holds in the project", "w6", frame.getFrameId());
            assertEquals("its wall starts white", "#ffffff", frame.getValue("wall"));
            tools.undoRedo(editor, () -> "w6".equals(frame.getFrameId()) ? 1 : 0, 0, 1);

            // A tap on the frame in use opens its edit page; a colour of its list becomes the wall.
            Finger.tap(item(editor, frames, "Wall"));
            tools.run.settle();
            RecyclerView colors = (RecyclerView) HomeJobsTest.find(editor, "rv_color_list");
            assertTrue("the edit page lists the colours", colors.isShown() && colors.getAdapter().getItemCount() == 6);
            Finger.tap(at(colors, 2));
            Finger.tap(near(editor, colors, "iv_done"));
            tools.run.settle();
            assertEquals("done keeps the black wall", "#ff000000", frame.getValue("wall"));
            tools.undoRedo(editor, () -> "#ff000000".equals(frame.getValue("wall")) ? 1 : 0, 0, 1);

            // Photo Info's edit page: a finger on Round shadow shapes the watermark; a drag on the
            // line tab's ruler sets its line, and Done at once (the ruler still settling) keeps it.
            Finger.tap(item(editor, frames, "Photo Info"));
            waitForFrame(frame, "w10");
            Finger.tap(item(editor, frames, "Photo Info"));
            tools.run.settle();
            RecyclerView tabs = (RecyclerView) HomeJobsTest.find(editor, "rv_tab");
            Finger.tap(near(editor, tabs, "v_shadow_round_rect"));
            assertEquals("the shape picked", 3, frame.getValue("shape"));
            Finger.tap(at(tabs, 1));
            tools.run.settle();
            Object line = frame.getValue("watermark_liner");
            tools.drag(near(editor, tabs, "rule_view"), -120);
            Finger.tap(near(editor, tabs, "iv_done"));
            tools.run.settle();
            assertNotEquals("done keeps the ruler's line", line, frame.getValue("watermark_liner"));

            // A watermark is a paid frame: it shows the paid mark; its edit page's logo tab sets the
            // watermark's logo, and the unpaid user's export of the photo with it goes to the
            // purchase page.
            View logo = item(editor, frames, "Logo");
            assertEquals("a watermark shows the paid mark", View.VISIBLE, logo.findViewById(id(editor, "iv_vip_frame")).getVisibility());
            Finger.tap(logo);
            waitForFrame(frame, "w1");
            assertEquals("the watermark holds in the project", "w1", frame.getFrameId());
            Finger.tap(item(editor, frames, "Logo"));
            tools.run.settle();
            RecyclerView logos = (RecyclerView) near(editor, HomeJobsTest.find(editor, "rv_tab"), "rv");
            assertTrue("the logo tab lists the logos and the add tile", logos.isShown() && logos.getAdapter().getItemCount() == 3);
            tools.run.save("watermark-edit", editor);
            assertEquals("the watermark starts with the app's logo", 0, frame.getFrameLogoModel().getType());
            Finger.tap(at(logos, 1).findViewById(id(editor, "iv_icon")));
            tools.run.settle();
            Finger.tap(near(editor, logos, "iv_done"));
            tools.run.settle();
            assertEquals("done keeps the phone maker's logo", 1, frame.getFrameLogoModel().getType());
            Finger.tap(HomeJobsTest.find(editor, "iv_export"));
            Intent next = tools.run.waitForNextActivity(editor);
            assertNotNull("export opens a screen", next);
            assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", next.getComponent().getClassName());
        } finally {
            System.clearProperty("app.res.url");
            host.stop(0);
        }
    }

    /** The resource host on this machine: a frame's resources are one zip under frame/common/res/; the paths asked go to downloads. */
    static HttpServer resHost(List<String> downloads) throws IOException {
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/frame/common/res/", exchange -> {
            downloads.add(exchange.getRequestURI().getPath());
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("frame/"));
            }
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                zip.writeTo(body);
            }
        });
        host.start();
        System.setProperty("app.res.url", "http://127.0.0.1:" + host.getAddress().getPort() + "/");
        return host;
    }

    void waitForFrame(FrameModel frame, String frameId) throws InterruptedException {
        for (int i = 0; i < 40 && !frameId.equals(frame.getFrameId()); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
    }

    /** The list's item with the name, scrolled into view (the list's adapter takes its items after a diff off the main thread). */
    View item(EditActivity editor, RecyclerView list, String name) throws InterruptedException {
        for (int tries = 0; tries < 50; tries++) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View item = at(list, i);
                if (name.contentEquals(((TextView) item.findViewById(id(editor, "tv_frame_name"))).getText())) {
                    return item;
                }
            }
            Thread.sleep(100);
            tools.run.settle();
        }
        throw new AssertionError(name + " is listed");
    }

    /** The list's item at the position, scrolled into view. */
    View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        tools.run.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with the id nearest to the given view: in the smallest group holding both. */
    static View near(EditActivity editor, View from, String name) {
        View group = from;
        while (group.findViewById(id(editor, name)) == null) {
            group = (View) group.getParent();
        }
        return group.findViewById(id(editor, name));
    }

    static int id(EditActivity editor, String name) {
        return editor.getResources().getIdentifier(name, "id", editor.getPackageName());
    }
}
