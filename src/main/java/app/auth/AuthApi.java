package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a_2;

import parcel.ProxyClient;
import signin.SignInClient;
import signinservice.SignInClientImpl;

/**
 * Holds the auth API descriptors, each pairing a display name with a client factory and a client
 * key.
 */
public final class AuthApi {
    public static final a_2.g_2 credentialsClientKey = new a_2.g_2<>();
    public static final a_2.g_2 signInClientKey = new a_2.g_2<>();
    public static final a_2.a_3 credentialsClientFactory = new CredentialsClientFactory();

    public static final a_2.a_3 signInClientFactory = new SignInClientFactory();

    @Deprecated
    public static final a_2<ProxyOptions> PROXY_API = AuthProxyApi.proxyApi;

    public static final a_2<GoogleSignInOptions> GOOGLE_SIGN_IN_API;

    @Deprecated
    public static final ProxyClient ProxyApi;

    public static final SignInClient SignInApi;

    static {
        // The credentials API is created but not kept.
        new a_2<>("Auth.CREDENTIALS_API", credentialsClientFactory, credentialsClientKey);
        // The name, factory and key passed here identify this API, so none of them should be
        // swapped with the credentials set.
        GOOGLE_SIGN_IN_API = new a_2<>("Auth.GOOGLE_SIGN_IN_API", signInClientFactory, signInClientKey);
        ProxyApi = AuthProxyApi.proxyClient;
        SignInApi = new SignInClientImpl();
    }
}
