/*
 * Turns an input texture into a LayerDepthImage sized to fit half the screen at the original
 * image's aspect ratio, and records the normalized center of that image's bounds. Callers set
 * origFileMmd and inputTexture before run, because getTextureSize reads the metadata and the new
 * image wraps the texture. run puts the image in the one resultHolder that createOutput hands out,
 * and the holder's release calls the image's release.
 */
package app.beauty.preset;

import graphics.Texture2D;

import android.graphics.PointF;

import app.graph.Callback2;

import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import layer.depth.LayerDepthImage;

import app.shader.DensityUtil;

import media.MediaMetadata;

import app.process.DefaultHolder;

import app.graph.TaskResult2;

public class Depth3DFilter extends BaseDepthNode<Depth3DFilter.Depth3DResultHolder>
{
    public MediaMetadata origFileMmd;
    public Texture2D inputTexture;
    /**
     * Every createOutput call returns this same holder, and each run replaces its result field.
     */
    public final Depth3DResultHolder resultHolder;
    public final PointF centerPoint;
    
    // Stores the center of the depth image bounds, normalized to the texture size.
    public final void updateCenter(final LayerDepthImage layerDepthImage) {
        final float minX = layerDepthImage.getMinX();
        final float maxX = layerDepthImage.getMaxX();
        final float maxY = layerDepthImage.getMaxY();
        final float minY = layerDepthImage.getMinY();
        final int[] textureSize = this.getTextureSize();
        // Divides by the recomputed texture size, not by the image's own size. For example, bounds
        // from 100 to 300 on a 400 wide texture give x = 200 / 400 = 0.5.
        this.centerPoint.set((minX + maxX) / 2.0f / textureSize[0], (minY + maxY) / 2.0f / textureSize[1]);
    }
    
    // Half the screen size, shrunk to keep the original image's aspect ratio.
    public final int[] getTextureSize() {
        final float n = this.origFileMmd.getAspectRatio();
        final int c = DensityUtil.getScreenWidth();
        final int b = DensityUtil.getScreenHeight();
        // Example: a 1080 x 1920 screen with aspect 0.75 gives 540 wide and 540 / 0.75 = 720 high,
        // which is under the 960 cap. Aspect 0.25 would give 2160 high, so the branch caps the
        // height at 960 and the width becomes 960 * 0.25 = 240. The int casts truncate.
        float n2 = c * 0.5f;
        float n3 = n2 / n;
        final float n4 = b * 0.5f;
        if (n3 > n4) {
            n2 = n4 * n;
            n3 = n4;
        }
        return new int[] { (int)n2, (int)n3 };
    }
    
    @Override
    public void releaseResources() {
    }
    
    @Override
    public Depth3DResultHolder createOutput() {
        return this.resultHolder;
    }
    
    public void setInputTexture(final Texture2D inputTexture) {
        this.inputTexture = inputTexture;
    }
    
    public void setOrigFileMmd(final MediaMetadata origFileMmd) {
        this.origFileMmd = origFileMmd;
    }
    
    @Override
    public TaskResult2 run(final Callback2 callback) {
        System.currentTimeMillis();
        final int[] textureSize = this.getTextureSize();
        this.resultHolder.result = new LayerDepthImage(textureSize[0], textureSize[1], this.inputTexture, false);
        this.updateCenter(this.resultHolder.result);
        return TaskResult2.Results.pending();
    }
    
    public Depth3DFilter(final ProcessContext processContext) {
        super(processContext, "Depth3DObj");
        this.resultHolder = new Depth3DResultHolder();
        this.centerPoint = new PointF();
    }
    
    public final class Depth3DResultHolder extends DefaultHolder
    {
        public LayerDepthImage result;
        
        public LayerDepthImage getLayerDepthImage() {
            return this.result;
        }
        
        public final void recycleResult() {
            // Nulls the field after the release, so a second call does nothing.
            if (this.result != null) {
                this.result.release();
                this.result = null;
            }
        }
        
        @Override
        public void release() {
            this.recycleResult();
        }
    }
}
