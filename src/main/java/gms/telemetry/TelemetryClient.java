/*
 * Client-side entry for logging telemetry records. The static API ties a client key to a builder
 * that creates the connection client, and log wraps each record in a TelemetryCallback that is
 * sent as a best-effort write task.
 */
package gms.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi implements TelemetryLoggingClient {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new TelemetryClientBuilder();
    /**
     * The API name, builder and key are fixed here, and every TelemetryClient constructed below
     * shares this one static instance.
     */
    public static final Api API = new Api<TelemetryLoggingOptions>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(telemetryData));
        // The returned Task is the one whose completion source TelemetryCallback finishes with
        // setResult(null).
        return this.doBestEffortWrite(builder.build());
    }
}
