/*
 * Shows a photo through a colour-grading filter on a SurfaceView, drawing with a GLRenderer that
 * owns the surface. The holder callbacks pass the surface to the renderer as it is created,
 * resized or destroyed. The renderer's listener builds the photo and reference textures and the
 * filter objects in onInit. On each onRender it lazily builds its wrapper textures and
 * framebuffer, grades the photo and draws the result at the view's width. The public fields are
 * shared between the listener callbacks, so onInit must run before onRender, and onRelease frees
 * what onInit built.
 */
package com.prilaren.kolorofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import lib.common.gl.core.GLCore;
import app.gl.GlUtil;
import lib.common.gl.core.resource.BitmapTextureSource;
import graphics.FrameBuffer;
import app.gl2.RenderTarget;
import app.math.Texture;
import lib.common.gl.render.GLRenderer;
import app.util3.MathUtils;
import app.loader.BitmapLoader;
import lib.common.image.gpu.texture.ImageTexture;
import lib.common.kolor.Drawables;
import imagefilter.BlurFilter2;
import lib.common.kolor.filter.ColorFilter;
import lib.common.kolor.filter.CurveFilter;
import lib.common.kolor.filter.GlowFilter;
import lib.common.kolor.filter.GradingFilter;
import app.filter7.StrengthFilter;
import lib.common.kolor.filter.TextureRenderer;

import java.io.IOException;

public class GLRenderSurfaceView extends SurfaceView {
    //gpucontext
    public GLCore glCore;

