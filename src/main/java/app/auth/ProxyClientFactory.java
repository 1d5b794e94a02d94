package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.internal.auth.zzbe;

/**
 * Builds the proxy client. The options must be ProxyOptions.
 */
public final class ProxyClientFactory extends a_2.a_3 {
    @Override
    public final a_2.f_2 buildClient(Context context, Looper looper, e_2 clientSettings, Object apiOptions, f_2 connectionCallbacks, o_2 connectionFailedListener) {
        // Any other options type throws ClassCastException here.
        ProxyOptions proxyOptions = (ProxyOptions) apiOptions;
        return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionFailedListener);
    }

}
