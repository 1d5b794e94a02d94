/*
 * Request description with optional key, priority, position, result and failure. The factories
 * build Request2Impl with a null first argument and no key, except ofWithKey. They use DEFAULT
 * priority, except ofHighest, which uses HIGHEST.
 */
package app.product;

public abstract class Request2<T> {

    public static <T> Request2<T> of(T data) {
        return new Request2Impl<T>(null, data, Priority.DEFAULT, null, null);
    }

    public static <T> Request2<T> ofWithKey(T data, ProductId key) {
        return new Request2Impl<T>(null, data, Priority.DEFAULT, key, null);
    }

    public static <T> Request2<T> ofHighest(T data) {
        return new Request2Impl<T>(null, data, Priority.HIGHEST, null, null);
    }

    public abstract ProductId getKey();

    public abstract FetchException getException();

    public abstract T getResult();

    public abstract Priority getPriority();

    public abstract Integer getPosition();
}
