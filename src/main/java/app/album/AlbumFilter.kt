/*
 * Picks which album media to show for a tab and which items use VIP resources. An item counts as
 * locked only while it uses VIP resources and the billing manager reports no subscription.
 */
package app.album

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

object AlbumFilter {
    /**
     * Tabs 1–4 keep unlocked items of one kind, and tab 3 leaves out live photos. Tab 5 keeps only
     * locked items, and any other value keeps all unlocked items.
     */
    fun filterByTab(tab: Int, cameraMediaBeanList: ArrayList<CameraMediaBean>): List<CameraMediaBean> {
        return when (tab) {
            1 -> cameraMediaBeanList.filter { it.isPortraitMode && !isLockedVip(it) }
            2 -> cameraMediaBeanList.filter { it.isContinuousPhoto && !isLockedVip(it) }
            3 -> cameraMediaBeanList.filter { it.isVideo && !it.isLivePhoto && !isLockedVip(it) }
            4 -> cameraMediaBeanList.filter { it.isDSLRMode && !isLockedVip(it) }
            5 -> cameraMediaBeanList.filter { isLockedVip(it) }
            else -> cameraMediaBeanList.filter { !isLockedVip(it) }
        }
    }

    /**
     * Unlike the tab filters, this ignores subscription state.
     */
    fun filterVipResources(cameraMediaBeanList: ArrayList<CameraMediaBean>): List<CameraMediaBean> {
        return cameraMediaBeanList.filter { it.isUseVipResource }
    }

    fun isLockedVip(cameraMediaBean: CameraMediaBean): Boolean {
        return cameraMediaBean.isUseVipResource && !BillingManager.getInstance().isSubscribed
    }
}
