/*
 * Combines an original texture and a blurred copy, bound on units 0 and 1, through one shader
 * program whose uniform locations are all looked up once at construction. render uploads the width
 * and height offsets given on each call, together with the stored sharpness and blurAlpha, so
 * setSharpness and setBlurAlpha affect only later draws. The defaults are 0.2 for sharpness and
 * 0.6 for blurAlpha.
 */
package app.beauty7;

import android.opengl.GLES20;

public class UnsharpFilter extends GlShaderProgram
{
    
    public float sharpness = 0.2f;
    public int sharpenLocation;
    public float blurAlpha = 0.6f;
    public int blurAlphaLocation;
    public int heightOffsetLocation;
    public int widthOffsetLocation;
    public int intensityLocation;
    
    public UnsharpFilter()
    {
        super( GlShaderProgram.loadTmpShader( "" ), GlShaderProgram.loadTmpShader( "" ), true );
        // A uniform name not found in the program gives location -1, and GLES20 silently ignores
        // uploads to that location.
        this.widthOffsetLocation = GLES20.glGetUniformLocation( this.programId, "widthOffset" );
        this.heightOffsetLocation = GLES20.glGetUniformLocation( this.programId, "heightOffset" );
        this.sharpenLocation = GLES20.glGetUniformLocation( this.programId, "sharpen" );
        this.blurAlphaLocation = GLES20.glGetUniformLocation( this.programId, "blurAlpha" );
        this.intensityLocation = GLES20.glGetUniformLocation( this.programId, "intensity" );
    }
    
    
    public void render( int originalTexture, int blurredTexture, float widthOffset, float heightOffset )
    {
        GLES20.glUseProgram( this.programId );
        this.bindTexture( "inputImageTexture", originalTexture, 0 );
        this.bindTexture( "inputImageTexture2", blurredTexture, 1 );
        GLES20.glUniform1f( this.widthOffsetLocation, widthOffset );
        GLES20.glUniform1f( this.heightOffsetLocation, heightOffset );
        // The sharpness field feeds the uniform named sharpen.
        GLES20.glUniform1f( this.sharpenLocation, this.sharpness );
        GLES20.glUniform1f( this.blurAlphaLocation, this.blurAlpha );
        super.draw();
    }
    
    public void setBlurAlpha( float blurAlpha )
    {
        this.blurAlpha = blurAlpha;
    }
    
    public void setSharpness( float sharpness )
    {
        this.sharpness = sharpness;
    }
}
