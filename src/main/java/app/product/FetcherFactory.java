/*
 * Builds a typed Fetcher from a type string, encoding and byte transformer.
 */
package app.product;

public interface FetcherFactory {

    <U> Fetcher<U> createFetcher(String type, Class<U> resultClass, Encoding encoding, Transformer<U, byte[]> transformer);
}
