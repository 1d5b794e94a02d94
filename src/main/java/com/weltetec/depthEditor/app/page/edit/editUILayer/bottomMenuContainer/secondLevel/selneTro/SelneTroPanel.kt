/*
 * Handles the buttons of a loading-text layer for the SelneTro feature: close and confirm dismiss
 * it, and two other actions open further pages only when FeatureFlags is enabled.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import analytics.ReportSetTwo
import app.core2.PageNavigator
import layer.BaseLoadingTextLayer
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import app.base2.SelneTroTask
import java.util.Objects

class SelneTroPanel(private val page: BaseEditPageContext) : BaseLoadingTextLayer(page) {


    /**
     * 关闭按钮
     */
    fun close() = dismiss()

    /**
     * 确认按钮
     */
    fun confirm() {
        // Privacy confirmation takes precedence; the brush is toggled only when no privacy step is
        // pending and it is active, and the layer is dismissed in every case.
        if (page.serviceManager.getSelneTroController().isPrivacyRequired()) {
            page.serviceManager.getSelneTroController().confirmPrivacy()
        } else if (page.serviceManager.getBrushController().isBrushActive) {
            page.serviceManager.getBrushController().toggleBrush()
        }
        dismiss()
    }

    fun openTutorial() {
        if (FeatureFlags.isEnabled()) {
            ReportSetTwo.reportAigcTermsTap()
            // requireNonNull throws NullPointerException if PageNavigator has no instance yet,
            // instead of starting the task with null.
            val task = SelneTroTask(Objects.requireNonNull(PageNavigator.getInstance()))
            task.start()
        }
    }

    fun openHelpPage() {
        if (FeatureFlags.isEnabled()) {
            WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 1).push()
        }
    }
}
