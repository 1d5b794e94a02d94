/*
 * Receives analytics events as a name with a Bundle of parameters.
 */
package analytics.breadcrumb;

import android.os.Bundle;

public interface AnalyticsEventListener {
  void logEvent(String name, Bundle params);
}
