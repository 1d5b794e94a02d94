/*
 * Reshapes detected bodies in a GPU texture one body part at a time, using per-body intensity
 * arrays indexed like bodys.poses. applyBodyEffects runs the stages in a fixed order: waist,
 * reverse waist, legs, hips, butt, arms, chest, neck. Each stage takes the previous stage's output
 * and a frozen frame that all stages share. applyManualEdits does the same for user-placed slim
 * regions and a bust warp. Every draw method retains its input and returns a texture the caller
 * must release. initFilters creates the filters and render context lazily as fields, and release
 * frees them together.
 */
package app.beauty6;

import android.util.Log;

import com.prilaren.beautycam.entity.ManualBoob;
import com.prilaren.beautycam.entity.ManualSlim;

import java.util.List;

import app.render6.TextureBlendFilter;
import app.face.ShrinkFilter;

import landmark.FaceLandmarksList;

import app.render6.FaceFreezeProcessor;
import app.render6.FaceWarper;
import app.render6.ShaderUtil;

import app.beauty5.BodyStretchRenderer;
import app.beauty5.BodyWarpFilter;
import app.beauty5.FaceWarpFilter;
import app.beauty5.FreezeFrameFilter;
import app.beauty5.QuadRenderer;
import app.beauty5.ShaderProgram;
import app.beauty5.SlimArmFilter;
import app.beauty5.SlimArmFilterAlt;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

import app.bezier.GeometryUtils;

import pose.BodyData;

public class BodyShaper {
    /**
     * Warps the waist. drawWaist switches its mode between the waist and reverse-waist passes and
     * overwrites its settings for each body.
     */
    public FaceWarpFilter waistFilter;

    public QuadRenderer slimFilter;
    public SlimArmFilterAlt legsFilter;
    public ShaderProgram bustFilter;
    public TextureBlendFilter blender;
    public BodyStretchRenderer hipFilter;
    public FreezeFrameFilter buttFilter;
    public SlimArmFilter armsFilter;
    /**
     * Serves both drawChest and drawNeck. Each pass calls reset() before setting its scales,
     * because both stages reconfigure this same instance.
     */
    public BodyWarpFilter neckFilter;
    public ShrinkFilter boobFilter;
    /**
     * Supplies output textures and framebuffer binding for every pass. initFilters takes it from
     * ContextHolder, and release() releases it.
     */
    public RenderContext glRenderer;
    /**
     * Supplies the frozen frame that every body stage passes to its filter as the second texture.
     */
    public FaceFreezeProcessor frameRenderer;

