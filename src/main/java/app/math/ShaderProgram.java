/*
 * Compiles a vertex and a fragment shader and links them into a GL program in the constructor. It
 * caches attribute and uniform locations by name. Compile and link failures are only logged, so
 * the constructor does not throw and later calls act on whatever program id GL returned. The
 * uniform setters look up a location and upload through glUniform, which applies to the program in
 * use, so use() must be called first.
 */
package app.math;

import static android.opengl.GLES20.*;

import android.util.Log;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

public class ShaderProgram {

    /**
     * Both maps cache one lookup per name, including -1 for names the program lacks, so each name
     * queries GL only once.
     */
    public final Map<String, Integer> uniformLocations = new HashMap<>();
    public final Map<String, Integer> attribLocations = new HashMap<>();

    public final int programId;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        programId = glCreateProgram();

        int vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);

        glAttachShader(programId, vertexShader);
        glAttachShader(programId, fragmentShader);
        glLinkProgram(programId);
        int[] linked = new int[1];
        glGetProgramiv(programId, GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e("GLProgram", "!! link failed: " + glGetProgramInfoLog(programId));
        }

        // Deleting the shaders after linking only flags them; GL frees them when the program is
        // deleted.
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
    }

    public int attribLocation(String name) {
        Integer location = attribLocations.get(name);
        if (location != null) {
            return location;
        }
        location = glGetAttribLocation(programId, name);
        // A missing attribute caches -1 without a log, unlike uniformLocation.
        attribLocations.put(name, location);
        return location;
    }

    /**
     * A failed compile is logged with the shader's log; its id is still returned.
     */
    public final int compileShader(int type, String source) {
        int shaderId = glCreateShader(type);
        int[] status = new int[1];

        glShaderSource(shaderId, source);
        glCompileShader(shaderId);

        glGetShaderiv(shaderId, GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("GLProgram", "!! compile failed: " + glGetShaderInfoLog(shaderId));
        }

        return shaderId;
    }

    public void deleteProgram() {
        glDeleteProgram(programId);
    }

    public void setUniform1f(String name, float value) {
        int loc = uniformLocation(name);
        glUniform1f(loc, value);
    }

    public void setUniform1i(String name, int value) {
        int loc = uniformLocation(name);
        glUniform1i(loc, value);
    }

    public void bindTexture(String uniformName, int unit, int textureId,
                            Texture.TextureOptions textureOptions) {
        // Selects the unit, points the sampler uniform at it, binds the texture, and sets its
        // filter and wrap modes from the options. For example, unit 1 activates GL_TEXTURE1 and
        // sets the sampler to 1. The bind always uses GL_TEXTURE_2D.
        glActiveTexture(GL_TEXTURE0 + unit);
        setUniform1i(uniformName, unit);
        glBindTexture(GL_TEXTURE_2D, textureId);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, textureOptions.minFilter);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, textureOptions.magFilter);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, textureOptions.wrapS);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, textureOptions.wrapT);
    }

    public void bindTextureObject(String uniformName, int unit, Texture texture,
                                  Texture.TextureOptions options) {
        bindTexture(uniformName, unit, texture.getTextureId(), options);
    }

    public void setUniform2f(String name, float val1, float val2) {
        int loc = uniformLocation(name);
        glUniform2f(loc, val1, val2);
    }

    /**
     * The integers are converted to float; for example, 1080 and 1920 become 1080.0 and 1920.0.
     */
    public void setUniform2f(String name, int val1, int val2) {
        setUniform2f(name, (float) val1, (float) val2);
    }

    public void setVector2(String name, Vec2 vec2) {
        int loc = uniformLocation(name);
        glUniform2f(loc, vec2.getX(), vec2.getY());
    }

    public int uniformLocation(String name) {
        Integer loc = uniformLocations.get(name);
        if (loc != null) {
            return loc;
        }
        loc = glGetUniformLocation(programId, name);
        uniformLocations.put(name, loc);
        // The error is logged only on the first lookup, because the cached -1 is returned
        // afterwards.
        if (loc < 0) {
            Log.e("GLProgram", "!! undefined uniform: " + name);
        }
        return loc;
    }

    public void use() {
        glUseProgram(programId);
    }

    public void setVertexAttrib(String name, int size, int type, Buffer buffer) {
        setVertexAttribPointer(name, size, type, false, 0, buffer);
    }

    public void setVertexAttribPointer(String name, int size, int type, boolean normalized, int stride, Buffer buffer) {
        int loc = attribLocation(name);
        // The buffer is read from its current position, so callers need to rewind it before this
        // call.
        glVertexAttribPointer(loc, size, type, normalized, stride, buffer);

        glEnableVertexAttribArray(loc);
    }
}
