/*
 * Registers an AnalyticsEventListener with the measurement SDK on construction and keeps the
 * callback that the listener forwards events to. The callback is assigned before registration, so
 * it is already set when events arrive.
 */
package analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import bridge.EventBridge;

public final class AnalyticsEventHub {
    public final EventBridge.Listener callback;
    public final AppMeasurementSdk sdk;
    public final AnalyticsEventListener listener;

    public AnalyticsEventHub(AppMeasurementSdk sdk, EventBridge.Listener callback) {
        this.callback = callback;
        this.sdk = sdk;
        this.listener = new AnalyticsEventListener(this);
        sdk.k(listener);
    }

    public final EventBridge.Listener getCallback() {
        return callback;
    }
}
