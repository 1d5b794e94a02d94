package billing

import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade

/**
 * Thin accessors over BillingFacade, read fresh on every call.
 */
object BillingUtil {
    val productId: String
        get() {
            return BillingFacade.instance()
                .token
        }

    val isSubscribed: Boolean
        get() {
            return BillingFacade.instance().isEnabled
        }
}
