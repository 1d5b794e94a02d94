package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean

/**
 * A LUT the user imported: its id, display name, the stored LUT file, its preview and thumbnail
 * images, and its row state in the LUT list. Saved to and read from the imported-LUT list file, so
 * every field has a default.
 */
data class _2ndLMenuTuneImportedLutModel(
    var id: Int = 0,
    var name: String = "",
    var path: String = "",
    var previewPath: String = "",
    var thumbnailPath: String = "",
    var isPro: Boolean = false,
    var isSubscribed: Boolean = false,
    var showPlayAnim: Boolean = false
) {
    var selected: Boolean = false
    var showDeleteMode: Boolean = false
    var hasCollected: Boolean = false

    /** A pro LUT is usable only with a subscription. */
    val canUse: Boolean
        get() = !isPro || isSubscribed

    fun getThumbnail(): String = thumbnailPath
}
