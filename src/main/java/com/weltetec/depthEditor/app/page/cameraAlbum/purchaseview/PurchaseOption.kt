package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

/**
 * Closed set of plan choices, one object per tier.
 */
sealed interface PurchaseOption {
    object Monthly : PurchaseOption
    object Yearly : PurchaseOption
    object Forever : PurchaseOption

    // Where the purchase view was opened from, as its callers name it.
    object Default : PurchaseOption
    object Common : PurchaseOption
    object Image : PurchaseOption
    object OptionA : PurchaseOption
    object OptionB : PurchaseOption
    object FromSave : PurchaseOption
    object FromEdit : PurchaseOption
}
