/*
 * Draws an external OES texture while easing its brightness over time. The fragment shader darkens
 * the colour by 1 - darkWeight when dark is 1, and otherwise scales it by colorWeight. render
 * binds the texture and sends darkFlag, then picks which weight to update from the time since
 * startTime before drawing through GlProgram.
 */
package gl.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class DarkFilter extends GlProgram {
    /**
     * Sent as the dark uniform; 1 selects the darkening branch and any other value selects the
     * colour-weight branch.
     */
    public int darkFlag;
    /**
     * Reference time from System.currentTimeMillis; render measures elapsed milliseconds from it.
     */
    public long startTime;

    public DarkFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoordinate;uniform mat4 vertexMatrix;uniform mat4 textureMatrix;void main()\n{\n    gl_Position = vertexMatrix * position;\n    vTextureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}", "#extension GL_OES_EGL_image_external : require\nprecision highp float;\nvarying vec2 vTextureCoordinate;uniform samplerExternalOES texture;uniform int dark;uniform float darkWeight;uniform float colorWeight;void main()\n{\n  if(dark == 1){    vec4 texColor = texture2D(texture, vTextureCoordinate);    gl_FragColor = vec4(texColor.x * (1.0 - darkWeight), texColor.y * (1.0 - darkWeight), texColor.z * (1.0 - darkWeight), 1.);    return;  }       gl_FragColor = texture2D(texture, vTextureCoordinate);      gl_FragColor = vec4(gl_FragColor.x * colorWeight, gl_FragColor.y * colorWeight, gl_FragColor.z * colorWeight, 1.);}", true);
    }

    public void render(int textureId) {
        int textureLocation;
        GLES20.glUseProgram(this.program);
        if (textureId != -1) {
            textureLocation = GLES20.glGetUniformLocation(this.program, "texture");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The shader samples a samplerExternalOES, so the texture is bound to the external OES
            // target rather than to GL_TEXTURE_2D.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(textureLocation, 0);
        }

        this.setUniform("dark", "1i", this.darkFlag);
        // weights ramp up logarithmically: darkening over the first 300 ms, colour over the next 300 ms
        long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed <= 300L) {
            // For example, 90 ms gives log10(90/30 + 1) = log10(4) ≈ 0.60, and 270 ms gives
            // log10(10) = 1, so the weight is full from then on. Each call sets only one weight,
            // and an unset uniform keeps its last value in the program (0 right after linking).
            this.setUniform("darkWeight", "1f", (float) Math.min(1.0, Math.log10(elapsed / 30.0F + 1.0F)));
        } else if (elapsed <= 600L) {
            this.setUniform("colorWeight", "1f", (float)Math.min(1.0, Math.log10((elapsed - 300L) / 30.0F + 1.0F)));
        } else {
            this.setUniform("colorWeight", "1f", 1.0F);
        }

        super.draw();
    }
}
