/*
 * Base type for releasable effects, with a callback taking a light position, and a clamped
 * smoothstep helper.
 */
package app.gl.effect;

public abstract class Effect {
    public interface PositionedCallback<T extends Effect>{
        void apply(float x, float y, final T effect);
    }

    public abstract void release();

    public static float smoothStep(float edge0, float edge1, float x) {
        if (edge0 >= edge1) {
            return 0f;
        }
        x = Math.max(edge0, Math.min(edge1, x));

        // For edges 0 and 2 with x=1, t is 0.5 and the result is 0.5.
        float t = (x - edge0) / (edge1 - edge0);

        return t * t * (3.0f - 2.0f * t);
    }

}
