/*
 * Mutable state for a colour style panel: the style list and selected id, a thumbnail path, two
 * axis positions, a slider with two colours, and derived whole-number percentages for display.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Color
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.model.DalroLorStyleBean
import app.util3.MathUtils

data class DalroLorColorPanelState(
    var show: Boolean = false,
    var cameraId: Int = 0,
    var styleList: MutableList<DalroLorStyleBean> = mutableListOf(),
    var selectStyleId:Int = 0,
    var panelThumbPath: String = "",

    var xProgress: Float = 0.0f,
    var yProgress: Float = 0.0f,
    var sliderProgress: Float = 0.0f,
    var sliderColor1: Int = Color.WHITE,
    var sliderColor2: Int = Color.BLACK,

    /**
     * 当前是 摄影风格
     * */
    var cameraRes: Int = R.drawable.cam_icon_shot02,

    var freeTryCounts: Int = 0,

    var moving: Boolean = false,
    var recordingLivePhoto: Boolean = false,
    var useShutterStyle: Boolean = false,
)
{
    /**
     * Rounds half up by adding 0.5 before truncating, then bounds the result with
     * MathUtils.clampInt to 0 and 100; e.g. 0.456 gives 46.1 → 46, and 1.2 gives 120.5 → 120 →
     * 100.
     */
    val sliderProgressPercent: Int
        get() = MathUtils.clampInt((this.sliderProgress * 100 + 0.5).toInt(), 0, 100)

    /**
     * Same rounding and bounds as the slider percent, but done in Float instead of Double.
     */
    val xProgressPercent: Int
        get() = MathUtils.clampInt((this.xProgress * 100 + 0.5f).toInt(), 0, 100)

    val yProgressPercent: Int
        get() = MathUtils.clampInt((this.yProgress * 100 + 0.5f).toInt(), 0, 100)
}
