/*
 * Opens the system application-details settings screen for this app, gated by an enabled flag.
 * start and stop each flip the flag and dispatch Event.EventTypes.pause through the page context,
 * returning early when the flag already matches. openAppSettings works only while enabled and
 * calls stop after launching, so each start allows one launch; onPause also stops.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import common.ErrorReporter;

public class AppSettingsLauncher {
    public final BasePageContext<?> pageContext;
    /**
     * Set only by start and cleared only by stop; every public action checks it first.
     */
    public boolean enabled;

    public AppSettingsLauncher(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public final void stop() {
        if (!enabled) {
            return;
        }
        // Detiene
        this.enabled = false;
        this.dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public final void dispatchEvent(Event event) {
         this.pageContext.dispatchEvent(event);
    }

    public void onPause() {
        if (!enabled) {
            return;
        }
        this.stop();
    }

    public void openAppSettings() {
        if (!enabled) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The page view must be an Activity. Any other view type throws ClassCastException, while
        // a null view is reported and leaves the launcher enabled.
        Activity uiAdapter = (Activity) this.pageContext.getView();
        if (uiAdapter == null) {
            ErrorReporter.report();
            return;
        }
        // The details screen is addressed by a package: URI built from this Activity's package
        // name.
        intent.setData(Uri.fromParts("package", uiAdapter.getPackageName(), null));
        uiAdapter.startActivity(intent);
        // Disables the launcher after the launch, so start is needed again before settings can
        // reopen.
        this.stop();
    }

    public void start() {
        if (enabled) {
            return;
        }
        this.enabled = true;
        this.dispatchEvent(Event.EventTypes.pause);
    }
}
