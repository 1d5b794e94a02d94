/*
 * Data for one parameter tab: ids for the parameter, its name and image resources, plus mutable
 * selection, progress, VIP and enabled flags.
 */
package beauty

data class _2ndLMenuTuneBeautyParamsTabConfigModel (
    val paramId: Int,
    val nameResId: Int,
    val imageResId: Int,
    var selected: Boolean = false,
    var progress: Float = 0f,
    val supportFaceAligh: Boolean = false,
    var isVip: Boolean = false,
    var isEnable: Boolean = true
)
