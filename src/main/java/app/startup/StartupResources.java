/*
 * Holds the string resource id whose text marks metadata entries as initializers.
 */
package app.startup;

public final class StartupResources {

    public static final int keyRes = 2131886287;
}
