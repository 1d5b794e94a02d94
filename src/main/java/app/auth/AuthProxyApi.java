package app.auth;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.internal.auth.zzbt;

import parcel.ProxyClient;

/**
 * Holds the proxy API descriptor. ProxyApi and PROXY_API in AuthApi read their values from here.
 */
public final class AuthProxyApi {
    public static final a_2.g_2 proxyClientKey = new a_2.g_2<>();
    public static final a_2.a_3 proxyClientFactory = new ProxyClientFactory();

    /**
     * The key and factory fields are declared above this line, so they are already set when this
     * initializer runs.
     */
    public static final a_2<ProxyOptions> proxyApi = new a_2<>("Auth.PROXY_API", proxyClientFactory, proxyClientKey);

    public static final ProxyClient proxyClient = new zzbt();
}
