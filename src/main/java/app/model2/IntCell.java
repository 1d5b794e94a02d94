/*
 * A mutable box for one int, starting at 0, copied with copyFrom or the copy constructor and
 * compared by value through isSameAs.
 */
package app.model2;

public class IntCell {

    public int value = 0;

    public IntCell() {
    }

    public IntCell(IntCell another) {
        copyFrom(another);
    }

    public void copyFrom(IntCell another) {
        value = another.value;
    }

    
    public int getValue() {
        return value;
    }

    
    public boolean isSameAs(IntCell another) {
        return value == another.value;
    }

    
    public void setValue(int value) {
        this.value = value;
    }
}
