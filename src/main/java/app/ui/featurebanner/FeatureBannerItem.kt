/*
 * Holds one banner row: the size given to DensityUtil.toPx, the name, the image path and an
 * optional subtitle that is hidden when empty.
 */
package app.ui.featurebanner

data class FeatureBannerItem(
    val bannerWidth: Int,
    val bannerHeight: Int,
    val featureName: String,
    val featureUrl: String,
    val featureSubTitle: String?,
) {
    override fun toString(): String =
        "FeatureRVBannerBean(bannerWidth=$bannerWidth, bannerHeight=$bannerHeight, featureName=$featureName, featureUrl=$featureUrl, featureSubTitle=$featureSubTitle)"
}
