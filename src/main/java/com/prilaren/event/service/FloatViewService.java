/*
 * Runs a background service that, on devices passing DeviceSupportChecker, initializes the
 * CameraController singleton and then listens for in-app "action_float_service_op" broadcasts. A
 * "display" extra is handed to the controller, and otherwise a true "stop" extra stops the
 * service. On unsupported devices the service stops itself during onCreate without creating a
 * receiver, which is why onDestroy checks receiver for null before unregistering it. Binding is
 * not offered, since onBind returns null.
 */
package com.prilaren.event.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import devicesupport.DeviceSupportChecker;

import camera.CameraController;

public class FloatViewService extends Service {
    public BroadcastReceiver receiver;

    public static final String TAG = "FloatViewService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate: ");
        initReceiver();
        super.onCreate();
    }

    public final void initReceiver() {
        if (!DeviceSupportChecker.isSupported()) {
            stopSelf();
            return;
        }
        CameraController.getInstance().init(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_float_service_op");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The display extra takes priority: an intent carrying both extras only changes
                // the display and does not stop the service.
                if (intent.getStringExtra("display") != null) {
                    String display = intent.getStringExtra("display");
                    CameraController.getInstance().setDisplay(display);
                } else if (intent.getBooleanExtra("stop", false)) {
                    stopSelf();
                }
            }
        };
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();
        CameraController.getInstance().release();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
