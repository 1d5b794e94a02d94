/*
 * Turns a numeric plan choice into a product id and starts either a one-time or a subscription
 * purchase through BillingManager. While registered on the default EventBus, it receives VIP state
 * events on the main thread. Code 1001 passes the event label to purchaseCallback, and code 1000
 * runs refreshTask. Events reach it only between register() and unregister().
 */
package purchase

import android.app.Activity
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.model3.VipStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPurchaseManager {
    var refreshTask: Runnable? = null
    var purchaseCallback: ((String) -> Unit)? = null
    fun purchase(activity: Activity, purchaseItem: Int) {
        // Only choice 0 depends on the region check; 3 and any unlisted value fall to the else
        // product id.
        val productID = when (purchaseItem) {
            0 -> {
                if (!BillingManager.isInSupportedRegion()) {
                    "com.accordion.pro.camera.removewatermarka"
                } else {
                    "com.accordion.pro.camera.removewatermarkb"
                }
            }
            1 -> {
                "com.accordion.pro.camera.monthly1103"
            }
            2 -> {
                "com.accordion.pro.camera.yearly2023"
            }
            4 -> {
                "com.accordion.pro.camera.relensproforeverspecialoffer"
            }
            else -> {
                "com.accordion.pro.camera.relensproforever"
            }
        }
        // 0, 3 and 4 are bought as in-app products; 1, 2 and any other value go through buySubs.
        if (purchaseItem == 0 || purchaseItem == 3 || purchaseItem == 4) {
            BillingManager.buyInapp(activity, productID)
        } else {
            BillingManager.buySubs(activity, productID)
        }
    }

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(vipStateEvent: VipStateEvent) {
        // Codes other than 1000 and 1001 are ignored, as are events that arrive while the matching
        // callback is null.
        if (vipStateEvent.code == 1001) {
            if (purchaseCallback != null) {
                purchaseCallback!!.invoke(vipStateEvent.label)
            }
        } else if (vipStateEvent.code == 1000) {
            if (refreshTask != null) {
                refreshTask!!.run()
            }
        }
    }
}
