/*
 * Builds the Play services Api descriptors for sign-in, proxy and credentials, each pairing a
 * name, a client factory and a client key. It also exposes the sign-in and proxy client entry
 * points. Field initializers run before the static block, so the keys and factories already exist
 * when the block builds each Api.
 */
package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import signinservice.SignInClientImpl;

public final class AuthApi {
    public static final Api.ClientKey credentialsClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey signInClientKey = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder credentialsClientFactory = new CredentialsClientFactory();

    public static final Api.AbstractClientBuilder signInClientFactory = new SignInClientFactory();

    @Deprecated
    public static final Api<ProxyOptions> PROXY_API = AuthProxyApi.proxyApi;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API;

    @Deprecated
    public static final ProxyApi ProxyApi;

    public static final GoogleSignInApi SignInApi;

    static {
        // The credentials API is created but not kept.
        new Api<>("Auth.CREDENTIALS_API", credentialsClientFactory, credentialsClientKey);
        GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", signInClientFactory, signInClientKey);
        ProxyApi = AuthProxyApi.proxyClient;
        SignInApi = new SignInClientImpl();
    }
}
