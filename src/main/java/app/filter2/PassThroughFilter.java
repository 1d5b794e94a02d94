/*
 * Supplies one shared filter whose matches check returns false for every input, plus a factory
 * that hands out that same instance under any type argument through unchecked casts. Neither
 * object holds state of type R.
 */
package app.filter2;

import app.image.load.Request2;

public class PassThroughFilter<R> implements Filter2<R> {
    public static final PassThroughFilter<?> INSTANCE = new PassThroughFilter<>();
    public static final FilterFactory<?> FACTORY = new PassThroughFactory<>();

    public static class PassThroughFactory<R> implements FilterFactory<R> {
        @Override
        public Filter2<R> create(Request2 request, boolean shouldInit) {
            //noinspection unchecked
            return (Filter2<R>) INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    public static <R> FilterFactory<R> factory() {
        return (FilterFactory<R>) FACTORY;
    }

    @Override
    public boolean matches(R input, Filter2.FilterContext ctx) {
        return false;
    }
}
