package render.layer;

/**
 * A renderable layer with a size and a render level.
 */
public interface Layer {

    /**
     * Initialized the first time the interface is initialized, which pulls in LayerDefaults at
     * that point.
     */
    boolean FLAG = begin();

    /**
     * Returns the computed size of the current level size.
     *
     * @see #getSizeForLevel(int)
     */
    default int[] getCurrentSize() {
        // Depends on getLevel; in BaseLayer that throws, so this call fails unless a subclass
        // overrides it.
        return getSizeForLevel(getLevel());
    }

    /**
     * Returns the computed size for the given level.
     *
     * @param level The level to compute the size for.
     * @return The size {width, height}.
     */
    int[] getSizeForLevel(int level);

    /**
     * Returns the level for this layer.
     *
     * @return The layer's level.
     */
    int getLevel();

    /**
     * Sets the height of this layer.
     *
     * @param height The height in pixels.
     */
    void setHeight(final float height);

    /**
     * Sets the width of this layer.
     *
     * @param width The width in pixels.
     */
    void setWidth(final float width);

    /**
     * Sets the width and height of this layer.
     *
     * @param width  Desired width.
     * @param height Desired height.
     */
    default void setSize(final float width, final float height) {
        // Width is set before height; in BaseLayer each setter may invalidate separately, so one
        // call can invalidate twice.
        setWidth(width);
        setHeight(height);
    }

    /**
     * Invalidates the layer.
     */
    @Deprecated
    void invalidate();

    // Reading LayerDefaults forces its class initialization.
    static boolean begin() {
        // Reading the field is the only purpose; the local value itself is never used.
        int defaultValue = LayerDefaults.DEFAULT_VALUE;
        return true;
    }
}
