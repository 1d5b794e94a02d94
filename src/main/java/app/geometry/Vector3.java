package app.geometry;

/**
 * A point or direction in 3D with float components.
 */
public final class Vector3 {

    public float x;
    public float y;
    public float z;
    /** Position in the mesh's vertex list (LayerDepthImage). */
    public int index;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Adds the other vector into this one; returns this. */
    public Vector3 add(Vector3 other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
