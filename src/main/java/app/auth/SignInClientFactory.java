/*
 * Creates the sign-in client for GOOGLE_SIGN_IN_API and reports the scopes implied by given
 * sign-in options. Both methods cast the options to GoogleSignInOptions, so other option types
 * throw ClassCastException.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

import signinservice.SignInServiceClient;

public final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) apiOptions;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(Object apiOptions) {
        List list;
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) apiOptions;
        // Null options imply no scopes and yield the shared immutable empty list; otherwise the
        // list comes from the options' A().
        if (googleSignInOptions == null) {
            list = Collections.EMPTY_LIST;
        } else {
            list = googleSignInOptions.A();
        }
        return list;
    }
}
