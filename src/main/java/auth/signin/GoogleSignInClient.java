/*
 * A sign-in client built on GoogleApi for AuthApi.signInApi. signOut and revokeAccess pass
 * SignInHelper the client, the application context and whether checkAvailability came out as 3,
 * then turn the returned pending result into a Task<Void>. The availability value is computed once
 * and kept in a static field shared by all instances.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.dynamite.DynamiteModule;

import com.google.android.gms.tasks.Task;

import app.auth.AuthApi;

import signinsupport.SignInHelper;

@Deprecated
public class GoogleSignInClient extends GoogleApi<GoogleSignInOptions> {
    /**
     * Converts a sign-in result into its account.
     */
    public static final AccountResultConverter resultConverter = new AccountResultConverter();
    public static int cachedAvailability = 1;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        super(context, AuthApi.signInApi, options, new GoogleApi.Settings.Builder().setMapper(new com.google.android.gms.common.api.internal.a_2()).build());
    }

    public Task<Void> revokeAccess() {
        return PendingResultUtil.toVoidTask(SignInHelper.revoke(this.asGoogleApiClient(), this.getApplicationContext(), this.checkAvailability() == 3));
    }

    // The result is cached in a static field; 1 means it has not been determined yet.
    public final synchronized int checkAvailability() {
        int result;
        if(cachedAvailability == 1) {
            Context context = this.getApplicationContext();
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            // Status 0 means Google Play services is available, which gives 4. Otherwise the
            // result is 2 when a resolution intent exists or DynamiteModule.a returns 0, and 3
            // when neither holds. The second check runs only when the first finds no intent.
            int status = availability.isGooglePlayServicesAvailable(context, 12451000);
            if(status == 0) {
                cachedAvailability = 4;
                result = 4;
            } else if(availability.getErrorResolutionIntent(context, status, null) != null || DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback") == 0) {
                cachedAvailability = 2;
                result = 2;
            } else {
                cachedAvailability = 3;
                result = 3;
            }
        } else {
            result = cachedAvailability;
        }

        return result;
    }

    public Task<Void> signOut() {
        return PendingResultUtil.toVoidTask(SignInHelper.signOut(this.asGoogleApiClient(), this.getApplicationContext(), this.checkAvailability() == 3));
    }
}
