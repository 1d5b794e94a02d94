/*
 * Holds one shared, public enabled flag on a static instance; the flag starts false until some
 * caller assigns it.
 */
package app.project;

public class FeatureToggle {
    public static final FeatureToggle INSTANCE=new FeatureToggle();

    public static FeatureToggle getInstance() {
        return INSTANCE;
    }

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
