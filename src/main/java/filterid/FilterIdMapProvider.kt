package filterid

/**
 * Filter ids that share another filter's downloaded resource: filter id to the id whose file
 * serves it. The filter configs of this app name no such pair, so the map is empty.
 */
object FilterIdMapProvider {
    val idMap: Map<Int, Int> = emptyMap()
}
