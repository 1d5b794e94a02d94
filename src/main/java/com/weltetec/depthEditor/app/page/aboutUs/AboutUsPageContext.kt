/*
 * Binds the about-us page to AboutUsActivity by returning that class from getActivityClass for
 * BasePageContext.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import app.core2.PageNavigator

class AboutUsPageContext(app: PageNavigator) : BasePageContext<AboutUsActivity>(app) {
	override fun getActivityClass(): Class<out Activity> {
		return AboutUsActivity::class.java
	}
}
