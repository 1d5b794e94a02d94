package app.reshape2

import landmark.FaceDataBuffer

object AlgorithmRegistry {
    /**
     * Holds one buffer per uid until remove is called. A null uid never gets a buffer.
     */
    private val cache = HashMap<String, FaceDataBuffer>()

    // 获取uid实例，如果没有则立即创建
    fun getOrCreate(uid: String?): FaceDataBuffer? {
        if (uid == null) return null
        // 如果没存在，创建一个
        if (cache[uid] == null) {
            cache[uid] = FaceDataBuffer()
        }
        return cache[uid]
    }

    // 释放uid（如果它存在）
    fun remove(uid: String) {
        cache.remove(uid)
    }
}
