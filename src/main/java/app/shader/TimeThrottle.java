/*
 * Lets a call pass when more than timing ms have elapsed since the last pass, tracked in one
 * shared static field.
 */
package app.shader;

public class TimeThrottle {
    public static long lastTime = 0L;
    public static boolean isIntervalElapsed(long timing) {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastTime) > timing) {
            lastTime = currentTime;//记录本次通过的时间
            return true;
        }else{
            return false;
        }
    }
}
