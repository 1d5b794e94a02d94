/*
 * One GpuFilter pass over input and mask with a strength value and a three-float weights array set
 * through setWeights.
 */
package app.beauty7;

import app.math.Texture;

public class StrengthFilter {

    public final GpuFilter effectRunner;
    public float[] weights = new float[3];

    public StrengthFilter() {
        effectRunner = new GpuFilter("", "");
    }

    public void process(Texture inputTex, Texture maskTex, float strength) {
        effectRunner.setProgramSetup(program -> {
            program.setInputs(inputTex, maskTex);
            program.setFloatArray("", 1, weights, 0);
            program.setFloat("strength", strength);
        });
        effectRunner.render();
    }

    public void clear() {
        effectRunner.release();
    }

    /**
     * Stores the reference; the array held when the setup lambda runs is the one sent.
     */
    public void setWeights(float[] weights) {
        this.weights = weights;
    }
}
