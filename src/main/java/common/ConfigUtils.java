package common;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Time throttles for frequent UI notifications (drag and gesture updates): a call is throttled
 * while it comes less than the given interval after the last call that passed under the same key.
 * Only a call that passes records its time, so throttled calls do not extend the wait.
 */
public final class ConfigUtils {

    private static final String DEFAULT_KEY = "default";

    private static final Map<String, Long> lastPassTimes = new HashMap<>();

    private ConfigUtils() {
    }

    public static boolean isThrottled(long intervalMillis) {
        return isThrottled(DEFAULT_KEY, intervalMillis);
    }

    public static synchronized boolean isThrottled(String key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastPassTimes.get(key);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        lastPassTimes.put(key, now);
        return false;
    }
}
