/*
 * Handles a tap on any album banner the same way, whatever the banner or position: it builds
 * purchase tracking info with a fixed page label and pushes a new purchase page onto the
 * navigator.
 */
package com.weltetec.depthEditor.app.page.portfolio

import app.album.AlbumBanner
import com.weltetec.depthEditor.app.commonViews.BannerView
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import app.core2.PageNavigator
import analytics.PurchaseTracker

class PortfolioBannerClickListener : BannerView.OnBannerClickListener {
    override fun onBannerClick(banner: AlbumBanner, position: Int) {
        val pageInfo = PurchaseTracker.PageInfo.create("相册页_内购banner")
        PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
    }
}
