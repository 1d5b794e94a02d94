package app.filter6;

/**
 * A video quality the camera can record at: a size class (720P, 1080P, 4K) that the device either
 * supports or not, or a relative choice (HIGH, MEDIUM, LOW) resolved against the supported ones.
 * Instances are fixed constants, so lists of them compare by identity.
 */
public final class VideoQuality {

    public static final VideoQuality LOW = new VideoQuality("LOW", 0);
    public static final VideoQuality MEDIUM = new VideoQuality("MEDIUM", 1);
    public static final VideoQuality HIGH = new VideoQuality("HIGH", 2);
    public static final VideoQuality QUALITY_720P = new VideoQuality("720P", 720);
    public static final VideoQuality QUALITY_1080P = new VideoQuality("1080P", 1080);
    public static final VideoQuality QUALITY_4K = new VideoQuality("4K", 2160);

    private final String name;
    /** Short side in pixels for a size class; the rank for a relative choice. */
    private final int value;

    private VideoQuality(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "VideoQuality(" + name + ")";
    }
}
