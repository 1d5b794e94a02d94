/*
 * Shared singleton DefaultHolder whose release is overridden to have no effect.
 */
package app.graph;

import app.process.DefaultHolder;

public final class NoOpReleasable extends DefaultHolder {
    public static final NoOpReleasable INSTANCE = new NoOpReleasable();

    @Override
    public void release() {
        // No-op
    }
}
