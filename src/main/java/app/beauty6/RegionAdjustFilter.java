/*
 * Adjusts up to six facial regions of one face in sequence, each with its own strength from
 * stereoInfo. applyRegionsWithFs checks the settings and face data and copies the chosen face out
 * of a flat float array. It then converts the face to clip space and loads the resulting mesh into
 * baseFilter, which regionFilter uses for every pass. Each active pass renders into a new texture
 * and releases the previous one. The input is therefore consumed when any region is drawn and
 * returned as is when none is.
 */
package app.beauty6;

import com.prilaren.beautycam.gl.renderdata.StereoInfo;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

import app.bezier.FaceTransform;

import app.bytes.CoordUtil;

import app.render6.ChannelProgram;

import app.shape.Constants;

import region.RegionFilter;

public class RegionAdjustFilter {
    /**
     * stereoInfo is kept across release, so the settings survive rebuilding the filters.
     */
    public StereoInfo stereoInfo;

    public ChannelProgram baseFilter;
    /**
     * regionFilter is created only when the settings are adjusted. applyRegionsWithFs checks
     * isAdjusted before calling ensureFilters, so regionFilter exists whenever a pass runs.
     */
    public RegionFilter regionFilter;

    public RegionAdjustFilter() {
        stereoInfo = new StereoInfo();
    }

    public Texture applyRegions(Texture texture, int mode) {
        // Uses the shared face data in Constants.facePoints.
        return applyRegionsWithFs(texture, Constants.facePoints, mode);
    }

    public Texture applyRegionsWithFs(Texture texture, float[] facesLandmarks, int mode) {
        if (texture == null) {
            return null;
        }

        if (stereoInfo.disableRender || !stereoInfo.isAdjusted()) {
            // Disabled or unadjusted settings skip all GPU work and return the input unchanged.
            return texture;
        }

        ensureFilters();

        float[] coords = new float[212];
        float[] faceRect = new float[4];
        // A first element at or below zero means there is no face data to use, so the input is
        // returned unchanged.
        if (facesLandmarks == null || (facesLandmarks[0] <= 0)) {
            return texture;
        }

        // 获取目标面部的特征数据
        if (!extractFaceData(facesLandmarks, mode, coords, faceRect)) {
            return texture;
        }

        int width = texture.getWidth();
        int height = texture.getHeight();
        RenderContext context = ContextHolder.getCurrentContext();

        CoordUtil.toClipCoords(coords);
        CoordUtil.toClipCoords(faceRect);

        FaceTransform.Result transformResult =
                FaceTransform.computeTransform(coords, faceRect, width, height);

        // The transform is used without normalizing. Its texture, vertex and index buffers go into
        // baseFilter, which setup hands to every region pass.
        baseFilter.setTextureCoords(transformResult.textureCoords);
        baseFilter.setVertexCoords(transformResult.vertexCoords);
        baseFilter.setDrawOrder(transformResult.drawOrder);

        Texture temp = texture;

        // Passes run in a fixed order: brow 0, cheek 1, forehead 2, jaw 3, mouth 4, nose 5. Each
        // pass draws the current texture into a new one with its own strength, so later regions
        // see earlier results.
        if (stereoInfo.browIntensity > 0.0F) {
            regionFilter.setRegion(0);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.browIntensity);
            context.unbindFramebuffer();
            // This drops the previous texture, which on the first active pass is the caller's
            // input.
            texture.release();
            texture = temp;
        }

        if (stereoInfo.cheekIntensity > 0.0F) {
            regionFilter.setRegion(1);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.cheekIntensity);
            context.unbindFramebuffer();
            texture.release();
            texture = temp;
        }

        if (stereoInfo.foreheadIntensity > 0.0F) {
            regionFilter.setRegion(2);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.foreheadIntensity);
            context.unbindFramebuffer();
            texture.release();
            texture = temp;
        }

        if (stereoInfo.jawIntensity > 0.0F) {
            regionFilter.setRegion(3);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.jawIntensity);
            context.unbindFramebuffer();
            texture.release();
            texture = temp;
        }

        if (stereoInfo.mouthIntensity > 0.0F) {
            regionFilter.setRegion(4);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.mouthIntensity);
            context.unbindFramebuffer();
            texture.release();
            texture = temp;
        }

        if (stereoInfo.noseIntensity > 0.0F) {
            regionFilter.setRegion(5);
            regionFilter.setup(
                    baseFilter,
                    width,
                    height);
            temp = context.createTexture(width, height);
            context.attachOutput(temp);
            regionFilter.draw(texture.getTextureId(), stereoInfo.noseIntensity);
            context.unbindFramebuffer();
            texture.release();
            texture = temp;
        }

        return texture;
    }

    public boolean extractFaceData(float[] facesLandmarks, int mode, float[] coords,
                                    float[] faceRect) {
        // 计算目标面部的起始索引位置（一个面部数据占216个浮点数）
        int startIdx = mode * 216 + 1; // 每个面部有216个浮点数，1是偏移量

        if (mode < 0 || startIdx + 216 > facesLandmarks.length) { // 216个浮点数
            // A negative mode or a face past the end returns false before any copy, leaving coords
            // and faceRect untouched.
            return false;
        }

        // 1. 提取面部矩形框（4个浮点数）
        if (faceRect != null) {
            // faceRect may be null, in which case only the landmarks are copied.
            System.arraycopy(facesLandmarks, startIdx, faceRect, 0, 4);
        }

        // 2. 提取矩形框之后的212个关键点坐标
        System.arraycopy(facesLandmarks, startIdx + 4, coords, 0, 212);

        return true;
    }

    public final void ensureFilters() {
        if (baseFilter == null) {
            baseFilter = new ChannelProgram();
        }

        // baseFilter is always ensured, but regionFilter is built only once the settings are
        // adjusted.
        if (stereoInfo.isAdjusted() && regionFilter == null) {
            regionFilter = new RegionFilter();
        }
    }

    public StereoInfo getStereoInfo() {
        return stereoInfo;
    }

    /**
     * Only the filters are released; stereoInfo remains, and ensureFilters recreates the filters
     * on next use.
     */
    public void release() {
        if (regionFilter != null) {
            regionFilter.release();
            regionFilter = null;
        }
        if (baseFilter != null) {
            baseFilter.release();
            baseFilter = null;
        }
    }
}
