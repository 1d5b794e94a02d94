/*
 * Wraps another MeasurementInterface and forwards every call to it unchanged, passing arguments
 * through and returning the wrapped object's results, so callers can hold a BridgeBase around any
 * implementation. The wrapped object is fixed at construction and cannot be null. No call adds
 * checks, caching or state of its own.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import app.measurement.MeasurementInterface;

import java.util.List;
import java.util.Map;

public final class DelegatingBridge extends BridgeBase {
    public final MeasurementInterface delegate;

    public DelegatingBridge(MeasurementInterface p) {
        // The base constructor ignores its argument, so null is passed.
        super(null);
        // Rejects a null delegate here, so later forwarding calls never meet a null field.
        Preconditions.checkNotNull(p);
        delegate = p;
    }

    @Override
    public final void logEvent(String n, String s, Bundle bundle) {
        delegate.logEvent(n, s, bundle);
    }

    @Override
    public final Map getUserProperties(String n, String n2, boolean m) {
        // The map comes straight from the delegate; the boolean is passed on and not read here.
        return delegate.getUserProperties(n, n2, m);
    }

    @Override
    public final void setUserProperty(String n, String n2, Bundle o) {
        delegate.setUserProperty(n, n2, o);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public final String getOrigin() {
        return delegate.getOrigin();
    }

    @Override
    public final String getName() {
        return delegate.getName();
    }

    @Override
    public final long getMaxEventCount() {
        return delegate.getMaxEventCount();
    }

    @Override
    public final void startTimer(String s) {
        delegate.startTimer(s);
    }

    @Override
    public final void stopTimer(String s) {
        delegate.stopTimer(s);
    }

    @Override
    public final void setConsent(Bundle bundle) {
        delegate.setConsent(bundle);
    }

    @Override
    public final List getConditionalUserProperties(String n, String s) {
        return delegate.getConditionalUserProperties(n, s);
    }

    @Override
    public final int getMaxNameLength(String n) {
        return delegate.getMaxNameLength(n);
    }
}
