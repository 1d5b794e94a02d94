package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.sun.net.httpserver.HttpServer;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.alvitra.AlviTraBanCollector;
import app.core2.PageNavigator;
import app.depth2.ProcessContext;
import app.render.TuneBeautyRenderNode;
import app.render.TuneBodyRenderNode;
import frame.render.FrameRenderNode;

/**
 * The render graph's portrait and HDR nodes, each tool reached from the
 * program's start as a user does (home -> album -> photo -> editor -> its menu): the value the user
 * sets reaches the node that draws it on the way to the preview and the export, and the paid HDR
 * keeps its purchase checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RenderGraphJobs2Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The jobs run in one case, as in HomeJobsTest: the program's classes keep their state, as in one process. */
    @Test
    public void portraitFrameAndHdrJobs() {
        job("33 HDR done, unpaid", this::unpaidHdrDoneGoesToThePurchasePage);
        job("33 HDR apply, subscribed", this::hdrResultIsTheProjectsPhotoAsOneUndoStep);
        job("36 skin, no face", this::skinToolAndTheBeautyNode);
        job("38 body, nobody found; the body node holds its value", this::bodyWithNobodyFoundShowsItsTip);
        job("40 frame", this::chosenFrameReachesTheFrameNode);
    }

    interface Job {
        void run() throws Exception;
    }

    void job(String name, Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /** A fresh start of the program, then home -> album -> the phone's photo -> the editor; the first-entry depth tutorial is tapped away as a user does. */
    EditActivity editor() throws Exception {
        for (ActivityController<? extends Activity> controller : tools.run.running) {
            controller.pause().stop().destroy();
        }
        tools.run.running.clear();
        EditActivity editor = tools.openEditor();
        tools.run.settle();
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        tools.run.settle();
        return editor;
    }

    /** A subscriber: apply makes the HDR result the project's photo, one undo step; export, once unsubscribed, counts HDR as paid. */
    void hdrResultIsTheProjectsPhotoAsOneUndoStep() throws Exception {
        EditActivity editor = editor();
        HomeJobs3Test.subscribe(true);
        PrjFileModel project = editor.pageContext.getProjectFile();
        WelveRioModel hdr = project.getRenderModel().getTuneModel().getWelveRioModel();
        FileLocation photo = project.origFile;
        FileLocation result = applyHdr(editor);
        assertTrue("the HDR result is a new picture: " + result.path, !result.equals(photo) && new File(result.getAbsPath()).isFile());
        assertTrue("HDR is in use", hdr.isHdrUsed());
        Finger.tap(EditorJobs4Test.shown(editor, "iv_done"));
        tools.run.settle();
        assertFalse("done closes the HDR menu", editor.pageContext.getServiceManager().getMirrorController().isActive());

        // One undo step takes the photo back, redo brings the result again.
        Finger.tap(editor, "btn_undo");
        tools.run.settle();
        assertEquals("undo puts the photo back", photo, project.origFile);
        assertFalse(hdr.isHdrUsed());
        Finger.tap(editor, "btn_redo");
        tools.run.settle();
        assertEquals("redo brings the HDR result", result, project.origFile);
        assertTrue(hdr.isHdrUsed());

        // The subscription ends: the export counts HDR as a paid edit; it goes to the purchase
        // page, which lists HDR, and nothing is saved.
        HomeJobs3Test.subscribe(false);
        HomeJobsTest.PhotoStore.saved = null;
        Finger.tap(editor, "iv_export");
        Intent next = tools.run.waitForNextActivity(editor);
        assertNotNull("export opens a screen", next);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", next.getComponent().getClassName());
        List<String> listed = new ArrayList<>();
        for (AlviTraBanCollector.VipFeatureItem item : PageNavigator.getInstance().getCurrentPageOf(PurchasePageContext.class).getSubscriptionHelper().getItems()) {
            listed.add(item.getName());
        }
        assertTrue("the purchase page lists HDR: " + listed, listed.contains(editor.getString(R.string.page_edit_export_vip_ban_dialog_hdr)));
        assertNull("nothing is saved", HomeJobsTest.PhotoStore.saved);
    }

    /** Unpaid: HDR is paid, so done after an apply goes to the purchase page. */
    void unpaidHdrDoneGoesToThePurchasePage() throws Exception {
        EditActivity editor = editor();
        applyHdr(editor);
        Finger.tap(EditorJobs4Test.shown(editor, "iv_done"));
        Intent next = tools.run.waitForNextActivity(editor);
        assertNotNull("done opens a screen", next);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", next.getComponent().getClassName());
        tune.leaveUnpaid(editor, next);
        assertTrue("the HDR menu stays open", editor.pageContext.getServiceManager().getMirrorController().isActive());
    }

    /**
     * The beauty node draws the project's skin and face values on the imported photo, before
     * the depth chain. The face model can't load here, so the import finds no face, and the skin
     * tool takes its no-face path.
     */
    void skinToolAndTheBeautyNode() throws Exception {
        EditActivity editor = editor();
        TuneBeautyModel beauty = editor.pageContext.getRenderModel().getTuneModel().getTuneBeautyModel();
        Finger.tap(editor, "rl_portrait");
        Finger.tap(portraitTool(editor, "Skin"));
        String noFace = editor.getString(R.string.page_edit_beauty_import_failure);
        waitFor(() -> noFace.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("no skin page without a face", editor.pageContext.getServiceManager().getLayerManager().isActive());

        ProcessContext graph = PageNavigator.getInstance().getMainController();
        TuneBeautyRenderNode node = graph.getBeautyNode();
        waitFor(() -> {
            TuneBeautyModel held = ReflectionHelpers.getField(node, "beautyModel");
            return held.getHasDetected() == beauty.getHasDetected() && held.getFaceCount() == beauty.getFaceCount() && held.getHasDetected();
        });
        List<String> walk = new ArrayList<>();
        graph.getEditPreviewNode().subscribeCallback(n -> walk.add(n.getId()));
        assertTrue("the beauty node is on the way to the canvas, before the depth chain: " + walk,
                walk.indexOf("TuneBeautyRenderNode") >= 0 && walk.indexOf("TuneBeautyRenderNode") < walk.indexOf("DepthPerspectiveRenderNode"));
    }

    /**
     * The body tool finds the people in the photo as it opens; with nobody found it says so.
     * A value set on its rule reaches the body node, which draws on the imported photo after the
     * beauty and the reshape, before the depth chain (the pose model can't load here: nobody is found).
     */
    void bodyWithNobodyFoundShowsItsTip() throws Exception {
        // The body models come from the resource host on this machine.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/model/bodyModel/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[]{1, 2, 3, 4});
            }
        });
        host.start();
        System.setProperty("app.res.url", "http://127.0.0.1:" + host.getAddress().getPort() + "/");
        try {
            EditActivity editor = editor();
            TuneBodyModel body = editor.pageContext.getRenderModel().getTuneModel().getTuneBodyModel();
            // The home fetched the body models as the program started.
            waitFor(() -> com.weltetec.depthEditor.app.serviceManager.BodyModelManager.INSTANCE.hasAllModels());
            Finger.tap(editor, "rl_portrait");
            Finger.tap(portraitTool(editor, "Body"));
            String nobody = editor.getString(R.string.edit_body_shaping_function_toast2);
            waitFor(() -> nobody.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue("the body menu opens", editor.pageContext.getServiceManager().getBodyMenu().isActive());
            assertTrue("the photo was looked at", body.getHasBodyDetected());
            assertEquals("nobody in it", 0, body.getBodyCount());

            int param = editor.pageContext.getServiceManager().getBodyMenu().getSelectedParam();
            tools.drag(EditorJobs4Test.shown(editor, "ruleBodyParams"), -120);
            Float value = body.getBodyArgs().isEmpty() ? null : body.getBodyArgs().get(0).getCustomArgs().get(param);
            assertTrue("the rule sets the body value: " + value, value != null && value != 0f);
            ProcessContext graph = PageNavigator.getInstance().getMainController();
            TuneBodyRenderNode node = graph.getBodyNode();
            waitFor(() -> {
                TuneBodyModel held = ReflectionHelpers.getField(node, "bodyModel");
                return held.isTheSameAs(body) && !held.getBodyArgs().isEmpty() && value.equals(held.getBodyArgs().get(0).getCustomArgs().get(param));
            });
            List<String> walk = new ArrayList<>();
            graph.getEditPreviewNode().subscribeCallback(n -> walk.add(n.getId()));
            int beauty = walk.indexOf("TuneBeautyRenderNode");
            int reshape = walk.indexOf("TuneReshapeRenderNode");
            int shaping = walk.indexOf("TuneBodyRenderNode");
            assertTrue("beauty, reshape, body, then the depth chain on the way to the canvas: " + walk,
                    beauty >= 0 && beauty < reshape && reshape < shaping && shaping < walk.indexOf("DepthPerspectiveRenderNode"));
        } finally {
            System.clearProperty("app.res.url");
            host.stop(0);
        }
    }

    /** The frame chosen in the frame tab reaches the frame node, which draws last, before the canvas and the export. */
    void chosenFrameReachesTheFrameNode() throws Exception {
        // The resource host on this machine: a frame's resources are one zip under frame/common/res/.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/frame/common/res/", exchange -> {
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry("frame/"));
            }
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                zip.writeTo(body);
            }
        });
        host.start();
        System.setProperty("app.res.url", "http://127.0.0.1:" + host.getAddress().getPort() + "/");
        try {
            EditActivity editor = editor();
            FrameModel chosen = editor.pageContext.getRenderModel().getFrameModel();
            Finger.tap(editor, "rl_frame");
            RecyclerView frames = (RecyclerView) HomeJobsTest.find(editor, "rv_frame_param");
            Finger.tap(new FrameJobTest().item(editor, frames, "Wall"));
            waitFor(() -> "w6".equals(chosen.getFrameId()));
            ProcessContext graph = PageNavigator.getInstance().getMainController();
            FrameRenderNode node = graph.getFrameNode();
            waitFor(() -> "w6".equals(node.frameModel.getFrameId()) && "#ffffff".equals(node.frameModel.getValue("wall")),
                    () -> "node holds " + node.frameModel.getFrameId());
            for (app.process.BaseProcessNode<?> end : new app.process.BaseProcessNode<?>[]{graph.getEditPreviewNode(), graph.getCursorController()}) {
                List<String> walk = new ArrayList<>();
                end.subscribeCallback(n -> walk.add(n.getId()));
                assertTrue("the frame draws after the flash, on the way to " + end.getId() + ": " + walk,
                        walk.indexOf("EditFlashNode") >= 0 && walk.indexOf("EditFlashNode") < walk.indexOf("FrameRenderNode"));
            }
        } finally {
            System.clearProperty("app.res.url");
            host.stop(0);
        }
    }

    /** The HDR tool from the colour lab's AI group; apply; the result once the HDR node has made it. */
    FileLocation applyHdr(EditActivity editor) throws Exception {
        Finger.tap(editor, "rl_tune");
        EditorJobs5Test.colorLab(tools, editor, R.string.page_edit_colorlab_hdr);
        assertTrue("HDR opens its menu", editor.pageContext.getServiceManager().getMirrorController().isActive());
        PrjFileModel project = editor.pageContext.getProjectFile();
        FileLocation photo = project.origFile;
        Finger.tap(EditorJobs4Test.shown(editor, "tv_apply"));
        waitFor(() -> !photo.equals(project.origFile));
        return project.origFile;
    }

    View portraitTool(EditActivity editor, String name) {
        return tune.item(editor, "rv_tune_param", "tv_params_name", name);
    }

    interface Condition {
        boolean holds();
    }

    void waitFor(Condition condition) throws InterruptedException {
        waitFor(condition, () -> "");
    }

    void waitFor(Condition condition, java.util.function.Supplier<String> state) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("waited for the result " + state.get(), condition.holds());
    }

    static int id(EditActivity editor, String name) {
        return editor.getResources().getIdentifier(name, "id", editor.getPackageName());
    }
}
