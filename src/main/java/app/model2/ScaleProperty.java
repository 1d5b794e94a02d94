/*
 * Wraps one float scale that defaults to 1, the identity factor, and compares it through
 * MathUtils.FloatCompare rather than with ==.
 */
package app.model2;

import app.util3.MathUtils;

public class ScaleProperty {

    public float scale = 1f;

    public ScaleProperty() {
    }

    public ScaleProperty(ScaleProperty another) {
        scale = another.scale;
    }

    public void copyFrom(ScaleProperty another) {
        scale = another.scale;
    }

    
    public float getScale() {
        return scale;
    }

    /** The wall frames read the scale under these names (WallRenderer). */
    public float getRatio() {
        // getRatio and b return the same field as getScale, so all three always agree.
        return scale;
    }

    public float b() {
        return scale;
    }

    
    public boolean isSameAs(ScaleProperty another) {
        if (!MathUtils.FloatCompare.isEqual(scale, another.scale)) {
            return false;
        }
        return true;
    }

    
    public void setScale(float scale) {
        this.scale = scale;
    }
}
