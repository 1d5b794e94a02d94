// The state checks that several parts share. Without arguments it is a failed state check and throws;
// with a message it reports the parts joined in order and returns, as its callers, which skip or return
// after it, expect.
package app.util;

import android.util.Log;

public final class StateChecks {

    private StateChecks() {
    }

    /** Throws an IllegalStateException without a message. */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /** Reports {@code message} followed by each value. */
    public static void report(String message, Object... values) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            sb.append(value);
        }
        Log.e("StateChecks", sb.toString());
    }
}
