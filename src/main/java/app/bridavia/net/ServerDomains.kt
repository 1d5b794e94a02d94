package app.bridavia.net

import config.Env

object ServerDomains {
    fun getBoardUrl(): String {
        return "https://board.vendor.example"
    }

    /**
     * Same result as getDistributeUrl.
     */
    fun getDefaultDistributeUrl(): String {
        return getDistributeUrl()
    }

    // China region uses the cn-specific endpoints
    fun getDistributeUrl(): String {
        return if (Env.isChinaRegion()) {
            "https://appinference-cn-distribute.vendor.example"
        } else {
            "https://appinference-distribute2.vendor.example"
        }
    }

    /**
     * Same result as getUploadUrl, and used as the cached upload domain's fallback.
     */
    fun getDefaultUploadUrl(): String {
        return getUploadUrl()
    }

    /**
     * The region is checked on every call, so the result follows Env.
     */
    fun getUploadUrl(): String {
        return if (Env.isChinaRegion()) {
            "https://appinference-cn-upload.vendor.example"
        } else {
            "https://appinference-upload.vendor.example"
        }
    }
}
