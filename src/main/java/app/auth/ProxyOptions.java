/*
 * Wraps a Bundle of proxy settings. equals compares bundle contents through checkBundlesEquality.
 * toBundle hands out a new top-level copy, so adding or removing keys on it leaves the stored
 * bundle as it was.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ProxyOptions implements Api.ApiOptions.HasOptions {
    /**
     * Default options hold an empty bundle.
     */
    public static final ProxyOptions DEFAULT_OPTIONS = new ProxyOptions(new Bundle(), null);

    public final Bundle bundle;

    /**
     * The builder argument is not read; only the bundle is kept, by reference.
     */
    public ProxyOptions(Bundle bundle, ProxyOptionsBuilder builder) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProxyOptions)) {
            return false;
        }
        ProxyOptions other = (ProxyOptions) o;
        return Objects.checkBundlesEquality(this.bundle, other.bundle);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.bundle);
    }
}
