/*
 * Wraps one required non-null value as a Resource, and recycling it does nothing.
 */
package app.resource3;

import engine.Resource;
import bitstream.Preconditions;

public class SingleResource<T> implements Resource<T> {
    public final T value;

    public SingleResource(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<T> getResourceClass() {
        // This reports the value's runtime class, which may be a subclass of T.
        return (Class<T>) this.value.getClass();
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final int getSize() {
        // The size is always 1.
        return 1;
    }
}
