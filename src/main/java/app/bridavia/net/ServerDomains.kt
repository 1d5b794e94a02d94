/*
 * Builds the board, distribute and upload base URLs, picking China-region or global hosts from Env
 * and passing each through ServerHost.resolve. Because the region is read on every call, the
 * result follows Env at call time.
 */
package app.bridavia.net


import com.weltetec.depthEditor.app.serviceManager.config.ServerHost
import config.Env

object ServerDomains {
    val instance: ServerDomains = this

    fun getBoardUrl(): String {
        // The board host does not depend on the region.
        return ServerHost.resolve("https://board.vendor.example")
    }

    fun getDefaultDistributeUrl(): String {
        // Returns the same region-chosen host as getDistributeUrl.
        return getDistributeUrl()
    }

    // China region uses the cn-specific endpoints
    fun getDistributeUrl(): String {
        return if (Env.isChinaRegion()) {
            ServerHost.resolve("https://appinference-cn-distribute.vendor.example")
        } else {
            ServerHost.resolve("https://appinference-distribute2.vendor.example")
        }
    }

    fun getDefaultUploadUrl(): String {
        // ServerDataCache.getUploadDomain falls back to this value when no domain is stored.
        return getUploadUrl()
    }

    fun getUploadUrl(): String {
        return if (Env.isChinaRegion()) {
            ServerHost.resolve("https://appinference-cn-upload.vendor.example")
        } else {
            ServerHost.resolve("https://appinference-upload.vendor.example")
        }
    }
}
