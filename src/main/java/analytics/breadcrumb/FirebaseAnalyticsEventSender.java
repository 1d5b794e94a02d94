package analytics.breadcrumb;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Passes events on to the analytics connector under the "clx" origin.
 */
public class FirebaseAnalyticsEventSender implements AnalyticsEventSender {

  public final AnalyticsConnector analytics;

  public FirebaseAnalyticsEventSender(AnalyticsConnector analytics) {
    this.analytics = analytics;
  }

  /**
   * Every event is forwarded unchanged with the same origin string.
   */
  @Override
  public void sendEvent(String name, Bundle params) {
    analytics.logEvent("clx", name, params);
  }
}
