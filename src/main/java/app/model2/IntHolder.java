/*
 * Holds one mutable int, initially 0; copying transfers the value, and isSameAs compares values,
 * so two separate holders with equal values count as the same.
 */
package app.model2;

public class IntHolder {

    public int value = 0;

    public IntHolder() {
    }

    public IntHolder(IntHolder another) {
        value = another.value;
    }

    public void copyFrom(IntHolder another) {
        value = another.value;
    }

    
    public int getValue() {
        return value;
    }

    
    public boolean isSameAs(IntHolder another) {
        return value == another.value;
    }

    
    public void setValue(int value) {
        this.value = value;
    }
}
