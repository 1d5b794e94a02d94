/*
 * Holds a fixed palette of six mood-light colors, created once when the object is first accessed
 * and kept in insertion order. The list is mutable and shared, so a caller that changes it changes
 * the palette for every other caller.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Color
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightColorModel

object ColorSwatches {
    val colors = mutableListOf<MoodLightColorModel>()

    init {
        // Color.parseColor turns each "#RRGGBB" string into an opaque ARGB int.
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#C7F2FB")
            )
        )
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#7804FA")
            )
        )
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#3787F9")
            )
        )
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#FFFFFF")
            )
        )
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#FFCCCC")
            )
        )
        colors.add(
            MoodLightColorModel(
                Color.parseColor("#FFED17")
            )
        )
    }
}
