/*
 * Wraps one deferred queryItems call on a SelneTroDialogCallback as a Callable for an executor to
 * run later, using the key, item list and listener captured at construction.
 */
package app.billing2;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeferredCallTask implements Callable {

    public final SelneTroDialogCallback target;
    public final String key;
    public final List items;
    public final FlashLightController listener;

    public DeferredCallTask(SelneTroDialogCallback target, String key, List items, String extra, FlashLightController listener) {
        this.target = target;
        this.key = key;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        // The third argument is always null.
        this.target.queryItems(key, items, null, this.listener);
        return null;
    }
}
