/*
 * Base class for a camera top-bar feature. It keeps an active flag, reads the page's camera area
 * and VipManager, and dispatches CameraContext's first-panel event through the page context
 * whenever its state changes. start and stop flip the flag around the onStart and onStop hooks
 * that subclasses override. refresh re-sends the event without touching the flag. canStart reports
 * the flag only while no burst is running, and several later aliases reuse it. The canUse* checks
 * look up the current ratio's entry in a size list captured at construction. The one-line members
 * near the end only forward to these under other names.
 */
package app.camera.panels

import app.camera3.CameraPageController
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import app.video2.SizeType
import vip.VipManager

open class BaseCameraFeature(private val state: CameraContext) {

    var active = false
    /**
     * Captured once at construction, so the page controller must already have a camera area by
     * then. The canUse* checks and getCameraView keep this instance, while canStart and isReady
     * re-read the camera area on each call.
     */
    private val cameraView = state.getTopMenuState().pageContext.cameraAreaView

    /**
     * Does nothing when the feature is already active and no burst runs. During a burst canStart
     * is false, so start goes ahead and repeats the hook and the event even if active is already
     * true.
     */
    fun start() {
        if (canStart()) return
        // active is set before onStart, so the hook already sees the feature as active; the event
        // is dispatched only after the hook returns.
        active = true
        onStart()
        state.postFirstPanelEvent()
    }

