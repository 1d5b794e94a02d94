/*
 * Maps each element of a collection through a caller-supplied Mapper into a new ArrayList in
 * iteration order; a null collection yields an empty list rather than null.
 */
package app.bytes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    public interface Mapper<T, V> {
        V apply(T elem);
    }

    public static <T, V> List<V> map(Collection<T> collection, Mapper<T, V> mapper) {
        List<V> result = new ArrayList<>();
        if (collection != null) {
            for (T t : collection) {
                V v = mapper.apply(t);
                result.add(v);
            }
        }
        return result;
    }
}
