/*
 * Draws a full-screen quad with a shader program that is built only when first needed. The
 * constructor either keeps the shader sources as given or loads them through GlUtil, and points
 * both attribute buffers at GlUtil's shared buffers. Each render creates the program if needed,
 * clears the target if asked, binds the position and texture coordinate attributes, lets the
 * installed ProgramSetup set uniforms and textures, calls the onPostDraw hook, and draws. release
 * drops the program so the next render rebuilds it.
 */
package app.beauty7;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import gl.filter.GlProgram;
import app.gl.GlUtil;

public class GpuFilter
{
    
    /**
     * Callback run on every render after the attributes are bound and before the draw, so it can
     * set per-draw uniforms and textures.
     */
    public interface ProgramSetup
    {
        
        void apply( GlProgram program );
    }
    
    /**
     * The constructor sets this to true; while it is true, each render first clears the target to
     * transparent black.
     */
    public boolean clearBeforeDraw;
    public final String fragmentShader;
    public GlProgram glProgram;
    
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public final RectF bounds;
    public ProgramSetup programSetup;
    public final String vertexShader;
    
    public GpuFilter( String vertexShaderCode, String fragmentShaderCode )
    {
        this( vertexShaderCode, fragmentShaderCode, false );
    }
    
    public GpuFilter( String vertexShaderCode, String fragmentShaderCode, boolean isPreloadedResource )
    {
        this.clearBeforeDraw = true;
        this.bounds = new RectF( 0.0F, 0.0F, 1.0F, 1.0F );
        this.vertexBuffer = GlUtil.vertexBuffer;
        this.texCoordBuffer = GlUtil.textureCoordBuffer;
        if( isPreloadedResource )
        {
            this.vertexShader = vertexShaderCode;
            this.fragmentShader = fragmentShaderCode;
        } else
        {
            this.vertexShader = GlUtil.loadShaderSource( vertexShaderCode );
            this.fragmentShader = GlUtil.loadShaderSource( fragmentShaderCode );
        }
    }
    
    /**
     * Empty hook for subclasses, run after ProgramSetup and just before glDrawArrays.
     */
    public void onPostDraw()
    {
    }
    
    public void render()
    {
        this.ensureProgram();
        this.glProgram.use();
        if( this.clearBeforeDraw )
        {
            GLES20.glClearColor( 0.0F, 0.0F, 0.0F, 0.0F );
            GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );
        }
        
        this.glProgram.setAttribute( "position", 2, GLES20.GL_FLOAT, this.vertexBuffer );
        this.glProgram.setAttribute( "inputTextureCoordinate", 2, GLES20.GL_FLOAT, this.texCoordBuffer );
        if( this.programSetup != null )
        {
            this.programSetup.apply( this.glProgram );
        }
        
        this.onPostDraw();
        // Four vertices drawn as a triangle strip cover the quad held in the vertex buffers.
        GLES20.glDrawArrays( GLES20.GL_TRIANGLE_STRIP, 0, 4 );
    }
    
    public void ensureProgram()
    {
        if( this.glProgram == null )
        {
            this.glProgram = new GlProgram( this.vertexShader, this.fragmentShader );
        }
        
    }
    
    public void release()
    {
        if( this.glProgram != null )
        {
            this.glProgram.release();
            this.glProgram = null;
        }
        
    }
    
    public void setProgramSetup( ProgramSetup setup )
    {
        this.programSetup = setup;
    }
    
}
