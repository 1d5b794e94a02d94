/*
 * Controls a confirm dialog that leads from the edit page into depth analysis. show and dismiss
 * change the showing flag only when it actually changes, and dispatch a pause event so the view
 * refreshes. onConfirm takes one of three paths. With the feature config enabled, it opens the
 * original photo with blur. With a default depth mode set and an active subscription, it queries
 * the board endpoint. Otherwise it starts analysis with jumpTarget. Every path dismisses the
 * dialog at once.
 */
package app.velriria

import analytics.ReportSetFour
import app.lowlevel.FeatureConfig
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import app.bridavia.net.BridaviaApi
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
class JumpToMainConfirmState(private val pageContext: BaseEditPageContext) {

    private var showing = false

    var jumpTarget = 1

    var sourceTag = ""

    val isShowing: Boolean
        get() = showing

    fun onConfirm() {
        ReportSetFour.reportDialogContinue()
        if (FeatureConfig.getInstance().isEnabled()) {
            pageContext.layerManager.depthAnalysisView.openPhotoWithBlur(pageContext.projectFile.origFile)
        } else if (DepthModeStore.instance.getDefaultDepthMode() != 0 && BillingManager.getInstance().isSubscribed()) {
            // The reply is handled later on the UI thread, after dismiss has already run.
            BridaviaApi.fetchBoards { onBoardResponse(it) }
        } else {
            pageContext.layerManager.depthAnalysisView.startAnalysis(jumpTarget)
        }
        dismiss()
    }

    private fun handleBoardResponse(response: BoardResponse?) {
        // A null response skips the flag check and goes to the blur path.
        if (response != null) {
            // China region reads cnDepthApi, other regions read depthApi; only the value 1 counts
            // as on.
            val isDepthApiOn = if (FeatureFlags.isChinaRegion()) response.cnDepthApi == 1 else response.depthApi == 1
            if (!isDepthApiOn) {
                pageContext.layerManager.depthAnalysisView.startAnalysis(jumpTarget)
                return
            }
        }
        pageContext.layerManager.depthAnalysisView.openPhotoWithBlur(pageContext.projectFile.origFile)
    }

    fun onCancel() {
        dismiss()
    }

    fun show() {
        if (showing) {
            return
        }
        showing = true
        ReportSetFour.reportDialogDismiss()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun dismiss() {
        if (!showing) {
            return
        }

        showing = false

        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun onBoardResponse(response: BoardResponse?) {
        ThreadUtils.runOnUiThread { handleBoardResponse(response) }
    }
}
