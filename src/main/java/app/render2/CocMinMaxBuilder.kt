/*
 * Turns a full-size CoC texture into a dilated CoC texture of the same size through four chained
 * ImageFilter draws. The first writes a half-size texture, the next two read the previous result
 * and write a new half-size one, and the last scales back up to full size. Each intermediate
 * texture is released right after the next pass draws from it. cocTexture, minMaxCoc and
 * fboAdapter must be set before buildCocTexture is called.
 */
package app.render2

import android.opengl.GLES20
import android.opengl.GLES30
import logging.Logger
import app.math.ImageFilter
import app.math.RenderContext
import app.math.ShaderProgram
import app.math.Texture
import app.math.Vec2
import kotlin.math.max

class CocMinMaxBuilder {

    companion object {

        private fun applyFinalCopy(texture: Texture, program: ShaderProgram) {
            with(program) {
                bindTextureObject("inputImageTexture", 0, texture, Texture.TextureOptions.NEAREST)
            }
        }

        /**
         * Reads the full-size cocTexture with NEAREST sampling and passes its full width and
         * height, not the half size of the target.
         */
        private fun applyInitialMinMax(cocCalcupass: CocMinMaxBuilder, program: ShaderProgram) {
            with(program) {
                bindTextureObject("cocTexture", 0, cocCalcupass.cocTexture, Texture.TextureOptions.NEAREST)
                setUniform2f("", cocCalcupass.cocTexture.w(), cocCalcupass.cocTexture.h())
            }
        }

        /**
         * Binds the same inputs as applyFarDilate: the previous result on unit 0, the builder's
         * minMaxCoc, the scale, and both the input and output sizes.
         */
        private fun applyNearDilate(
            input: Texture,
            cocCalcupass: CocMinMaxBuilder,
            cocToPixelScale: Float,
            out: Texture,
            program: ShaderProgram
        ) {
            with(program) {
                bindTextureObject("cocTexture", 0, input, Texture.TextureOptions.NEAREST)
                setVector2("minMaxCoc", cocCalcupass.minMaxCoc)
                setUniform1f("cocToPixelScale", cocToPixelScale)
                setUniform2f("", input.w(), input.h())
                setUniform2f("outSize", out.w(), out.h())
            }
        }

        private fun applyFarDilate(
            input: Texture,
            cocCalcupass: CocMinMaxBuilder,
            cocToPixelScale: Float,
            out: Texture,
            program: ShaderProgram
        ) {
            with(program) {
                bindTextureObject("cocTexture", 0, input, Texture.TextureOptions.NEAREST)
                setVector2("minMaxCoc", cocCalcupass.minMaxCoc)
                setUniform1f("cocToPixelScale", cocToPixelScale)
                setUniform2f("", input.w(), input.h())
                setUniform2f("outSize", out.w(), out.h())
            }
        }
    }

    lateinit var minMaxCoc: Vec2

    lateinit var cocTexture: Texture

    lateinit var fboAdapter: RenderContext

    val initialPass = ImageFilter("", "")
    val nearPass = ImageFilter("", "")
    val farPass = ImageFilter("", "")
    val finalPass = ImageFilter("", "")

    fun release() {
        initialPass.releaseProgram()
        nearPass.releaseProgram()
        farPass.releaseProgram()
        finalPass.releaseProgram()
    }


    /**
     * Returns a new full-size RGBA16F texture that the caller owns and must release; cocTexture
     * itself is left untouched. Width and height must both be even so that halving is exact.
     * Otherwise Logger.fail is reached, and if that call returns, the result is null.
     */
    fun buildCocTexture(): Texture? {

        if (cocTexture.w() % 2 == 0) {
            if (cocTexture.h() % 2 == 0) {
                // initial
                val w = cocTexture.w()/2
                val h = cocTexture.h()/2
                var outTexture = createTexture(w, h)
                fboAdapter.attachOutput(outTexture)
                initialPass.draw{ p ->
                    applyInitialMinMax(this, p)
                }
                fboAdapter.unbindFramebuffer()
                // near
                var ot1 = outTexture
                // The scale comes from the half size. A 1920x1080 cocTexture gives w=960 and
                // h=540, so the scale is 960/50/2 = 9.6, shared by both dilate passes.
                var scale = max(w, h).toFloat() / 50f / 2f
                outTexture = createTexture(w, h)
                fboAdapter.attachOutput(outTexture)
                nearPass.draw { p -> applyNearDilate(ot1, this, scale, outTexture, p) }
                fboAdapter.unbindFramebuffer()
                ot1.release()

                // far
                ot1 = outTexture
                outTexture = createTexture(w, h)
                fboAdapter.attachOutput(outTexture)
                farPass.draw { p -> applyFarDilate(ot1, this, scale, outTexture, p) }
                fboAdapter.unbindFramebuffer()
                ot1.release()

                // last
                ot1 = outTexture
                // Only this target is full size. NEAREST sampling in applyFinalCopy spreads each
                // half-size texel over roughly 2x2 output texels.
                outTexture = createTexture(cocTexture.w(), cocTexture.h())
                fboAdapter.attachOutput(outTexture)
                finalPass.draw { p -> applyFinalCopy(ot1, p) }
                fboAdapter.unbindFramebuffer()
                ot1.release()

                return outTexture
            } else {
                Logger.fail("cocTexture.height must be even num")
            }
        } else {
            Logger.fail("cocTexture.width must be even num")
        }

        return null
    }

    /**
     * Allocates an empty level-0 half-float RGBA texture of the given size through fboAdapter.
     */
    fun createTexture(w:Int, h:Int):Texture {
        return fboAdapter.createTextureFormat(
            GLES20.GL_TEXTURE_2D,
            0, GLES30.GL_RGBA16F,
            w, h,
            0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT,
        )
    }

}
