/*
 * An exposure-clipping filter that passes the image size, a mode flag and three thresholds
 * (correct, over, under) to its shader. process stores the input's width and height in position
 * before the base process runs, so the size uniform follows each input. The setters only store
 * values, and the next applyUniforms uploads them.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class ExposureClipFilter extends GlFilter {
    public int sizeLocation;
    public int modeLocation;
    public int correctLocation;
    public int overLocation;
    public int underLocation;
    /**
     * Holds width and height, not a point, and is filled in process.
     */
    public final float[] position = new float[2];
    public int mode = 1;
    public float correct = 0.7F;
    public float under = 0.2F;
    public float over = 0.9F;

    public ExposureClipFilter() {
        super(GlUtil.readRawText(RawResIds.EXPOSURE_CLIP));
    }

    public void setCorrect(float correct) {
        this.correct = correct;
    }

    public void setMode(int mode) {
        // External mode 1 stays 1 and mode 2 is stored as 0. Any other value is ignored and the
        // previous mode is kept.
        if (mode == 1) {
            this.mode = 1;
        } else if (mode == 2) {
            this.mode = 0;
        }

    }

    public void setOver(float over) {
        this.over = over;
    }

    public void setUnder(float under) {
        this.under = under;
    }

    @Override
    public boolean init() {
        super.init();
        this.sizeLocation = this.getUniformLocation("size");
        this.modeLocation = this.getUniformLocation("mode");
        this.correctLocation = this.getUniformLocation("correct");
        this.overLocation = this.getUniformLocation("over");
        this.underLocation = this.getUniformLocation("under");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setVec2(this.sizeLocation, this.position);
        // The int mode is sent as a float uniform, either 1.0 or 0.0.
        this.setFloat(this.modeLocation, this.mode);
        this.setFloat(this.correctLocation, this.correct);
        this.setFloat(this.overLocation, this.over);
        this.setFloat(this.underLocation, this.under);
    }

    @Override
    public boolean process(Texture input, Texture output) {
        this.position[0] = (float)input.getWidth();
        this.position[1] = (float)input.getHeight();
        return super.process(input, output);
    }
}