    /**
     * Does nothing when the feature is inactive or a burst is running; CameraContext.applyPending
     * makes the same canStart check before calling it.
     */
    fun stop() {
        if (!canStart()) return
        active = false
        onStop()
        state.postFirstPanelEvent()
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    /**
     * Posts the first-panel event before asking the top menu to redraw, and leaves active and the
     * hooks untouched.
     */
    fun refresh() {
        state.postFirstPanelEvent()
        state.getTopMenuState().refreshTopMenu()
    }

    /**
     * Reports whether the feature is active, except that it is always false while the camera area
     * has a burst running.
     */
    fun canStart(): Boolean {
        val topPage: CameraPageController = state.getTopMenuState()
        if (topPage.pageContext.cameraAreaView.isBurstActive()) return false
        return active
    }

    /**
     * These level checks are exact matches, not thresholds, so level 5 makes isLevelFour false.
     */
    fun isLevelFour(): Boolean {
        return VipManager.getInstance().getLevel() == 4
    }
    fun isLevelFive(): Boolean {
        return VipManager.getInstance().getLevel() == 5
    }

    fun isLevelThree(): Boolean {
        return VipManager.getInstance().getLevel() == 3
    }

    fun isSupported(): Boolean {
        return VipManager.getInstance().isVip()
    }

    /**
     * Reports the camera area's beauty setting, not whether the camera is ready.
     */
    val isReady: Boolean
        get() = state.getTopMenuState().pageContext.cameraAreaView.isBeautyEnabled()

    fun getState(): CameraContext {
        return state
    }



    /**
     * Returns false when the size list holds the 4K entry for the current ratio, and true
     * otherwise. For example, ratio 7 with SIZE_4K_16_9 in the list gives false. Ratio 2, and any
     * value outside 0, 1 and 3 to 8, has no branch and gives true.
     */
    open fun canUse4k(): Boolean {
        when (state.getSizePanel().ratio) {
            0 -> {
                for (sizeBean in cameraView.sizeList) {
                    if (sizeBean.sizeType === SizeType.SIZE_4K_3_4) {
                        return false
                    }
                }
            }
            1 -> {
                for (sizeBean2 in cameraView.sizeList) {
                    if (sizeBean2.sizeType === SizeType.SIZE_4K) {
                        return false
                    }
                }
            }
            3 -> {
                for (sizeBean3 in cameraView.sizeList) {
                    if (sizeBean3.sizeType === SizeType.SIZE_4K_1_1) {
                        return false
                    }
                }
            }
            4 -> {
                for (sizeBean4 in cameraView.sizeList) {
                    if (sizeBean4.sizeType === SizeType.SIZE_4K_2_3) {
                        return false
                    }
                }
            }
            5 -> {
                for (sizeBean5 in cameraView.sizeList) {
                    if (sizeBean5.sizeType === SizeType.SIZE_4K_235) {
                        return false
                    }
                }
            }
            6 -> {
                for (sizeBean6 in cameraView.sizeList) {
                    if (sizeBean6.sizeType === SizeType.SIZE_4K_4_3) {
                        return false
                    }
                }
            }
            7 -> {
                for (sizeBean7 in cameraView.sizeList) {
                    if (sizeBean7.sizeType === SizeType.SIZE_4K_16_9) {
                        return false
                    }
                }
            }
            8 -> {
                for (sizeBean8 in cameraView.sizeList) {
                    if (sizeBean8.sizeType === SizeType.SIZE_4K_3_2) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Same lookup as canUse4k but with the 2K entry for each ratio, for example SIZE_2K_4_3 for
     * ratio 6. An empty size list gives true for every ratio.
     */
    open fun canUse2k(): Boolean {
        when (state.getSizePanel().ratio) {
            0 -> {
                for (sizeBean in cameraView.sizeList) {
                    if (sizeBean.sizeType === SizeType.SIZE_2K_3_4) {
                        return false
                    }
                }
            }
            1 -> {
                for (sizeBean2 in cameraView.sizeList) {
                    if (sizeBean2.sizeType === SizeType.SIZE_2K) {
                        return false
                    }
                }
            }
            3 -> {
                for (sizeBean3 in cameraView.sizeList) {
                    if (sizeBean3.sizeType === SizeType.SIZE_2K_1_1) {
                        return false
                    }
                }
            }
            4 -> {
                for (sizeBean4 in cameraView.sizeList) {
                    if (sizeBean4.sizeType === SizeType.SIZE_2K_2_3) {
                        return false
                    }
                }
            }
            5 -> {
                for (sizeBean5 in cameraView.sizeList) {
                    if (sizeBean5.sizeType === SizeType.SIZE_2K_235) {
                        return false
                    }
                }
            }
            6 -> {
                for (sizeBean6 in cameraView.sizeList) {
                    if (sizeBean6.sizeType === SizeType.SIZE_2K_4_3) {
                        return false
                    }
                }
            }
            7 -> {
                for (sizeBean7 in cameraView.sizeList) {
                    if (sizeBean7.sizeType === SizeType.SIZE_2K_16_9) {
                        return false
                    }
                }
            }
            8 -> {
                for (sizeBean8 in cameraView.sizeList) {
                    if (sizeBean8.sizeType === SizeType.SIZE_2K_3_2) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Same lookup with the 1080p entries: ratio 1 checks SIZE_1080P and ratio 0 checks
     * SIZE_1080P_3_4.
     */
    open fun canUse1080p(): Boolean {
        when (state.getSizePanel().ratio) {
            0 -> {
                for (sizeBean in cameraView.sizeList) {
                    if (sizeBean.sizeType === SizeType.SIZE_1080P_3_4) {
                        return false
                    }
                }
            }
            1 -> {
                for (sizeBean2 in cameraView.sizeList) {
                    if (sizeBean2.sizeType === SizeType.SIZE_1080P) {
                        return false
                    }
                }
            }
            3 -> {
                for (sizeBean3 in cameraView.sizeList) {
                    if (sizeBean3.sizeType === SizeType.SIZE_1080P_1_1) {
                        return false
                    }
                }
            }
            4 -> {
                for (sizeBean4 in cameraView.sizeList) {
                    if (sizeBean4.sizeType === SizeType.SIZE_1080P_2_3) {
                        return false
                    }
                }
            }
            5 -> {
                for (sizeBean5 in cameraView.sizeList) {
                    if (sizeBean5.sizeType === SizeType.SIZE_1080P_235) {
                        return false
                    }
                }
            }
            6 -> {
                for (sizeBean6 in cameraView.sizeList) {
                    if (sizeBean6.sizeType === SizeType.SIZE_1080P_4_3) {
                        return false
                    }
                }
            }
            7 -> {
                for (sizeBean7 in cameraView.sizeList) {
                    if (sizeBean7.sizeType === SizeType.SIZE_1080P_16_9) {
                        return false
                    }
                }
            }
            8 -> {
                for (sizeBean8 in cameraView.sizeList) {
                    if (sizeBean8.sizeType === SizeType.SIZE_1080P_3_2) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns the controller captured at construction, whereas getCameraState reads it from the
     * page context on each call.
     */
    fun getCameraView(): CameraAreaController {
        return cameraView
    }

    // The spellings the features call, over the members above.
    val cameraContext: CameraContext
        /**
         * The JvmName renames this getter on the JVM, because a plain getter would have the same
         * signature as getCameraContext below.
         */
        @JvmName("cameraContextValue") get() = state

    fun getCameraContext(): CameraContext = state

    fun getPageContext(): CameraPageContext = state.getPageContext()

    /**
     * Both page-context getters return getTopMenuState().pageContext.
     */
    fun getCameraPage(): CameraPageContext = state.getPageContext()

    /** The camera area: flash support, render model and flash mode. */
    fun getCameraState(): CameraAreaController = getPageContext().cameraAreaView

    /**
     * These two are canStart under other names, so both are false during a burst even when the
     * feature is active.
     */
    fun isShowing(): Boolean = canStart()

    fun isCameraReady(): Boolean = canStart()

    fun isBeautyEnabled(): Boolean = isReady

    /**
     * These three only call refresh, so each one posts the event and redraws the top menu.
     */
    fun notifyChanged() = refresh()

    fun notifyStateChanged() = refresh()

    fun updateUi() = refresh()

    /**
     * close goes through stop, so it has no effect while the feature is inactive or a burst is
     * running.
     */
    fun close() = stop()

    /** canUse2k/canUse1080p are true when the size list lacks the entry, which is what blocks it with beauty on. */
    fun blocksResolution2k(): Boolean = canUse2k()

    fun blocksResolution1080(): Boolean = canUse1080p()

    /** Custom colour or tone at 2K/4K: only the stronger device tiers (VipManager's tier 2 and up). */
    fun supportsHighResolution(): Boolean = VipManager.getInstance().isHighEnd()

    /** The same at 2K in HDR mode: only the top device tier. */
    fun supportsHdrHighResolution(): Boolean = VipManager.getInstance().isTopTier()

}
