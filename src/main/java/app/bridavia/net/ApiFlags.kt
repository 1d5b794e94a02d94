/*
 * Builds the API-flag request path once, using service type 3 in the CN region and 2 elsewhere.
 */
package app.bridavia.net

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

object ApiFlags
{
    val serviceType = if(FeatureFlags.isCnRegion()) 3 else 2
    private val apiFlagPath = "/bridavia/v2/apiflag/$serviceType"

    @JvmStatic
    fun getApiFlagPath(): String
    {
        return apiFlagPath
    }
}
