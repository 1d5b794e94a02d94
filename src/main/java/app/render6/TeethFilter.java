/*
 * Whitens teeth by passing the input through a LUT filter and blending that result back with a
 * teeth mask at a given strength. applyTeethWhitening needs setTarget and setOutputSink called
 * first. It renders two passes into new textures, releases the LUT pass and the mask, and returns
 * the blended texture for the caller to own.
 */
package app.render6;

import app.beauty6.FaceMaskLoader;
import gl.shader.BlendFilter;
import app.geometry.GeometryUtils;
import app.math.RenderContext;
import app.math.Texture;
import shader.ImageCache;

/**
 * @Description 美牙 LUT  + 牙齿 mask
 */
public class TeethFilter {
    // 擦亮，处理牙齿
    public final BlendFilter blender = new BlendFilter();

    // 美牙 LUT 滤镜
    public final LutFilter lutProgram = new LutFilter();
    public RenderContext target;
    public ImageCache outputSink;

    /**
     * 计算两段距离之比，判断是否大于阈值
     */
    public static boolean isRatioAboveThreshold(float[] pointsList, float[] fusionPoints) {
        // pointsList holds two x,y points at indices 0–3; fusionPoints must have at least 206
        // entries.
        float horizontalDis = GeometryUtils.pointDistance(pointsList[0], pointsList[1], pointsList[2], pointsList[3]);
        float verticalDis = GeometryUtils.pointDistance(fusionPoints[196], fusionPoints[197], fusionPoints[204], fusionPoints[205]);
        // For example, a horizontal distance of 200 and a vertical distance of 4 give 0.02, which
        // returns true. A zero horizontal distance gives Infinity (true), or NaN (false) when both
        // distances are zero.
        float ratio = verticalDis / horizontalDis;
        return ratio > 0.015f;
    }

    public Texture applyTeethWhitening(Texture input, int width, int height, float strength, FaceMaskLoader loader) {
        Texture lut = outputSink.loadTexture("gl_texture_res/teeth_lut.jpg");
        Texture mask = loader.loadMask("", width, height, 0, 4, true);

        // 步骤 1
        Texture lutOutput = target.createTexture(width, height);
        // Only this wrapper is released after the pass; the lut texture itself is not released
        // here.
        GLLutTexture lutTarget = new GLLutTexture(lut, false);
        target.attachOutput(lutOutput);
        // The LUT pass runs at 1.0, and the caller's strength is applied only in the blend step.
        lutProgram.render(input.getTextureId(), lutTarget, 1.0F, 0.0F);
        target.unbindFramebuffer();
        lutTarget.release();

        // 步骤 2
        Texture blendOutput = target.createTexture(width, height);
        target.attachOutput(blendOutput);
        // Mixes the input and the LUT output through the mask, weighted by strength.
        blender.blend(input.getTextureId(), lutOutput.getTextureId(), mask.getTextureId(), strength, 3);
        target.unbindFramebuffer();

        // 清理临时资源
        lutOutput.release();
        mask.release();

        return blendOutput;
    }

    public boolean checkRatio(float[] pointsList, float[] fusionPoints) {
        return isRatioAboveThreshold(pointsList, fusionPoints);
    }

    public void release() { // 卸载资源
        lutProgram.release();
        blender.release();
    }

    public void setOutputSink(ImageCache outputSink) {
        this.outputSink = outputSink;
    }

    public void setTarget(RenderContext target) {
        this.target = target;
    }

    /**
     * Landmarks are forwarded to the LUT filter only.
     */
    public void updateLandmarks(float[] faceLandmarks, float[] textureVertices) {
        lutProgram.setGeometry(faceLandmarks, textureVertices);
    }

}
