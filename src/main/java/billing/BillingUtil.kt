/*
 * Reads the shared BillingFacade instance, exposing its token as the product id and isEnabled as
 * subscription state.
 */
package billing

import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade

object BillingUtil {
    fun getProductId(): String {
            return BillingFacade.instance()
                .token
        }

    fun isSubscribed(): Boolean {
            return BillingFacade.instance().isEnabled
        }
}
