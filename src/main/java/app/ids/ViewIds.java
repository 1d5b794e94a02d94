/*
 * Holds three fixed integer view identifiers as public compile-time constants.
 */
package app.ids;

public final class ViewIds {

    public static final int firstViewId = 2131362650;

    public static final int secondViewId = 2131364396;

    public static final int thirdViewId = 2131365625;
}
