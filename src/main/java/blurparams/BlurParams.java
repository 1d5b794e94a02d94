package blurparams;

import com.weltetec.evlavel.bean.EvlaVelParam;

/**
 * Settings of the low-level blur: strength 0..1, focus type (0 uniform, 1 guided by a focus mask),
 * a memory threshold in pixels above which the blur works at reduced size, and the flare settings.
 */
public class BlurParams {

    public float blur;
    public int focusType;
    /** Largest pixel count the blur passes work at; 0 means no limit. */
    public float memoryThreshold;
    public final EvlaVelParam param = new EvlaVelParam();

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public void setMemoryThreshold(float memoryThreshold) {
        this.memoryThreshold = memoryThreshold;
    }

    /** The flare settings, filled in by the caller in place. */
    public EvlaVelParam buildParam() {
        return param;
    }

    public void copyValueFrom(BlurParams other) {
        this.blur = other.blur;
        this.focusType = other.focusType;
        this.memoryThreshold = other.memoryThreshold;
        this.param.copyValueFrom(other.param);
    }
}
