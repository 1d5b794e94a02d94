package numeric

import app.util3.MathUtils

/**
 * Near-equality of two doubles, as MathUtils compares them; the camera edit panels use it to skip
 * redraws when a value did not really change.
 */
fun Double.isEqual(other: Double): Boolean = MathUtils.FloatCompare.isEqual(this, other)
