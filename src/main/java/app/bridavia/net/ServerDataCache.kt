/*
 * Keeps the request token, the upload domain and a timestamp for each in one named MMKV store.
 * Each getter returns a fixed default when its key is missing. The store is opened once, when the
 * object is first used.
 */
package app.bridavia.net

import com.tencent.mmkv.MMKV

object ServerDataCache {
    val instance: ServerDataCache = this


    /**
     * If opening the store throws in init, the exception is only printed and this stays unset, so
     * every getter and setter below then throws on access.
     */
    lateinit var cache: MMKV

    var tokenTimestampKey = "spKeyTokenTimeStamp"
    var requestTokenKey = "spKeyRequestToken"
    var uploadDomainKey = "spKeyUploadDomain"
    var uploadDomainTimestampKey = "spKeyUploadDomainTimestamp"
    var taskGenIdKey = "spKeyTaskGenId"

    init {
        try {
            cache = MMKV.mmkvWithID("DepthDetectServerDataCache", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getRequestToken(): String? = cache.getString(requestTokenKey, null)

    /**
     * Returns 0 when no timestamp has been stored yet.
     */
    fun getTokenTimestamp(): Long = cache.getLong(tokenTimestampKey, 0)

    /**
     * Uses the region-dependent default upload URL only when the key is absent, so a stored domain
     * takes precedence.
     */
    fun getUploadDomain(): String? = cache.getString(uploadDomainKey, ServerDomains.getDefaultUploadUrl())

    fun getUploadDomainTimestamp(): Long = cache.getLong(uploadDomainTimestampKey, 0)

    fun setRequestToken(requestToken: String?) {
        cache.putString(requestTokenKey, requestToken).apply()
    }

    fun setTokenTimestamp(tokenTimestamp: Long) {
        cache.putLong(tokenTimestampKey, tokenTimestamp).apply()
    }

    fun setUploadDomain(uploadDomain: String?) {
        cache.putString(uploadDomainKey, uploadDomain).apply()
    }

    fun setUploadDomainTimestamp(uploadDomainTimestamp: Long) {
        cache.putLong(uploadDomainTimestampKey, uploadDomainTimestamp).apply()
    }
}
