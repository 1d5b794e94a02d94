/*
 * One int value, 0 by default, that can be read, set, copied from another instance and tested for
 * an equal value with isSameAs instead of reference identity.
 */
package app.model2;

public class IntProperty {

    public int value = 0;

    public IntProperty() {
    }

    public IntProperty(IntProperty another) {
        value = another.value;
    }

    public void copyFrom(IntProperty another) {
        value = another.value;
    }

    public int getValue() {
        return value;
    }

    public boolean isSameAs(IntProperty another) {
        return value == another.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
