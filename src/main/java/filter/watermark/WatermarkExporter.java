/*
 * Exports video frames through a Renderer that holds one WatermarkFilter plugin. configure must
 * run before writeFrame: it creates the texture pool, frame source and renderer sized to the
 * source media, then attaches the filter. writeFrame seeks the source to each frame time and
 * renders into the target it is given. release frees the renderer and the pool.
 */
package filter.watermark;

import graphics.BindableTarget;

import source.FrameSource;

import app.video.VideoOutput;

import render.layer.SizeCalculator;

import com.prilaren.vavcomposition.export.ExportConfig;

import egl.EglCore;

import media.MediaMetadata;
import media.MediaType2;

import app.math.TexturePool;

import geometry.TransformMatrix;

import composition.Renderer;

public class WatermarkExporter implements VideoOutput {

    public final TransformMatrix surface = new TransformMatrix();

    public final MediaMetadata source;
    public Renderer renderer;
    public WatermarkFilter filter;
    public TexturePool memoryPool;
    public FrameSource frameSource;
    public boolean exporting;

    public WatermarkExporter(MediaMetadata info, boolean exporting) {
        if (info != null) {
            MediaType2 type = MediaType2.STATIC_IMAGE;
        }
        this.exporting = exporting;
        // configure reads width and height from source, so it needs a non-null info.
        source = info;
    }

    @Override
    public void configure(EglCore egl, ExportConfig export, int outputWidth, int outputHeight) {
        memoryPool = new TexturePool();
        // Capacity is 100 * 1024 * 1024 = 104,857,600.
        memoryPool.setCapacity(100 * 1024 * 1024);

        // Second argument is the source pixel count, e.g. 1280 x 720 gives 921,600.
        frameSource = new FrameSource(source, source.getWidth() * source.getHeight());
        renderer = new Renderer(new SizeCalculator(), memoryPool, frameSource);
        renderer.setSize(source.getWidth(), source.getHeight());

        filter = new WatermarkFilter();
        filter.setExporting(exporting);
        renderer.addPlugin(filter);

        // The filter is sized to the source media rather than to outputWidth and outputHeight.
        filter.setSize(source.getWidth(), source.getHeight());
    }

    @Override
    public void writeFrame(ExportConfig export, BindableTarget frame, long timeUs) {
        frameSource.seekTo(timeUs, false);
        // The transform takes the target frame's size for this render.
        surface.setSize(frame.getWidth(), frame.getHeight());
        renderer.render(frame, surface);
    }

    @Override
    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
            // frameSource is dropped together with the renderer built on it. The null checks make
            // a repeated release a no-op.
            frameSource = null;
        }
        if (memoryPool != null) {
            memoryPool.release();
            memoryPool = null;
        }
    }
}
