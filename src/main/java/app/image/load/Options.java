package app.image.load;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Holds the values set per Option; it contributes to a cache key through updateDigest.
 */
public final class Options implements CacheKey {

    public final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void updateOption(
            Option<T> option, Object value, MessageDigest messageDigest) {
        // Unchecked cast: the value must be of the option's type. set enforces this, but putAll
        // copies values as they are.
        option.updateDigest((T) value, messageDigest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The digest depends on the order in which keyAt and valueAt yield the entries.
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(key, value, messageDigest);
        }
    }

    /**
     * Gets the value set for this option, or the default value if no value is set.
     *
     * <p> In some cases may be null.
     *
     * @param option The option to look up.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first so an explicitly set null is returned as null rather than
        // replaced by the default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options other) {
        // Entries from other overwrite entries here that have an equal option key.
        values.putAll(other.values);
    }

    /**
     * Removes the set value for the given key.
     *
     * @param option The option to remove the value for.
     */
    public Options remove(Option<?> option) {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Equal when the same option keys map to equal values.
            return values.equals(other.values);
        }
        return false;
    }

    /**
     * Sets the value for the given key to the given value.
     *
     * <p> The value set will override a value for the same key that was set previously.
     *
     * @param <T>    The type of the value (also the type of the related {@link Option}).
     */
    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
