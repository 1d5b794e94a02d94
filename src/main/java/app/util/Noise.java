package app.util;

/**
 * Deterministic noise over integer indices: the same index gives the same value on every call and
 * in every instance, so effects seeded from it look the same each run.
 */
public final class Noise {

    private Noise() {
    }

    /** Integer hash (a 32-bit avalanche mix) of the index. */
    private static int hash(int x) {
        x = ((x >>> 16) ^ x) * 0x45d9f3b;
        x = ((x >>> 16) ^ x) * 0x45d9f3b;
        return (x >>> 16) ^ x;
    }

    /** Value noise in [0, 1). */
    public static float valueAt(int index) {
        return (hash(index) & 0xffffff) / (float) 0x1000000;
    }

    /** Hash noise in [-1, 1). */
    public static float hashNoise(int index) {
        return valueAt(index) * 2f - 1f;
    }

    /**
     * Smooth 1D gradient noise in [-1, 1]: each index is a point a quarter of a cell into the
     * lattice, so neighbouring indices give related values.
     */
    public static float gradientNoise(int index) {
        float x = index * 0.25f;
        int i0 = (int) Math.floor(x);
        float t = x - i0;
        float g0 = hashNoise(i0);
        float g1 = hashNoise(i0 + 1);
        float v0 = g0 * t;
        float v1 = g1 * (t - 1f);
        float fade = t * t * t * (t * (t * 6f - 15f) + 10f);
        return Math.max(-1f, Math.min(1f, 2f * (v0 + fade * (v1 - v0))));
    }
}
