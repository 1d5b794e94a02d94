/*
 * Owns the beauty look list and turns a chosen look into a TeldeFen mode on
 * cameraContext.filterOperationModel, pushing LUT parameters for it at the stored level and
 * refreshing the preview. The applyXxBeauty methods and onItemSelected check the lock, then
 * canApplyBeauty, then whether the look's LUT is present. A missing LUT is downloaded through
 * BeautyLutManager, and its success event reruns the matching apply method. The panel reads
 * getBeautyItems and getSelectedIndex, and calls back with selections and levels. Several
 * properties return this, so chains such as lensHost.lensState resolve to the presenter itself.
 */
package app.camera.topbar2

import analytics.CameraBeautyTracker
import app.context2.AppContextHolder
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraModeManager
import app.camera.panels.BaseCameraFeature
import app.camera.panels.CameraContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import vip.VipManager

class BeautyPresenter(state: CameraContext) : BaseCameraFeature(state) {

    private var isInitialized = false

    // Beauty modes: 0 none, 1 CN, 2 SN, 3 FJ, 4 other, 5 RL
    private var beautyItems: ArrayList<BeautyParamsData> = ArrayList<BeautyParamsData>().apply {
        // The none row keeps position -1 and the others take 0 to 3. Positions are controller
        // indices for re-selection, and getSelectedIndex adds one to make them list indices.
        add(BeautyParamsData(0, R.drawable.selector_page_camera_top_beauty_none, R.string.camera_beauty_none, ""))
        add(BeautyParamsData(1, R.drawable.portrait_icon_cn, R.string.json_camera_beauty_cn, "CN_high_new.png", 0))
        add(BeautyParamsData(2, R.drawable.portrait_icon_sn, R.string.json_camera_beauty_sn, "SN_high.JPG", 1))
        add(BeautyParamsData(5, R.drawable.portrait_icon_leica, R.string.json_camera_beauty_rl, "RL_high.JPG", 2))
        add(BeautyParamsData(3, R.drawable.portrait_icon_fj, R.string.json_camera_beauty_fj, "FJ_high_new.png", 3))
    }

    /**
     * Set only by reorderBeautyItems. Once it is set, applyCnBeauty and applySnBeauty swap their
     * controller indices 0 and 1 to match the reordered list.
     */
    private var isReordered: Boolean = false

    /**
     * Stops the apply methods and onItemSelected at once. applyTeldeFen, resetBeauty and
     * setBeautyLevel still go through.
     */
    private var isLocked: Boolean = false

    /**
     * Registration starts at construction. onStop unregisters and onStart registers again, so
     * download events are not handled while stopped.
     */
    init {
        BeautyLutManager.register(this)
    }

    fun isModeFour() = cameraContext.filterOperationModel.getTeldeFen() == 4
    /**
     * True only when the mode is none of 1 to 5, such as 0 after resetBeauty.
     */
    fun isBeautyOff() = !isFjMode && !isCnMode && !isSnMode() && !isModeFour() && !isRlMode()
    fun hasCnLut() = hasLut("CN_high_new.png")
    fun hasSnLut() = hasLut("SN_high.JPG")
    fun hasFjLut() = hasLut("FJ_high_new.png")
    fun isRlMode() = cameraContext.filterOperationModel.getTeldeFen() == 5
    fun isSnMode() = cameraContext.filterOperationModel.getTeldeFen() == 2

    /**
     * The mode is stored before LUT parameters are pushed for it at the stored level, so switching
     * looks keeps the level. The preview and UI refresh only after both, and CameraModeManager
     * hears last.
     */
    fun applyTeldeFen(teldeFen: Int) {
        val filterOperationModel = cameraContext.filterOperationModel
        filterOperationModel.setTeldeFen(teldeFen)
        applyLutParams(teldeFen, filterOperationModel.getBeautyLevel())
        cameraContext.refreshPreview()
        updateUi()
        CameraModeManager.onModeChanged(teldeFen)
    }

    fun onHideRequested() {
        CameraBeautyTracker.trackBeautyClose()
        close()
    }

    /**
     * A lock, or a refused canApplyBeauty (with a toast), ends the call. A missing LUT starts a
     * download and ends the call, and the success event calls this method again. Otherwise, if CN
     * is already on a ready camera, the controller gets CN's index (0, or 1 after
     * reorderBeautyItems). If not, the click is tracked and mode 1 is applied.
     */
    fun applyCnBeauty() {
        if (isLocked) return

        if (!canApplyBeauty()) {
            ToastUtil.showResToast(R.string.camera_color_custom_turn_off_toast, ToastUtil.defaultDuration)
            return
        }

        if (!hasLut("CN_high_new.png")) {
            BeautyLutManager.download("CN_high_new.png")
            updateUi()
            return
        }

        applyBeautyEffect()

        if (isCnMode && isCameraReady()) {
            val teldeFenController = getPageContext().managerHub.teldeFenController
            if (isReordered) {
                teldeFenController.selectedIndex = 1
            } else {
                teldeFenController.selectedIndex = 0
            }
            teldeFenController.applySelectedMode()
            return
        }

        CameraBeautyTracker.trackBeautyClick("CN")
        applyTeldeFen(1)
    }

