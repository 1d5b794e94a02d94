/*
 * Static threshold tests on long version numbers.
 */
package app.filter5;

public class VersionChecks {
    public static boolean isVersionAtLeast2000(long version) {
        return version >= 2000;
    }

    public static boolean isVersionInRange1000To2000(long version) {
        return version >= 1000 && version < 2000;
    }

    /**
     * Integer division truncates first, so 199999 gives 1999 and fails while 200000 passes.
     */
    public static boolean isScaledVersionAtLeast2000(long version) {
        return (version / 100) >= 2000;
    }
}
