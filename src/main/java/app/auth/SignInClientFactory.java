package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.internal.e_2;

import java.util.Collections;
import java.util.List;

import signinservice.SignInServiceClient;

/**
 * Builds sign-in clients and reports the scopes implied by GoogleSignInOptions.
 */
public final class SignInClientFactory extends a_2.a_3 {
    @Override
    public final a_2.f_2 buildClient(Context context, Looper looper, e_2 clientSettings, Object apiOptions, g_2.b_2 connectionCallbacks, g_2.c_2 connectionFailedListener) {
        // The options must be GoogleSignInOptions, or this cast throws.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) apiOptions;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(Object apiOptions) {
        List list;
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) apiOptions;
        if (googleSignInOptions == null) {
            list = Collections.EMPTY_LIST;
        } else {
            list = googleSignInOptions.A();
        }
        return list;
    }
}