    public GLRenderSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLRenderSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // init gl render
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The view's own size is passed here, not the holder's.
                glRenderer.setSurface(holder.getSurface(), GLRenderSurfaceView.this.getWidth(), GLRenderSurfaceView.this.getHeight());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The width and height arguments are ignored, and the view's current size is used
                // instead.
                glRenderer.setSurface(holder.getSurface(), getWidth(), getHeight());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // A null surface with zero size clears the renderer's target once the holder's
                // surface is gone.
                glRenderer.setSurface(null, 0, 0);
            }
        });
    }

    public GLCore getGlCore() {
        return glCore;
    }

    public void requestRender() {
        glRenderer.requestRender();
    }

    /**
     * Set in onInit and destroyed and nulled in onRelease; onRender reads its id and size.
     */
    public Texture photoTexture = null;
    public Texture cachedTexture = null;
    public Texture referenceTexture;
    // kolor相关
    public GradingFilter gradingFilter;
    // kolor color grading
    public ColorFilter colorFilter;
    public TextureRenderer renderPass;
    public CurveFilter curveFilter;
    /**
     * Built on the first onRender and never rebuilt while non-null.
     */
    public ImageTexture surfaceTexture, overlayTexture;
    public float intensity;
    public FrameBuffer frameBuffer;

    // MII相关
    public BlurFilter2 blurFilter;
    public GlowFilter glowFilter;
    public StrengthFilter strengthFilter;

    /**
     * Field initializers run before the constructor body, so glRenderer already exists when the
     * holder callback above is registered.
     */
    public GLRenderer glRenderer = new GLRenderer(glCore, new GLRenderer.Listener() {

        // Reported by isInitialized: true only after onInit has built every texture and filter,
        // and false again after onRelease.
        private boolean initialized = false;

        @Override
        public void onInit(GLCore glCore) {

            Bitmap referenceBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    Drawables.reference);
            String photoPath = "canon.jpg";
            Bitmap photoBitmap;
            try {
                // If decoding fails, the exception is printed and photoBitmap stays null.
                photoBitmap = BitmapLoader.decode(photoPath, 1166400);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap = null;
            }

            BitmapTextureSource photoSrc = BitmapTextureSource.fromBitmap(photoBitmap);
            BitmapTextureSource refSrc = BitmapTextureSource.fromBitmap(referenceBitmap);
            // Each source is destroyed and each bitmap recycled right after its texture is made,
            // so only the textures are kept.
            photoTexture = photoSrc.createTexture(false);
            photoSrc.destroy();
            photoBitmap.recycle();
            referenceTexture = refSrc.createTexture(true);
            refSrc.destroy();
            referenceBitmap.recycle();

            // kolor 相关
            colorFilter = new ColorFilter();
            renderPass = new TextureRenderer();
            curveFilter = new CurveFilter();
            // mii 相关
            blurFilter = new BlurFilter2();
            glowFilter = new GlowFilter();
            strengthFilter = new StrengthFilter();

            gradingFilter = new GradingFilter();

            // Set last, so the renderer never sees a half-built state.
            initialized = true;
        }

        @Override
        public void onRelease(GLCore glCore) {
            // 释放
            photoTexture.destroy();
            photoTexture = null;
            // cachedTexture is never assigned here and may still be null.
            if (cachedTexture != null) {
                cachedTexture.destroy();
            }
            cachedTexture = null;
            initialized = false;

            // kolor相关
            renderPass.release();
        }

        @Override
        public void onInfo(GLRenderer.Listener.Info info) {
        }

        // 渲染回调
        @Override
        public void onRender(GLCore glCore, RenderTarget frame,
                             long timestamp, boolean newFrameReady) {
            GlUtil.checkError("111");

            if (surfaceTexture == null) {
                // 照片宽高比例
                float photoRatio = photoTexture.width() * 1.0f / photoTexture.height();
                MathUtils.sizeForArea(frame.width() * frame.width(), photoRatio);
                // Wraps the existing photo texture id and size rather than creating new storage.
                surfaceTexture = ImageTexture.wrap(photoTexture.id(),
                        photoTexture.width(), photoTexture.height());
            }

            // Decoded from the same reference drawable, and only once.
            if (overlayTexture == null) {
                Bitmap overlay = BitmapFactory.decodeResource(getResources(),
                        Drawables.reference);
                overlayTexture = new ImageTexture(overlay);
            }

            // Logs values derived from intensity; for example, 0.5 gives glow 0.22, radius 0.3,
            // strength 0.07 and angle 0.07π ≈ 0.22.
            Log.e("TAG", "render: intensity " + intensity);
            Log.e("TAG", "render: glow " + intensity * 0.44f);
            Log.e("TAG", "render: Radius " + intensity * 0.06f * 10f);
            Log.e("TAG", "render: Strength " + intensity * 0.14f);
            Log.e("TAG", "render: Angle " + intensity * 0.14f * Math.PI);

            // Sized to the photo, not the view; its size tells the grading filter the output size.
            if (frameBuffer == null) {
                frameBuffer = FrameBuffer.create(photoTexture.width(),
                        photoTexture.height());
            }

            // The grading filter reads the photo texture and returns the id of its output texture,
            // which renderPass draws below.
            int finalTextureId = gradingFilter.apply(
                    photoTexture.id(),
                    frameBuffer.width(),
                    frameBuffer.height()
            );
            GlUtil.checkError("555");
            // The viewport keeps the photo's aspect at full view width: a 1080-wide frame and a
            // 4000×3000 photo give a height of 1080·3000/4000 = 810, anchored at GL's bottom-left
            // origin.
            GLES30.glViewport(0, 0, frame.width(),
                    (int) (frame.width() * 1.0f * photoTexture.height() / photoTexture.width()));
            // step 1 : blankFrame
            frame.drawBlank();
            // step 2 : draw convert frame texture

            // 滤镜结果纹理last output
            renderPass.draw(GlUtil.IDENTITY_MATRIX, finalTextureId);
            // step 4 pack, 准备预览显示
            frame.present();
            // Blocks until all queued GL commands have completed.
            GLES20.glFinish();
        }

        @Override
        public void onTimeUpdate(long timestamp) {
        }

        @Override
        public boolean isInitialized() {
            return initialized;
        }
    }, null);

    //kolor 设置滤镜强度
    public void setIntensity(float progress) {
        // Only stores the value; the caller requests the redraw, as the activity does.
        this.intensity = progress;
    }

    //mii 设置
    public void setGlow(float progress) {
    }

    public void setRadius(float progress) {
    }

    public void setStrength(float progress) {
    }

    public void setAngle(float progress) {
    }

}
