/*
 * Caches the attribute and uniform locations of a base-filter program that samples
 * inputImageTexture at inputTextureCoordinate, and offers a linear interpolation helper.
 */
package imagefilter;

import android.opengl.GLES20;

import app.render6.BaseFilter;
import shaders.ReshapeShaders;

public class BlendFilter2 extends BaseFilter {
    public int inputTextureLocation;
    public int positionLocation;
    public int programHandle;
    public int texCoordLocation;
    public boolean ready;

    public void draw() {
        throw null;
    }

    public BlendFilter2(int i) {
        this(ReshapeShaders.BASE_VERTEX_SHADER, i);
    }

    public BlendFilter2(int vertexShader, int i) {
        super(vertexShader, i);
        // Locations start at -1 and are filled by initLocations, which also sets ready.
        this.programHandle = -1;
        this.positionLocation = -1;
        this.inputTextureLocation = -1;
        this.texCoordLocation = -1;
        initLocations();
    }

    public void initLocations() {
        this.programHandle = this.program;
        this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "position");
        this.inputTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "inputTextureCoordinate");
        this.ready = true;
    }

    public float lerp(float t, float fromValue, float toValue) {
        // Example: t 0.25 from 10 to 20 gives 10 + 0.25 * 10 = 12.5; a t outside 0..1
        // extrapolates.
        return fromValue + (t * (toValue - fromValue));
    }
}
