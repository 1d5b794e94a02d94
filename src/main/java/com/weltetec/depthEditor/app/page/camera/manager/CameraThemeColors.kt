/*
 * Fixed camera theme color and white-balance style, set once at object creation.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Color
import app.camera.effect.WhiteBalanceModel

object CameraThemeColors {
    var themeColor = Color.parseColor("#191919")
        private set
    val themeStyle = WhiteBalanceModel(7, 0.5369117f)
}
