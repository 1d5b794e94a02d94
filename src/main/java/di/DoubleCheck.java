/*
 * Memoizes a Provider so its result is computed under a lock and then served from a cache. get()
 * reads the volatile instance without locking and enters the synchronized resolve only while it
 * still holds the UNINITIALIZED sentinel. resolve re-reads the field so concurrent callers don't
 * each call the wrapped provider. Once a value is cached, the wrapped provider is dropped.
 */
package di;

import app.util.StateChecks;

public final class DoubleCheck<T> implements Provider<T> {

    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> Provider<T> provider(Provider<T> provider) {
        Preconditions.requireNonNull(provider);
        // Already memoizing, so wrapping it again would only add a second lock and cache.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<>(provider);
    }

    /** 多次调用get() 返回实例 */
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            result = resolve();
        }
        @SuppressWarnings("unchecked")
        T t = (T) result;
        return t;
    }

    public final synchronized Object resolve() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            result = provider.get();

            // instance结果已缓存
            instance = reentrantCheck(instance, result);

            // instance结果已缓存, scope内Provider实例释放
            provider = null;
        }
        return result;
    }

    /** 校验递归调用返回的结果一致, 返回应缓存的实例 */
    private static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Set only when provider.get() re-entered this same object on the same thread (the monitor
        // is reentrant) and cached a value first; a different second result is reported and null
        // is returned.
        boolean isInitialized = currentInstance != UNINITIALIZED;
        if (isInitialized) {
            if (currentInstance != newInstance) {
                StateChecks.report("Scoped provider was invoked recursively returning different results: ", currentInstance,
                        " & ", newInstance, ". This is likely due to a circular dependency.");
                return null;
            }
            return newInstance;
        }
        return newInstance;
    }
}
