package app.strictmode;

import android.os.StrictMode;

/**
 * Relaxes the StrictMode VM policy so that unsafe intent launches are permitted.
 */
public final class StrictModeGuard {

    /**
     * Permits unsafe intent launches in the current VmPolicy when the platform supports it.
     *
     * @return the previous VmPolicy, allowing the caller to restore it later.
     */
    public static StrictMode.VmPolicy applyVmPolicy() {
        var previous = StrictMode.getVmPolicy();
        // The relaxed policy starts from the previous one, so every other VM setting is kept;
        // below S the policy is left untouched but previous is still returned.
        if (ApiLevels.isAtLeastS()) {
            StrictMode.VmPolicy newPolicy = UnsafeIntentPolicy
                    .permitUnsafeIntentLaunch(new StrictMode.VmPolicy.Builder(previous))
                    .build();
            StrictMode.setVmPolicy(newPolicy);
        }
        return previous;
    }
}
