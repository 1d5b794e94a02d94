package app.product;

public interface Fetcher<T> {

    /**
     * The outcome is delivered through callback rather than returned.
     */
    void fetch(Request2<T> request, Callback2 callback);

    void cancel(Request2<T> request);
}
