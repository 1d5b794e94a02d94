/*
 * Unchecked exception that AppInitializer throws, wrapping lookup, reflection and create failures.
 * Each constructor passes its arguments straight to RuntimeException.
 */
package app.startup;

import androidx.annotation.NonNull;

public final class StartupException extends RuntimeException {
    public StartupException(@NonNull String message) {
        super(message);
    }

    public StartupException(@NonNull String message, @NonNull Throwable throwable) {
        super(message, throwable);
    }
    public StartupException(@NonNull Throwable throwable) {
        super(throwable);
    }
}
