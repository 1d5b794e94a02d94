// Not OkHttp API: stands for the R8-outlined state-check throw helpers that the obfuscated code
// parks under several names (okhttp3.k_2/m_2, kotlin.a_2, kotlin.io.encoding.a_2,
// kotlin.random.b_2, androidx.fragment.app.j0_2/v_2, androidx.media3.common.p1_2,
// com.alibaba.fastjson.util.a_2). Without arguments it is a failed state check and throws; with a
// message it reports the parts joined in order and returns, as its callers, which skip or return
// after it, expect.
package okhttp3;

import android.util.Log;

public final class k_2 {

    private k_2() {
    }

    /** Throws an IllegalStateException without a message. */
    public static void a() {
        throw new IllegalStateException();
    }

    /** Reports {@code message} followed by each value. */
    public static void a(String message, Object... values) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            sb.append(value);
        }
        Log.e("k_2", sb.toString());
    }
}
