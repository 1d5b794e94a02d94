package app.page.tune

/**
 * Holds the payload identity used for partial rebinds of tune list rows.
 */
object PayloadKeys {
    // Payload that refreshes only the tag, used-dot and vip badge of an item.
    @JvmField
    val marker: Any = Any()
}
