/*
 * Throttles work to a frame rate using shared static timestamps; isWithinInterval is synchronized
 * on the class.
 */
package app.shader;

public class IntervalGate {
    public static long frameInterval = -1;
    /** 上一次检查时间 */
    public static long lastCheckTime = 0;

    /**
     * 帧间隔时间（毫秒）
     * 默认33（代表30fps）
     */
    public static long  getFrameInterval(){
        if (frameInterval == -1){
            frameInterval = 1000/30;
        }
        return frameInterval;
    }

    /**
     * 判断毫秒时间是否落在指定的间隔时间内
     * @param intervalTime 间隔时间（毫秒）
     * @return true 落在指定的间隔时间内，否则返回false
     */
    public synchronized static boolean isWithinInterval(long intervalTime) {
        long newStamp = System.currentTimeMillis();
        // 间隔时间内返回true，否则返回false
        boolean ok = newStamp - lastCheckTime < intervalTime;
        // Example with interval 33 and last check 1000: at 1020 it returns true and the stamp
        // stays, at 1040 false and the stamp becomes 1040; a backward clock returns true and
        // resets it.
        if (ok){
            if (newStamp- lastCheckTime<0){
                lastCheckTime = System.currentTimeMillis();
            }
            return true;
        }
        lastCheckTime = newStamp;
        return false;
    }
}
