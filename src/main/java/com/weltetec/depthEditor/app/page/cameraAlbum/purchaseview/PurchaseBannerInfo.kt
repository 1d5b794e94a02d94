/*
 * Immutable data class holding three Int resource IDs, with generated equality and copy.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

data class PurchaseBannerInfo(
    val bannerResId: Int,
    val iconResId: Int,
    val titleResId: Int,
)
