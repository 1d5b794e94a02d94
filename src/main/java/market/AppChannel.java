package market;

import settings.BuildFlags;

/**
 * The store channel this build is published to (its flavor, BuildFlags.DEFAULT_VALUE).
 */
public final class AppChannel {

    private AppChannel() {
    }

    /** The Oppo store build, which shows its own app name. */
    public static boolean isOppo() {
        return "oppo".equals(BuildFlags.DEFAULT_VALUE);
    }
}
