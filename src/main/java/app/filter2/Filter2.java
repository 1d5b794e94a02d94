package app.filter2;

/**
 * A filter over values of type R that PassThroughFilter and FilterFactory build: it tells whether
 * it matches an input in a context.
 */
public interface Filter2<R> {

    boolean matches(R input, FilterContext ctx);

    /** The context a filter is matched in. */
    interface FilterContext {
    }
}
