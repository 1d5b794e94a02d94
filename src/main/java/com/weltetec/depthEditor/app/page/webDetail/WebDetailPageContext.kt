/*
 * Page context for the web detail screen. It takes a pageMode and resolves it once, at
 * construction, to a URL from LegalUrls. WebDetailActivity reads pageMode for its title and url
 * for its WebView, and getActivityClass binds the context to that activity.
 */
package com.weltetec.depthEditor.app.page.webDetail

import common.ErrorReporter
import com.weltetec.depthEditor.app.page.BasePageContext
import app.core2.PageNavigator
import app.legal.LegalUrls

class WebDetailPageContext(appContext: PageNavigator, val pageMode: Int) :
    BasePageContext<WebDetailActivity>(appContext) {

    /**
     * 链接地址
     */
    val url: String

    init {
        this.url = when (pageMode) {
            // 使用条款
            MODE_TERMS_OF_USER -> {
                LegalUrls.getAgreementUrl()
            }
            // 隐私政策
            MODE_PRIVACY_POLICY -> {
                LegalUrls.getPrivacyUrl()
            }
            // 第三方sdk
            MODE_THIRD_PARTY_SDK -> {
                LegalUrls.getThirdPartySdkUrl()
            }
            MODE_PERSONAL_INFO_COLLECT -> {
                LegalUrls.getPersonalInfoUrl()
            }
            else -> {
                ErrorReporter.report()
                ""
            }
        }
    }

    override fun getActivityClass(): Class<WebDetailActivity> {
        return WebDetailActivity::class.java
    }

    /**
     * WebDetailActivity.updateTitle switches on the same values, so a new mode needs a URL branch
     * here and a title branch there.
     */
    companion object {
        const val MODE_TERMS_OF_USER = 0
        const val MODE_PRIVACY_POLICY = 1
        const val MODE_THIRD_PARTY_SDK = 2
        const val MODE_PERSONAL_INFO_COLLECT = 3
    }
}
