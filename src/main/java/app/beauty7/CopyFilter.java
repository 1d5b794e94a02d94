/*
 * Wraps a single GL stage that draws two bound textures into whatever framebuffer the caller has
 * attached. copy installs a draw callback that captures both textures and draws at once, so the
 * output target must be attached before the call.
 */
package app.beauty7;

import app.loader.BitmapLoader;
import app.math.Texture;
import app.render6.GlFilter2;

public class CopyFilter
{
    public final GlFilter2 copyStage = new GlFilter2( BitmapLoader.loadText( "" ), BitmapLoader.loadText( "" ) );
    
    public void copy( final Texture texture1, final Texture texture2 )
    {
        this.copyStage.setDrawCallback((program) ->
        {
            program.bindTextures(texture1, texture2);
        });
        this.copyStage.draw();
    }
    
    
    public void release()
    {
        this.copyStage.release();
    }
    
    
    public void updateCoords( float[ ] vertices, float[ ] texCoords )
    {
        this.copyStage.setCoordinates( vertices, texCoords );
    }
    
}
