/*
 * Receives analytics messages as bundles and forwards each one as a named event to one of two
 * receivers. onMessage logs every message, reads the event name from "name" and its parameters
 * from "params", and stops if the bundle or the name is missing. dispatchEvent then picks the
 * internal receiver when the parameters carry "clx" under "_o", and the external one otherwise. A
 * receiver that was never set, or was set to null, drops the event without error.
 */
package app.analytics;

import android.os.Bundle;

import app.connector.AnalyticsBridge;
import app.crash.CrashLogger;
import app.logging.EventReceiver;

import java.util.Locale;

public class AnalyticsListener implements AnalyticsBridge.Listener {
    public EventReceiver internalListener;
    public EventReceiver externalListener;

    public static void dispatch(
            EventReceiver externalListener, String logEventName, Bundle eventExtras) {
        // An unset receiver is not an error: the event is dropped.
        if (externalListener == null) {
            return;
        }

        externalListener.onEvent(logEventName, eventExtras);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMessage(int origin, Bundle extras) {

        // Logging comes before the null checks, so even an empty or unusable message is recorded;
        // String.format writes a null bundle as "null".
        CrashLogger.getLogger()
                .i(
                        String.format(
                                Locale.US,
                                "Analytics listener received message. ID: %d, Extras: %s",
                                origin,
                                extras));

        if (extras == null) {
            return;
        }

        String logEventName = extras.getString("name");

        // Without a name there is nothing to dispatch, so the message is ignored.
        if (logEventName == null) {
            return;
        }

        Bundle eventExtras = extras.getBundle("params");

        // A missing "params" bundle becomes an empty one, so dispatchEvent can read "_o" from it
        // without a null check.
        if (eventExtras == null) {
            eventExtras = new Bundle();
        }

        dispatchEvent(logEventName, eventExtras);
    }

    public final void dispatchEvent(String logEventName, Bundle e) {
        // Calling equals on the literal gives false when "_o" is absent, so such events go to the
        // external receiver.
        if ("clx".equals(e.getString("_o"))) {
            dispatch(internalListener, logEventName, e);
        } else {
            dispatch(externalListener, logEventName, e);
        }
    }

    /**
     * 设置内部监听器
     */
    public void setInternalListener(EventReceiver internalListener) {
        this.internalListener = internalListener;
    }

    /**
     * 设置外部监听器
     */
    public void setExternalListener(EventReceiver externalListener) {
        this.externalListener = externalListener;
    }
}
