/*
 * Receives measurement events from the SDK and forwards the permitted ones to the hub's callback
 * as message 3.
 */
package analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Objects;

public final class AnalyticsEventListener implements AppMeasurementSdk.a_2 {
    public final AnalyticsEventHub hub;

    public AnalyticsEventListener(AnalyticsEventHub hub) {
        Objects.requireNonNull(hub);
        this.hub = hub;
    }

    @Override
    public final void a(String origin, String eventName, Bundle bundle, long timestampMs) {
        // Events with a null origin, or with a name that EventFilter.isAllowed rejects, are
        // dropped.
        if (origin == null || !EventFilter.isAllowed(eventName)) {
            return;
        }
        
        // The outgoing bundle carries name, timestampInMillis and the original params bundle
        // nested under params.
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", eventName);
        eventBundle.putLong("timestampInMillis", timestampMs);
        eventBundle.putBundle("params", bundle);
        hub.getCallback().onMessage(3, eventBundle);
    }
}
