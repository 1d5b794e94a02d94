package devicesupport;

import android.content.Context;
import android.widget.Button;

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

    /**
     * The crash test button of the debug crash/ANR page: on a build that may run the debug tools,
     * a tap throws, so the crash reporting can be seen at work.
     */
    public static void bindTestButton(Button button) {
        button.setOnClickListener(v -> {
            if (supported) {
                throw new RuntimeException("debug crash test");
            }
        });
    }
}
