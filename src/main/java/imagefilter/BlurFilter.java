/*
 * Runs a one-directional blur pass over GlFilter, sending the step along each axis as the
 * texBlurWidthOffset and texBlurHeightOffset uniforms. apply chains two passes through the current
 * render context, first along the height and then along the width, into a new texture. The program
 * links lazily on first init, when onInit adds the two uniform locations.
 */
package imagefilter;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class BlurFilter extends GlFilter {
    public float widthOffset;
    public float heightOffset;
    public FloatBuffer vertexCoordsBuffer;
    public FloatBuffer texCoordsBuffer;
    public int texBlurHeightLocation;
    public int texBlurWidthLocation;

    public BlurFilter() {
        super(
                GlUtil.loadRawResource(ReshapeShaders.BLUR_VERTEX_SHADER),
                GlUtil.loadRawResource(ReshapeShaders.BLUR_FRAGMENT_SHADER));
        this.widthOffset = 0.0f;
        this.heightOffset = 0.0f;
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.texBlurWidthLocation = getUniformLocation("texBlurWidthOffset");
        this.texBlurHeightLocation = getUniformLocation("texBlurHeightOffset");
        return true;
    }

    @Override
    public void onDrawStart() {
        // Runs inside each draw's pre-draw hooks, so the offsets set just before a draw are the
        // ones used.
        super.onDrawStart();
        setUniformFloat(this.texBlurWidthLocation, this.widthOffset);
        setUniformFloat(this.texBlurHeightLocation, this.heightOffset);
        // Under drawFrame these buffers feed the draw; under draw(int) the quad draw sets its own
        // buffers after this hook.
        getPositionAttribute().setBuffer(this.vertexCoordsBuffer);
        getTexCoordAttribute().setBuffer(this.texCoordsBuffer);
    }

    /** The step of apply's two passes, in pixels of the blurred size. */
    public float radius = 1.0f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Blurs the texture in two passes (vertical, then horizontal) into a new texture of the given
     * size; the input stays the caller's.
     */
    public app.math.Texture apply(app.math.Texture input, int width, int height) {
        app.math.RenderContext context = app.math.ContextHolder.getCurrentContext();
        // Without coordinates of its own, the filter shares GlUtil's full-quad buffers.
        if (vertexCoordsBuffer == null) {
            setBuffers(GlUtil.positionBuffer, GlUtil.texCoordBuffer);
        }
        app.math.Texture vertical = context.createTexture(width, height);
        context.attachOutput(vertical);
        // The offset is radius in texture units: radius 1 over height 720 gives a step of about
        // 0.0014.
        setOffset(0.0f, radius / height);
        draw(input.getTextureId());
        context.unbindFramebuffer();
        app.math.Texture output = context.createTexture(width, height);
        context.attachOutput(output);
        setOffset(radius / width, 0.0f);
        draw(vertical.getTextureId());
        context.unbindFramebuffer();
        // The intermediate goes back to the context; the returned output belongs to the caller.
        context.releaseTexture(vertical);
        return output;
    }

    public void setOffset(float widthOffset, float heightOffset) {
        this.widthOffset = widthOffset;
        this.heightOffset = heightOffset;
    }

    public void setBuffers(FloatBuffer vertexCoords, FloatBuffer texCoords) {
        this.vertexCoordsBuffer = vertexCoords;
        this.texCoordsBuffer = texCoords;
    }

    public void updateBuffers(float[] vertexData, float[] texCoordsData) {
        // The first call wraps the arrays in new buffers; later calls overwrite in place, so the
        // new arrays must not exceed the first sizes or put overflows.
        if (vertexCoordsBuffer == null) {
            vertexCoordsBuffer = GlUtil.createFloatBuffer(vertexData);
        } else {
            vertexCoordsBuffer.clear();
            vertexCoordsBuffer.put(vertexData).position(0);
        }
        if (texCoordsBuffer == null) {
            texCoordsBuffer = GlUtil.createFloatBuffer(texCoordsData);
        } else {
            texCoordsBuffer.clear();
            texCoordsBuffer.put(texCoordsData).position(0);
        }
    }
}
