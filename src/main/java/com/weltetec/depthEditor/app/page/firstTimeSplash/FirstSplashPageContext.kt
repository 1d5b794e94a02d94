/*
 * Chooses the page that follows the first-time splash: the home page when the feature config says
 * to skip purchase, otherwise the splash purchase page, both opened animated.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import com.weltetec.depthEditor.app.page.firstsplashpurchase.FirstSplashPurchasePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import app.lowlevel.FeatureConfig
import java.util.Objects
import app.core2.PageNavigator

class FirstSplashPageContext(appContext: PageNavigator) : BaseFirstTimeSplashPageContext(appContext) {

    override fun onSplashFinished() {
        // The inherited flag turns repeat calls into no-ops, so a second finish signal cannot open
        // a second page on top of the first.
        if (isInitialized) return
        if (FeatureConfig.getInstance().shouldSkipPurchasePage()) {
            PageNavigator
                .getInstance()
                .openPageAnimated(NewHomePageContext(PageNavigator.getInstance()), true)
        } else {
            PageNavigator
                .getInstance()
                .openPageAnimated(
                    FirstSplashPurchasePageContext(Objects.requireNonNull(PageNavigator.getInstance())),
                    true
                )
        }
        isInitialized = true
    }
}
