/*
 * Holds one integer constant, assigned zero in a static initializer.
 */
package render.layer;

public class LayerDefaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
