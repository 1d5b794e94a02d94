/*
 * Something that can be bound for drawing, unbound, and asked its size.
 */
package graphics;

public interface BindableTarget {

    int getHeight();

    void unbind();

    int getWidth();

    void bind2();
}
