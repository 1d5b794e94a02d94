/*
 * Runs the SDK start-up sequence as a task reporting stage i_2.c. Once the INTERNET permission
 * check passes, it calls a fixed series of sdk2 operations, starts l() and m(), sets up ad zones
 * from settings and dispatches a SelneTroDialogCallback. Zone setup schedules per-zone preloads,
 * registers REGULAR zones and an optional INCENTIVIZED interstitial zone with l(), then an
 * optional default zone with m(). J receives true at the end of the success path and false on a
 * missing permission or any throw. The finally block always calls T(), may pass a configured delay
 * to A(), and logs the elapsed time.
 */
package app.task;

import android.app.Activity;

import com.applovin.impl.sdk.c.g_2;
import com.applovin.impl.sdk.c.i_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import i7.AdZone;
import j7.RetryPolicy;
import app.ads.StringLists;

import java.util.Collection;

public class InitializeSdkTask extends SdkTask {

    /**
     * The same j_2 instance passed to the superclass constructor; run and its helpers call it
     * directly, while logging goes through getSdk().
     */
    public final com.applovin.impl.sdk.j_2 sdk2;

    public InitializeSdkTask(com.applovin.impl.sdk.j_2 sdk) {
        super("TaskInitializeSdk", sdk);
        this.sdk2 = sdk;
    }

    @Override
    public i_2 getStage() {
        // Also passed to e().b when run catches a failure.
        return i_2.c;
    }

    /**
     * Verifies that the {@code android.permission.INTERNET} permission has been granted for this application.
     *
     * @return {@code true} if the {@code android.permission.INTERNET} permission has been granted for this application,
     * {@code false} otherwise (after logging an error).
     */
    public final boolean hasInternetPermission() {
        if (!k_2.g("android.permission.INTERNET", getContext())) {
            getSdk().j0().k(getTaskName(), "Unable to enable AppLovin SDK: no android.permission.INTERNET");
            return false;
        }

        return true;
    }

    @Override
    public void run() {
        // Captured before the try so the logged duration covers success, a missing permission and
        // failure alike.
        final long initializeStartTimeMillis = System.currentTimeMillis();
        logDebug("Initializing AppLovin SDK 9.2.1...");

        try {
            if (hasInternetPermission()) {
                sdk2.d().i();
                sdk2.d().h(g_2.e);

                sdk2.n().t(getContext());

                sdk2.n().o(getContext());

                // B() is called on l() and m() before setupAdZones registers any zone with them.
                startServices();
                setupAdZones();

                if (sdk2.n0() != null) {
                    Activity parentActivity = sdk2.n0();
                    sdk2.u(parentActivity);
                }

                sdk2.p().c();
                sdk2.W();
                dispatchInitTask();
                sdk2.g().q();
                // Reaching this line does not guarantee success: if f().b() or e0() then throws,
                // the catch block calls J(false).
                sdk2.J(true);
                sdk2.f().b();
                sdk2.e0();
            } else {
                sdk2.J(false);
                getSdk().j0().k(getTaskName(), "Couldn't initialize the AppLovin SDK due to missing INTERNET permission");
            }
        } catch (Throwable th) {
            // Catching Throwable means even Errors are logged and reported with this task's stage,
            // and none propagate out of run.
            logError("Unable to initialize SDK.", th);
            sdk2.J(false);
            sdk2.e().b(getStage());
        } finally {
            sdk2.T();
            if (sdk2.w(RetryPolicy.DELAYED_ACTION_ENABLED)) {
                // The delay is read from settings only when the enabled flag is true.
                long delayMills = sdk2.w(RetryPolicy.DELAYED_ACTION_DELAY_MS);
                sdk2.A(delayMills);
            }
            final long initTimeMilliseconds = System.currentTimeMillis() - initializeStartTimeMillis;
            // The outcome comes from S() rather than from a local flag.
            logDebug("AppLovin SDK 9.2.1 initialization " + (sdk2.S() ? "succeeded" : "failed") + " in " + initTimeMilliseconds + "ms");
        }
    }

