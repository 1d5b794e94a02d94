/*
 * Smooths skin by running a bilateral filter over the input and a blurred copy of it, then
 * blending the result back over the input through a face mask at the given opacity. smooth runs a
 * full-resolution separable blur, the bilateral pass and the masked blend in that order, and
 * releases each intermediate through the pool as soon as it has been read. setPool must be called
 * first.
 */
package app.beauty7;

import app.beauty6.FaceMaskLoader;
import bezier.Compositor;
import app.math.RenderContext;
import app.math.Texture;
import app.gl.GlUtil;
import smooth.BilateralFilter;

public class SmoothFilter
{
    public final OffsetBlurFilter offsetBlur = new OffsetBlurFilter();
    public final BilateralFilter bilateral = new BilateralFilter();
    public final Compositor compositor = new Compositor();
    public RenderContext pool;
    
    public SmoothFilter()
    {
        // Bilateral strength is fixed at 1.0; the caller's opacity sets how strongly the result is
        // blended in.
        this.bilateral.setStrength( 1.0f );
    }
    
    
    public Texture smooth( Texture input, int width, int height, float opacity, FaceMaskLoader maskLoader )
    {
        Texture maskTexture = maskLoader.loadMask("", width, height, 0, 4, true );
        Texture blurTexture = blurPass( input, width, height, 2.0f );
        
        Texture bilateralResult = this.pool.createTexture(width, height );
        this.pool.attachOutput( bilateralResult );
        // This pass draws with GlUtil's shared quad buffers, so coordinates passed to updateCoords
        // do not reach it.
        this.bilateral.draw( input.getTextureId(), blurTexture.getTextureId(), GlUtil.vertexBuffer, GlUtil.textureCoordBuffer );
        this.pool.unbindFramebuffer();
        this.pool.releaseTexture(blurTexture);
        
        Texture targetTexture = this.pool.createTexture(width, height );
        this.pool.attachOutput( targetTexture );
        this.compositor.blend( input.getTextureId(), bilateralResult.getTextureId(), maskTexture.getTextureId(), opacity, 3 );
        this.pool.unbindFramebuffer();
        // The bilateral result and the mask go back to the pool; the caller owns the returned
        // texture.
        this.pool.releaseTexture(bilateralResult);
        this.pool.releaseTexture(maskTexture);
        return targetTexture;
    }
    
    /**
     * Uses the same vertical-then-horizontal scheme as the retouch blur, but at the full size
     * passed in: f=2 at height 1920 gives a vertical offset of about 0.00104.
     */
    public final Texture blurPass( Texture input, int width, int height, float f )
    {
        Texture first = this.pool.createTexture(width, height );
        Texture second = this.pool.createTexture(width, height );
        this.pool.attachOutput( first );
        offsetBlur.applyOffset( input.getTextureId(), 0.0f, f / height );
        this.pool.unbindFramebuffer();
        this.pool.attachOutput( second );
        offsetBlur.applyOffset( first.getTextureId(), f / width, 0.0f );
        this.pool.unbindFramebuffer();
        this.pool.releaseTexture(first);
        return second;
    }
    
    
    public void release()
    {
        bilateral.release();
        offsetBlur.release();
        compositor.release();
    }
    
    public void setPool( RenderContext pool )
    {
        this.pool = pool;
    }
    
    
    public void updateCoords( float[ ] vertices, float[ ] texCoords )
    {
        offsetBlur.updateBuffers( vertices, texCoords );
    }
}