    /**
     * Slims the arms of each body whose intensity is non-zero, chaining one pass per body, then
     * blends the source with the result. If intensityArr does not have one entry per body, it logs
     * and returns a new reference to srcTex unchanged. For two bodies with intensities {0.4, 0},
     * only body 0 gets a pass. With all zeros no pass runs, and the blend uses the starting input.
     */
    public final Texture drawArms(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr) {
        if(intensityArr.length != bodys.count){
            Log.e("TAG", "armsDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        // The chain starts from the texture ShaderUtil.acquireInput gives for glRenderer, not from
        // srcTex. srcTex enters only in the final blend.
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;

        for(int i = 0; i < intensityArr.length; ++i){
            if(!GeometryUtils.isZero(intensityArr[i])){
                // Scales are reset on each pass so a previous body's values do not remain. All
                // four scales get the same intensity, while both strengths stay fixed at 0.5.
                armsFilter.resetScales();
                armsFilter.setSize(width, height);
                armsFilter.setStrengthX(0, 0.5f);
                armsFilter.setStrengthY(0, 0.5f);
                armsFilter.setScaleX(intensityArr[i]);
                armsFilter.setScaleY(intensityArr[i]);
                armsFilter.setScaleZ(intensityArr[i]);
                armsFilter.setScaleW(intensityArr[i]);
                armsFilter.setDetector(bodys.poses[i]);
                // each pass renders into a new texture that becomes the next input
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                armsFilter.renderFrame(input.id(), frozenTex.id());
                glRenderer.unbindFramebuffer();
                // The old input is released only after the pass has read from it.
                input.release();
                input = tex;
            }
        }

        // The final output is width x height regardless of the chain texture's size. blender
        // combines the retained source with the last pass.
        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        // Both the chain texture and the local source reference are dropped here, so the caller
        // owns only tex.
        input.release();
        rt.release();

        return tex;
    }

    /**
     * Runs every automatic body stage in order on srcTex. Each intensity array must have
     * bodys.count entries, or that stage alone is skipped. With no bodies, the source comes back
     * as a new reference and no filters are created.
     */
    public Texture applyBodyEffects(Texture srcTex, int width, int height, BodyData bodys,
                                    float[] waistIntensity, float[] reverseWaistIntensity,
                                    float[] legsIntensity, float[] hipIntensity,
                                    float[] buttIntensity, float[] armsIntensity,
                                    float[] bustIntensity, float[] neckIntensity,
                                    float[] shoulderIntensity, float[] angleShoulderIntensity) {
        Texture rt = srcTex.retain();
        if (bodys == null || bodys.count <= 0||bodys.poses.length==0) {
            return rt;
        }
        // Filters are created only after the early return, so they are built only once a body is
        // present.
        initFilters();

        // No face landmarks are passed, so the frozen frame is built without face data. All eight
        // stages share it, and it is released once at the end.
        frameRenderer.updateFaces(FaceLandmarksList.empty(), width, height);
        Texture frozenFrame = frameRenderer.obtainFreezeTexture(false, true);

        // Each stage returns a fresh texture, and the previous one is released right after, so
        // only one intermediate is held at a time. Type 1 maps to waist mode 0.
        Texture temp1 = drawWaist(rt, width, height, frozenFrame, bodys, waistIntensity, 1);
        rt.release();
        rt = temp1;

        // Type 2 maps to waist mode 1 for the reverse waist pass.
        Texture temp2 = drawWaist(rt, width, height, frozenFrame, bodys, reverseWaistIntensity, 2);
        rt.release();
        rt = temp2;

        Texture temp3 = drawLegs(rt, width, height, frozenFrame, bodys, legsIntensity);
        rt.release();
        rt = temp3;

        Texture temp4 = drawHips(rt, width, height, frozenFrame, bodys, hipIntensity);
        rt.release();
        rt = temp4;

        Texture temp5 = drawButt(rt, width, height, frozenFrame, bodys, buttIntensity);
        rt.release();
        rt = temp5;

        Texture temp6 = drawArms(rt, width, height, frozenFrame, bodys, armsIntensity);
        rt.release();
        rt = temp6;

        Texture temp7 = drawChest(rt, width, height, frozenFrame, bodys, bustIntensity);
        rt.release();
        rt = temp7;

        Texture result = drawNeck(rt, width, height, frozenFrame, bodys, neckIntensity, shoulderIntensity, angleShoulderIntensity);
        rt.release();
        rt = result;

        frozenFrame.release();
        return rt;
    }

    /**
     * Follows the same chain-then-blend pattern as drawArms. Here buttFilter takes the pose, size
     * and intensity for each body and is applied with the texture objects themselves.
     */
    public final Texture drawButt(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr) {
        if(intensityArr.length != bodys.count){
            Log.e("TAG", "buttDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;

        for(int i = 0; i < intensityArr.length; ++i){
            if(!GeometryUtils.isZero(intensityArr[i])){
                buttFilter.setSource(bodys.poses[i], width, height);
                buttFilter.setIntensity(intensityArr[i]);
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                buttFilter.apply(input, frozenTex);
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }

        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release();

        return tex;
    }

    /**
     * Reshapes the chest through neckFilter with only the breast scale set. Unlike the other
     * stages, it returns without logging when the lengths do not match.
     */
    public final Texture drawChest(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr){
        if(intensityArr.length != bodys.count){
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;
        for(int i = 0; i < intensityArr.length; ++i){
            if(!GeometryUtils.isZero(intensityArr[i])){
                neckFilter.reset();
                neckFilter.setSize(width, height);
                neckFilter.setBreastScale(intensityArr[i]);
                neckFilter.updateLandmarks(bodys.poses[i].points);
                // Each pass gives the filter its own retained reference to the frozen frame,
                // separate from the one applyBodyEffects releases.
                neckFilter.setFrozenTexture(frozenTex.retain());
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                neckFilter.draw(input.id());
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }
        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release();
        return tex;
    }

    /**
     * Draws all bodies in one pass. Scales for each body are loaded into hipFilter by index, zeros
     * included, and a single draw covers every body.
     */
    public final Texture drawHips(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr){
        if(intensityArr.length != bodys.count){
            Log.e("TAG", "buttDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }
        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;
        // Clears, loads the bodies and computes parameters before any scale is set. setHip2Scale
        // then targets body i with the same value for both of its scale arguments.
        hipFilter.clearParams();
        hipFilter.setBodies(bodys, width, height);
        hipFilter.computeParams(null);
        for(int i = 0; i < intensityArr.length; ++i){
            hipFilter.setHip2Scale(intensityArr[i], intensityArr[i], i);
        }
        // Unlike the other stages, this pass runs even when every intensity is zero.
        tex = glRenderer.obtainSameSize(input);
        glRenderer.bindFramebuffer(tex);
        hipFilter.draw(input.id(), frozenTex.id());
        glRenderer.unbindFramebuffer();
        input.release();
        input = tex;
        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release();
        return tex;
    }

    /**
     * Translates drawWaist's type into the filter's mode: 1→0, 2→1, 0→2, 3→3. Any other value
     * falls back to 0, the same as type 1.
     */
    public final int mapWaistMode(int mode) {
        if (mode == 1) return 0;
        if (mode == 2) return 1;
        if (mode == 0) return 2;
        if (mode == 3) return 3;
        return 0;
    }

    /**
     * Creates only the fields that are null, so repeated calls each frame reuse existing
     * instances, and a call after release() rebuilds everything.
     */
    public final void initFilters() {
        if (waistFilter == null) {
            waistFilter = new FaceWarpFilter();
        }
        if (legsFilter == null) {
            legsFilter = new SlimArmFilterAlt();
        }
        if (bustFilter == null) {
            bustFilter = new ShaderProgram();
        }
        if (slimFilter == null) {
            slimFilter = new QuadRenderer();
        }
        if (blender == null) {
            blender = new TextureBlendFilter();
        }
        if (hipFilter == null) {
            hipFilter = new BodyStretchRenderer();
        }
        if (buttFilter == null) {
            buttFilter = new FreezeFrameFilter();
        }
        if (armsFilter == null) {
            armsFilter = new SlimArmFilter();
        }
        if (neckFilter == null) {
            neckFilter = new BodyWarpFilter();
        }
        if (boobFilter == null) {
            boobFilter = new ShrinkFilter();
        }
        // glRenderer must be set before frameRenderer, because the processor is constructed with
        // it.
        if (glRenderer == null) {
            glRenderer = ContextHolder.getCurrentContext();
        }
        if (frameRenderer == null) {
            frameRenderer = new FaceFreezeProcessor(glRenderer);
        }
    }

    /**
     * Has the same shape as drawArms, driving legsFilter with the same fixed 0.5 strengths and one
     * intensity for all four scales.
     */
    public final Texture drawLegs(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr) {
        if(intensityArr.length != bodys.count){
            Log.e("TAG", "legsDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;

        for(int i = 0; i < intensityArr.length; ++i){
            if(!GeometryUtils.isZero(intensityArr[i])){
                legsFilter.resetScales();
                legsFilter.setSize(width, height);
                legsFilter.setStrengthX(0, 0.5f);
                legsFilter.setStrengthY(0, 0.5f);
                legsFilter.setScaleX(intensityArr[i]);
                legsFilter.setScaleY(intensityArr[i]);
                legsFilter.setScaleZ(intensityArr[i]);
                legsFilter.setScaleW(intensityArr[i]);
                legsFilter.setDetector(bodys.poses[i]);
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                legsFilter.renderFrame(input.id(), frozenTex.id());
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }

        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release();

        return tex;
    }

    /**
     * Applies the manual bust warp in a single draw, with no blend step. It draws only when
     * FaceWarper.warpedVertices is non-null and the intensity is non-zero or the edit is marked
     * for self use. Otherwise it returns the retained source.
     */
    public final Texture drawBoob(Texture srcTex, int width, int height, ManualBoob boob){
        if(boob == null) return srcTex.retain();
        Texture rt = srcTex.retain();
        if(FaceWarper.warpedVertices != null){
            if(!GeometryUtils.isZero(boob.getIntensity()) || boob.isSelfUse()){
                // Target vertices come from the edit and texture coordinates from the static
                // FaceWarper field, so the result depends on what that field holds at call time.
                boobFilter.setVertices(FaceWarper.buildVertices(boob.getVertices()));
                boobFilter.setTexCoords(FaceWarper.warpedVertices);
                Texture tex = glRenderer.obtain(width, height);
                glRenderer.bindFramebuffer(tex);
                boobFilter.draw(rt.id(), width, height);
                glRenderer.unbindFramebuffer();
                // On the drawing path the retained source is dropped and the new texture returned.
                // On every other path, the retained source itself is the result.
                rt.release();
                return tex;
            }
        }
        return rt;
    }

    /**
     * Applies the user-placed slims first, then the bust warp to their output. It calls
     * initFilters itself because it does not go through applyBodyEffects.
     */
    public Texture applyManualEdits(Texture srcTex, int width, int height,List<ManualSlim> slims, ManualBoob boob){
        Texture rt = srcTex.retain();
        initFilters();
        Texture slimRt = drawSlims(rt, width, height, slims);
        rt.release();
        Texture boobRt = drawBoob(slimRt, width, height, boob);
        slimRt.release();
        return boobRt;
    }

    /**
     * Each ManualSlim with non-zero intensity adds one pass over its rectangle, using its radian
     * value and intensity. A null or empty list logs and returns a new reference to the source.
     */
    public final Texture drawSlims(Texture srcTex, int width, int height, List<ManualSlim> manualSlims) {
        if(manualSlims == null || manualSlims.isEmpty()){
            Log.e("TAG", "manualSlims: is null");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;

        ManualSlim slim;
        for(int i = 0; i < manualSlims.size(); ++i){
            slim = manualSlims.get(i);
            if(!GeometryUtils.isZero(slim.getIntensity())){
                // The filter is reconfigured for each slim. Later slims act on the output of
                // earlier ones, so list order affects the result.
                slimFilter.setRegion(width, height, slim.getSlimRect(), slim.getRadian(), slim.getIntensity());
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                slimFilter.draw(input.id());
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }

        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release(); // Release source

        return tex;
    }

    /**
     * Reshapes the neck and shoulders through neckFilter. All three arrays must have bodys.count
     * entries. A body gets a pass when any of its three values is non-zero, and all three are set
     * even if some are zero. For neck {0}, shoulder {0.3} and angle {0}, one pass runs with neck
     * and angle scales of 0.
     */
    public final Texture drawNeck(Texture srcTex, int width, int height, Texture frozenTex,
                             BodyData bodys, float[] neckIntensity, float[] shoulderIntensity, float[] angleShoulderIntensity) {
        if(neckIntensity.length != bodys.count
                || shoulderIntensity.length != bodys.count
                || angleShoulderIntensity.length != bodys.count
        ){
            Log.e("TAG", "neckDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;
        for(int i = 0; i < neckIntensity.length; ++i){
            if(!GeometryUtils.isZero(neckIntensity[i]) || !GeometryUtils.isZero(shoulderIntensity[i]) || !GeometryUtils.isZero(angleShoulderIntensity[i])){
                neckFilter.reset();
                neckFilter.setSize(width, height);

                neckFilter.setNeckScale(neckIntensity[i]);
                neckFilter.setShoulderScale(shoulderIntensity[i]);
                neckFilter.setAngleShoulderScale(angleShoulderIntensity[i]);
                neckFilter.updateLandmarks(bodys.poses[i].points);
                neckFilter.setFrozenTexture(frozenTex.retain());
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                neckFilter.draw(input.id());
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }

        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release(); // Release source
        return tex;
    }

    /**
     * Releases and nulls every filter, then the frame processor, and glRenderer last, since the
     * processor was built from it. With the fields null, a later initFilters call creates new
     * instances.
     */
    public void release() {
        if (waistFilter != null) {
            waistFilter.release();
            waistFilter = null;
        }
        if (slimFilter != null) {
            slimFilter.release();
            slimFilter = null;
        }
        if (legsFilter != null) {
            legsFilter.release();
            legsFilter = null;
        }
        if (bustFilter != null) {
            bustFilter.release();
            bustFilter = null;
        }
        if (blender != null) {
            blender.release();
            blender = null;
        }
        if (hipFilter != null) {
            hipFilter.release();
            hipFilter = null;
        }
        if (buttFilter != null) {
            buttFilter.release();
            buttFilter = null;
        }
        if (armsFilter != null) {
            armsFilter.release();
            armsFilter = null;
        }
        if (neckFilter != null) {
            neckFilter.release();
            neckFilter = null;
        }
        if (boobFilter != null) {
            boobFilter.release();
            boobFilter = null;
        }
        if (frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }
        if (glRenderer != null) {
            glRenderer.release();
            glRenderer = null;
        }
    }

    /**
     * Runs the waist warp chain shared by the normal and reverse waist stages; type selects the
     * filter mode through mapWaistMode.
     */
    public final Texture drawWaist(Texture srcTex, int width, int height, Texture frozenTex, BodyData bodys, float[] intensityArr, int type) {
        if(intensityArr.length != bodys.count){
            Log.e("TAG", "waistDraw: bodyCount is not == intensity length");
            return srcTex.retain();
        }

        Texture rt = srcTex.retain();
        Texture input = ShaderUtil.acquireInput(glRenderer);
        Texture tex;

        for(int i = 0; i < intensityArr.length; ++i){
            if(!GeometryUtils.isZero(intensityArr[i])){
                // Mode is set on each pass before setup, since the same waistFilter serves both
                // waist stages.
                waistFilter.setMode(mapWaistMode(type));
                waistFilter.setup(bodys.poses[i], width, height);
                waistFilter.setIntensity(intensityArr[i]);
                // draw waist
                tex = glRenderer.obtainSameSize(input);
                glRenderer.bindFramebuffer(tex);
                waistFilter.render(input, frozenTex);
                glRenderer.unbindFramebuffer();
                input.release();
                input = tex;
            }
        }

        tex = glRenderer.obtain(width, height);
        glRenderer.bindFramebuffer(tex);
        blender.blend(rt.id(), input.id());
        glRenderer.unbindFramebuffer();
        input.release();
        rt.release(); // Release source
        return tex;
    }
}
