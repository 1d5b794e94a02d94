/*
 * Creates the credentials client when Play services connects an Api built with this factory,
 * passing it the options, looper and connection callbacks unchanged.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbd;

public final class CredentialsClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options must be LegacyOptions; any other type throws ClassCastException, while null
        // passes through to the client.
        LegacyOptions legacyOptions = (LegacyOptions) apiOptions;
        return new zbd(context, looper, clientSettings, legacyOptions, connectionCallbacks, connectionFailedListener);
    }

}
