/*
 * This is the second blur stage, fed the first stage's output. render activates the program, binds
 * that texture to unit 0, sets resolution and stride, then draws into the caller's bound output.
 */
package filter.blur

import app.math.Texture
import imagefilter.GlFilter
import com.prilaren.utils.EncryptShaderUtil
import app.loader.BitmapLoader

class BlurPassSecond : GlFilter(
    BitmapLoader.loadAssetText(""),
    EncryptShaderUtil.instance.getShaderStringFromAsset("")
) {
    fun render(inputTexture: Texture, resolution: FloatArray, blurSize: Float) {
        useProgram()
        bindTexture("inputImageTexture", inputTexture.textureId, 0)
        setUniform("iResolution", "", resolution)
        setUniform("stride", "", blurSize)
        super.draw()
    }
}
