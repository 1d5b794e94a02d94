/*
 * Holds the new-resource list and the shown/hidden flag that the popup view reads, and decides
 * when the popup opens and what a card click does. On construction it fetches the resource list,
 * filters it by CPU level and stores it. loadResources fetches again, checks device eligibility
 * and takes the highest updateCode. Through the config observer it compares that code with values
 * kept in MMKV, so the popup opens once per new update code. showPopup and hidePopup flip the flag
 * and dispatch a pause event to the page context.
 */
package app.homeresource

import android.os.Build
import analytics.PurchaseTracker
import analytics.ReportSetThree
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.core2.PageNavigator
import app.project.PrjFileManager
import app.lowlevel.FeatureConfig
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.JumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import com.tencent.mmkv.MMKV
import device.DeviceInfo2 as DeviceInfo
import vip.VipManager
import app.feature.FeatureManager
import app.feature.NewResourcePreloader
import java.util.Objects

class NewResourcePresenter(val pageContext: BaseNewHomePageContext) {

    companion object

    private val newResources = ArrayList<NewResourceConfigModel2>()
    /**
     * Persists whether the popup has been shown and the update code it was last shown for.
     */
    private val prefs = MMKV.mmkvWithID("SP_NAME_NEW_RESOURCE_POPUP_WINDOW", 0)
    private var isPopupShown = false

    init {
        NewResourcePreloader.fetchDataList { onResourcesLoaded(it ?: emptyList()) }
    }

    private fun onResourcesLoaded(list: List<NewResourceConfigModel2>) {
        val converted = NewResourcePreloader.filterByCpuLevel(list)
        newResources.clear()
        newResources.addAll(converted)
    }

    private fun onConfigLoaded(list: List<NewResourceConfigModel2>) {
        if (list.isEmpty()) {
            return
        }

        // Stops unless at least one model's supportCpuLevel is at or below the device's cpuLevel.
        list.firstOrNull { VipManager.getInstance().cpuLevel() >= it.supportCpuLevel }
            ?: return

        // The resource with version code 70 is not offered on Samsung devices below Android P
        list.firstOrNull { it.versionCode == 70 }?.let {
            if (DeviceInfo.isSamsung() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return
            }
        }

        // Highest updateCode in the list, starting from 0. For example, codes 3, 7 and 5 give 7,
        // and a list whose codes are all 0 or below leaves 0.
        var maxUpdateCode = 0
        for (model in list) {
            if (model.updateCode > maxUpdateCode) {
                maxUpdateCode = model.updateCode
            }
        }

        // The callback may run each time the config is delivered; the stored-code check below
        // keeps it from reopening the popup for the same code.
        ConfigManager.getInstance().observeConfig {
            maybeShowPopup(maxUpdateCode, it)
        }
    }

    private fun maybeShowPopup(maxUpdateCode: Int, config: Config) {
        if (config.notPopNewResourceWindowSwitch) {
            return
        }
        // Shows if the popup was never shown or the stored code is older. Stored 5 with a max of 7
        // shows it and stores 7; a later call with 7 finds 7 < 7 false and skips.
        if (!prefs.getBoolean("SP_KEY_POP_NEW_RESOURCE_WINDOW", false) ||
            prefs.getInt("SP_KEY_POPUP_WINDOW_VERSION", 0) < maxUpdateCode
        ) {
            prefs.putBoolean("SP_KEY_POP_NEW_RESOURCE_WINDOW", true)
            prefs.putInt("SP_KEY_POPUP_WINDOW_VERSION", maxUpdateCode)
            showPopup()
            ReportSetThree.reportPopupDismiss("")
        }
    }

    fun loadResources() {
        if (!FeatureConfig.getInstance().isLoadBlocked()) {
            NewResourcePreloader.apply {
                if (isAllDownloaded()) {
                    fetchDataList { onConfigLoaded(it ?: emptyList()) }
                }
            }
        }
    }

    /**
     * Returns the backing list itself, which onResourcesLoaded clears and refills in place.
     */
    fun getNewResourcesList(): ArrayList<NewResourceConfigModel2> {
        return newResources
    }

    fun hidePopup() {
        // Avoids dispatching a duplicate event when already hidden; showPopup has the same guard.
        if (!isPopupShown) {
            return
        }

        isPopupShown = false
        sendEvent()
    }

    fun isPopupShown(): Boolean {
        return isPopupShown
    }

    private fun sendEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Dispatches the event without changing isPopupShown.
     */
    fun onDismiss() {
        sendEvent()
    }

    fun onCancel() {
        hidePopup()
    }

    fun onModelClick(model: NewResourceConfigModel2) {
        val currVersionCode = FeatureFlags.currentVersionCode()

        // The update and purchase branches return early, leaving the popup shown and reporting no
        // use.
        if (model.versionCode > currVersionCode) {
            FeatureFlags.openStore(
                pageContext.view,
                (this.pageContext.view as NewHomeActivity).packageName
            )
            ReportSetThree.reportPopupUpdate()
            return
        }

        if (model.pro && !BillingManager.getInstance().isSubscribed) {
            val pageInfo = PurchaseTracker.PageInfo.create("\u4e0a\u65b0\u5f39\u7a97")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }

        // The page's resourcePopup is hidden only when a current project exists.
        if (PrjFileManager.getInstance().hasCurrentProject()) {
            pageContext.resourcePopup.hide()
        }

        // moduleId picks the destination. 17000 and 18000 open the camera page, the latter with
        // the new-resource entry. 50000 opens the album page with argument 3, and any other id
        // opens the default album page.
        if (model.featureInfo.moduleId == 17000) {
            FeatureManager.getInstance().trackFeature(model.featureInfo)
            NewCameraPageContext(Objects.requireNonNull(PageNavigator.getInstance())).push()
        } else if (model.featureInfo.moduleId == 50000) {
            FeatureManager.getInstance().trackFeature(model.featureInfo)
            AlbumPageContext(
                PageNavigator.getInstance(),
                3
            ).push()
        } else if (model.featureInfo.moduleId == 18000) {
            FeatureManager.getInstance().trackFeature(model.featureInfo)
            NewCameraPageContext(
                Objects.requireNonNull(PageNavigator.getInstance()),
                JumpIntent.Entry.fromNewResource
            ).push()
        } else {
            FeatureManager.getInstance().trackFeature(model.featureInfo)
            AlbumPageContext(PageNavigator.getInstance()).push()
        }
        ReportSetThree.reportPopupUse()
        // Runs only after navigation, so the popup closes only when a resource is actually used.
        hidePopup()
    }

    fun showPopup() {
        if (isPopupShown) {
            return
        }

        isPopupShown = true
        sendEvent()
    }
}
