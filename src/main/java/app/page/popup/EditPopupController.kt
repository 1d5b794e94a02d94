/*
 * Decides whether the paid-feature banner should appear on an edit page by reading the enabled and
 * unlocked state of that page's editing services. shouldShow is a chain of early returns. It first
 * rules the banner out when a parent service is on with none of its listed sub-services, when
 * guides are showing, or when the shape service is in edit state 5. It then asks the service for
 * the current function id whether a locked or paid item is in use. Any path with no explicit
 * return, and any page that is not an edit page, yields the controller's current showing flag.
 */
package app.page.popup

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * Adds only the banner condition; showing, hiding, suspending and opening the purchase page all
 * come from PopupController.
 */
class EditPopupController(pageContext: BasePageContext<*>) : PopupController(pageContext) {

    /**
     * Nothing is set up or torn down here; VipOverlayManager adds and removes the banner view
     * according to shouldShow.
     */
    override fun onShow() {
    }

    override fun onHidden() {
    }

    override fun shouldShow(): Boolean {
        // Only edit pages run the checks below; every other page type goes straight to the showing
        // flag at the end.
        if (pageContext is BaseEditPageContext) {
            val baseEditContext = pageContext as BaseEditPageContext
            val threeShapeService = baseEditContext.serviceManager.threeShapeService()
            // threeOpen is read once for the first check, and threeShapeService is kept for the
            // edit-state check further down.
            val threeOpen = baseEditContext.serviceManager.threeColorService().isEnabled()

            // With threeColorService on but none of the nine listed adjustment services enabled,
            // the banner is ruled out. For example, threeColorService on with only curveService on
            // passes this check and moves on.
            if (threeOpen && !(
                        baseEditContext.serviceManager.shadowTintService().isEnabled()
                        || baseEditContext.serviceManager.highlightTintService().isEnabled()
                        || baseEditContext.serviceManager.midtoneTintService().isEnabled()
                        || baseEditContext.serviceManager.colorBalanceService().isEnabled()
                        || baseEditContext.serviceManager.hueShiftService().isEnabled()
                        || baseEditContext.serviceManager.saturationShiftService().isEnabled()
                        || baseEditContext.serviceManager.luminanceShiftService().isEnabled()
                        || baseEditContext.serviceManager.curveService().isEnabled()
                        || baseEditContext.serviceManager.splitToneService().isEnabled())) {
                return false
            }

            // Same rule for lightEffectService: when it is enabled and none of its twenty listed
            // effects is enabled, this returns false. The check is skipped entirely when
            // lightEffectService is off.
            if (baseEditContext.serviceManager.lightEffectService().isEnabled()) {
                if (!(
                        baseEditContext.serviceManager.bokehService().isEnabled()
                        || baseEditContext.serviceManager.lightSpotService().isEnabled()
                        || baseEditContext.serviceManager.glowService().isEnabled()
                        || baseEditContext.serviceManager.haloService().isEnabled()
                        || baseEditContext.serviceManager.flareService().isEnabled()
                        || baseEditContext.serviceManager.fogService().isEnabled()
                        || baseEditContext.serviceManager.grainService().isEnabled()
                        || baseEditContext.serviceManager.vignetteService().isEnabled()
                        || baseEditContext.serviceManager.dispersionService().isEnabled()
                        || baseEditContext.serviceManager.lightLeakService().isEnabled()
                        || baseEditContext.serviceManager.rainbowService().isEnabled()
                        || baseEditContext.serviceManager.starFilterService().isEnabled()
                        || baseEditContext.serviceManager.mistService().isEnabled()
                        || baseEditContext.serviceManager.sparkleService().isEnabled()
                        || baseEditContext.serviceManager.streakService().isEnabled()
                        || baseEditContext.serviceManager.motionBlurService().isEnabled()
                        || baseEditContext.serviceManager.tiltShiftService().isEnabled()
                        || baseEditContext.serviceManager.overlayService().isEnabled()
                        || baseEditContext.serviceManager.prismService().isEnabled()
                        || baseEditContext.serviceManager.reflectionService().isEnabled())) {
                    return false
                }
            }

            // Either guide flag blocks the banner, whatever the current function.
            if (baseEditContext.layerManager.guideVisibility.isShown || baseEditContext.menuContext.isGuideToggled) {
                return false
            }

            // Only an enabled shape service together with editState 5 blocks; other edit states
            // continue.
            if (threeShapeService.isEnabled() && threeShapeService.editState == 5) {
                return false
            }

            // Branches for function ids 8, 1, 2 and 9 answer only while isDisplayOrigImage is
            // false, apart from the depth check. When the original image is displayed they fall
            // through to the showing flag.
            if (baseEditContext.serviceManager.sceneController.getCurrentFunc() == 8) {
                // A locked depth result shows the banner even while the original image is
                // displayed.
                if (baseEditContext.serviceManager.depthService().isEnabled() && !baseEditContext.serviceManager.depthService().isUnlocked()) {
                    return true
                }

                if (!baseEditContext.renderModel.isDisplayOrigImage) {
                    // Otherwise the banner follows whether the filter's selected item is not free.
                    return !baseEditContext.serviceManager.filterService().isSelectedItemFree()
                }

            } else if (baseEditContext.serviceManager.sceneController.getCurrentFunc() == 1) {
                if (!baseEditContext.renderModel.isDisplayOrigImage) {
                    return baseEditContext.serviceManager.threeShapeService().isUsingVipItem()
                }

            } else if (baseEditContext.serviceManager.sceneController.getCurrentFunc() == 2) {
                // When belvaLinService is enabled, its own unlock state decides. Otherwise
                // BillingManager is asked about the render model's lens id. For example,
                // belvaLinService off, edited image shown and lens not unlocked gives true.
                if (baseEditContext.serviceManager.belvaLinService().isEnabled()) {
                    if (!baseEditContext.renderModel.isDisplayOrigImage) {
                        return !baseEditContext.serviceManager.belvaLinService().isUnlocked()
                    }
                } else {
                    if (!baseEditContext.renderModel.isDisplayOrigImage) {
                        return !BillingManager.getInstance().isLensUnlocked(baseEditContext.renderModel.getLensId())
                    }
                }

            } else if (baseEditContext.serviceManager.sceneController.getCurrentFunc() == 9) {
                if (!baseEditContext.renderModel.isDisplayOrigImage) {
                    return baseEditContext.serviceManager.textureService().isUsingVipItem()
                }

            } else {
                // Any other function id checks only the overlay service, whether or not the
                // original is displayed. Enabled, not purchased and not free returns true;
                // anything else falls through.
                val overlayService = baseEditContext.serviceManager.overlayService()
                if (overlayService.isEnabled() && !overlayService.isPurchased() && !overlayService.isFree()) {
                    return true
                }
            }
        }

        // This is the fallback for every path without its own return: the current showing flag, so
        // an already shown banner stays and a hidden one stays hidden.
        return super.isVisible()
    }
}
