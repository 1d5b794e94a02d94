/*
 * Creates the proxy client when Play services connects the proxy Api, passing the context, looper,
 * settings and callbacks unchanged.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class ProxyClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options must be ProxyOptions; other types throw ClassCastException.
        ProxyOptions proxyOptions = (ProxyOptions) apiOptions;
        return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionFailedListener);
    }

}