    /**
     * Same steps as applyCnBeauty. FJ's controller index is 3 in both list orders.
     */
    fun applyFjBeauty() {
        if (isLocked) return

        if (!canApplyBeauty()) {
            ToastUtil.showResToast(R.string.camera_color_custom_turn_off_toast, ToastUtil.defaultDuration)
            return
        }

        if (!hasLut("FJ_high_new.png")) {
            BeautyLutManager.download("FJ_high_new.png")
            updateUi()
            return
        }

        applyBeautyEffect()

        if (isFjMode && isCameraReady()) {
            val teldeFenController = getPageContext().managerHub.teldeFenController
            teldeFenController.selectedIndex = 3
            teldeFenController.applySelectedMode()
            return
        }

        CameraBeautyTracker.trackBeautyClick("FJ")
        applyTeldeFen(3)
    }

    /**
     * Row clicks land here. The none row still goes through the lock and canApplyBeauty checks but
     * skips the LUT check. Other rows with a missing LUT start a download and stop, and the
     * success event then calls the look's applyXxBeauty method, not this one.
     */
    fun onItemSelected(item: BeautyParamsData) {
        if (isLocked) return

        if (!canApplyBeauty()) {
            ToastUtil.showResToast(R.string.camera_color_custom_turn_off_toast, ToastUtil.defaultDuration)
            return
        }

        if (item.mode == 0) {
            applyTeldeFen(0)
            return
        }

        if (!hasLut(item.pribeNo)) {
            BeautyLutManager.download(item.pribeNo)
            updateUi()
            return
        }

        applyBeautyEffect()

        // Re-selecting the already active mode does not reapply it through applyTeldeFen; it
        // hands the item's position to the controller instead, and no click is tracked.
        if (item.mode == cameraContext.filterOperationModel.getTeldeFen()) {
            val teldeFenController = getPageContext().managerHub.teldeFenController
            teldeFenController.selectedIndex = item.position
            teldeFenController.applySelectedMode()
            return
        }

        // Here the click is tracked after the switch, unlike in the applyXxBeauty methods. A mode
        // with no branch, such as 4, is switched but not tracked.
        applyTeldeFen(item.mode)
        if (item.mode == 1) {
            CameraBeautyTracker.trackBeautyClick("CN")
        } else if (item.mode == 2) {
            CameraBeautyTracker.trackBeautyClick("SN")
        } else if (item.mode == 3) {
            CameraBeautyTracker.trackBeautyClick("FJ")
        } else if (item.mode == 5) {
            CameraBeautyTracker.trackBeautyClick("RL")
        }
    }

    /**
     * Goes straight to mode 0, skipping the lock and canApplyBeauty checks that a none-row click
     * gets.
     */
    fun resetBeauty() {
        applyTeldeFen(0)
    }

    /**
     * Same steps as applyCnBeauty. RL's controller index is 2 in both orders, and its mode is 5.
     */
    fun applyRlBeauty() {
        if (isLocked) return

        if (!canApplyBeauty()) {
            ToastUtil.showResToast(R.string.camera_color_custom_turn_off_toast, ToastUtil.defaultDuration)
            return
        }

        if (!hasLut("RL_high.JPG")) {
            BeautyLutManager.download("RL_high.JPG")
            updateUi()
            return
        }

        applyBeautyEffect()

        if (isRlMode() && isCameraReady()) {
            val teldeFenController = getPageContext().managerHub.teldeFenController
            teldeFenController.selectedIndex = 2
            teldeFenController.applySelectedMode()
            return
        }

        CameraBeautyTracker.trackBeautyClick("RL")
        applyTeldeFen(5)
    }

    /**
     * Mirror of applyCnBeauty for SN: controller index 1, or 0 after reorderBeautyItems, and mode
     * 2.
     */
    fun applySnBeauty() {
        if (isLocked) return

        if (!canApplyBeauty()) {
            ToastUtil.showResToast(R.string.camera_color_custom_turn_off_toast, ToastUtil.defaultDuration)
            return
        }

        if (!hasLut("SN_high.JPG")) {
            BeautyLutManager.download("SN_high.JPG")
            updateUi()
            return
        }

        applyBeautyEffect()

        if (isSnMode() && isCameraReady()) {
            val teldeFenController = getPageContext().managerHub.teldeFenController
            if (isReordered) {
                teldeFenController.selectedIndex = 0
            } else {
                teldeFenController.selectedIndex = 1
            }
            teldeFenController.applySelectedMode()
            return
        }

        CameraBeautyTracker.trackBeautyClick("SN")
        applyTeldeFen(2)
    }

