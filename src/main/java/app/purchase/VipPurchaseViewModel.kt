/*
 * Holds the state the purchase overlay reads: comparison bitmaps, the banner-mode flag, price
 * texts and isActive, which decides whether the view is shown. Closing goes through dismissOnce,
 * which clears isActive and dispatches a pause event on the page context. The link handlers push a
 * WebDetailPageContext with index 0 or 1.
 */
package app.purchase

import android.graphics.Bitmap
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import java.util.Objects

class VipPurchaseViewModel(
    val pageContext: BasePageContext<*>
) {
    // ── 对比图 ──
    var beforeBitmap: Bitmap? = null
    var afterBitmap: Bitmap? = null
    var isCameraBannerShown = false

    // ── 价格文案 ──
    val monthlyPrice: String get() = ""
    val yearlyPrice: String get() = ""
    val foreverPrice: String get() = ""
    val foreverPriceOriginal: String get() = "￥368"
    val monthlyPerDayPrice: String get() = ""
    val yearlyPerDayPrice: String get() = ""
    val watermarkPrice: String get() = ""

    // ── 内部状态 ──
    var isActive = false

    // ── 打开 / 关闭 ──
    fun dismissOnce() {
        // Repeated close taps dispatch pause only once until isActive is set true again.
        if (!isActive) return
        isActive = false
        closePage()
    }

    fun closePage() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    // ── 按钮点击 ──
    fun onMonthlyClicked() { }
    fun onYearlyClicked() { }
    fun onForeverClicked() { }
    fun onWatermarkClicked() { }

    fun onCloseRequested() = dismissOnce()

    fun openTermsOfUse() {
        // requireNonNull throws NullPointerException when no navigator instance exists.
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 0).push()
    }

    fun openPrivacyPolicy() {
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 1).push()
    }
}
