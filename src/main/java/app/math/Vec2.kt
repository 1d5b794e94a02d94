/*
 * A mutable pair of floats that compares by value.
 */
package app.math

class Vec2 {
    var x: Float = 0f
    var y: Float = 0f

    /**
     * Sets both components to the same value; for example, Vec2(2f) is (2, 2).
     */
    constructor(x: Float) {
        this.x = x
        this.y = x
    }

    constructor(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val vec2 = other as Vec2
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode used below.
        return vec2.x.compareTo(x) == 0 && vec2.y.compareTo(y) == 0
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "Vec2(x=$x, y=$y)"
    }
}
