package composition;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import app.math.TexturePool;
import geometry.TransformMatrix;
import gl.filter2.BaseRegionRenderer;
import gl.filter2.GlPipeline;
import graphics.BindableTarget;
import graphics.RenderTarget;
import plugin.base.AbstractPlugin;
import plugin.base.Transition;
import render.layer.SizeCalculator;
import source.FrameSource;

/**
 * Draws the current frame of a FrameSource into an output: the frame is copied from its external
 * texture into a pooled target of the render size, each plugin draws the previous result into
 * the next target, and the last result is drawn into the area of the output that the transform
 * gives (x, y, width, height in output pixels). Used on the GL thread; release frees the plugins
 * and the source too.
 */
public class Renderer {

    public final SizeCalculator sizeCalculator;
    public final TexturePool pool;
    public final FrameSource source;
    public final List<AbstractPlugin> plugins = new ArrayList<>();

    private final GlPipeline frameProgram = new GlPipeline();
    private final BaseRegionRenderer outputProgram = new BaseRegionRenderer();
    private boolean programsReady;
    private int width;
    private int height;

    public Renderer(SizeCalculator sizeCalculator, TexturePool pool, FrameSource source) {
        this.sizeCalculator = sizeCalculator;
        this.pool = pool;
        this.source = source;
        this.width = source.getWidth();
        this.height = source.getHeight();
    }

    /** The size the frame and the plugins render at. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addPlugin(AbstractPlugin plugin) {
        plugins.add(plugin);
    }

    public void render(BindableTarget output, TransformMatrix area) {
        if (!programsReady) {
            frameProgram.init();
            outputProgram.init();
            programsReady = true;
        }
        RenderTarget current = pool.acquire(1, width, height, "Renderer frame");
        frameProgram.use();
        try {
            frameProgram.setClear(true, 0);
            frameProgram.viewport(0, 0, width, height);
            frameProgram.bindTexture(frameProgram.getOesTextureLocation(), source.getTexture());
            SurfaceTexture st = source.getSurfaceTexture();
            if (st != null) {
                frameProgram.getTransform().getTextureMatrix().setFromSurfaceTexture(st);
            } else {
                frameProgram.getTransform().getTextureMatrix().reset();
            }
            frameProgram.drawTo(current);
        } finally {
            frameProgram.unbind();
        }
        for (AbstractPlugin plugin : plugins) {
            // As in a layer group, a plugin draws when it is neither ignored nor enabled.
            if (plugin.isIgnored() || plugin.isEnabled()) {
                continue;
            }
            RenderTarget next = pool.acquire(1, width, height, "Renderer plugin");
            plugin.handleEvent(pool, Transition.create(plugin.getMode(), next, null), Transition.create(0, current, null));
            pool.recycle(current);
            current = next;
        }
        outputProgram.use();
        try {
            outputProgram.setClear(true, 0);
            outputProgram.setTexture(outputProgram.getTextureUniformName(), current.getColorAttachment());
            output.bind2();
            outputProgram.viewport((int) area.getX(), (int) area.getY(), (int) area.getWidth(), (int) area.getHeight());
            outputProgram.draw();
            output.unbind();
        } finally {
            outputProgram.unbind();
        }
        pool.recycle(current);
        GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
    }

    public void release() {
        for (AbstractPlugin plugin : plugins) {
            plugin.destroy(pool);
        }
        plugins.clear();
        if (programsReady) {
            frameProgram.destroy();
            outputProgram.destroy();
            programsReady = false;
        }
        source.release();
    }
}
