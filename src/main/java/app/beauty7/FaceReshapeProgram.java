/*
 * Warps the face around two landmark-derived points and blends the warped result into the frame.
 * applyFaceReshape computes two centers and radii from the landmark array, renders a warp map with
 * LandmarkWarpFilter, runs this program over input and warp map, then mixes input and displaced
 * image with BlendFilter using the warp map as mask. centers and radii are shared state written by
 * computeCenters and read by both later passes, so computeCenters must run first;
 * framebufferFactory must be set before any call.
 */
package app.beauty7;

import android.graphics.PointF;
import android.opengl.GLES20;

import gl.shader.BlendFilter;
import landmark.PointMath;
import app.loader.BitmapLoader;
import app.math.RenderContext;
import app.math.Texture;
import render6.LandmarkWarpFilter;

public class FaceReshapeProgram extends GlShaderProgram {

    /**
     * Two points packed as x1, y1, x2, y2 in 0..1 texture space.
     */
    public final float[] centers = new float[4];
    public final float[] radii = new float[2];
    /**
     * Scratch pairs refilled from centers on each upload, so no array is allocated per frame.
     */
    public final float[] center1 = new float[2];
    public final float[] center2 = new float[2];

    public final LandmarkWarpFilter landmarkWarp;
    public final BlendFilter blendFilter;
    public RenderContext framebufferFactory;

    public FaceReshapeProgram(boolean useDirectShaderSource) {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}", BitmapLoader.loadString(""), true);
        this.landmarkWarp = new LandmarkWarpFilter();
        this.blendFilter = new BlendFilter();
    }

    @Override
    public void release() {
        super.release();
        this.landmarkWarp.release();
    }

    @Override
    public void updateBuffers(float[] vertexCoords, float[] textureCoords) {
        super.updateBuffers(vertexCoords, textureCoords);
        this.landmarkWarp.updateBuffers(vertexCoords, textureCoords);
    }

    public Texture applyFaceReshape(Texture inputTex, int width, int height,
                                    float leftCheek, float rightCheek,
                                    float[] landmarks) {
        // If landmarks is null, computeCenters returns early and the centers and radii from the
        // previous call are used.
        this.computeCenters(landmarks, false);

        // Render landmark warp map into its own texture
        Texture warpMapTex = this.framebufferFactory.createTexture(width, height);
        this.framebufferFactory.attachOutput(warpMapTex);
        this.landmarkWarp.render(width, height, this.centers, this.radii);
        this.framebufferFactory.unbindFramebuffer();

        // Run this program on the input and the warp map
        Texture displaced = this.framebufferFactory.createTexture(width, height);
        this.framebufferFactory.attachOutput(displaced);
        this.uploadUniforms(inputTex.getTextureId(), warpMapTex.getTextureId(), (float) width, (float) height, leftCheek, rightCheek);
        this.framebufferFactory.unbindFramebuffer();

        // Composite the result over the original using warp map as mask
        Texture result = this.framebufferFactory.createTexture(width, height);
        this.framebufferFactory.attachOutput(result);
        this.blendFilter.blend(inputTex.getTextureId(), displaced.getTextureId(), warpMapTex.getTextureId(), 1.0f, 0);
        this.framebufferFactory.unbindFramebuffer();

        // Both intermediates are freed; result is returned to the caller.
        warpMapTex.release();
        displaced.release();

        return result;
    }

    public final void uploadUniforms(int inputTextureId, int warpTextureId, float width, float height, float leftCheek, float rightCheek) {
        GLES20.glUseProgram(this.programId);
        this.bindTexture("inputImageTexture", inputTextureId, 0);
        this.bindTexture("inputImageTexture2", warpTextureId, 1);
        this.setUniform("width", "", width);
        this.setUniform("height", "", height);
        this.setUniform("radius1", "", this.radii[0]);
        this.setUniform("radius2", "", this.radii[1]);
        this.setUniform("leftBrighten", "", leftCheek);
        this.setUniform("rightBrighten", "", rightCheek);

        // Splits the packed centers into two two-element arrays for the center1 and center2
        // uniforms.
        this.center1[0] = this.centers[0];
        this.center1[1] = this.centers[1];
        this.center2[0] = this.centers[2];
        this.center2[1] = this.centers[3];
        this.setUniform("center1", "", this.center1);
        this.setUniform("center2", "", this.center2);
        super.draw();
    }

    public final void computeCenters(float[] landmarks, boolean flipY) {
        if (landmarks == null) return;

        final int leftJawStart = 74;
        final int rightJawStart = 77;

        // Landmark 74 is read from floats 148 and 149. With flipY set, y becomes 1 - y, so 0.3
        // turns into 0.7; applyFaceReshape passes false.
        PointF leftJaw = this.getLandmarkPoint(landmarks, leftJawStart);
        this.centers[0] = leftJaw.x;
        this.centers[1] = leftJaw.y;
        this.centers[1] = (flipY ? 1.0f - this.centers[1] : this.centers[1]);

        PointF rightJaw = this.getLandmarkPoint(landmarks, rightJawStart);
        this.centers[2] = rightJaw.x;
        this.centers[3] = rightJaw.y;
        this.centers[3] = (flipY ? 1.0f - this.centers[3] : this.centers[3]);

        // Each radius is 0.9 times the distance from a point to the landmark just before it, 73
        // for the first and 76 for the second; a distance of 0.2 gives a radius of 0.18.
        float leftFaceHeight = PointMath.distance(this.getLandmarkPoint(landmarks, leftJawStart), this.getLandmarkPoint(landmarks, leftJawStart - 1));
        float rightFaceHeight = PointMath.distance(this.getLandmarkPoint(landmarks, rightJawStart), this.getLandmarkPoint(landmarks, rightJawStart - 1));

        float ratio = 0.9f;
        this.radii[0] = leftFaceHeight * ratio;
        this.radii[1] = rightFaceHeight * ratio;
    }

    public PointF getLandmarkPoint(float[] landmarks, int index) {
        // Landmarks are stored as x, y pairs in -1..1 and mapped to 0..1 by v*0.5+0.5: -1 gives 0,
        // 0 gives 0.5, 1 gives 1.
        int offset = index * 2;
        float x = (landmarks[offset] * 0.5f) + 0.5f;
        float y = (landmarks[offset + 1] * 0.5f) + 0.5f;
        return new PointF(x, y);
    }

    public void setFramebufferFactory(RenderContext factory) {
        this.framebufferFactory = factory;
    }
}
