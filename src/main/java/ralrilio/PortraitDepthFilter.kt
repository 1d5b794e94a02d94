/*
 * Applies the portrait depth-correction shader with three float uniforms and a mask bitmap bound
 * as texture unit 1. Values can be set at any time, but they are uploaded only once onInit has
 * found the uniform locations; onPreDraw pushes them again on every draw.
 */
package ralrilio

import android.graphics.Bitmap
import android.opengl.GLES20
import app.gl.GlUtil
import com.prilaren.utils.EncryptShaderUtil
import imagefilter.GlFilter as BaseFilter
/**
 * 深度修正-人像 gl滤镜
 */
class PortraitDepthFilter :
    BaseFilter(
        EncryptShaderUtil.instance.getShaderStringFromAsset(
            "shader/ralriLio/portrait_depth_correct.glsl"
        )
    ) {

    /**
     * Stays -1 until onInit looks it up; the setters only upload when the location is not -1.
     */
    var focusLocation = -1
    var focusRangeLocation = -1
    var focusCurveLocation = -1

    /**
     * Always stores the value, but uploads it only when the location is known; values set before
     * onInit wait for onPreDraw.
     */
    var focusValue = 0f
        set(value) {
            field = value
            if (focusLocation > -1) {
                setFloat(focusLocation, value)
            }
        }

    var focusRangeValue = 0f
        set(value) {
            field = value
            if (focusRangeLocation > -1) {
                setFloat(focusRangeLocation, value)
            }
        }

    var focusCurveValue = 0f
        set(value) {
            field = value
            if (focusCurveLocation > -1) {
                setFloat(focusCurveLocation, value)
            }
        }

    override fun onRelease() {
        super.onRelease()
        if (maskTexture != -1) {
            GlUtil.deleteTexture(maskTexture)
            maskTexture = -1
        }
    }

    public override fun onInit(): Boolean {
        val ok = super.onInit()
        // glGetUniformLocation returns -1 for a uniform the shader lacks, which keeps the matching
        // setter from ever uploading.
        focusLocation = GLES20.glGetUniformLocation(programId, "focus")
        focusRangeLocation = GLES20.glGetUniformLocation(programId, "focusRange")
        focusCurveLocation = GLES20.glGetUniformLocation(programId, "focusCurve")
        return ok
    }

    public override fun onPreDraw(): Boolean {
        val ok = super.onPreDraw()
        // These self-assignments rerun the setters, sending the stored values to the program
        // before every draw.
        focusValue = focusValue
        focusRangeValue = focusRangeValue
        focusCurveValue = focusCurveValue
        val mask = maskBitmap
        // The texture is built from the bitmap once and reused until setMaskBitmap or onRelease
        // deletes it; with no bitmap, nothing is bound to unit 1.
        if (maskTexture == -1 && mask != null) {
            maskTexture = GlUtil.loadTexture(mask, false)
        }
        if (maskTexture != -1) {
            setTexture(1, maskTexture)
        }
        return ok
    }

    fun setFocus(value: Float) {
        focusValue = value
    }

    fun setFocusRange(value: Float) {
        focusRangeValue = value
    }

    fun setFocusCurve(value: Float) {
        focusCurveValue = value
    }

    /** The portrait mask, sampled as the second input (inputImageTexture2) under the correction. */
    @JvmField
    var maskBitmap: Bitmap? = null
    var maskTexture = -1

    fun setMaskBitmap(bitmap: Bitmap?) {
        maskBitmap = bitmap
        // Deleting the old texture makes the next onPreDraw upload the new bitmap; a null bitmap
        // leaves no mask bound.
        if (maskTexture != -1) {
            GlUtil.deleteTexture(maskTexture)
            maskTexture = -1
        }
    }

}
