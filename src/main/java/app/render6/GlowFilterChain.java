/*
 * Builds a glow from a chain of GPU passes. It renders a bitmap loaded at construction through the
 * caller-set ChannelProgram, blurs the input vertically then horizontally, and runs the tone-curve
 * filter on the input and its blur. It then composites the input, the toned image and the rendered
 * bitmap at the current strength. Each pass renders into a fresh texture from the current context,
 * and intermediates are released once used. setFilter must be called before apply.
 */
package app.render6;

import android.graphics.Bitmap;

import app.effects.core.ToneCurveFilter;
import app.gl.GlUtil;
import app.loader.BitmapLoader;
import app.math.ContextHolder;
import app.math.Texture;
import gl.shader.BlendFilter;

public class GlowFilterChain {
    
    public ChannelProgram filter;
    public int lutTexture;
    public float strength;
    
    public final DirectionalBlurFilter blurFilter = new DirectionalBlurFilter();
    public final ToneCurveFilter levelsFilter = new ToneCurveFilter();
    public final BlendFilter compositeFilter = new BlendFilter();

    public GlowFilterChain() {
        // Fixes the tone-curve blend once, at construction.
        levelsFilter.setIntensity(1.0f);
        
        // The pixels are copied into a GL texture and the bitmap is recycled; if loading returns
        // null, lutTexture stays 0.
        Bitmap bmp = BitmapLoader.loadBitmap("");
        if (bmp != null) {
            lutTexture = GlUtil.loadTexture(bmp);
            bmp.recycle();
        }
    }
    
    public void setFilter(ChannelProgram f) {
        this.filter = f;
    }
    
    /**
     * Only the blur filter receives these matrices.
     */
    public void setMatrices(float[] v, float[] t) {
        blurFilter.setMatrices(v, t);
    }
    
    public void setStrength(float s) {
        this.strength = s;
    }
    
    /**
     * Takes ownership of input and releases it before returning; the caller owns the returned
     * texture and must release it. Every intermediate texture matches the input's size.
     */
    public Texture apply(Texture input) {
        // Render the loaded texture through the filter
        Texture lutTex = ContextHolder.getCurrentContext().createTexture(input.getWidth(), input.getHeight());
        ContextHolder.getCurrentContext().attachOutput(lutTex);
        filter.drawTexture(lutTexture, GlUtil.identityMatrix);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        
        // Blur the input
        Texture blurred = blurPass(input, input.getWidth(), input.getHeight(), 2.0f);
        
        // Apply tone curve
        Texture toned = ContextHolder.getCurrentContext().createTexture(input.getWidth(), input.getHeight());
        ContextHolder.getCurrentContext().attachOutput(toned);
        levelsFilter.drawTwoInputs(
            input.getTextureId(), 
            blurred.getTextureId(), 
            ContextHolder.positionBuffer, 
            ContextHolder.texCoordsBuffer
        );
        ContextHolder.getCurrentContext().unbindFramebuffer();

        // Release blurred
        ContextHolder.getCurrentContext().releaseTexture(blurred);

        // Composite with strength
        Texture result = ContextHolder.getCurrentContext().createTexture(input.getWidth(), input.getHeight());
        ContextHolder.getCurrentContext().attachOutput(result);
        compositeFilter.drawComposite(
            input.getTextureId(), 
            toned.getTextureId(), 
            lutTex.getTextureId(), 
            strength, 
            3
        );
        ContextHolder.getCurrentContext().unbindFramebuffer();

        // Cleanup
        ContextHolder.getCurrentContext().releaseTexture(toned);
        ContextHolder.getCurrentContext().releaseTexture(lutTex);
        ContextHolder.getCurrentContext().releaseTexture(input);
        
        return result;
    }
    
    public final Texture blurPass(Texture input, int w, int h, float radius) {
        Texture temp1 = ContextHolder.getCurrentContext().createTexture(w, h);
        Texture temp2 = ContextHolder.getCurrentContext().createTexture(w, h);
        
        // Vertical blur
        ContextHolder.getCurrentContext().attachOutput(temp1);
        // The step is radius / size in texture coordinates: radius 2 on a 1080×1920 input gives dy
        // ≈ 0.00104 here, then dx ≈ 0.00185.
        blurFilter.drawPass(input.getTextureId(), 0.0f, radius / h);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        
        // Horizontal blur
        ContextHolder.getCurrentContext().attachOutput(temp2);
        blurFilter.drawPass(temp1.getTextureId(), radius / w, 0.0f);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        
        // temp1 is freed here; temp2 passes to the caller, and input is left for the caller to
        // release.
        ContextHolder.getCurrentContext().releaseTexture(temp1);
        return temp2;
    }
    
    public void release() {
        levelsFilter.release();
        blurFilter.release();
        compositeFilter.release();
        GlUtil.deleteTexture(lutTexture);
    }
}
