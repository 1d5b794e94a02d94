package app.geometry;

/**
 * One mesh triangle over three shared vertices.
 */
public final class Triangle {

    public Vector3 vertexA;
    public Vector3 vertexB;
    public Vector3 vertexC;

    /**
     * The face's normal, (B - A) x (C - A), unnormalised so that larger faces weigh more when the
     * depth mesh sums the normals around a vertex. A new vector each call.
     */
    public Vector3 centroid() {
        float ux = vertexB.x - vertexA.x, uy = vertexB.y - vertexA.y, uz = vertexB.z - vertexA.z;
        float vx = vertexC.x - vertexA.x, vy = vertexC.y - vertexA.y, vz = vertexC.z - vertexA.z;
        return new Vector3(uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx);
    }
}
