// What Kotlin code reaches after a call returning Nothing, e.g. collect() on a flow that never ends.
// Reaching it is an error.
package app.util;

import kotlin.KotlinNothingValueException;

public final class NothingValues {

    private NothingValues() {
    }

    /** Throws KotlinNothingValueException: a call typed Nothing has returned. */
    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }
}
