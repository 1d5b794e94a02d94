/*
 * Holds the proxy Api descriptor, built from its own key and ProxyClientFactory, plus a shared
 * proxy client instance that AuthApi republishes.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzbt;

import com.google.android.gms.auth.api.proxy.ProxyApi;

public final class AuthProxyApi {
    public static final Api.ClientKey proxyClientKey = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder proxyClientFactory = new ProxyClientFactory();

    public static final Api<ProxyOptions> proxyApi = new Api<>("Auth.PROXY_API", proxyClientFactory, proxyClientKey);

    public static final ProxyApi proxyClient = new zzbt();
}
