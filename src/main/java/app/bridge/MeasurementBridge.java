/*
 * Adapts a MeasurementService to MeasurementInterface. Most calls go to the API object taken from
 * the service once at construction. The event-count limit comes from the service's config. The
 * timer calls stamp the service's clock reading, taken at the moment of the call, onto its timer
 * store.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import app.measurement.MeasurementApi;
import app.measurement.MeasurementService;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge extends BridgeBase {
    public final MeasurementService measurement;
    public final MeasurementApi api;

    public MeasurementBridge(MeasurementService p) {
        super(null);
        Preconditions.checkNotNull(p);
        measurement = p;
        // Fetched once and cached; the methods below that use api keep this instance.
        api = p.getApi();
    }

    @Override
    public final void logEvent(String name, String applicationName, Bundle dispatchingOriginAppId) {
        api.logEvent(name, applicationName, dispatchingOriginAppId);
    }

    @Override
    public final Map getUserProperties(String n, String n2, boolean applicationName) {
        return api.getUserProperties(n, n2, applicationName);
    }

    @Override
    public final void setUserProperty(String n, String n2, Bundle applicationName) {
        // Fetches the API from the service on each call instead of using the cached api field.
        measurement.getApi().setUserProperty(n, n2, applicationName);
    }

    @Override
    public final String getAppInstanceId() {
        return api.getAppInstanceId();
    }

    @Override
    public final String getAppId() {
        return api.getAppId();
    }

    @Override
    public final String getOrigin() {
        return api.getOrigin();
    }

    @Override
    public final String getName() {
        return api.getName();
    }

    @Override
    public final long getMaxEventCount() {
        return measurement.getConfig().getMaxEventCount();
    }

    @Override
    public final void startTimer(String n) {
        // The start time is read from the service clock when this runs, not supplied by the
        // caller.
        measurement.getTimers().start(n, measurement.getClock().now());
    }

    @Override
    public final void stopTimer(String n) {
        measurement.getTimers().stop(n, measurement.getClock().now());
    }

    @Override
    public final void setConsent(Bundle bundle) {
        api.setConsent(bundle);
    }

    @Override
    public final List getConditionalUserProperties(String n, String s) {
        return api.getConditionalUserProperties(n, s);
    }
    @Override
    public final int getMaxNameLength(String n) {
        // Returns 25 for any name once checkName returns; n does not change the result.
        api.checkName(n);
        return 25;
    }
}
