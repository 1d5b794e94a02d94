/*
 * Provider returning one fixed instance from every get; of sends the value through checkNotNull
 * first, whereas EMPTY uses the constructor directly with null.
 */
package di.internal;

public final class InstanceFactory<T> implements Provider<T> {
  public final T instance;

  public InstanceFactory(T instance) {
    this.instance = instance;
  }

  public static <T> Provider<T> of(T instance) {
    return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public T get() {
    return instance;
  }

  public static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);
}
