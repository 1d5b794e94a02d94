/*
 * A hue-band color shift filter that feeds eight per-band vec3 uniforms plus identity vertex and
 * texture matrices. Seven bands receive shiftValues, while the blue band alone receives
 * defaultShift, which setDefaultShift can overwrite. All values are pushed again on every
 * applyUniforms. Uniform locations are looked up in init before the base init runs.
 */
package app.filter3;

import app.loader.BitmapLoader;
import app.math.ContextHolder;
import app.math.Texture;
import imagefilter.GlFilter;

public class ColorShiftFilter extends GlFilter {
    public final float[] defaultShift = new float[]{0.0F, 1.0F, 1.0F};
    /**
     * Starts equal to the initial defaultShift, {0, 1, 1}.
     */
    public final float[] shiftValues = new float[]{0.0F, 1.0F, 1.0F};
    public int redShiftLocation = 0;
    public int orangeShiftLocation = 0;
    public int yellowShiftLocation = 0;
    public int greenShiftLocation = 0;
    public int aquaShiftLocation = 0;
    public int blueShiftLocation = 0;
    public int purpleShiftLocation = 0;
    public int magentaShiftLocation = 0;
    public int vertexMatrixLocation = 0;
    public int textureMatrixLocation = 0;

    public ColorShiftFilter() {
        super(BitmapLoader.readAssetText(""), BitmapLoader.readAssetText(""));
    }

    /**
     * Only the first three entries are copied. An array shorter than three is ignored entirely and
     * the previous values stay; entries past index 2 are dropped.
     */
    public void setDefaultShift(float[] values) {
        if (values.length >= this.defaultShift.length) {
            this.defaultShift[0] = values[0];
            this.defaultShift[1] = values[1];
            this.defaultShift[2] = values[2];
        }

    }

    @Override
    public boolean init() {
        this.redShiftLocation = this.getUniformLocation("redShift");
        this.orangeShiftLocation = this.getUniformLocation("orangeShift");
        this.yellowShiftLocation = this.getUniformLocation("yellowShift");
        this.greenShiftLocation = this.getUniformLocation("greenShift");
        this.aquaShiftLocation = this.getUniformLocation("aquaShift");
        this.blueShiftLocation = this.getUniformLocation("blueShift");
        this.purpleShiftLocation = this.getUniformLocation("purpleShift");
        this.magentaShiftLocation = this.getUniformLocation("magentaShift");
        this.vertexMatrixLocation = this.getUniformLocation("vertexMatrix");
        this.textureMatrixLocation = this.getUniformLocation("textureMatrix");
        return super.init();
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // Each array holds three floats, so length / 3 sends a count of one vec3 per band.
        this.setVec3Array(this.redShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        this.setVec3Array(this.orangeShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        this.setVec3Array(this.yellowShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        this.setVec3Array(this.greenShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        this.setVec3Array(this.aquaShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        // Blue is the only band wired to defaultShift, so setDefaultShift changes blue alone.
        this.setVec3Array(this.blueShiftLocation, this.defaultShift, this.defaultShift.length / 3);
        this.setVec3Array(this.purpleShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        this.setVec3Array(this.magentaShiftLocation, this.shiftValues, this.shiftValues.length / 3);
        // Both matrices are identity, so geometry and texture coordinates pass through unchanged.
        this.setMatrix4(this.vertexMatrixLocation, ContextHolder.identityMatrix);
        this.setMatrix4(this.textureMatrixLocation, ContextHolder.identityMatrix);
    }

    @Override
    public boolean setInputSize(Texture texture) {
        return super.setInputSize(texture);
    }
}
