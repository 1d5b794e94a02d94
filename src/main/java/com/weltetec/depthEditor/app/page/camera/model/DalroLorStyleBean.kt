/*
 * Holds one selectable style: localized names keyed by string, per-key render-argument bounds on X
 * and Y, strength values, and the slider and style colours as strings. Every field has a default,
 * and copyValueFrom lets one instance overwrite another without the two sharing any map.
 */
package com.weltetec.depthEditor.app.page.camera.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 */
@Keep
data class DalroLorStyleBean(
    var styleId: Int = 0,
    var styleName: MutableMap<String, String> = HashMap(),
    var colorPanelThumbName: String = "",
    var pribeNoMap: MutableMap<String, String> = HashMap(),
    var minRenderArgsX: MutableMap<Long, Double> = HashMap(),
    var maxRenderArgsX: MutableMap<Long, Double> = HashMap(),

    var minRenderArgsY: MutableMap<Long, Double> = HashMap(),
    var maxRenderArgsY: MutableMap<Long, Double> = HashMap(),
    var strengthMap: MutableMap<String, Float> = HashMap(),
    var sliderProgress: Float = 1f,
    var sliderColor1: String = "#FFFFFF",
    var sliderColor2: String = "#FFFFFF",

    var styleColor1: String = "#FFFFFF",
    var styleColor2: String = "#FFFFFF",
) {
    /**
     * Copies all values from [ano], giving this bean its own copies of the maps.
     */
    @JsonIgnore
    fun copyValueFrom(ano: DalroLorStyleBean) {
        styleId = ano.styleId

        // Each map is rebuilt instead of assigned, so later edits to either bean's map leave the
        // other untouched; keys and values are immutable types, so this shallow putAll is enough.
        pribeNoMap = HashMap<String, String>().apply {
            putAll(ano.pribeNoMap)
        }

        minRenderArgsX = HashMap<Long, Double>().apply {
            putAll(ano.minRenderArgsX)
        }
        maxRenderArgsX = HashMap<Long, Double>().apply {
            putAll(ano.maxRenderArgsX)
        }
        minRenderArgsY = HashMap<Long, Double>().apply {
            putAll(ano.minRenderArgsY)
        }
        maxRenderArgsY = HashMap<Long, Double>().apply {
            putAll(ano.maxRenderArgsY)
        }
        strengthMap = HashMap<String, Float>().apply {
            putAll(ano.strengthMap)
        }
        styleName = HashMap<String, String>().apply {
            putAll(ano.styleName)
        }

        // Floats and strings are immutable, so direct assignment shares nothing mutable.
        sliderProgress = ano.sliderProgress
        sliderColor1 = ano.sliderColor1

        sliderColor2 = ano.sliderColor2

        styleColor1 = ano.styleColor1
        styleColor2 = ano.styleColor2

        colorPanelThumbName = ano.colorPanelThumbName

    }


}
