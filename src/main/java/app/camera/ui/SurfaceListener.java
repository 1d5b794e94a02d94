/*
 * Ties the renderer's life to the TextureView's SurfaceTexture. When a texture becomes available,
 * a Surface and a TimelineAudioNode built from page.mediaSource are created and wired to the
 * page's playback listener and finish callback. Size changes rebind the surface and build a
 * renderer if none exists. Destruction detaches and releases both and clears the page fields.
 */
package app.camera.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import timeline.TimelineAudioNode;

public class SurfaceListener implements TextureView.SurfaceTextureListener {

    public final VideoPreviewPage page;

    public SurfaceListener(VideoPreviewPage page) {
        this.page = page;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // 保存surfaceTexture和surface的引用
        page.surfaceTexture = surfaceTexture;
        page.surface = new Surface(surfaceTexture);
        page.renderer = new TimelineAudioNode(page.mediaSource);
        page.renderer.setPreviewSurface(page.surface, width, height);
        page.renderer.addListener(page.playbackListener);
        page.renderer.setCallback(page.renderCallback);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // A SurfaceTexture other than the stored one makes the old Surface stale, so the renderer
        // is detached from it before it is released and replaced.
        if (surfaceTexture != page.surfaceTexture) {
            if (page.renderer != null) {
                page.renderer.setPreviewSurface(null, 0, 0);
            }
            if (page.surface != null) {
                page.surface.release();
            }
            page.surface = new Surface(surfaceTexture);
            page.surfaceTexture = surfaceTexture;
        }

        // A renderer cleared by destruction, or never made, is built again here with the same
        // listener and callback.
        if (page.renderer == null) {
            page.renderer = new TimelineAudioNode(page.mediaSource);
            page.renderer.setPreviewSurface(page.surface, width, height);
            page.renderer.addListener(page.playbackListener);
            page.renderer.setCallback(page.renderCallback);
        } else {
            page.renderer.setPreviewSurface(page.surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (page.renderer != null) {
            page.renderer.removeListener(page.playbackListener);
            page.renderer.setPreviewSurface(null, 0, 0);
            page.renderer.release3();
            page.renderer = null;
        }
        if (page.surface != null) {
            page.surface.release();
            page.surface = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        //未用到
    }
}
