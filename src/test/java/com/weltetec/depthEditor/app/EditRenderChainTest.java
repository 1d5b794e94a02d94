package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.core2.PageNavigator;
import app.beauty.preset.FinalDepthImageNode;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;
import app.node.EditFlashNode;
import app.node.FocusLensRenderNode;
import app.process.BaseProcessNode;
import app.render6.ChannelProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import graphics.Texture2D;

/**
 * The edit render chain as the main edit graph builds it: the edit canvas shows the flash drawn over
 * the lens render, and the edit flash (FlashMenuPage's renderModel.flashModel) and the lens glow (the
 * lens model's MNGlowEffectModel) reach the nodes that draw them. The drawing itself needs GL (a device).
 */
@RunWith(RobolectricTestRunner.class)
public class EditRenderChainTest {

    @Test
    public void theCanvasShowsTheFlashOverTheLensesWithTheProjectsValues() throws InterruptedException {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController(); // as the album does before it opens the editor
        try {
            ProcessContext graph = pages.getMainController();
            // The edit canvas draws what the lenses and then the flash made: its inputs, walked upstream.
            List<String> walk = new ArrayList<>();
            graph.getEditPreviewNode().subscribeCallback(n -> walk.add(n.getId()));
            List<Integer> at = new ArrayList<>();
            for (String id : new String[]{"DepthPerspectiveRenderNode", "FocusAndLensRenderNode", "MorphBlurRenderNode", "LensFilterRenderNode", "RadialBlurNode", "EditFlashNode", "EditPageMorphPreviewNode"}) {
                at.add(walk.indexOf(id));
            }
            List<Integer> inOrder = new ArrayList<>(at);
            inOrder.sort(null);
            assertTrue("perspective warp, lens render, its morph, lens filter, radial blur, flash, canvas: " + walk, at.get(0) >= 0 && at.equals(inOrder));
            PrjFileModel project = new PrjFileModel("p1", new FileLocation("/sdcard/DCIM/photo.jpg", 0));
            FlashModel flash = project.getRenderModel().getFlashModel();
            flash.setType(FLASH_TYPE.STANDARD);
            flash.setPower(2);
            project.getRenderModel().getLensModel().getMnGlowEffectModel().setStrength(40f);

            PagePreviewUpdater.loadPrjFileModel(project);

            // The node takes the values on the graph's process thread.
            EditFlashNode node = graph.getEditFlashNode();
            for (int i = 0; i < 200 && !node.flashModel.isTheSameAsAno(flash); i++) {
                Thread.sleep(100);
            }
            assertTrue("the flash node holds the project's flash", node.flashModel.isTheSameAsAno(flash));
            // Standard flash, power 2: the subject is exposed +30 (adjust key 5, -100..100 onto 0..100).
            assertEquals(65.0, node.subjectArgs.getAdjustValuesMap().get(5L), 0.001);
            // The lens node, which draws the glow over the lens render, holds the lens's glow.
            assertEquals(40f, graph.getFieldPresenter().lensModel.getMnGlowEffectModel().getStrength(), 0.001f);
        } finally {
            pages.releaseMainController();
        }
    }

