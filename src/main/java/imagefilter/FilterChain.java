/*
 * Blends a source texture with a blurred copy of itself and with a fixed image loaded at
 * construction. filter blurs the source, draws the loaded image through outputRenderer into a
 * source-sized texture, then blends all three using strength. setOutputRenderer, setRegion and
 * setCoordinates must be called before filter, and release when done.
 */
package imagefilter;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.gl.GlUtil;
import app.loader.BitmapLoader;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ChannelProgram;
import gl.shader.BlendFilter;

public class FilterChain {

    public final BlurFilter2 blur = new BlurFilter2();
    public final BlendFilter overlay = new BlendFilter();

    public Texture sourceTarget;

    public ChannelProgram outputRenderer;
    public RectF region;

    public RenderContext pool;

    public float strength;

    public FilterChain() {
        pool = ContextHolder.getCurrentContext();

        Bitmap target = BitmapLoader.load("8d52ac6074caf08a75a985829bd7d74b");
        sourceTarget = new Texture(target);
        // The bitmap is recycled once its texture is built; sourceTarget lives until release.
        target.recycle();
    }

    public Texture filter(Texture source) {
        // These fixed values override anything set on blur from outside between calls.
        blur.setBlurRadius(6f);
        blur.setEdgeWeight(0.3f);
        blur.setRegion(region);

        Texture blurTexture = ContextHolder.getCurrentContext().createTexture(source.getWidth(), source.getHeight());
        blur.drawTo(source, blurTexture);

        Texture targetTexture = pool.createTexture(source.getWidth(), source.getHeight());
        pool.attachOutput(targetTexture);
        outputRenderer.drawTexture(sourceTarget.getTextureId(), GlUtil.textureCoords);
        pool.unbindFramebuffer();

        Texture output = pool.createTexture(source.getWidth(), source.getHeight());
        pool.attachOutput(output);
        overlay.render(source.getTextureId(), blurTexture.getTextureId(), targetTexture.getTextureId(), strength, 1);
        pool.unbindFramebuffer();

        pool.releaseTexture(blurTexture);
        pool.releaseTexture(targetTexture);
        // source is consumed here, so the caller must not reuse it and owns only the returned
        // texture.
        pool.releaseTexture(source);
        return output;
    }

    public void release() {
        blur.destroy();
        overlay.release();
        ContextHolder.getCurrentContext().releaseTexture(sourceTarget);
    }

    public void setOutputRenderer(ChannelProgram renderer) {
        outputRenderer = renderer;
    }

    public void setRegion(RectF r) {
        region = r;
    }

    public void setStrength(float amount) {
        strength = amount;
    }

    public void setCoordinates(float[] vertex, float[] texCoord) {
        blur.uploadCoordinates(vertex, texCoord);
    }
}
