/*
 * One directional blur pass: applyOffset samples the given texture on unit 0 with a width and a
 * height texel offset. The callers here run it twice, once per axis with the other offset set to
 * zero, to get a separable blur.
 */
package app.beauty7;

import android.opengl.GLES20;

public class OffsetBlurFilter extends GlShaderProgram
{
    
    public OffsetBlurFilter()
    {
        super( GlShaderProgram.loadTmpShader( "" ), GlShaderProgram.loadTmpShader( "" ), true );
    }
    
    public void applyOffset( int textureId, float offsetX, float offsetY )
    {
        GLES20.glUseProgram( this.programId );
        this.bindTexture( "inputImageTexture", textureId, 0 );
        this.setUniform( "texelWidthOffset", "", offsetX );
        this.setUniform( "texelHeightOffset", "", offsetY );
        super.draw();
    }
}
