/*
 * A GL filter whose fragment shader receives a light position and an aspect ratio as uniforms,
 * behind a pass-through vertex shader. Before each draw, onPreDraw uploads both uniforms. It then
 * either lets the callback update the target from the light position or, when disabled or without
 * a callback, releases the target.
 */
package app.gl.effect;

import android.opengl.GLES20;

import app.util.Noise;
import imagefilter.GlFilter;

public class LightPosFilter<T extends Effect> extends GlFilter {

    /**
     * Light x and y start at 0.5 each; the setters write them and onPreDraw uploads them every
     * frame.
     */
    public final float lightPos[] = {0.5f, 0.5f};
    public int lightPosLocation;
    public int aspectRatioLocation;
    public Effect.PositionedCallback<T> callback;

    public boolean enabled = true;
    public T target;

    public LightPosFilter(final String fragmentShader) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "   textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShader);
    }

    public void setCallback(final Effect.PositionedCallback<T> callback){
        this.callback = callback;
    }

    public void setEnabled(boolean b){
        this.enabled = b;
    }

    @Override
    public boolean init() {
        boolean ready = super.init();

        this.lightPosLocation = GLES20.glGetUniformLocation(this.getProgram(), "uLightPos");
        this.aspectRatioLocation = GLES20.glGetUniformLocation(this.getProgram(), "uAspectRatio");
        return ready;
    }

    @Override
    public boolean onPreDraw() {

        GLES20.glUniform2fv(this.lightPosLocation, 1, this.lightPos, 0);
        // For example, 1920x1080 gives about 1.78.
        GLES20.glUniform1f(this.aspectRatioLocation, this.width * 1.f / this.height);

        if(target != null){
            if(enabled && this.callback != null){
                this.callback.apply(this.lightPos[0], this.lightPos[1], target);
            }else{
                target.release();
            }
        }

        return super.onPreDraw();
    }

    public void fillNoise(float[] data){
        // Fills the array in triples: hash noise times 0.35 in the first slot, then gradient noise
        // times 0.3 and 0.4, seeded by the index plus 128 to 130. The bounds checks let lengths
        // that aren't multiples of three finish without overrun.
        for(int i = 0; i < data.length; i += 3){
            data[i] = Noise.hashNoise(i + 128) * 0.35f;
            if(i + 1 < data.length){
                data[i + 1] = Noise.gradientNoise(i + 129) * 0.3f;
            }
            if(i + 2 < data.length){
                data[i + 2] = Noise.gradientNoise(i + 130) * 0.4f;
            }
        }
    }

    public void setLightX(float x){
        this.lightPos[0] = x;
    }

    public void setLightY(float y){
        this.lightPos[1] = y;
    }

}