    /**
     * From the imported photo to the edit canvas and to the saved export: after the flash, the smart
     * retouch, the tune (with the masks it blends by, drawn from the region analysis and warped with
     * the photo), the filter, the colour grading and the lens flare, then the crop.
     */
    @Test
    public void theTuneChainAndTheCropLieOnThePathsToTheCanvasAndTheExport() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController();
        try {
            ProcessContext graph = pages.getMainController();
            String[] chain = {"ImportImgInfoNode", "TuneBeautyRenderNode", "TuneReshapeRenderNode", "TuneBodyRenderNode", "EditFlashNode", "AutoToneNode", "ColorLabRenderNode", "VelvoZoNode",
                    "ColorGradingNode", "TuneFlareRenderNode", "EditCropNode"};
            String[] masks = {"TuneRegionAnalysisNode", "TuneRegionMaskSupplierNode", "FinalRegionImageNode", "PrinoNexRegionImageNode",
                    "PerspectiveRenderNode"};
            for (BaseProcessNode<?> end : new BaseProcessNode<?>[]{graph.getEditPreviewNode(), graph.getCursorController()}) {
                List<String> walk = new ArrayList<>();
                end.subscribeCallback(n -> walk.add(n.getId()));
                List<Integer> at = new ArrayList<>();
                for (String id : chain) {
                    at.add(walk.indexOf(id));
                }
                at.add(walk.indexOf(end.getId()));
                List<Integer> inOrder = new ArrayList<>(at);
                inOrder.sort(null);
                assertTrue("import, beauty, reshape, body, flash, retouch, tune, filter, grading, flare, crop, " + end.getId() + ": " + walk,
                        at.get(0) >= 0 && at.equals(inOrder));
                for (String id : masks) {
                    int mask = walk.indexOf(id);
                    assertTrue(id + " draws the tune's masks before the tune: " + walk, mask >= 0 && mask < walk.indexOf("ColorLabRenderNode"));
                }
            }
        } finally {
            pages.releaseMainController();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProjectsApertureAndDepthReachTheirNodes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController();
        try {
            ProcessContext graph = pages.getMainController();
            PrjFileModel project = new PrjFileModel("p2", new FileLocation(photo.getPath(), 0));
            ApertureModel aperture = project.getRenderModel().getApertureModel();
            aperture.setSize(30f);
            aperture.setFocus(70f);
            // An extreme-mode (server depth) project: the depth brush draws its extreme records.
            project.getRenderModel().getElveRex().setMode(ElveRex.MODEL_MODE_SERVER);

            PagePreviewUpdater.loadPrjFileModel(project);

            FocusLensRenderNode node = graph.getNodeMenuState();
            for (int i = 0; i < 200 && !(node.aperture.isTheSameAsAno(aperture) && graph.getFocusController().focusDepth == 70f); i++) {
                Thread.sleep(100);
            }
            assertTrue("the focus and lens node holds the project's aperture", node.aperture.isTheSameAsAno(aperture));
            // It renders at the photo's own size (the clear canvas), the blur on a canvas no larger.
            assertEquals(400 * 300, node.lensSize);
            assertTrue(node.focusSize > 0 && node.focusSize <= node.lensSize);
            // The focus-depth pass maps the depth around the project's focus.
            assertEquals(70f, graph.getFocusController().focusDepth, 0.001f);
            assertEquals(FinalDepthImageNode.LIST_TYPE_EXTREME, graph.getFinalDepthImageNode().listType);
            // The lens's asterism finds its highlights in the project's photo.
            assertEquals(project.origFile, graph.getFieldPresenter().lensFile);
        } finally {
            pages.releaseMainController();
        }
    }

    /** A render step of one node, on the graph's process thread (where its GL context is). */
    static void runOnGraph(ProcessContext graph, Runnable step) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failed = new Throwable[1];
        graph.runAsync(() -> {
            try {
                step.run();
            } catch (Throwable e) {
                failed[0] = e;
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        if (failed[0] != null) {
            throw new AssertionError("the node's run failed", failed[0]);
        }
    }

    /** A picture of the given size as the radial blur (the node before the flash) hands it on. */
    static Texture2D frame(ProcessContext graph, int width, int height) {
        graph.getToolbarController().getOutput().obtainTexture("RadialBlurNode_out", width, height);
        return graph.getToolbarController().getOutput().getDescriptor();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutASubjectMaskThePhotoFlashPassesThePictureOn() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController();
        try {
            ProcessContext graph = pages.getMainController();
            EditFlashNode node = graph.getEditFlashNode();
            FlashModel flash = new FlashModel();
            flash.setType(FLASH_TYPE.STANDARD);
            node.submitFlashModel(flash);
            // The region analysis found no subject: the node has no mask path.
            runOnGraph(graph, () -> {
                node.setInputFrame(frame(graph, 40, 30));
                node.run(null);
            });
            Texture2D out = node.getOutput().getDescriptor();
            assertTrue("the flash hands a picture on", out != null && out.getWidth() == 40 && out.getHeight() == 30);
        } finally {
            pages.releaseMainController();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProjectWithNoApertureBlurPassesThroughTheLensNode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController();
        try {
            ProcessContext graph = pages.getMainController();
            PrjFileModel project = new PrjFileModel("p3", new FileLocation(photo.getPath(), 0));
            project.getRenderModel().getApertureModel().setSize(0f);
            PagePreviewUpdater.loadPrjFileModel(project);
            FocusLensRenderNode node = graph.getNodeMenuState();
            // As the export twin: the edit performance is the effect slider, not a blur of its own;
            // with no aperture blur the frame is copied at its own size.
            runOnGraph(graph, () -> {
                node.setFrameInfo(frame(graph, 40, 30));
                node.run(null);
            });
            assertTrue("the edit performance reaches the node", node.focusStrength > 0);
            assertEquals(0f, node.focusParams.getBlurAmount(), 0f);
            assertEquals(40, node.getOutput().getDescriptor().getWidth());
        } finally {
            pages.releaseMainController();
        }
    }

    /** The beauty mask program (BeautyRenderer's meshRenderer) draws its full-screen quad before any geometry is set. */
    @Test
    public void aNewChannelProgramDrawsItsQuad() {
        new ChannelProgram("", "", false).drawTexture(0, null);
    }
}
