/*
 * Runs a lens-blur shader pass driven by a circle-of-confusion (CoC) texture. render() packs the
 * public fields into CocParams and PBBLensParams, binds the colour mip, CoC, tile-info, diaphragm
 * and optional dust textures to units 0–4, sets uniforms, and draws a full quad tile by tile.
 * Callers must assign the four lateinit textures and the parameters first, with a GL context and
 * target framebuffer current. The class owns only its program: release() deletes it, and the
 * textures stay with whoever created them.
 */
package app.render2

import android.opengl.GLES20
import app.loader.BitmapLoader
import app.video.DebugLog
import app.math.ShaderProgram
import app.math.Texture
import app.math.Vec2

class BokehRenderer {

    private val glProgram =
        ShaderProgram(BitmapLoader.readSource(""), BitmapLoader.readSource(""))
    /**
     * This mipmapped, edge-clamped sampler is used for the CoC texture only when filterMode is
     * above zero.
     */
    private val sampler = Texture.TextureOptions.create(
        GLES20.GL_LINEAR_MIPMAP_NEAREST,
        GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE,
        GLES20.GL_CLAMP_TO_EDGE
    )

    lateinit var cocTexture: Texture
    lateinit var colorMipTexture: Texture
    lateinit var diaphragmTexture: Texture
    lateinit var tileInfoTexture: Texture

    /**
     * A value above zero switches the colour and CoC lookups to mipmapped filtering. It is also
     * passed to the shader as a float inside CocParams.
     */
    var filterMode = 0
    var lumAdjust = 0f
    var exposure = 0f
    var apertureBlades = 0

    var offRotate = 0f
    var offRadiate = 0f
    var rotate = 0f
    var squeeze = 0f
    var foldback = 0f
    var lensScale = 0f
    var erosion = 0f
    var bilinear = 0f
    var sdSmoothing = 0f
    var sharpStress = 0f
    var dustStrength = 0f

    var dustTexture: Texture? = null

    var sharpStressCocPixel = 0f
    var dustWidth = 0f
    var dustHeight = 0f
    /**
     * Edge length in pixels of each square tile drawn by render().
     */
    var tileSize = 1024
    var diaphragmMode = DiaphragmMode.None

