package app.video;

public class DebugLog {
    /**
     * Does nothing, so debug messages cost only the string building.
     */
    public static void log(String s){
    }
}
