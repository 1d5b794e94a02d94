/*
 * Page context for the coupon tip screen that logs the prompt-enter event once created and
 * dismisses itself when the activity calls closePage.
 */
package com.weltetec.depthEditor.app.page.coupon

import android.app.Activity
import analytics.CouponTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext

class CouponTipPageContext(page: PageNavigator) : BasePageContext<CouponTipActivity>(page) {

    override fun getActivityClass(): Class<out Activity?>? = CouponTipActivity::class.java

    override fun onCreated() {
        super.onCreated()
        CouponTracker.trackCouponPromptEnter()
    }

    fun closePage() {
        dismiss()
    }
}
