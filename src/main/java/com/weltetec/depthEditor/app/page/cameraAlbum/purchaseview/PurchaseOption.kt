package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

/**
 * Closed set of plan choices, one object per tier.
 */
sealed interface PurchaseOption {
    object Monthly : PurchaseOption
    object Yearly : PurchaseOption
    object Forever : PurchaseOption
}
