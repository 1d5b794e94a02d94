/*
 * Retouches skin by blending the input with two blurred copies of itself under a face mask.
 * retouch scales the frame down so its longer side fits a limit, builds a light and a strong
 * separable blur at that size with blurPass, then draws the input, both blurs and the mask through
 * the retouch stage into a full-size texture. pool must be assigned before retouch runs, since
 * every texture comes from it.
 */
package app.beauty7;

import app.loader.BitmapLoader;
import app.beauty6.FaceMaskLoader;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.GlFilter2;
import vip.VipManager;

public class FaceRetouchFilter
{
    
    /**
     * Read once per instance; when true, the blur size limit is 360 pixels instead of 720.
     */
    public final boolean limitSize = VipManager.getInstance().shouldLimitSize();
    public final OffsetBlurFilter blurX = new OffsetBlurFilter();
    public RenderContext pool;
    public final TextureVertexShader tintStage = new TextureVertexShader();
    public final GlFilter2 retouchStage = new GlFilter2( BitmapLoader.loadText( "" ), BitmapLoader.loadText( "" ) );
    
    public Texture retouch( final Texture input, int width, int height, float f, FaceMaskLoader faceMaskLoader )
    {
        Texture tex_face = faceMaskLoader.loadMask("", width, height, 0, 4, true );
        float divisor = this.limitSize ? 360.0f : 720.0f;
        float max = Math.max( width, height );
        // The scale only ever shrinks: 1080x1920 with a 720 limit gives a scale of 0.375 and a
        // size of 405x720, while a 640x480 frame keeps a scale of 1.
        float scale = max > divisor ? divisor / max : 1.0f;
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (height * scale);
        Texture softBlur = this.blurPass( input, scaledWidth, scaledHeight, 0.5f );
        Texture slowBlur = this.blurPass( input, scaledWidth, scaledHeight, 3.0f );
        Texture outputTexture = this.pool.createTexture(width, height );
        this.pool.attachOutput( outputTexture );
        
        final Texture finalTex = input;
        this.retouchStage.setDrawCallback((program) ->
        {
            
            program.bindTextures(finalTex, softBlur, slowBlur, tex_face);
            program.setFloat("strength", f);
            program.setVec4Array("channelRatio", 1, new float[]{0.0f, 1.0f, 0.0f, 0.0f}, 0);
        });
        
        this.retouchStage.draw();
        this.pool.unbindFramebuffer();
        // The mask and both blurs are released; only outputTexture goes to the caller, who must
        // release it.
        tex_face.release();
        softBlur.release();
        slowBlur.release();
        return outputTexture;
    }
    
    
    /**
     * Two-pass separable blur. A vertical pass with offset f/j writes an intermediate, then a
     * horizontal pass with offset f/i writes the returned texture, which the caller must release.
     * Offsets are in texture units of the scaled size, so f=3 at j=720 gives about 0.0042.
     */
    public final Texture blurPass( Texture input, int i, int j, float f )
    {
        Texture first = this.pool.createTexture(i, j );
        Texture output = this.pool.createTexture(i, j );
        this.pool.attachOutput( first );
        this.blurX.applyOffset( input.getTextureId(), 0.0f, f / j );
        this.pool.unbindFramebuffer();
        this.pool.attachOutput( output );
        this.blurX.applyOffset( first.getTextureId(), f / i, 0.0f );
        this.pool.unbindFramebuffer();
        first.release();
        return output;
    }
    
    
    public void release()
    {
        this.blurX.release();
        this.retouchStage.release();
        this.tintStage.release();
    }
    
    
    public void updateCoords( float[ ] vertices, float[ ] texCoords )
    {
        this.blurX.updateBuffers( vertices, texCoords );
    }
}
