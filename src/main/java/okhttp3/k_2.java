// Not OkHttp API: stands for the R8-outlined state-check throw helpers that the obfuscated code
// parks under several names (okhttp3.k_2/m_2, kotlin.a_2, kotlin.io.encoding.a_2,
// kotlin.random.b_2, androidx.fragment.app.j0_2/v_2, androidx.media3.common.p1_2,
// com.alibaba.fastjson.util.a_2). Each is a failed check: an IllegalStateException whose message
// is the parts joined in order.
package okhttp3;

public final class k_2 {

    private k_2() {
    }

    /** Throws an IllegalStateException without a message. */
    public static void a() {
        throw new IllegalStateException();
    }

    /** Throws an IllegalStateException whose message is {@code message} followed by each value. */
    public static void a(String message, Object... values) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            sb.append(value);
        }
        throw new IllegalStateException(sb.toString());
    }
}
