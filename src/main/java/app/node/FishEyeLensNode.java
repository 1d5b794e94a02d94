/*
 * Runs a GPU chain that gives one input texture a lens look and writes the result into a reusable
 * output slot. run lazily builds the filters and a ring of five RenderPass objects. Unless the
 * model is disabled or the device is low end, it threads a texture id through seven steps in
 * order: mask, base filter, shadow, distortion, vignette, blur and crop. Each step draws into the
 * current pass after bindPass, reads getPassResult and calls advancePass. Six of the seven steps
 * return their input id unchanged when a material or filter is missing. Material textures come
 * from the model's material name list, are held in three int fields, and -1 means not loaded.
 */
package app.node;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.lens4.LensResManager;
import app.render.ReusableTextureSlot;
import app.util3.MathUtils;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.FishEyeModel;
import com.prilaren.utils.EncryptShaderUtil;

import app.video.DebugLog;

import app.lowlevel.FeatureConfig;

import gl.filter.PassThroughFilter;

import app.gl.GlUtil;
import glpass.RenderPass;

import glviewport.ViewportHelper;

import graphics.RenderTarget;
import graphics.Texture2D;

import java.util.List;

import lensdistort.DistortEffect;

import gl.shader.BlendFilter;

import lensmask.MaskDrawer;

import lensmesh.MeshEffect;

import gl.filter.LutFilter;

import common.ErrorReporter;

public class FishEyeLensNode extends BaseDepthNode<FishEyeLensNode.FishEyeState> {

    /**
     * Created once and returned by createOutput every time, so run always writes into the same
     * slot.
     */
    public final FishEyeState outputState = new FishEyeState();

    public MaskDrawer maskDrawer;
    public LutFilter warp;
    public MeshEffect mesh;
    public DistortEffect distort;
    public BlendFilter lensEffect;
    public BlendFilter edgeEffect;
    public BlendFilter glowEffect;
    public PassThroughFilter screenQuad;

    public RenderPass[] passes;
    public int passIndex;
    public Texture2D inputImage;
    public final FishEyeModel fishEyeModel = new FishEyeModel();
    /**
     * These hold the materials at indices 3 (A), 0 or 1 (B) and 2 (C) of the material name list.
     * textureB is shared: the vignette and blur steps each delete it and load their own material
     * on every run.
     */
    public int textureA = -1;
    public int textureB = -1;
    public int textureC = -1;

    public FishEyeLensNode(ProcessContext p) {
        super(p, "FishEyeLensNode");
    }

    /**
     * Releases every filter and pass and deletes the three material textures. Setting the fields
     * back to -1 makes later runs load the materials again.
     */
    @Override
    public void releaseResources() {
        if (warp != null) warp.release();
        if (mesh != null) mesh.release();
        if (distort != null) distort.release();
        if (lensEffect != null) lensEffect.release();
        if (edgeEffect != null) edgeEffect.release();
        if (glowEffect != null) glowEffect.release();
        if (maskDrawer != null) maskDrawer.release();
        if (screenQuad != null) screenQuad.release();
        if (passes != null) {
            for (RenderPass pass : passes) {
                if (pass != null) pass.release();
            }
        }
        if (textureA != -1) GlUtil.deleteTexture(textureA);
        if (textureB != -1) GlUtil.deleteTexture(textureB);
        if (textureC != -1) GlUtil.deleteTexture(textureC);
        textureA = -1;
        textureB = -1;
        textureC = -1;
    }

    // The passes form a ring; advancePass moves the index on after each use.
    public void bindPass(int width, int height) {
        // advancePass can leave passIndex equal to passes.length, so it is wrapped here, and
        // getPassResult must come after a bindPass in the same step. For example, after the fifth
        // advancePass the index is 5, and this line turns it into 0.
        passIndex %= passes.length;
        passes[passIndex].setSize(width, height);
        ViewportHelper.apply(width, height);
    }

    /**
     * Builds everything on the first call only, keyed on warp being null. The ring size of five
     * fixes how many pass outputs exist at once.
     */
    public final void ensureInit() {
        if (warp == null) {
            warp = new LutFilter();
            mesh = new MeshEffect();
            distort = new DistortEffect().init();
            lensEffect = new BlendFilter(0);
            edgeEffect = new BlendFilter(20);
            glowEffect = new BlendFilter(3);
            maskDrawer = new MaskDrawer();
            screenQuad = new PassThroughFilter();

            passes = new RenderPass[5];
            for (int i = 0; i < passes.length; i++) {
                passes[i] = new RenderPass();
            }
        }
    }

