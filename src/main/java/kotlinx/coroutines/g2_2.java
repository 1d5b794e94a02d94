/*
 * Always throws an IllegalStateException whose message is message followed by the string form of
 * state.
 */
package kotlinx.coroutines;

public final class g2_2 {

    public static void a(String message, Object state) {
        throw new IllegalStateException((new StringBuilder(message)).append(state).toString().toString());
    }


}
