/*
 * Returns sqrt(a² + b²) as a float, computed with Math.hypot.
 */
package app.shader;

public class MathUtils {
    /**
     * 斜边
     */
    public static float hypotenuse(float a , float b){
        return (float)Math.hypot(a,b);
    }
}
