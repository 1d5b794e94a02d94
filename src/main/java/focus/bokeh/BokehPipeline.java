/*
 * Runs a depth-of-field stage in three phases. init picks a texture pool and builds the focus-map,
 * composite and downscale stages. render gives the focus depth and depth texture to the focus-map
 * stage on a temporary target, downscales that target, and composites it with the color texture
 * into the pass target. release frees the stages and any pool it owns. init must run before
 * render, because render uses the stages it creates.
 */
package focus.bokeh;

import android.opengl.GLES20;

import app.filter3.DownscaleFilter;
import app.math.ContextHolder;
import app.math.Texture;
import app.math.TexturePool;
import graphics.BindableTarget;
import graphics.Texture2D;
import stage.RenderStage;

public class BokehPipeline implements RenderStage {

    public DownscaleFilter blurStage;
    public FocusMapStage mapStage;
    public BokehCompositeStage bokehStage;

    public TexturePool texture;
    /**
     * True only when init built the pool itself; release checks it so that a caller's pool is
     * never released here, and an owned one is released at most once.
     */
    public boolean ownsTexture;
    public boolean initialized;

    @Override
    public void init(TexturePool texcache) {
        // With no pool given, a private TexturePool is created and owned here, so release frees
        // it; a passed-in pool is left for the caller to release.
        if (texcache == null) {
            texture = new TexturePool();
            texture.setMode(1);
            ownsTexture = true;
        }
        else {
            texture = texcache;
            ownsTexture = false;
        }
        mapStage = new FocusMapStage();
        bokehStage = new BokehCompositeStage();
        blurStage = new DownscaleFilter();
        blurStage.initialize();
        initialized = true;
    }

    @Override
    public void release() {
        // Each stage is nulled after release, so a second call to release skips work already done.
        if (mapStage != null) {
            mapStage.release();
            mapStage = null;
        }
        if (bokehStage != null) {
            bokehStage.release();
            bokehStage = null;
        }
        if (blurStage != null) {
            blurStage.release();
            blurStage = null;
        }
        if (ownsTexture) {
            texture.release();
            texture = null;
            ownsTexture = false;
        }
    }

    @Override
    public void render(BindableTarget pass, Texture2D color, Texture2D depth, float focusDepth) {
        // The temporary comes from the current context, not from the pool field, and is sized to
        // the pass; the viewport below is set to match.
        Texture t1 = ContextHolder.getCurrentContext().obtainTexture(pass.getWidth(), pass.getHeight());

        ContextHolder.getCurrentContext().bindRenderTarget(t1);
        GLES20.glViewport(0, 0, pass.getWidth(), pass.getHeight());

        try {
            mapStage.update(focusDepth);
            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            mapStage.setSourceTextureId(depth.id());

            ContextHolder.getCurrentContext().unbindRenderTarget();

            blurStage.setStrength(100.0);
            // downscale returns a different texture; the source is released once read, and t1 is
            // reassigned to the returned texture, which is released later.
            Texture blurred = blurStage.render(t1);
            if (blurred != t1) {
                ContextHolder.getCurrentContext().releaseTexture(t1);
            }
            t1 = blurred;

            pass.bind2();

            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // The sizes given to the composite come from the depth texture, not from the pass.
            bokehStage.apply(color.id(), t1.getTextureId(), depth.getWidth(), depth.getHeight());

            ContextHolder.getCurrentContext().releaseTexture(t1);
        }
        finally {
            // Runs whichever way the try block exits, including by exception, so the pass target
            // is unbound in every case.
            pass.unbind();
        }
    }
}
