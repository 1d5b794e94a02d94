package di.internal;

import app.util.StateChecks;

import inject.Producer;

/** A {@link Producer} implementation that memoizes the value returned from a specified delegate. */
public final class DoubleCheck<T> implements Producer<T> {

  /**
   * Sentinel kept apart from null, so a provider that returns null still has its result cached and
   * is not called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Producer<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(Producer<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // Reading the volatile field once into a local keeps the initialized path to a single volatile
    // read.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, since another thread may have stored the value after the
        // first check.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // provider.get() can re-enter get() on the same thread because the monitor is reentrant,
          // so instance may already hold a value here.
          instance = reentrantCheck(instance, result);

          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /** Returns a {@link Producer} that caches the value from the given delegate provider. */
  public static <P extends Producer<T>, T> Producer<T> provider(P delegate) {
    Preconditions.requireNonNull(delegate);
    if (delegate instanceof DoubleCheck) {
      /* A delegate that already caches its value is returned as it is. */
      return delegate;
    }
    return new DoubleCheck<T>(delegate);
  }

  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    if (currentInstance == UNINITIALIZED) {
      return newInstance;
    } else {
      /* The provider may return the same instance again. Any other result means that a scoped
       * binding requested its own value reentrantly, which is reported as an error.
       */
      if (currentInstance != newInstance) {
        StateChecks.report(
            "Scoped provider was invoked recursively returning different results: ",
            currentInstance,
            " & ",
            newInstance,
            ". This is likely due to a circular dependency.");
        return null;
      }

      return currentInstance;
    }
  }
}