    /**
     * The panel passes slider progress plus one. The level is stored, then LUT parameters go out
     * for whatever mode is current, 0 included.
     */
    fun setBeautyLevel(level: Int) {
        val filterOperationModel = cameraContext.filterOperationModel
        filterOperationModel.setBeautyLevel(level)
        applyLutParams(filterOperationModel.getTeldeFen(), level)
        cameraContext.refreshPreview()
        updateUi()
        CameraModeManager.onLevelChanged(level)
    }

    fun applyLutParams(mode: Int, level: Int) {
        cameraContext.filterOperationModel.setBeautyLutParams(mode, level)
    }

    fun setLocked(lock: Boolean) {
        isLocked = lock
    }

    fun setInitialized(initialized: Boolean) {
        isInitialized = initialized
    }

    /**
     * The apply paths call it once the LUT is present, before re-selecting or switching. With CN
     * on a ready camera, it pushes FJ parameters if that LUT exists. With FJ on and a CN or SN LUT
     * present, vip level 5 pushes RL parameters when the RL LUT exists, and level 4 pushes SN
     * parameters. Anything else pushes nothing, and the stored mode never changes here.
     */
    fun applyBeautyEffect() {
        if (isCnCameraOn()) {
            if (hasFjLut()) {
                lensHost.lensState.applyFjLut()
            }
        } else if (isFjCameraOn()) {
            val vipLevel = VipManager.getInstance().vipLevel
            if (hasCnLut() || hasSnLut()) {
                when (vipLevel) {
                    5 -> {
                        if (lensHost.lensState.hasRlLut()) {
                            lensHost.lensState.applyRlLut()
                        }
                    }
                    4 -> {
                        lensHost.lensState.applySnLut()
                    }
                }
            }
        }
    }

    override fun onStop() {
        BeautyLutManager.unregister(this)
    }

    override fun onStart() {
        BeautyLutManager.register(this)
    }

    /**
     * Handled on the main thread. On success, the event's pribeNo is matched against
     * BeautyLutManager.getZipName of each look's LUT, and the matching applyXxBeauty reruns with
     * all its checks, so a look downloaded while locked or refused by canApplyBeauty is not
     * applied. An unmatched name only refreshes the UI. Failure shows a toast, and other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBeautyResDownloadEvent(event: BeautyLutManager.LutStateEvent) {
        if (event.type == BeautyLutManager.LutStateEvent.successState) {
            when (event.pribeNo) {
                BeautyLutManager.getZipName("CN_high_new.png") -> {
                    applyCnBeauty()
                }
                BeautyLutManager.getZipName("SN_high.JPG") -> {
                    applySnBeauty()
                }
                BeautyLutManager.getZipName("FJ_high_new.png") -> {
                    applyFjBeauty()
                }
                BeautyLutManager.getZipName("RL_high.JPG") -> {
                    applyRlBeauty()
                }
            }
            updateUi()
        } else if (event.type == BeautyLutManager.LutStateEvent.failureState) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.page_edit_frame_resource_download_failed_toast))
            updateUi()
        }
    }

    /**
     * Replaces the list: SN moves ahead of CN and their positions become 0 and 1, the indices
     * applySnBeauty and applyCnBeauty use once isReordered is set.
     */
    fun reorderBeautyItems() {
        isReordered = true
        beautyItems = ArrayList<BeautyParamsData>().apply {
            add(BeautyParamsData(0, R.drawable.selector_page_camera_top_beauty_none, R.string.camera_beauty_none, ""))
            add(BeautyParamsData(2, R.drawable.portrait_icon_sn, R.string.json_camera_beauty_sn, "SN_high.JPG", 0))
            add(BeautyParamsData(1, R.drawable.portrait_icon_cn, R.string.json_camera_beauty_cn, "CN_high_new.png", 1))
            add(BeautyParamsData(5, R.drawable.portrait_icon_leica, R.string.json_camera_beauty_rl, "RL_high.JPG", 2))
            add(BeautyParamsData(3, R.drawable.portrait_icon_fj, R.string.json_camera_beauty_fj, "FJ_high_new.png", 3))
        }
    }

