package app.soldalix

import android.graphics.Color

import com.accordion.pro.camera.R

import app.math.Texture

import imagefilter.GlFilter as ShaderEffect
import app.video.DebugLog

class LanvaVoMaskFilter : ShaderEffect(DebugLog.readRaw(R.raw.region_fix_mask_overlay_fs)) {

    // The yellow of the makeup pen's yellow mask (its colour string was empty, which threw on every run).
    private var mixColor: Int = Color.YELLOW;
    private var mixColorLocation = -1

    fun applyMask(inputTexture: Texture, maskTex: Texture): Texture {
        return applyMaskWithAlpha(inputTexture, maskTex, 1.0f)
    }

    fun applyMaskWithAlpha(inputTexture: Texture, maskTex: Texture, alpha: Float): Texture {
        setMaskTexture(maskTex)
        return render(inputTexture)
    }

    fun setMixColor(color: Int) {
        mixColor = color
    }

    override fun onInit(): Boolean {
        super.onInit()
        mixColorLocation = getUniformLocation("mixColor")
        return true
    }

    override fun onBeforeDraw() {
        super.onBeforeDraw()
        // Upload the ARGB mix colour as normalised RGBA
        val a = ((mixColor shr 24) and 0xFF) / 255.0f
        val r = ((mixColor shr 16) and 0xFF) / 255.0f
        val g = ((mixColor shr 8) and 0xFF) / 255.0f
        val b = (mixColor and 0xFF) / 255.0f
        setUniform4f(mixColorLocation, r, g, b, a)
    }
}
