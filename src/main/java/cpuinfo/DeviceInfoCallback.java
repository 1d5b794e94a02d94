/*
 * Receives the result of the device-info upload and records under the given key in the given
 * preferences that a response arrived, so CpuInfoHelper.uploadDeviceInfo stops sending.
 */
package cpuinfo;

import android.content.SharedPreferences;

import java.io.IOException;

import app.util2.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DeviceInfoCallback
implements Callback {
    public final String key;
    public final SharedPreferences preferences;

    public DeviceInfoCallback(SharedPreferences sharedPreferences, String key) {
        this.preferences = sharedPreferences;
        this.key = key;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failure only logs, so the flag stays unset and the next upload call tries again.
        LogUtils.logError("CpuInfoHelper", "onFailure: ", e);
    }

    // Marks the device info as sent so the upload is not repeated
    @Override
    public void onResponse(Call call, Response response) {
        // This runs for any response, whatever its HTTP status.
        this.preferences.edit().putBoolean(this.key, true).apply();
        response.close();
    }
}