    /**
     * Every link in these chains is this presenter. Beauty is allowed when isBeautySupported is
     * false, or when neither isBeautyHidden nor isBeautyMaskHidden holds. Otherwise it is allowed
     * only on the FJ camera if the FJ LUT is present, else only on the SN camera if the lens is
     * locked, and else never.
     */
    fun canApplyBeauty(): Boolean {
        if (!lensHost.cameraComponent.isBeautySupported) {
            return true
        }
        if (!lensHost.cameraComponent.cameraTopBar.beautyHost.beautySettings.isBeautyHidden &&
            !lensHost.cameraComponent.cameraTopBar.beautyHost.beautySettings.isBeautyMaskHidden
        ) {
            return true
        }
        return if (lensHost.lensState.hasFjLut()) {
            isFjCameraOn()
        } else if (lensHost.lensState.isLensLocked) {
            isSnCameraOn()
        } else {
            false
        }
    }

    fun getBeautyLevel2(): Int = cameraContext.filterOperationModel.getBeautyLevel()

    /**
     * Copies keep the flags set here out of the stored list, so each call reflects the current
     * mode and downloads; with mode 2, only the SN copy is selected. The panel's diff compares
     * these copies between calls.
     */
    fun getBeautyItems(): ArrayList<BeautyParamsData> {
        val items = ArrayList<BeautyParamsData>()
        for (item in beautyItems) {
            val newItem = item.copy()
            newItem.isSelected = cameraContext.filterOperationModel.getTeldeFen() == item.mode
            newItem.isDownloading = isLutDownloading(newItem.pribeNo)
            newItem.isDownloaded = hasLut(newItem.pribeNo)
            items.add(newItem)
        }
        return items
    }

    fun isLocked(): Boolean = isLocked

    /**
     * The matching row's position plus one. In the default order with mode 2, SN's position 1
     * gives 2, its list index; after reorderBeautyItems it gives 1. Mode 0 hits the none row's -1
     * and gives 0, as does a mode with no row, such as 4.
     */
    fun getSelectedIndex() = (beautyItems.find { it.mode == cameraContext.filterOperationModel.getTeldeFen() }?.position ?: -1) + 1

    val isCnMode: Boolean get() = cameraContext.filterOperationModel.getTeldeFen() == 1

    val isFjMode: Boolean get() = cameraContext.filterOperationModel.getTeldeFen() == 3

    fun hasLut(pribeNo: String): Boolean {
        return BeautyLutManager.isLutAvailable(pribeNo)
    }

    fun isLutDownloading(pribeNo: String) = BeautyLutManager.isDownloading(pribeNo)

    /** The camera filter presenter's spellings: the selected look is the TeldeFen mode, the switch is on when a look is. */
    fun getModeSelector(): BeautyPresenter = this

    fun getSelectedMode(): Int = cameraContext.filterOperationModel.getTeldeFen()

    fun getBeautySwitch(): BeautyPresenter = this

    fun isOn(): Boolean = !isBeautyOff()

    // The lens host's spellings (lensHost.lensState, lensHost.cameraComponent.cameraTopBar
    // .beautyHost.beautySettings): the beauty looks' LUTs and the camera's beauty state are this
    // presenter's and its camera page's.
    val lensHost: BeautyPresenter get() = this
    val lensState: BeautyPresenter get() = this
    val cameraComponent: BeautyPresenter get() = this
    val cameraTopBar: BeautyPresenter get() = this
    val beautyHost: BeautyPresenter get() = this
    val beautySettings: BeautyPresenter get() = this

    fun hasRlLut() = hasLut("RL_high.JPG")

    /** The look's LUT goes to the camera at the current level; the selected look stays. */
    fun applyFjLut() = applyLutParams(3, cameraContext.filterOperationModel.getBeautyLevel())

    fun applySnLut() = applyLutParams(2, cameraContext.filterOperationModel.getBeautyLevel())

    fun applyRlLut() = applyLutParams(5, cameraContext.filterOperationModel.getBeautyLevel())

    /** A camera "is on" in its look: the look is selected on a ready camera. */
    fun isCnCameraOn() = isCnMode && isCameraReady()

    fun isFjCameraOn() = isFjMode && isCameraReady()

    fun isSnCameraOn() = isSnMode() && isCameraReady()

    /** Beauty is on the camera: a look or a level is set. */
    val isBeautySupported: Boolean get() = isBeautyEnabled()

    /** The custom colour hides the beauty looks, the custom tone masks them (the camera filter panel's edits). */
    val isBeautyHidden: Boolean get() = getPageContext().managerHub.overlayFeatureController.hasModifiedParams()

    /**
     * If this or isBeautyHidden is true, canApplyBeauty falls through to its LUT and camera
     * checks.
     */
    val isBeautyMaskHidden: Boolean get() = getPageContext().managerHub.overlayFeatureController.hasPresetSelected()

    /** The camera's filter (its lens look) is locked: not bought. */
    val isLensLocked: Boolean get() = getPageContext().managerHub.overlayFeatureController.isFilterPurchaseRequired()
}
