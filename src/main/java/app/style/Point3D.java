/*
 * Mutable three-component double point with value equality over x, y and z.
 */
package app.style;

import java.util.Objects;

public class Point3D {
    public double x;
    public double y;
    public double z;

    /**
     * Copies the values, not the reference; src must not be null.
     */
    public void copyFrom(Point3D src) {
        x = src.x;
        y = src.y;
        z = src.z;
    }

    public double getZ() {
        return z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point3D point3D = (Point3D) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the boxed hashing in hashCode.
        return Double.compare(point3D.x, x) == 0 && Double.compare(point3D.y, y) == 0 && Double.compare(point3D.z, z) == 0;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}
