/*
 * A single mutable int slot starting at 0; the copy constructor and copyFrom both take the other
 * slot's value, and isSameAs compares values.
 */
package app.model2;

public class IntSlot {

    public int value = 0;

    public IntSlot() {
    }

    public IntSlot(IntSlot another) {
        value = another.value;
    }

    public void copyFrom(IntSlot another) {
        value = another.value;
    }

    
    public int getValue() {
        return value;
    }

    
    public boolean isSameAs(IntSlot another) {
        return value == another.value;
    }

    
    public void setValue(int value) {
        this.value = value;
    }
}
