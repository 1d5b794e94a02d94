/*
 * Holds a fixed, ordered catalogue of tuning parameters, each pairing an id string with display
 * names keyed by "zh" and "en" and an icon path relative to the app's assets.
 */
package app.tune4

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo

object TuneParamsList {
    /**
     * Built once, when the object is first accessed, and shared by every reader; the list is
     * exposed as read-only, but each item and its name map stay mutable, so a change made through
     * one reader is seen by all others.
     */
    val items: List<TuneParamsListItemInfo> = arrayListOf(
            TuneParamsListItemInfo().apply {
                paramsId = "light"
                // Names are looked up by language key, and each entry fills both "zh" and "en"; a
                // key outside these two is absent from the map.
                paramsName = mutableMapOf("zh" to "光影", "en" to "Exposure")
                iconAssetsUrl = "tune/icon/edit_tune_icon_exposure.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "color"
                paramsName = mutableMapOf("zh" to "颜色", "en" to "Color")
                iconAssetsUrl = "tune/icon/edit_sticker_bottom_icon_coloring.png"
            },
            TuneParamsListItemInfo().apply {
                // This id contains a space, so any code that matches ids must compare the whole
                // string exactly.
                paramsId = "white balance"
                paramsName = mutableMapOf("zh" to "白平衡", "en" to "WB")
                iconAssetsUrl = "tune/icon/edit_tune_icon_wb.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "detail"
                paramsName = mutableMapOf("zh" to "细节", "en" to "Detail")
                iconAssetsUrl = "tune/icon/edit_tune_icon_detail.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "hsl"
                paramsName = mutableMapOf("zh" to "HSL", "en" to "HSL")
                iconAssetsUrl = "tune/icon/edit_tune_icon_hsl.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "glow"
                paramsName = mutableMapOf("zh" to "光晕", "en" to "Glow")
                iconAssetsUrl = "tune/icon/edit_tune_icon_glow.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "curve"
                paramsName = mutableMapOf("zh" to "曲线", "en" to "Curve")
                iconAssetsUrl = "tune/icon/edit_tune_icon_curve.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "grain"
                paramsName = mutableMapOf("zh" to "颗粒", "en" to "Grain")
                iconAssetsUrl = "tune/icon/edit_tune_icon_grain.png"
            },
            TuneParamsListItemInfo().apply {
                paramsId = "motion"
                paramsName = mutableMapOf("zh" to "慢门效果", "en" to "Motion")
                iconAssetsUrl = "tune/icon/edit_tune_icon_shutter.png"
            },
    )
}
