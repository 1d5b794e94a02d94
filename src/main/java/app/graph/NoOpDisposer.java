/*
 * Shared singleton Disposable whose dispose call has no effect.
 */
package app.graph;

public final class NoOpDisposer implements Disposable {
    public static final NoOpDisposer INSTANCE = new NoOpDisposer();

    @Override
    public void dispose() {
        // No-op
    }
}
