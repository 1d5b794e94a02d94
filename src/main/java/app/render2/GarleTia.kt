/*
 * Provides math helpers for depth of field and texture sizing. computeCoc scales a depth's offset
 * from focus by focalScale. computeTextureSize shrinks oversized dimensions with fitSizeInto and
 * rounds each one with snapToMultiple, which is built from step, fraction and lerp.
 */
package app.render2

import render2.PBBCameraParams

import app.math.Vec2
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * With positive depth and focusDistance above focalLength, the result is negative in front of
 * focus, zero at focus and positive behind it.
 */
fun computeCoc(camera: PBBCameraParams, depth: Float): Float {
    return (depth - camera.focusDistance) / (depth * (camera.focusDistance - camera.focalLength)) * focalScale(
            camera
    )
}

fun fitSizeInto(ratioX: Float, ratioY: Float, inSize: Vec2, outSize: Vec2) {
    val wq = inSize.x
    val hq = inSize.y
    if (ratioX > 0f && ratioY > 0f) {
        val scale = min(wq / ratioX, hq / ratioY)

        outSize.x = scale * ratioX
        outSize.y = scale * ratioY
    } else {
        outSize.x = 0f
        outSize.y = 0f
    }
}

/**
 * Example: 4000x3000 with a maxi of 2048 scales by 0.512 to 2048x1536, and both already are
 * multiples of 16. fitSizeInto overwrites max in place, which is then used as the size.
 */
fun computeTextureSize(w0: Int, h0: Int, maxi: Int, base: Int): Vec2? {
    require(maxi % base == 0)

    val max = Vec2(maxi.toFloat(), maxi.toFloat())

    val size = when {
        max(w0, h0) <= maxi -> Vec2(w0.toFloat(), h0.toFloat())
        else -> {
            fitSizeInto(w0.toFloat(), h0.toFloat(), max, max)
            max
        }
    }

    val w = snapToMultiple(size.x, base.toFloat())
    val h = snapToMultiple(size.y, base.toFloat())

    return Vec2(w, h)
}

fun step(a: Float, b: Float): Float {
    return when {
        b >= a -> 1f
        else -> 0f
    }
}

fun fraction(a: Float): Float {
    return a - floor(a)
}

fun lerp(a: Float, b: Float, t: Float): Float {
    return a * (1 - t) + b * t
}

/**
 * Rounds half up to a multiple of base, never below base. With a base of 16, an input of 20 gives
 * 16, 24 gives 32 and 5 gives 16.
 */
fun snapToMultiple(x: Float, base: Float): Float {
    val l = max(x, base) / base
    return lerp(floor(l) * base, ceil(l) * base, step(0.5f, fraction(l)))
}

fun focalScale(camera: PBBCameraParams): Float {
    return (camera.focalLength * camera.focalLength) / (camera.aperture * camera.L)
}
