/*
 * Keeps a persistent integer counter for task ids in an MMKV store, opened once when the companion
 * initialises. getTaskGenId reads the counter and incrementTaskGenId adds one to it.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.tencent.mmkv.MMKV

class DepthServerCache {
    companion object {
        val instance = DepthServerCache()
        private lateinit var sp: MMKV
        private var keyTokenTimestamp = "spKeyTokenTimeStamp"
        private var keyRequestToken = "spKeyRequestToken"
        private var keyUploadDomain = "spKeyUploadDomain"
        private var keyUploadDomainTimestamp = "spKeyUploadDomainTimestamp"
        var keyTaskGenId = "spKeyTaskGenId"


        init {
            try {
                sp = MMKV.mmkvWithID(
                    "DepthDetectServerDataCache",
                    0
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns 0 until the first increment has been stored.
     */
    fun getTaskGenId(): Int {
        return sp.getInt(keyTaskGenId, 0)
    }

    /**
     * Reads, adds one and writes back, so the first call stores 1.
     */
    fun incrementTaskGenId() {
        sp.putInt(keyTaskGenId, sp.getInt(keyTaskGenId, 0) + 1).apply()
    }
}
