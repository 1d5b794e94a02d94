/*
 * A SurfaceView that passes its drawing surface to a CameraEngine and queues rendering work on it.
 * The SurfaceHolder callback hands the surface with the view's size to setPreviewSurface on create
 * and change, and null with size 0 on destroy. updateParams copies the EnhanceParams and posts
 * applyParams to the engine; stopPreview asks the engine to refresh, and generateBitmap posts a
 * task to the same queue.
 */
package com.prilaren.focus.test;

import graphics.BindableTarget;
import graphics.Texture2D;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.pool2.Consumer;
import app.preview2.CameraEngine;

import bokeh.BokehRenderer;

import renderer.ModelRenderer;

import enhance.EnhanceParams;

import egl.EglCore;

public class GLRenderSurfaceView extends SurfaceView {

	public CameraEngine previewController;
	public EglCore glCore;
	public Texture2D primaryRenderer = null;
	public Texture2D secondaryRenderer = null;
	public ModelRenderer paramsApplier;
	public BokehRenderer overlayRenderer;
	/**
	 * Set from FocusTestActivity's resolution bar, which keeps it between 500 and 2000.
	 */
	public int resolution = 500;
	public float[] focusPoint = new float[]{0, 0};

	public GLRenderSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GLRenderSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		previewController = new CameraEngine(glCore, new CameraEngine.FrameRenderer() {
			private boolean initialized;

			// Tears down the GL objects: destroys both textures and the ModelRenderer, drops their
			// references, clears initialized and releases overlayRenderer.
			@Override
			public void initContext(EglCore core) {
				primaryRenderer.destroy();
				primaryRenderer = null;

				secondaryRenderer.destroy();
				secondaryRenderer = null;
				paramsApplier.release();
				paramsApplier = null;
				initialized = false;

				overlayRenderer.release();
			}

			@Override
			public boolean isInitialized() {
				return initialized;
			}

			@Override
			public void seekFrame(long timeUs) {

			}

			@Override
			public void releaseContext(EglCore core) {

			}

			@Override
			public void onEvent(RenderToken token) {

			}

			@Override
			public void drawFrame(EglCore core, BindableTarget outFrameBuffer, long timeUs, boolean repeatPreviousFrame) {

			}
		}, null);

		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				// Uses the view's getWidth and getHeight rather than the width and height the
				// holder reports.
				previewController.setPreviewSurface(holder.getSurface(), getWidth(), getHeight());
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				previewController.setPreviewSurface(holder.getSurface(), getWidth(), getHeight());
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				previewController.setPreviewSurface(null, 0, 0);
			}
		});
	}

	public EglCore getGlCore() {
		return glCore;
	}

	public CameraEngine getPreviewController() {
		return previewController;
	}

	public void generateBitmap(Consumer<Bitmap> consumer) {
		previewController.post2("gen Bitmap", () -> {
		});
	}

	public final void applyParams(EnhanceParams params) {
		// Runs from updateParams' posted task with a private copy, not the activity's live object.
		paramsApplier.setParams(params);
	}

	public void stopPreview() {
		previewController.refresh();
	}

	public void updateParams(EnhanceParams params) {
		// copied so later edits on the UI thread don't reach the render thread
		EnhanceParams copyParams = new EnhanceParams(params);
		previewController.post2("updateParams", () -> {
			applyParams(copyParams);
		});
	}
}