    /**
     * Returns true when the stored model differs from the given one. submitData uses it as its
     * change check.
     */
    public final Boolean isSameModel(FishEyeModel model) {
        return !fishEyeModel.isTheSameAsAno(model);
    }

    public void setInputImage(Texture2D inputImage) {
        this.inputImage = inputImage;
    }

    public void submitData(FishEyeModel fishEyeModel) {
        // The change check and the apply step are handed to submit. copyModel loads the values
        // into the node's own fishEyeModel rather than keeping the caller's object.
        submit("submitData", () -> isSameModel(fishEyeModel),
                () -> copyModel(fishEyeModel));
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        ensureInit();
        // The output keeps the input's size whichever branch runs below.
        RenderTarget target = outputState.obtainTexture("FishEyeLensNode_out", inputImage.getWidth(), inputImage.getHeight());
        // For a disabled model or a low-end device, the input is drawn unchanged into the output.
        if (!fishEyeModel.isEnabled() || FeatureConfig.getInstance().isLowEnd()) {
            target.bind();
            GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
            GLES20.glClear(0);
            screenQuad.render(inputImage.id());
            target.unbind();
        } else {
            // Each step takes the previous step's texture id, so the order decides how the effects
            // stack, and the crop overlay is applied last.
            int imageWD = inputImage.id();
            imageWD = drawMask(imageWD);
            imageWD = applyBaseFilter(imageWD, 1.0f);
            imageWD = applyShadow(imageWD);
            imageWD = applyFilter(imageWD, 0.25f);
            imageWD = applyVignetteLayer(imageWD);
            imageWD = applyBlurLayer(imageWD);
            imageWD = applyCropRatio(imageWD);
            target.bind();
            GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
            GLES20.glClear(0);
            screenQuad.render(imageWD);
            target.unbind();
        }
        return TaskResult2.Results.pending();
    }

    @Override
    public FishEyeState createOutput()  {
        return outputState;
    }

    /**
     * This is an inner class so that its supplier can reach the node's process context.
     */
    public final class FishEyeState extends ReusableTextureSlot {
        public FishEyeState() {
            super(() -> getProcessContext().getThemeColors());
        }
    }

    public final void copyModel(FishEyeModel fishEyeModel) {
        this.fishEyeModel.copyValueFrom(fishEyeModel);
    }

    /**
     * Scales an image-sized rectangle about its centre by the model's scale, shifts it by the
     * offset ratios times the image size, then clamps it. For example, a 1000 by 800 image with
     * scale 0.5 and offset ratios 0.1 and 0 gives x 250..750 and y 200..600, which the shift moves
     * to x 350..850.
     */
    public final int drawMask(int originWD) {
        RectF areaOnScreen = new RectF(0, 0, inputImage.getWidth(), inputImage.getHeight());
        float centerX = areaOnScreen.centerX();
        float centerY = areaOnScreen.centerY();
        areaOnScreen.left = centerX - inputImage.getWidth() / 2f * fishEyeModel.getPosTransModel().getScale();
        areaOnScreen.right = centerX + inputImage.getWidth() / 2f * fishEyeModel.getPosTransModel().getScale();
        areaOnScreen.top = centerY - inputImage.getHeight() / 2f * fishEyeModel.getPosTransModel().getScale();
        areaOnScreen.bottom = centerY + inputImage.getHeight() / 2f * fishEyeModel.getPosTransModel().getScale();
        areaOnScreen.offset(inputImage.getWidth() * fishEyeModel.getPosTransModel().getOffsetXRatioOfInitAreaW(),
                inputImage.getHeight() * fishEyeModel.getPosTransModel().getOffsetYRatioOfInitAreaH());
        areaOnScreen.left = DebugLog.clampX(areaOnScreen.left, inputImage.getWidth());
        areaOnScreen.right = DebugLog.clampX(areaOnScreen.right, inputImage.getWidth());
        areaOnScreen.top = DebugLog.clampY(areaOnScreen.top, inputImage.getHeight());
        areaOnScreen.bottom = DebugLog.clampY(areaOnScreen.bottom, inputImage.getHeight());
        bindPass(inputImage.getWidth(), inputImage.getHeight());
        this.maskDrawer.setVertices(new float[] {
                areaOnScreen.left, areaOnScreen.top,
                areaOnScreen.left, areaOnScreen.bottom,
                areaOnScreen.right, areaOnScreen.bottom,
                areaOnScreen.right, areaOnScreen.top
        });
        // The mask is enabled only for this one draw, then disabled and unbound, so later
        // maskDrawer uses start from that state.
        this.maskDrawer.setEnabled(true);
        maskDrawer.draw(originWD);
        originWD = getPassResult();
        advancePass();
        this.maskDrawer.setEnabled(false);
        this.maskDrawer.unbind();
        return originWD;
    }

