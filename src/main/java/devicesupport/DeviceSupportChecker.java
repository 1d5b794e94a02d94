package devicesupport;

import android.content.Context;

/**
 * Whether this build may run the on-device debug tools (the event float view and its pages). The
 * splash sets it first thing, before MMKV starts, from the build's channel switch.
 */
public final class DeviceSupportChecker {
    private static volatile boolean supported;

    private DeviceSupportChecker() {
    }

    public static void init(boolean channelMatches, Context context) {
        supported = channelMatches;
    }

    public static boolean isSupported() {
        return supported;
    }
}
