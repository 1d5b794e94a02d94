/*
 * Forwards SDK events whose name is in the hub's registeredNames to the hub's callback as message
 * 2, carrying the event name under the key events.
 */
package analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.common.collect.ImmutableSet;

import mapping.EventNameMapper;

import java.util.Objects;

public final class ContentEventListener implements AppMeasurementSdk.a_2 {
    public final ContentEventHub hub;

    public ContentEventListener(ContentEventHub hub) {
        Objects.requireNonNull(hub);
        this.hub = hub;
    }

    @Override
    public final void a(String name, String event, Bundle params, long timestampMs) {
        ContentEventHub contentEventHub = this.hub;

        // Membership is checked on the second argument, the event name, not on the first.
        if (!contentEventHub.registeredNames.contains(event)) {
            return;
        }

        Bundle content = new Bundle();
        ImmutableSet eventMap = EventFilter.EVENTS;
        String mapped = EventNameMapper.map(event);
        // EventNameMapper.map may return null, and then the raw event name is sent instead.
        content.putString("events", mapped != null ? mapped : event);
        contentEventHub.getCallback().onMessage(2, content);
    }
}
