// Stand-in for Google's User Messaging Platform (not served by Maven Central): only the members the app
// calls. A consent form; this build has no consent server to load one from, so none is ever handed out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
