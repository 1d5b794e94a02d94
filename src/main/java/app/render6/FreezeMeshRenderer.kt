/*
 * Draws indexed triangles carrying two 2-float vertex attributes, position and inputFreeze, and
 * blends them into the output. On devices where useReverseBlend is set, blending takes the
 * per-channel maximum; otherwise it adds. All three setters must be called before draw, or the
 * lateinit access throws.
 */
package app.render6

import android.opengl.GLES30
import gl.filter.GlProgram
import app.shader.ResourceLoader
import app.context2.AppContextHolder
import java.nio.FloatBuffer
import java.nio.IntBuffer

/** 绘制冻结 mesh 到当前 bound framebuffer */
class FreezeMeshRenderer {
    private val program = GlProgram(
        ResourceLoader.loadShaderSource(""),
        ResourceLoader.loadShaderSource("")
    )

    /**
     * These are set by the setters and read on every draw. They are neither copied nor rewound
     * here.
     */
    private lateinit var positionBuffer: FloatBuffer
    private lateinit var freezeBuffer: FloatBuffer
    private lateinit var indicesBuffer: IntBuffer

    fun draw() {
        program.use()

        program.setVertexAttribute(
            "position",
            2,
            GLES30.GL_FLOAT,
            positionBuffer
        )

        program.setVertexAttribute(
            "inputFreeze",
            2,
            GLES30.GL_FLOAT,
            freezeBuffer
        )

        if (useReverseBlend) {
            // With GL_MAX, overlapping meshes keep the larger value instead of summing.
            GLES30.glBlendEquation(GLES30.GL_MAX)
            GLES30.glBlendFunc(
                GLES30.GL_ONE,
                GLES30.GL_ONE
            )
        } else {
            GLES30.glBlendEquation(GLES30.GL_FUNC_ADD)
            GLES30.glBlendFunc(
                GLES30.GL_ONE,
                GLES30.GL_ONE
            )
        }

        GLES30.glEnable(GLES30.GL_BLEND)
        // The count is the buffer's full capacity, so every index in the buffer is drawn as a
        // triangle list.
        GLES30.glDrawElements(
            GLES30.GL_TRIANGLES,
            indicesBuffer.capacity(),
            GLES30.GL_UNSIGNED_INT,
            indicesBuffer
        )
        GLES30.glDisable(GLES30.GL_BLEND)

        // The blend equation is reset to GL_FUNC_ADD so later draws are not left using GL_MAX. The
        // blend function stays at ONE, ONE.
        if (useReverseBlend) {
            GLES30.glBlendEquation(GLES30.GL_FUNC_ADD)
        }
    }

    fun setPositionBuffer(buffer: FloatBuffer) {
        this.positionBuffer = buffer
    }

    fun setFreezeBuffer(buffer: FloatBuffer) {
        this.freezeBuffer = buffer
    }

    fun setIndicesBuffer(buffer: IntBuffer) {
        this.indicesBuffer = buffer
    }

    fun release() {
        program.release()
    }

    companion object {
        // 为 true 时使用 GL_MAX 混合，否则使用 GL_FUNC_ADD
        private val useReverseBlend: Boolean =
            ResourceLoader.useMaxBlend(AppContextHolder.context)
    }
}
