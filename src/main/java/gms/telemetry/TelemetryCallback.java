/*
 * Remote call body for one telemetry record: once the connected client is passed in, it logs the
 * stored data through that client's service and then completes the caller's task with a null
 * result.
 */
package gms.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryCallback implements RemoteCall {
    public final TelemetryData data;

    public TelemetryCallback(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        TelemetryService service = (TelemetryService) ((TelemetryGmsClient) client).getService();
        TaskCompletionSource ts = (TaskCompletionSource) completionSource;
        // If log throws RemoteException, setResult below is skipped and the exception leaves
        // accept.
        service.log(data);
        ts.setResult(null);
    }
}