    /**
     * Returns -1 if the list is null, has no entry at index, or the bitmap can't be decoded.
     * Otherwise it returns a new GL texture, which the node keeps in a field and deletes in
     * releaseResources.
     */
    public final int loadTexture(List<String> material, int index) {
        if (material != null && material.size() > index) {
            String name = material.get(index);
            Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(LensResManager.getInstance().getDownloadPath(name));
            if (bitmap != null) {
                return GlUtil.createTexture(bitmap);
            }
        }
        return -1;
    }

    public final int applyShadow(int originId) {
        // The step is skipped when the input id is -1 or the mesh is not built. A -1 pass output
        // also falls back to the input.
        if (originId != -1 && mesh != null) {
            bindPass(inputImage.getWidth(), inputImage.getHeight());
            mesh.render(originId, inputImage.getWidth(), inputImage.getHeight(), 0.95f, 0.73f, 0.48f, 1f, 0.5f, 0.5f);
            int tid = getPassResult();
            advancePass();
            return tid == -1 ? originId : tid;
        }
        return originId;
    }

    public int applyBaseFilter(int originID, float scale) {
        // The material is loaded once and kept. While the load fails, it is retried on every run,
        // an error is reported and the step is skipped.
        if (textureA == -1) {
            textureA = loadTexture(fishEyeModel.getMaterialName(), 3);
        }
        if (textureA == -1) {
            ErrorReporter.report("filter 纹理没有初始化，请确认是否有误！！");
            return originID;
        }

        bindPass(inputImage.getWidth(), inputImage.getHeight());
        warp.render(originID, textureA, scale);
        originID = getPassResult();
        advancePass();
        return originID;
    }

    /**
     * Still in use, because applyFilter calls it with a scaled strength. The size and strength are
     * set on the distortion before each apply.
     */
    @Deprecated
    public int applyFilterLegacy(int originId, float strength) {
        if (originId != -1) {
            bindPass(inputImage.getWidth(), inputImage.getHeight());
            distort.setSize(inputImage.getWidth(), inputImage.getHeight());
            distort.setStrength(strength);
            distort.apply(originId, GlUtil.FILTER_MODE, GlUtil.WRAP_MODE);
            int tid = getPassResult();
            advancePass();
            return tid == -1 ? originId : tid;
        }
        return originId;
    }

    public int getPassResult() {
        return passes[passIndex].getOutput();
    }

    public int applyFilter(int textureId, float strength) {
        // run passes 0.25, and DistortEffect.scaleStrength converts that value before the
        // distortion receives it.
        return applyFilterLegacy(textureId, DistortEffect.scaleStrength(strength));
    }

    public final int applyVignetteLayer(int originId) {
        // Deletes the previous textureB, left by the blur step or an earlier run, then loads
        // material 0 fresh on each run.
        if (textureB != -1) {
            GlUtil.deleteTexture(textureB);
        }
        textureB = loadTexture(fishEyeModel.getMaterialName(), 0);
        // Uses two passes. The mask draws the material into the fitted rectangle with colour
        // 0,0,0,0, then the glow blend mixes the input with that masked result at 0.5.
        if (glowEffect != null && textureB != -1) {
            RectF areaOnScreen;
            areaOnScreen = MathUtils.RectFFactory.fitInside(new RectF(), inputImage.getWidth(), inputImage.getHeight(), 1.0);
            areaOnScreen.left = DebugLog.clampX(areaOnScreen.left, inputImage.getWidth());
            areaOnScreen.right = DebugLog.clampX(areaOnScreen.right, inputImage.getWidth());
            areaOnScreen.top = DebugLog.clampY(areaOnScreen.top, inputImage.getHeight());
            areaOnScreen.bottom = DebugLog.clampY(areaOnScreen.bottom, inputImage.getHeight());

            bindPass(inputImage.getWidth(), inputImage.getHeight());
            this.maskDrawer.setEnabled(true);
            this.maskDrawer.setColor(new float[] {0,0,0,0});
            this.maskDrawer.setVertices(new float[] {
                    areaOnScreen.left, areaOnScreen.top,
                    areaOnScreen.left, areaOnScreen.bottom,
                    areaOnScreen.right, areaOnScreen.bottom,
                    areaOnScreen.right, areaOnScreen.top
            });
            maskDrawer.draw(textureB);
            int masked = getPassResult();
            advancePass();
            this.maskDrawer.setEnabled(false);
            this.maskDrawer.unbind();

            bindPass(inputImage.getWidth(), inputImage.getHeight());
            glowEffect.draw(originId, masked, 0.5f);
            originId = getPassResult();
            advancePass();
        }
        return originId;
    }

