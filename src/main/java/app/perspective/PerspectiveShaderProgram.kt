/*
 * A GL filter that warps its input through a 3x3 matrix in the perspective_fs fragment shader. The
 * matrix starts as identity and is replaced by setTransform or setValues. Before each draw it
 * uploads the matrix and the input's width and height, and sets mirrored-repeat wrapping on the
 * bound 2D texture. After the draw it restores clamp-to-edge. process records the input size
 * first, so the size uniforms always match the current input.
 */
package app.perspective

import android.opengl.GLES20
import imagefilter.GlFilter as ShaderProgram
import app.math.Texture
import app.shader.FloatBuffers
import com.accordion.pro.camera.R

class PerspectiveShaderProgram: ShaderProgram(FloatBuffers.readRawText(R.raw.perspective_fs)) {

    private var transformLoc: Int = 0
    private var widthLoc: Int = 0
    private var heightLoc: Int = 0
    /**
     * Identity, so drawing before any transform is set leaves the image unchanged.
     */
    private var transformMatrix = floatArrayOf(
        1f, 0f, 0f,
        0f, 1f, 0f,
        0f, 0f, 1f,
    )

    private var texWidth = 1f
    private var texHeight = 1f

    /**
     * A null array is ignored, and the previous matrix stays in effect.
     */
    override fun setValues(values: FloatArray?) {
        if (values != null) {
            transformMatrix = values
        }
    }

    /**
     * The array is stored by reference, so later writes by the caller change what the next draw
     * uploads.
     */
    fun setTransform(matrix: FloatArray) {
        transformMatrix = matrix
    }

    /**
     * The uniform names must match those declared in perspective_fs.
     */
    override fun onInit(): Boolean {
        transformLoc = getUniformLocation("transformMatrix")
        widthLoc = getUniformLocation("width")
        heightLoc = getUniformLocation("height")
        return super.onInit()
    }

    override fun onBindUniforms() {
        super.onBindUniforms()
        GLES20.glUniformMatrix3fv(transformLoc, 1, false, transformMatrix, 0)
        setFloat(widthLoc, texWidth)
        setFloat(heightLoc, texHeight)
        // Mirrored repeat makes samples that fall outside 0..1 after warping reflect the image
        // instead of stretching its edge pixels.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_MIRRORED_REPEAT)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_MIRRORED_REPEAT)
    }

    override fun onDrawEnd() {
        super.onDrawEnd()
        // Restores clamp-to-edge on the bound texture so later draws that sample it are not
        // affected by the mirrored setting.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    override fun process(inputTexture: Texture, outputTexture: Texture): Boolean {
        texWidth = inputTexture.width.toFloat()
        texHeight = inputTexture.height.toFloat()
        return super.process(inputTexture, outputTexture)
    }

}
