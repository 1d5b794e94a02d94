/*
 * Shared base for subscription info pages: goBack dismisses the page, and the two link actions
 * push a WebDetailPageContext on the same navigator, with argument 0 from openTermsOfUse and 1
 * from openPrivacyPolicy. Both return early when the navigator already holds a web detail page, so
 * repeated taps open at most one.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import app.base.EventBaseActivity;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext;

public abstract class BaseSubscriptionInfoPageContext<T extends EventBaseActivity> extends BasePageContext<T> {
    public BaseSubscriptionInfoPageContext(PageNavigator manager) {
        super(manager);
    }


    public void goBack() {
        this.dismiss();
    }

    public void openTermsOfUse() {
        // 已有网页详情页时不再打开

        if (this.getManager().hasPageOfType(WebDetailPageContext.class)) {
            return;
        }
        WebDetailPageContext ctx = new WebDetailPageContext(this.getManager(), 0);
        ctx.push();
    }

    public void openPrivacyPolicy() {
        // 已有网页详情页时不再打开
        if (this.getManager().hasPageOfType(WebDetailPageContext.class)) {
            return;
        }
        WebDetailPageContext ctx = new WebDetailPageContext(this.getManager(), 1);
        ctx.push();
    }
}
