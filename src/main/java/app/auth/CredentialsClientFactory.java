package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.internal.auth_api.zbd;

/**
 * Builds the credentials client. The options passed in must be LegacyOptions.
 */
public final class CredentialsClientFactory extends a_2.a_3 {
    @Override
    public final a_2.f_2 buildClient(Context context, Looper looper, e_2 clientSettings, Object apiOptions, g_2.b_2 connectionCallbacks, g_2.c_2 connectionFailedListener) {
        // Any other options type throws ClassCastException here. Null passes the cast unchanged.
        LegacyOptions legacyOptions = (LegacyOptions) apiOptions;
        return new zbd(context, looper, clientSettings, legacyOptions, connectionCallbacks, connectionFailedListener);
    }

}
