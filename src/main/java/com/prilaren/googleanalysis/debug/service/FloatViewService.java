/*
 * Shows a debug floating view for as long as this service runs, and lets other components control
 * it by broadcast. On creation it checks the debug switch, shows the view and registers a
 * receiver. Broadcasts either choose what the view displays or stop the service, and destruction
 * dismisses the view and unregisters the receiver.
 */
package com.prilaren.googleanalysis.debug.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import lib.shared.config.DebugSwitch;
import lib.shared.tools.debug.floatview.FloatViewManager;

public class FloatViewService extends Service {
    public static final String TAG = "FloatViewService";
    /**
     * 接收广播
     */
    public BroadcastReceiver floatReceiver;


    @Override
    public void onCreate() {
        registerFloatReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatViewManager.getInstance().dismiss();
        if (floatReceiver != null) {
            unregisterReceiver(floatReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 注册悬浮窗控制广播
     */
    public final void registerFloatReceiver() {
        // Returning early leaves floatReceiver null, which is why onDestroy checks it before
        // unregistering.
        if (!DebugSwitch.isEnabled()) {
            stopSelf();
            return;
        }
        FloatViewManager.getInstance().show(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_float_service_op");
        floatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "display" extra takes precedence, so a broadcast carrying both "display" and
                // "stop" only changes the display and keeps the service running.
                if (intent.getStringExtra("display") != null) {
                    String type = intent.getStringExtra("display");
                    FloatViewManager.getInstance().display(type);
                } else if (intent.getBooleanExtra("stop", false)) {
                    stopSelf();
                }
            }
        };
        registerReceiver(floatReceiver, filter);
    }

}
