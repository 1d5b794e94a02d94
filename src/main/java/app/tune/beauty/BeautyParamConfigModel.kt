package app.tune.beauty

/**
 * One item of a beauty (face, shape, skin, body) parameter list: the parameter id the render
 * args are keyed by, its name and icon, and its row state (selected, progress, VIP, enabled).
 * [isTwoWay] items slide both ways from zero; [isSupportFaceAlign] items also keep left and right
 * values under paramId * 100 + 1 and + 2.
 */
data class BeautyParamConfigModel(
    val paramId: Int,
    val nameResId: Int,
    val imageResId: Int,
    var isSelected: Boolean = false,
    var progress: Float = 0f,
    val isTwoWay: Boolean = false,
    @get:JvmName("getVipFlag") @set:JvmName("setVipFlag")
    var isVip: Boolean = false,
    var isEnable: Boolean = true,
    @get:JvmName("getSupportFaceAlignFlag")
    val isSupportFaceAlign: Boolean = false
) {

    fun isVip(): Boolean = isVip

    fun isSupportFaceAlign(): Boolean = isSupportFaceAlign
}
