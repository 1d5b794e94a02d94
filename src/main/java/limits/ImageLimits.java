package limits;

/**
 * The size limit of a photo taken into the editor: its longer side is scaled down to at most
 * MAX_SIZE pixels (the app's 4K size) on import. Callers read it under each of these names.
 */
public final class ImageLimits {

    public static final int MAX_SIZE = 4000;

    private ImageLimits() {
    }

    public static int maxSize() {
        return MAX_SIZE;
    }

    public static int getLimit() {
        return MAX_SIZE;
    }

    public static int getMaxSize() {
        return MAX_SIZE;
    }

    public static int getImageSizeLimit() {
        return MAX_SIZE;
    }
}
