package analytics.breadcrumb;

import android.os.Bundle;

/**
 * Passes events on to the analytics connector under the "clx" origin.
 */
public class FirebaseAnalyticsEventSender implements AnalyticsEventSender {

  public final dc.a_2 analytics;

  public FirebaseAnalyticsEventSender(dc.a_2 analytics) {
    this.analytics = analytics;
  }

  /**
   * Every event is forwarded unchanged with the same origin string.
   */
  @Override
  public void sendEvent(String name, Bundle params) {
    analytics.a("clx", name, params);
  }
}
