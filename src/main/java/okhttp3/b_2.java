// Not OkHttp API: stands for the R8-outlined helper (kotlin.time.b_2.a()) that Kotlin emits after
// a call returning Nothing, e.g. collect() on a flow that never ends. Reaching it is an error.
package okhttp3;

import kotlin.KotlinNothingValueException;

public final class b_2 {

    private b_2() {
    }

    /** Throws KotlinNothingValueException: a call typed Nothing has returned. */
    public static void a() {
        throw new KotlinNothingValueException();
    }
}
