/*
 * Renders a source texture into a render target with a shader loaded from an asset through
 * EncryptShaderUtil, passing the caller's integer type to the shader as the colorType uniform.
 */
package app.melmelia

import graphics.BindableTarget
import graphics.Texture2D

import gl.filter2.BaseRegionRenderer

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel
import com.prilaren.utils.EncryptShaderUtil

class RalriLioColorShader : BaseRegionRenderer(
    EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioColor.glsl")
) {
    fun draw(
        renderTarget: BindableTarget, src: Texture2D, @DepthVisualizerModel.DepthVisualColorType type: Int
    ) {
        // The finally block pairs this use() with unuse(), so the program is released even if a
        // setter or drawTo throws.
        use()
        try {
            setViewport(0, 0, renderTarget.getWidth(), renderTarget.getHeight())
            setClear(true, 0)
            setUniformInt("colorType", type)
            setTexture(textureUniformName, src)
            drawTo(renderTarget)
        } finally {
            unuse()
        }
    }
}
