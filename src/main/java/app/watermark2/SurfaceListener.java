/*
 * Ties a TextureView's surface lifecycle to the preview player held by WatermarkPreviewController,
 * reading and writing the controller's fields through its static accessors. When the surface
 * appears, it wraps it in a Surface, builds a TimelineAudioNode for the controller's video source,
 * and hooks up the preview surface, progress listener and finish callback. Size changes rebind or
 * rebuild the player, and destruction tears both down. The video source and listeners must be set
 * on the controller before the TextureView gets this listener.
 */
package app.watermark2;

import static app.watermark2.WatermarkPreviewController.getPlayer;
import static app.watermark2.WatermarkPreviewController.getPlayerListener;
import static app.watermark2.WatermarkPreviewController.getPlayerStartListener;
import static app.watermark2.WatermarkPreviewController.getSurface;
import static app.watermark2.WatermarkPreviewController.getSurfaceTexture;
import static app.watermark2.WatermarkPreviewController.getVideoSource;
import static app.watermark2.WatermarkPreviewController.setPlayer;
import static app.watermark2.WatermarkPreviewController.setSurface;
import static app.watermark2.WatermarkPreviewController.setSurfaceTexture;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import timeline.TimelineAudioNode;

public class SurfaceListener implements TextureView.SurfaceTextureListener {

    public final WatermarkPreviewController controller;

    public SurfaceListener(WatermarkPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface must be stored before the player is created, because setPreviewSurface reads
        // it back from the controller.
        setSurfaceTexture(controller, surface);
        setSurface(controller, new Surface(surface));
        setPlayer(controller, new TimelineAudioNode(getVideoSource(controller)));
        getPlayer(controller).setPreviewSurface(getSurface(controller), width, height);
        getPlayer(controller).addListener(getPlayerListener(controller));
        getPlayer(controller).setCallback(getPlayerStartListener(controller));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A different SurfaceTexture makes the old Surface stale, so the player is detached from
        // it before it is released, and then a new Surface wraps the new texture.
        if (surface != getSurfaceTexture(controller)) {
            if (getPlayer(controller) != null) {
                getPlayer(controller).setPreviewSurface(null, 0, 0);
            }
            if (getSurface(controller) != null) {
                getSurface(controller).release();
            }
            setSurface(controller, new Surface(surface));
            setSurfaceTexture(controller, surface);
        }
        TimelineAudioNode player = getPlayer(controller);
        // If the player was torn down, it is rebuilt the same way as in onSurfaceTextureAvailable;
        // otherwise it only receives the new size.
        if (player == null) {
            setPlayer(controller, new TimelineAudioNode(getVideoSource(controller)));
            getPlayer(controller).setPreviewSurface(getSurface(controller), width, height);
            getPlayer(controller).addListener(getPlayerListener(controller));
            getPlayer(controller).setCallback(getPlayerStartListener(controller));
        } else {
            getPlayer(controller).setPreviewSurface(getSurface(controller), width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is detached and released before the Surface it draws into.
        if (getPlayer(controller) != null) {
            getPlayer(controller).removeListener(getPlayerListener(controller));
            getPlayer(controller).setPreviewSurface(null, 0, 0);
            getPlayer(controller).release3();
            setPlayer(controller, null);
        }
        if (getSurface(controller) != null) {
            getSurface(controller).release();
            setSurface(controller, null);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
