package analytics.breadcrumb;

import android.os.Bundle;

/**
 * Sends an analytics event by name together with its parameter bundle.
 */
public interface AnalyticsEventSender {
  void sendEvent(String name, Bundle params);
}
