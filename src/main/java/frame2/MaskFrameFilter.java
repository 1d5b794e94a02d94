/*
 * Combines a texture with a frame layer in a single pass, with no intermediate target. It uses a
 * ShaderFilter compiled from the photo_frame_mask_fs resource, passes cropArea, cropMask and
 * blendOpacity as its settings, and writes to a pooled target the size of the texture. applyMask
 * only forwards to applyMaskFrame.
 */
package frame2;

import graphics.RenderTarget;
import graphics.Texture2D;
import app.math.TexturePool;
import app.shader.ResourceLoader;
import app.transform.Transform2D;

public class MaskFrameFilter {

    public RenderTarget applyMaskFrame(TexturePool pool,
                                       Texture2D texture,
                                       Texture2D frameLayer,
                                       float blendOpacity,
                                       Transform2D cropArea,
                                       Transform2D cropMask) {
        // The result is obtained from the pool and not released here, so the caller owns it.
        RenderTarget result = pool.obtain(1, texture.getWidth(), texture.getHeight(), "FrameLayerFilter_out");
        String fragmentShaderSource = ResourceLoader.loadString("module_frame/photo_frame_mask_fs");
        ShaderFilter maskFilter = new ShaderFilter(fragmentShaderSource);
        maskFilter.init();
        maskFilter.use();
        maskFilter.setViewport(0, 0,
                result.getWidth(),
                result.getHeight());
        maskFilter.setFlip(true, 0);
        maskFilter.setCropArea(cropArea);
        maskFilter.setMask(cropMask);
        maskFilter.setFloat("opacity", blendOpacity);
        maskFilter.setTexture("inputImageTexture", texture);
        maskFilter.setTexture("inputImageTexture2", frameLayer);
        maskFilter.setRenderTarget(result);
        maskFilter.render();
        // The program is destroyed after every call, so each call loads and compiles the shader
        // again.
        maskFilter.destroy();
        return result;
    }

    /** PhotoFrameRenderer's spelling of applyMaskFrame. */
    public RenderTarget applyMask(TexturePool pool, Texture2D texture, Texture2D frameLayer, float blendOpacity,
                                  Transform2D cropArea, Transform2D cropMask) {
        return applyMaskFrame(pool, texture, frameLayer, blendOpacity, cropArea, cropMask);
    }
}
