/*
 * Abstract base that binds lifetime-purchase page contexts to LifetimePurchaseActivity as their
 * page type.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext

abstract class BaseLifetimePurchasePageContext(appContext: PageNavigator) :
    BasePageContext<LifetimePurchaseActivity>(appContext) {

}
