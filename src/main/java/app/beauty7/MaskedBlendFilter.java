/*
 * Draws the source texture through a GpuFilter, with an optional mask. A null mask binds texture
 * id 0 on unit 1 and sets useMask to 0, so unit 1 is still bound. The pass clears the attached
 * target before drawing.
 */
package app.beauty7;

import app.math.Texture;

public class MaskedBlendFilter
{
    public final GpuFilter maskPass = new GpuFilter("", "" );
    
    public void applyMask( final Texture source, final Texture mask )
    {
        this.maskPass.setProgramSetup((program) ->
        {
            program.setTexture("inputImageTexture", 0, source);
            if (mask != null)
            {
                program.setTexture("maskTexture", 1, mask);
                program.setInt("useMask", 1);
            } else
            {
                program.setTextureId("maskTexture", 1, 0);
                program.setInt("useMask", 0);
            }
            
        });
        this.maskPass.render();
    }
    
    public void release()
    {
        this.maskPass.release();
    }
}