    private void dispatchInitTask() {
        final SelneTroDialogCallback initTask = new SelneTroDialogCallback(sdk2);
        // Either run the task directly or hand it to the main executor, depending on settings
        if (sdk2.w(RetryPolicy.EXECUTE_INIT_TASK_IMMEDIATELY)) {
            sdk2.c().g(initTask);
        } else {
            sdk2.c().h(initTask, TaskManager.ExecutorType.MAIN);
        }
    }

    private void startServices() {
        sdk2.l().B();
        sdk2.m().B();
    }

    private void setupAdZones() {
        schedulePreloads();
        loadAdZones();
        preloadRewardedZone();
    }

    /**
     * Schedules preloads for the configured ad zones.
     */
    private void schedulePreloads() {
        // An empty collection skips both the log line and all scheduling.
        final Collection<AdZone> zones = sdk2.o().d();

        if (!zones.isEmpty()) {
            logDebug("Scheduling preload(s) for " + zones.size() + " zone(s)");

            for (final AdZone zone : zones) {
                // Each zone gets one call, so three zones with one preloadable give one d0() and
                // two c0() calls.
                if (zone.isPreloadable()) {
                    sdk2.d0();
                } else {
                    sdk2.c0();
                }
            }
        }
    }

    /**
     * Registers an {@link AdZone} for each ad size predefined in the settings.
     */
    public final void loadAdZones() {
        // The setting actually passed down is PRELOAD_INCENTIVIZED_ZONE; preloadIncentivizedAd
        // registers a zone only when it is true.
        final RetryPolicy<Boolean> arePlacementsCaseSensitive = RetryPolicy.PRELOAD_INCENTIVIZED_ZONE;

        // get predefined ad sizes from settings
        String predefinedSizesString = sdk2.w(RetryPolicy.PREDEFINED_AD_SIZES);
        boolean incentivizedPlacementReceived = false;

        // An empty setting skips parsing entirely.
        if (predefinedSizesString.length() > 0) {
            for (final String adSizeString : StringLists.split(predefinedSizesString)) {
                final AppLovinAdSize appLovinAdSize = AppLovinAdSize.fromString(adSizeString);

                // Entries that fromString cannot parse come back null and are skipped.
                if (appLovinAdSize != null) {
                    final AdZone adZone = AdZone.create(appLovinAdSize, AppLovinAdType.REGULAR, sdk2);

                    sdk2.l().s(adZone);

                    // Matching is by label, and every interstitial entry triggers a call, so a
                    // list naming interstitial twice registers the incentivized zone twice.
                    if (AppLovinAdSize.INTERSTITIAL.getLabel().equals(appLovinAdSize.getLabel())) {
                        incentivizedPlacementReceived = true;
                        preloadIncentivizedAd(arePlacementsCaseSensitive);
                    }
                }
            }
        }

        // if no interstitial size was predefined, the incentivized zone is still registered here
        if (!incentivizedPlacementReceived) {
            preloadIncentivizedAd(arePlacementsCaseSensitive);
        }
    }

    private void preloadIncentivizedAd(RetryPolicy<Boolean> arePlacementsCaseSensitive) {
        if (sdk2.w(arePlacementsCaseSensitive)) {
            AdZone adZone = AdZone.create(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, sdk2);
            sdk2.l().s(adZone);
        }
    }

    /**
     * Registers the default zone with the second ad service when enabled in the settings.
     */
    public final void preloadRewardedZone() {
        final RetryPolicy<Boolean> preloadRewardedOnIntegration = RetryPolicy.PRELOAD_DEFAULT_ZONE;

        if (sdk2.w(preloadRewardedOnIntegration)) {
            // This zone goes to m(), whereas every other zone in this task goes to l().
            final AdZone adZone = AdZone.createDefault(sdk2);

            sdk2.m().s(adZone);
        }
    }

}
