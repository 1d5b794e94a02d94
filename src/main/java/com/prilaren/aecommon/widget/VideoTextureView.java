package com.prilaren.aecommon.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a local video file on a TextureView with a MediaPlayer. The picture is fitted into the view,
 * or fills it and is cropped when centre crop is on; with auto resize the view takes the video's
 * aspect ratio when it is measured.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Surface surface;
    private String videoPath;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean centerCrop;
    private boolean autoResize = true;
    private int videoWidth;
    private int videoHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        startWhenPrepared = false;
        openVideo();
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        applyTransform();
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
        requestLayout();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && player != null && player.isPlaying();
    }

    public void start() {
        if (prepared && player != null) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        release();
    }

    private void openVideo() {
        release();
        if (videoPath == null || surface == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(videoPath);
        } catch (IOException | RuntimeException e) {
            release();
            return;
        }
        mp.setSurface(surface);
        mp.setLooping(true);
        mp.setOnVideoSizeChangedListener((m, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            applyTransform();
            requestLayout();
        });
        mp.setOnPreparedListener(m -> {
            prepared = true;
            videoWidth = m.getVideoWidth();
            videoHeight = m.getVideoHeight();
            applyTransform();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(m);
            }
            if (startWhenPrepared) {
                m.start();
            }
        });
        mp.prepareAsync();
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    private void applyTransform() {
        int w = getWidth();
        int h = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        float viewRatio = (float) w / h;
        float videoRatio = (float) videoWidth / videoHeight;
        float sx = 1f;
        float sy = 1f;
        if (centerCrop == videoRatio > viewRatio) {
            sx = videoRatio / viewRatio;
        } else {
            sy = viewRatio / videoRatio;
        }
        Matrix m = new Matrix();
        m.setScale(sx, sy, w / 2f, h / 2f);
        setTransform(m);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoResize && videoWidth > 0 && videoHeight > 0) {
            int w = getMeasuredWidth();
            setMeasuredDimension(w, w * videoHeight / videoWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
