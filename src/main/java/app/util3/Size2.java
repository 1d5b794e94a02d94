/*
 * Holds a mutable integer width and height that compare by area and are equal only when both sides
 * match.
 */
package app.util3;

public class Size2 implements Comparable<Size2> {
    public int height;
    public int width;

    public Size2() {
    }

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The frame renderers' record-style names of the size. */
    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /**
     * Multiplies in int, so sides whose product passes Integer.MAX_VALUE wrap, which also skews
     * compareTo.
     */
    public int area() {
        return this.width * this.height;
    }

    /**
     * 2 x 3 and 3 x 2 compare as 0 even though equals is false, so a sorted set keeps only one of
     * them.
     */
    public int compareTo(Size2 o) {
        return Integer.compare(area(), o.area());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Size2 size = (Size2) obj;
        return this.width == size.width && this.height == size.height;
    }

    public String toString() {
        return "Size{width=" + this.width + ", height=" + this.height + '}';
    }
}
