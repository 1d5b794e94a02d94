/*
 * Runs the AI mask-removal fragment shader over one input texture, which is bound to unit 0 as
 * inputImageTexture.
 */
package app.removemask

import com.accordion.pro.camera.R

import app.loader.BitmapLoader

import app.math.Texture

import imagefilter.GlFilter

import app.video.DebugLog

class SelneTroMaskFilter : GlFilter(BitmapLoader.loadText(""), DebugLog.readRaw(R.raw.ai_remove_mask_fs)) {
    fun renderInput(inputTexture: Texture) {
        useProgram()
        setTextureUniform("inputImageTexture", inputTexture.getTextureId(), 0)
        draw()
    }
}
