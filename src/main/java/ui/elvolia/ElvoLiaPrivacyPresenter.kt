/*
 * Holds the logic behind the privacy dialog. It keeps its own showing flag for Showable, forwards
 * received events to the page context, and stores agreement in MmkvPrefs under the same key that
 * isAgreed reads.
 */
package ui.elvolia

import analytics.ReportSetTwo
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.BaseElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class ElvoLiaPrivacyPresenter(private val pageContext: BaseElvoLiaIntroducePageContext) :
    Showable {

    private var showing: Boolean = false

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Whether the user has agreed, as onAgreePrivacy stores it.
     */
    val isAgreed: Boolean
        get() = MmkvPrefs.getBoolean("SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE", false)

    /**
     * Agreement is stored first. Then, only for an ElvoLiaIntroducePageContext, interceptIfNotVip
     * runs, and the dialog hides last.
     */
    fun onAgreePrivacy() {
        MmkvPrefs.putValue(
            "SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE",
            true
        )

        if (pageContext is ElvoLiaIntroducePageContext) {
            pageContext.interceptIfNotVip()
        }

        hide()
    }

    fun showPrivacyPolicy() {
        ReportSetTwo.reportAigcTermsTap()
    }

    /**
     * Stores nothing, so isAgreed keeps whatever value it had before.
     */
    fun onDisagreePrivacy() {
        hide()
    }

    fun openWebDetail() {
        // PageNavigator.getInstance() must be non-null here, or the !! throws.
        WebDetailPageContext(PageNavigator.getInstance()!!, 1).push()
    }

}
