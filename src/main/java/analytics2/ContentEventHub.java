/*
 * Registers a ContentEventListener with the measurement SDK and holds the callback plus the set of
 * event names that the listener forwards. The set starts empty, so nothing is forwarded until
 * names are added to it.
 */
package analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import bridge.EventBridge;

import java.util.HashSet;
import java.util.Set;

public final class ContentEventHub {
    public final ContentEventListener listener;
    public final Set registeredNames;
    public final EventBridge.Listener callback;
    public final AppMeasurementSdk sdk;

    public ContentEventHub(AppMeasurementSdk sdk, EventBridge.Listener callback) {
        this.callback = callback;
        this.sdk = sdk;
        this.listener = new ContentEventListener(this);
        sdk.k(listener);
        this.registeredNames = new HashSet();
    }

    public final EventBridge.Listener getCallback() {
        return callback;
    }
}
