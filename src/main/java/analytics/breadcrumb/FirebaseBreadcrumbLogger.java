/*
 * Forwards analytics events into a breadcrumb sink as JSON text once a sink has been registered.
 * setBreadcrumbSink stores the sink, and logEvent serializes each event with toEventJson and
 * writes it behind a "$A$:" prefix. Events that arrive while no sink is set are dropped.
 */
package analytics.breadcrumb;

import android.os.Bundle;

import app.crash.CrashLogger;

import breadcrumbs.BreadcrumbSink;
import breadcrumbs.BreadcrumbSinkReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseBreadcrumbLogger implements AnalyticsEventListener, BreadcrumbSinkReceiver {
  public BreadcrumbSink breadcrumbSink;

  @Override
  public void setBreadcrumbSink(BreadcrumbSink breadcrumbSink) {
    this.breadcrumbSink = breadcrumbSink;
    CrashLogger.getInstance().info("Registered Firebase Analytics event receiver for breadcrumbs");
  }

  @Override
  public void logEvent(String name, Bundle params) {
    // The field is read once, so the null check and the write use the same sink even if it is
    // replaced meanwhile.
    BreadcrumbSink sink = breadcrumbSink;
    if (sink != null) {
      try {
        sink.write("$A$:" + toEventJson(name, params));
      } catch (JSONException e) {
          CrashLogger.getInstance().warning("Unable to serialize Firebase Analytics event to breadcrumb.");
      }
    }
  }

  /**
   * Builds {"name": ..., "parameters": {...}} with one entry for each Bundle key.
   */
  public static String toEventJson(String name, Bundle params) throws JSONException {
    JSONObject output = new JSONObject();
    JSONObject parameters = new JSONObject();
    for (String key : params.keySet()) {
      parameters.put(key, params.get(key));
    }

    output.put("name", name);
    output.put("parameters", parameters);
    return output.toString();
  }
}
