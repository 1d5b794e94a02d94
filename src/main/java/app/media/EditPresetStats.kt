package app.media

/**
 * Where the current edit was entered from: the shop (lens, filter, frame or preset shop, or a home
 * feature banner) and the item picked there. The edit page reads the source and item when it
 * opens; the album leaves the camera entry off while a shop entry is in progress, and going back
 * from the album or reaching home ends it.
 */
object EditPresetStats {

    @JvmField
    val instance: EditPresetStats = this

    /** The preset picked on the home preset panel. */
    @JvmField
    var presetName: String? = null

    /** The home entry that opened the preset shop. */
    @JvmField
    var entrance: String? = null

    private var shopSource: String? = null
    private var shopItemId: String? = null

    fun setSource(source: String) {
        shopSource = source
    }

    fun reportEnter(source: String) {
        shopSource = source
    }

    fun setLensId(lensId: String) {
        shopItemId = lensId
    }

    fun setFilterId(filterId: String) {
        shopItemId = filterId
    }

    fun setFrameId(frameId: String) {
        shopItemId = frameId
    }

    fun setPresetId(presetId: String) {
        shopItemId = presetId
    }

    /** A home feature banner's source (TUNE_FEATURE), which the edit page reads as its shop source. */
    fun setFeatureName(name: String) {
        shopSource = name
    }

    /** The banner's tool (a tune tool's id), which the edit page reads as its shop item. */
    fun setDetail(detail: String) {
        shopItemId = detail
    }

    fun getShopSource(): String? = shopSource

    fun getShopItemId(): String? = shopItemId

    /** True while no shop entry is in progress. */
    fun isEnabled(): Boolean = shopSource == null

    fun reset() {
        shopSource = null
        shopItemId = null
        presetName = null
        entrance = null
    }

    fun reportHomeEnter() {
        reset()
    }
}
