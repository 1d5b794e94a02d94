/*
 * Adds a second sampler and a full draw routine to the single-input blend filter. The routine
 * clears the target, binds the program, and lets a subclass set its uniforms through draw(). It
 * then attaches positions and texture coordinates, binds two textures to units 0 and 1, and draws
 * a four-vertex triangle strip.
 */
package app.effects.core;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import imagefilter.BlendFilter2;

public class TwoInputFilter extends BlendFilter2 {
    
    public int secondTextureLoc;

    public TwoInputFilter(int shader) {
        super(shader);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // Runs after super.initLocations, reading the same programHandle.
        secondTextureLoc = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
    }

    public void drawTwoInputs(int tex1, int tex2, FloatBuffer verts, FloatBuffer coords) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);
        draw();
        
        // Stride 0 means tightly packed pairs of floats; the four vertices must come in
        // triangle-strip order.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, verts);
        GLES20.glEnableVertexAttribArray(positionLocation);
        
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex1);
        GLES20.glUniform1i(inputTextureLocation, 0);
        
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex2);
        GLES20.glUniform1i(secondTextureLoc, 1);
        
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // GL_TEXTURE1 is still the active unit, so this clears unit 1's binding while unit 0 keeps
        // tex1.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
