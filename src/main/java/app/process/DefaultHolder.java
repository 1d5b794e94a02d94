/*
 * A node output holder that names the shared NoOpDisposer instance as its target, so no resource
 * is tied to its lifetime.
 */
package app.process;

import app.graph.NoOpDisposer;

public abstract class DefaultHolder extends BaseHolder<NoOpDisposer> {
    /**
     * 此对象生命周期无需关联某个资源
     *
     * @return {@link NoOpDisposer#INSTANCE}
     */
    @Override
    public NoOpDisposer getTarget() {
        return NoOpDisposer.INSTANCE;
    }
}