    fun render(width: Int, height: Int) {
        // The second argument is half of one fiftieth of the larger colour-mip side: a 2000 x 1500
        // texture gives 2000 / 50 / 2 = 20.
        val cocParams = CocParams(
            Vec2(colorMipTexture.width.toFloat(), colorMipTexture.height.toFloat()),
            Math.max(colorMipTexture.width, colorMipTexture.height) / 50.0f / 2f,
            filterMode.toFloat(), apertureBlades.toFloat()
        )

        // The dust size stays (0, 0) unless dust is enabled and a dust texture is actually set.
        val dustSize = Vec2(0f)
        if (dustStrength > 0f) {
            dustTexture?.let {
                dustSize.x = it.width.toFloat()
                dustSize.y = it.height.toFloat()
            }
        }

        val lensParams = PBBLensParams(
            offRotate, offRadiate,
            rotate, squeeze, foldback, erosion,
            bilinear, sdSmoothing, sharpStress, sharpStressCocPixel,
            dustStrength, dustSize.x, dustSize.y, dustWidth, dustHeight
        )

        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        glProgram.use()

        glProgram.bindTextureObject(
            "colorTexture", 0, colorMipTexture, if (filterMode > 0) {
                Texture.TextureOptions.MIPMAP_LINEAR
            } else Texture.TextureOptions.LINEAR
        )

        glProgram.bindTextureObject(
            "cocTexture", 1, cocTexture,
            if (filterMode > 0) sampler else Texture.TextureOptions.LINEAR
        )

        glProgram.bindTextureObject("tileInfoTexture", 2, tileInfoTexture, Texture.TextureOptions.NEAREST)
        glProgram.bindTextureObject(
            "diaphragmTexture",
            3,
            diaphragmTexture,
            Texture.TextureOptions.LINEAR
        )

        if (dustStrength > 0f) {
            // Unit 4 is bound only when dust is on; with no dust texture, id 0 is bound.
            glProgram.bindTexture("dustTexture", 4, dustTexture?.textureId ?: 0, Texture.TextureOptions.LINEAR)
        }

        bindCocParams(glProgram, "params", cocParams)
        bindLensParams(glProgram, "lensParams", lensParams)

        glProgram.setUniform1f("lumAdjust", lumAdjust)

        // The enum ordinal is sent, so reordering DiaphragmMode constants changes what the shader
        // receives.
        glProgram.setUniform1i(
            "PBB_DiaphragmMode",
            diaphragmMode.ordinal
        )

        // outSize is the colour-mip size, not the width and height passed to render().
        glProgram.setVector2("outSize", cocParams.size0)

        glProgram.setVertexAttrib("position", 2, GLES20.GL_FLOAT, DebugLog.positionBuffer)

        // Draw in tiles; at least one tile is always drawn
        var i = 0
        do {
            // With width 2500 and tileSize 1024, the columns run 0–1024, 1024–2048 and 2048–2500,
            // and rows split the same way.
            val h = Math.min(i + tileSize, height)
            var j = 0
            do {
                val w = Math.min(j + tileSize, width)
                GLES20.glViewport(j, i, w - j, h - i)

                // The tile rectangle is normalised to 0–1, so each tile samples only its own
                // region of the full-frame inputs.
                val topLeftX = j / width.toFloat()
                val topLeftY = i / height.toFloat()
                val bottomRightX = w / width.toFloat()
                val bottomRightY = h / height.toFloat()

                glProgram.setVertexAttrib(
                    "inputTextureCoordinate", 2, GLES20.GL_FLOAT,
                    DebugLog.toFloatBuffer(
                        floatArrayOf(
                            topLeftX,
                            topLeftY,
                            bottomRightX,
                            topLeftY,
                            topLeftX,
                            bottomRightY,
                            bottomRightX,
                            bottomRightY
                        )
                    )
                )
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                // Blocks until this tile's draw has completed before the next tile is issued.
                GLES20.glFinish()
                j = w
            } while (w < width)
            i = h
        } while (h < height)

    }

    fun release() {
        glProgram.deleteProgram()
    }

    /**
     * Uniform names take the form name.field and must match the struct members declared in the
     * shader.
     */
    fun bindCocParams(program: ShaderProgram, name: String, params: CocParams) {
        program.setVector2("$name.size0", params.size0)
        program.setUniform1f("$name.cocToPixelScale", params.cocToPixelScale)
        program.setUniform1f("$name.maxLod", params.maxLod)
        program.setUniform1f("$name.mipmapBase", params.mipmapBase)
    }

    fun bindLensParams(program: ShaderProgram, name: String, params: PBBLensParams) {
        program.setUniform1f("$name.offRotate", params.offRotate)
        program.setUniform1f("$name.offRadiate", params.offRadiate)
        program.setUniform1f("$name.rotate", params.rotate)
        program.setUniform1f("$name.squeeze", params.squeeze)

        program.setUniform1f("$name.foldback", params.foldback)
        program.setUniform1f("$name.erosion", params.erosion)
        program.setUniform1f("$name.bilinear", params.bilinear)
        program.setUniform1f("$name.sdSmoothing", params.sdSmoothing)

        program.setUniform1f("$name.sharpStress", params.sharpStress)
        program.setUniform1f("$name.sharpStressCocPixel", params.sharpStressCocPixel)
        program.setUniform1f("$name.dust", params.dust)
        program.setUniform1f("$name.dustWidth", params.dustWidth)

        program.setUniform1f("$name.dustHeight", params.dustHeight)
        program.setUniform1f("$name.sdA", params.sdA)
        program.setUniform1f("$name.sdK1", params.sdK1)
    }

}
