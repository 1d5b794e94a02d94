package app.work.support;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A utility class to query {@link PowerManager.WakeLock}s currently held by the process.
 */
public class WakeLocks {

    public static final String TAG = Logger.tagWithPrefix("WakeLocks");

    /**
     * Keys are held weakly, so a lock nobody else references drops out without explicit removal.
     * Every access synchronizes on this map.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();

    /**
     * Logs the list of currently held {@link PowerManager.WakeLock}s at the time the application
     * invoked this method.
     */
    public static void logHeldWakeLocks() {
        // Copy under the lock, then check and log outside it, so slow isHeld calls don't block
        // acquireWakeLock.
        Map<PowerManager.WakeLock, String> heldWakeLocks = new HashMap<>();
        synchronized (wakeLocks) {
            heldWakeLocks.putAll(wakeLocks);
        }

        for (PowerManager.WakeLock wakeLock : heldWakeLocks.keySet()) {
            // Registered locks that are not currently held are skipped.
            if (wakeLock != null && wakeLock.isHeld()) {
                Logger.get().warning(
                        TAG,
                        String.format("WakeLock held for %s", heldWakeLocks.get(wakeLock))
                );
            }
        }
    }

    /**
     * Returns a new {@link PowerManager.WakeLock} named after {@code tag} and registers it.
     *
     * @param context A {@link Context}; its application context is used.
     * @param tag     The {@link PowerManager.WakeLock} tag.
     * @return The {@link PowerManager.WakeLock} instance associated with this tag.
     */
    public static PowerManager.WakeLock acquireWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        // Every registered name carries this prefix, and the full name is what gets logged.
        String wakeLockName = "WorkManager: " + tag;
        // The lock is created but not acquired here; the caller acquires and releases it.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                wakeLockName);
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, wakeLockName);
        }
        return wakeLock;
    }
}
