/*
 * A Factory that returns the instance it was built with on every get(). The static create method
 * rejects null, while the public constructor and NULL_FACTORY hold null.
 */
package di;

public final class InstanceFactory<T> implements Factory<T> {

    public final T instance;

    @SuppressWarnings("unchecked")
    public static final InstanceFactory<Object> NULL_FACTORY =
            new InstanceFactory<Object>(null);

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * 包装非null实例
     */
    public static <T> Factory<T> create(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
