/*
 * Keeps a millisecond offset between server time and the device clock, which currentServerTime
 * adds to the local clock. start registers a receiver for ACTION_TIME_CHANGED and requests the
 * server time. Each device time change notifies listeners and requests the time again. The offset
 * stays 0 until a valid response arrives.
 */
package com.weltetec.depthEditor.app.serviceManager.config


import com.weltetec.depthEditor.app.serviceManager.config.ServerHost
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.network.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList

object SystemTimeMonitor {

    /**
     * Volatile because it is written from the HTTP callback and read from other threads.
     */
    @Volatile
    var timeOffset = 0L
    private val timeListeners = ArrayList<TimeChangeListener>()

    interface TimeChangeListener {
        fun onTimeChanged()
    }

    fun currentServerTime(): Long {
        return System.currentTimeMillis() + timeOffset
    }

    fun start(app: Application) {
        registerTimeSetReceiver(app)
        requestServerTime()
    }

    fun requestServerTime() {
        val url = ServerHost.resolve("https://service.example/time")
        HttpClient.getInstance().getWithParams(url, null, ServerTimeCallback())
    }

    class ServerTimeCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.e("SystemTimeMonitor", "onFailure: ", e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The offset is measured against local time at response arrival; for example, server
            // 1,000,500 ms and local 1,000,000 ms give +500.
            val localTime = System.currentTimeMillis()
            try {
                val data = response.body?.string()?.let { JSONObject(it) }
                if (data != null && data.has("data")) {
                    val timestamp = data.getLong("data")
                    // A value of -1, a missing "data" key or unparsable JSON keeps the previous
                    // offset.
                    if (timestamp != -1L) {
                        timeOffset = timestamp - localTime
                    }
                }
            } catch (e: Exception) {
                Log.e("SystemTimeMonitor", "onFailure: ", e)
            }
        }
    }

    private fun registerTimeSetReceiver(app: Application) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)

        // Each start call registers a new receiver instance.
        app.registerReceiver(TimeSetReceiver(), filter)
    }

    class TimeSetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && Intent.ACTION_TIME_CHANGED == intent.action) {
                // Listeners run before the new server time returns, so they still see the old
                // offset.
                for (listener in timeListeners) {
                    listener.onTimeChanged()
                }

                requestServerTime()
            }
        }
    }
}
