/*
 * Shows a watermark preview on a SurfaceView through a CameraEngine whose life follows the
 * surface: the engine is created when the surface appears and released when it goes. Each frame is
 * drawn by renderDelegate into the engine's render target. The image path and watermark parameters
 * are stored on the view, and updateRenderParams hands them to the renderer only once all of them
 * and the engine exist. The setters only store values, so callers call updateRenderParams
 * afterwards; initPlayer calls it as well, which applies values set before the surface existed.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.preview2.CameraEngine
import app.shader.FloatBuffers
import com.weltetec.frame.params.watermark.WatermarkParams
import common.ErrorReporter
import egl.EglCore
import graphics.BindableTarget
import watermark.preview.WatermarkPreviewRenderer

class WatermarkPreviewView : SurfaceView {
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private var previewPlayer: CameraEngine? = null
    /**
     * Called from surfaceCreated, so there must not be a live engine from an earlier surface.
     */
    fun initPlayer() {
        // A new player may only be created once the previous one has been released
        ErrorReporter.assertCondition { previewPlayer == null }
        previewPlayer = CameraEngine(
                null,
                object : CameraEngine.FrameRenderer {
                    override fun initContext(glCore: EglCore) {
                        renderDelegate.release()
                    }

                    override fun releaseContext(glCore: EglCore) {
                        renderDelegate.initialize()
                    }

                    override fun seekFrame(playBeginUs: Long) {
                    }

                    override fun drawFrame(
                            glCore: EglCore,
                            renderTarget: BindableTarget,
                            timeUs: Long,
                            playing: Boolean
                    ) {
                        FloatBuffers.checkGlError("111")
                        renderDelegate.drawWatermark(renderTarget)
                        FloatBuffers.checkGlError("222")
                    }

                    override fun isInitialized(): Boolean {
                        return renderDelegate.isInitialized()
                    }
                },
                null
        )
        updateRenderParams()
    }

    /**
     * Clearing the field after release lets the next initPlayer pass its null check.
     */
    fun releasePlayer() {
        previewPlayer?.release2()
        previewPlayer = null
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                // Forwards each new surface size to the running engine.
                previewPlayer?.setPreviewSurface(holder.surface, width, height)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                initPlayer()
                // Uses the view's own width and height here; any different surface size arrives
                // later through surfaceChanged.
                previewPlayer?.setPreviewSurface(holder.surface, width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The engine is detached from the surface before it is released.
                previewPlayer?.setPreviewSurface(null, 0, 0)
                releasePlayer()
            }
        })
    }

    internal var pathOfImgWithoutWatermark: String? = null
    internal var watermarkParams: WatermarkParams? = null
    private val renderDelegate = WatermarkPreviewRenderer()

    internal fun updateRenderParams() {
        // Does nothing until the image path, the engine and the parameters all exist; initPlayer
        // repeats the call once the engine is made.
        if (pathOfImgWithoutWatermark == null || previewPlayer == null || watermarkParams == null) {
            return
        }
        previewPlayer?.post2(
                "watermarkPreviewRenderParams"
        ) {
            // The posted block reads the fields when it runs, so values set after this call but
            // before the block runs are the ones the renderer gets.
            watermarkParams?.let { renderDelegate.setWatermarkParams(it) }
            renderDelegate.imagePath = pathOfImgWithoutWatermark
        }
        // Requests a new frame so the queued parameters show up.
        previewPlayer?.refresh()
    }

    /**
     * Only stores the value; updateRenderParams must be called to push it to the renderer.
     */
    fun setPathOfImgWithoutWatermark(pathOfImgWithoutWatermark: String?) {
        this.pathOfImgWithoutWatermark = pathOfImgWithoutWatermark
    }

    fun setWatermarkParams(watermarkParams: WatermarkParams) {
        this.watermarkParams = watermarkParams
    }
}
