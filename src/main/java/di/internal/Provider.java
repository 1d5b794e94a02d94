package di.internal;

import inject.Producer;

/** A {@link Producer} of instances of {@code T}. */
public interface Provider<T> extends Producer<T> {}
