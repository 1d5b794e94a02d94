/*
 * Forwards to the builder's permitUnsafeIntentLaunch and returns that builder so calls can chain.
 */
package app.strictmode;

import android.os.StrictMode;

public final class UnsafeIntentPolicy {
    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
