/*
 * Holds the mood light state: an open flag, the picked color parsed once per construction, two
 * intensity factors and the flags that show panels and seek bars. colorItems rebuilds the swatch
 * list on every read, and getSaturatedColor derives the output color from pickColor and
 * saturationIntensity.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Color
import com.weltetec.depthEditor.app.page.camera.manager.ColorSwatches
import garletia.HslConverter

/**
 * @Des: 氛围光State
 */
data class PCameraMoodLightViewState(
    // 当前状态
    val isOpen: Boolean = false,
    // 拾取的颜色
    val pickColor: Int = Color.parseColor("#c7f2fb"),

    // 饱和度强度
    val saturationIntensity: Float = 1f,
    // 屏幕轮廓
    val screenIntensity: Float = 1f,

    // ========================= 氛围光相关的UI显示状态 =======================
    // 颜色选择板
    val isShowColorPanel: Boolean = true,
    // 颜色选择板所有颜色选择
    val isShowColorAllPanel: Boolean = true,
    // adjustSeekBar
    val isSeekColor: Boolean = false,
    val isSeekSaturation: Boolean = false,
    val isSeekScreen: Boolean = false,
) {
    /**
     * Each read copies every ColorSwatches entry and marks a copy selected only on an exact color
     * match with pickColor. The shared swatches are not modified, and a color outside the palette
     * selects none.
     */
    val colorItems: ArrayList<MoodLightColorModel>
        get() {
            //swatches 使用color.值和pickColor比较来得到选中的状态
            val colorList = ArrayList<MoodLightColorModel>()
            ColorSwatches.colors.forEach { model ->
                val colorModel = model.copy().apply {
                    isSelected = this.color == pickColor
                }
                colorList.add(colorModel)
            }
            return colorList
        }

    // 按饱和度强度调整后的颜色
    fun getSaturatedColor(): Int {
        val hsl = HslConverter.colorToHsl(pickColor)
        // Scales only the saturation part of the HSL array, so an intensity of 0.5 halves it and 0
        // turns the color gray.
        hsl[1] *= saturationIntensity
        return HslConverter.hslToColor(hsl)
    }


}
