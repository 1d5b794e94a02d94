package app.image.load;

import java.security.MessageDigest;

import bitstream.Preconditions;

/**
 * A named option whose identity is its key alone. The default value and the updater do not affect
 * equals or hashCode.
 */
public final class Option<T> {

    /**
     * Ignores the value, so it can be cast to any CacheKeyUpdater<T>.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(byte[] keyBytes, @SuppressWarnings("unused") Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * Cached encoding of key. Concurrent first calls may each encode it, but every resulting array
     * holds the same bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> encoder;

    public Option(String key, T value, CacheKeyUpdater<T> encoder) {
        // Preconditions guards both the key and the encoder here.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.encoder = Preconditions.checkNotNull(encoder);
    }

    /**
     * Returns a new option for the given key, with the given default value, and the given updater that will
     * be used to update any disk keys.
     *
     * @param value   See {@link #getValue()}.
     * @param updater See {@link CacheKeyUpdater#update(byte[], Object, MessageDigest)}.
     * @param <T>     The type of the option value.
     * @return A new option for the given key.
     */
    public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new Option<T>(key, value, updater);
    }


    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Returns a new option for the given key with no default value and an updater that does nothing.
     *
     * @param <T> The type of the option value.
     */
    public static <T> Option<T> ofKey(String key) {
       // No default, so Options.get returns null for this option unless a value was set.
       return new Option<T>(key, null, emptyUpdater());
    }

    public static <T> Option<T> ofValue(String key, T value) {
       return new Option<T>(key, value, emptyUpdater());
    }

    /**
     * Gets the default value of this option.
     *
     * <p> In some cases may be null.
     */
    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(CacheKey.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        // Two options with the same key are equal even if their defaults or updaters differ, so
        // they share one slot in Options.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    public void updateDigest(T value, MessageDigest messageDigest) {
        // The updater gets the cached key bytes, so it does not have to re-encode the key.
        encoder.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "\'}";
    }

    /**
     * Used to update an option's disk cache key using the option's value to modify the disk cache key.
     *
     * @param <T> The type of the option value.
     */
    public interface CacheKeyUpdater<T> {
        /**
         * Updates the given message digest with the option value.
         *
         * @param keyBytes      A byte[] representation of the option key that can be used to avoid instance allocation in this
         *                      method.
         * @param value         The option value.
         * @param messageDigest The messages digest to update with the passed in option value.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
