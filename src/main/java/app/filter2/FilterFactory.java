/*
 * Builds a typed filter for a load request, given an init flag.
 */
package app.filter2;

import app.image.load.Request2;

public interface FilterFactory<R> {
    Filter2<R> create(Request2 request, boolean shouldInit);
}
