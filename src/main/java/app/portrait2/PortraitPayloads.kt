package app.portrait2

// Payload that marks a partial rebind of a portrait item.
object PortraitPayloads {
    /**
     * Compared by identity, so only this exact instance matches the partial rebind filter.
     */
    val UPDATE_PAYLOAD: Any = Any()

    fun getUpdatePayload(): Any {
        return UPDATE_PAYLOAD
    }
}
