/*
 * Keeps one FaceDataBuffer per uid in a shared map, created lazily on first lookup and kept until
 * remove. Every lookup alias goes through getOrCreate, so any of them creates a buffer for an
 * unknown uid.
 */
package app.reshape2

import landmark.FaceDataBuffer

object AlgorithmRegistry {
    private val cache = HashMap<String, FaceDataBuffer>()

    // 获取uid实例，如果没有则立即创建
    fun getOrCreate(uid: String?): FaceDataBuffer? {
        // A null uid gets null and nothing is cached.
        if (uid == null) return null
        // 如果没存在，创建一个
        if (cache[uid] == null) {
            cache[uid] = FaceDataBuffer()
        }
        return cache[uid]
    }

    /** The registry itself, for Java callers that write AlgorithmRegistry.instance. */
    @JvmField
    val instance: AlgorithmRegistry = this

    // The same lookup under the callers' names.
    fun getFaceData(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    fun getFaceDataBuffer(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    fun getData(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    fun getFaceResult(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    fun lookup(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    fun find(uid: String?): FaceDataBuffer? = getOrCreate(uid)

    // 释放uid（如果它存在）
    fun remove(uid: String) {
        // Removing an unknown uid does nothing; a later lookup creates a fresh buffer.
        cache.remove(uid)
    }
}
