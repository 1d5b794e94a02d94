package rotation;

/**
 * Angles of views that turn with the device, in degrees.
 */
public final class RotationUtil {

    private RotationUtil() {
    }

    /**
     * The angle equal to current on the circle that lies within 180 degrees of target, so an
     * animation from it to target turns the short way: current 0 with target 270 gives 360.
     */
    public static int shortestRotation(int current, int target) {
        int result = current + Math.round((target - current) / 360f) * 360;
        return result;
    }
}
