/*
 * Draws two input textures, on units 0 and 1, through one shader program, together with a
 * blurAlpha uniform whose location is looked up once at construction. setBlurAlpha changes the
 * value only for later render calls, and the default is 0.6.
 */
package app.beauty7;

import android.opengl.GLES20;

public class BlurAlphaFilter extends GlShaderProgram
{
    
    public float blurAlpha = 0.6f;
    public final int blurAlphaLocation;
    
    public BlurAlphaFilter()
    {
        super( GlShaderProgram.loadTmpShader( "" ), GlShaderProgram.loadTmpShader( "" ), true );
        this.blurAlphaLocation = GLES20.glGetUniformLocation( this.programId, "blurAlpha" );
    }
    
    public void render( int texture1, int texture2 )
    {
        GLES20.glUseProgram( this.programId );
        this.bindTexture( "inputImageTexture", texture1, 0 );
        this.bindTexture( "inputImageTexture2", texture2, 1 );
        GLES20.glUniform1f( this.blurAlphaLocation, this.blurAlpha );
        super.draw();
    }
    
    public void setBlurAlpha( float blurAlpha )
    {
        this.blurAlpha = blurAlpha;
    }
}