    public void advancePass() {
        this.passes[this.passIndex++].clear();
    }

    public final int applyBlurLayer(int originId) {
        // Deletes the vignette's material and loads material 1 in its place, so after a run
        // textureB holds the blur material.
        if (textureB != -1) {
            GlUtil.deleteTexture(textureB);
        }
        textureB = loadTexture(fishEyeModel.getMaterialName(), 1);
        if (textureB == -1) {
            return originId;
        }
        bindPass(inputImage.getWidth(), inputImage.getHeight());
        edgeEffect.draw(originId, textureB, 0.5f);
        originId = getPassResult();
        advancePass();
        return originId;
    }

    public int applyCropRatio(int originId) {
        // Material 2 is loaded once and kept, unlike textureB.
        if (textureC == -1) {
            textureC = loadTexture(fishEyeModel.getMaterialName(), 2);
        }
        if (lensEffect != null && textureC != -1) {
            int target = textureC;
            // For landscape input only, material 2 is first redrawn with full-range vertices into
            // a 1714 by 1000 pass. That pass result replaces textureC as the texture drawn below.
            if (inputImage.getWidth() > inputImage.getHeight()) {
                bindPass(1714, 1000);
                this.maskDrawer.setVertices(new float[] {
                        -1, -1,
                        1, -1,
                        1, 1,
                        -1, 1
                });
                maskDrawer.draw(textureC);
                target = getPassResult();
                advancePass();
                maskDrawer.unbind();
            }

            RectF cr;
            // For landscape input, height is 1714 and width is 1000, and for portrait they swap.
            // height is passed as the first size to fitInside or fitOutside and divides the x
            // edges below, while width divides the y edges.
            float height = inputImage.getWidth() > inputImage.getHeight() ? 1714 : 1000;
            float width = inputImage.getWidth() > inputImage.getHeight() ? 1000 : 1714;

            // fitInside is used when the orientation and the comparison agree. Landscape with
            // aspect 1.333: 1714 over 1000 is 1.714, which is larger, so both sides are true and
            // fitInside runs. An aspect of 2.0 makes the comparison false, so fitOutside runs.
            if ((inputImage.getWidth() > inputImage.getHeight()) == (height / width > inputImage.getAspectRatio())) {
                cr = MathUtils.RectFFactory.fitInside(new RectF(), height, width, inputImage.getAspectRatio());
            } else {
                cr = MathUtils.RectFFactory.fitOutside(new RectF(), height, width, inputImage.getAspectRatio());
            }

            {
                // Normalises the rectangle to 0..1. In the texture coordinates below, each v value
                // is flipped to 1 minus v.
                cr.left /= height;
                cr.right /= height;
                cr.top /= width;
                cr.bottom /= width;

                float u0 = cr.left;
                float u1 = cr.right;
                float v0 = cr.top;
                float v1 = cr.bottom;
                this.maskDrawer.setTexCoords(new float[] {
                        u0, 1f - v0,
                        u0, 1f - v1,
                        u1, 1f - v1,
                        u1, 1f - v0
                });
            }

            bindPass(inputImage.getWidth(), inputImage.getHeight());
            maskDrawer.draw(target);
            target = getPassResult();
            advancePass();
            // Texture coordinates are reset so later maskDrawer draws do not inherit this crop
            // mapping.
            maskDrawer.resetTexCoords();

            // The lens blend of the input with the cropped overlay, at strength 1, runs only when
            // the crop pass produced a texture.
            if (target != -1) {
                bindPass(inputImage.getWidth(), inputImage.getHeight());
                lensEffect.draw(originId, target, 1f);
                originId = getPassResult();
                advancePass();
            }
        }
        return originId;
    }
}
