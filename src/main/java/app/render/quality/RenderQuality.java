/*
 * Process-wide holder of a mutable render quality level, read and written through the shared
 * INSTANCE.
 */
package app.render.quality;

public class RenderQuality {

    /**
     * Defaults to 0, the value of LEVEL_LOW, until setLevel is called.
     */
    public int level;

    public static RenderQuality INSTANCE = new RenderQuality();

    public static int LEVEL_LOW = 0;
    public static int LEVEL_MEDIUM = 1;
    public static int LEVEL_HIGH = 2;

    public static RenderQuality getInstance() {
        return INSTANCE;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
