/*
 * Holds a linked GL program handle, where -1 means none. The file constructors prefix both paths,
 * with "glsl/" by default, build the program through GlUtil and then call the onProgramReady hook.
 * release deletes the program once and resets the handle, so repeat calls do nothing.
 */
package gl.shader;

import android.opengl.GLES20;

import app.gl.GlUtil;

public class ShaderProgram
{
    /**
     * The OpenGL ES program id that has been linked, or -1 if there is none.
     */
    public int programHandle = -1;

    public ShaderProgram()
    {
    }

    public ShaderProgram(String vertexFile, String fragmentFile)
    {
        this(vertexFile, fragmentFile, "glsl/");
    }

    public ShaderProgram(String vertexFile, String fragmentFile, String pathPrefix)
    {
        vertexFile = pathPrefix + vertexFile;
        fragmentFile = pathPrefix + fragmentFile;

        programHandle = GlUtil.createProgram(GlUtil.loadShaderSource(vertexFile),
                  GlUtil.loadShaderSource(fragmentFile));

        // The hook runs inside this constructor, before any subclass field initializers have run.
        onProgramReady();
    }

    public void onProgramReady()
    {
        // Do nothing
    }

    public void release()
    {
        if (programHandle != -1) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = -1;
        }
    }
}
