/*
 * Holds the promotion's show state for one page context and routes icon taps to that page's
 * promotion dialog. isShowing combines a local flag with the subscription state. syncVisible sets
 * the flag from CouponManager. Events are forwarded unchanged to the context. The nested
 * DragTouchListener turns touches on the icon into vertical drags or a single click.
 */
package app.promo

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.core2.PageEventReceiver
import app.core2.PageNavigator
import app.coupon.CouponManager
import gesture.TouchGestureListener
import app.util2.ScreenUtils
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import kotlin.math.abs

class PromotionPageController<T : PageEventReceiver?>(
    private val pageContext: BasePageContext<T>
) : Showable {
    /**
     * This raw flag is overridden by isShowing, which returns false for any subscriber whatever
     * the flag holds.
     */
    private var isDisplayed = false

    override fun isShowing(): Boolean {
            if (BillingManager.getInstance().isSubscribed) {
                return false
            }
            return isDisplayed
        }

    override fun setShowing(displayed: Boolean) {
            this.isDisplayed = displayed
        }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    // 点击弹窗图标展示弹窗
    fun showCurrentDialog() {
        // Coupon status is updated before showing. The type checks are independent ifs, so a
        // context matching several types shows each matching dialog.
        CouponManager.getInstance().updateStatus()
        if (pageContext is NewHomePageContext) {
            pageContext.leftPanelHolder.show()
        }
        if (pageContext is EditPageContext) {
            pageContext.layerManager.promotionDialog.show()
        }
        if (pageContext is CameraPageContext) {
            pageContext.managerHub.homePromoDialog.show()
        }
    }

    /**
     * Only home and edit contexts are checked; any other context yields false.
     */
    fun isDialogShowing(): Boolean {
        if (pageContext is NewHomePageContext && pageContext.leftPanelHolder.isShowing()) {
            return true
        }
        return pageContext is BaseEditPageContext && pageContext.layerManager.promotionDialog.isShowing()
    }

    /**
     * The showing flag mirrors CouponManager's isChristmasExpired: true marks the promotion
     * displayed, and false hides it.
     */
    fun syncVisible() {
        if (CouponManager.getInstance().isChristmasExpired) {
            setShowing(true)
            return
        }
        setShowing(false)
    }

    class DragTouchListener : TouchGestureListener() {
        private var isClickCandidate = false
        /**
         * lastRawY is the previous pointer raw Y, used for incremental moves. onTouchStart sets it
         * to -10, and onTouchMove's lastRawY > 0 check then skips moving until a real position is
         * recorded.
         */
        private var lastRawY = 0f
        private var downRawY = 0f // record the down raw y

        /**
         * touchSlop is the platform's scaled distance in pixels a pointer must travel before the
         * gesture counts as a drag.
         */
        private val touchSlop = ViewConfiguration.get(PageNavigator.instance.application).scaledTouchSlop

        override fun onTouchInterrupted(view: View?, event: MotionEvent?, x: Float, y: Float) {
            isClickCandidate = false
        }

        override fun onTouchDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
            if (event == null) return
            this.isClickCandidate = true

            lastRawY = event.rawY
            downRawY = event.rawY
        }

        /**
         * The callback fires only if no drag moved the view since the down event. The flag is
         * cleared afterwards either way.
         */
        override fun onTouchUp(view: View?, event: MotionEvent?, x: Float, y: Float, shouldPerformClick: Boolean) {
            if (event == null) return
            if (isClickCandidate) {
                onClickCallback.invoke()
            }
            this.isClickCandidate = false
        }

        override fun onTouchStart(view: View?, event: MotionEvent?, touchX: Float, touchY: Float, upX: Float, upY: Float) {
            if (event == null) return
            lastRawY = -10f
        }

        /**
         * For example, with a slop of 8 and a down at 500, a move to 505 returns early and keeps
         * the click. A later move to 520, with lastRawY 500 and view.y 300, gives a target of 320.
         * Because lastRawY is not updated inside the slop, the first move past it jumps by the
         * full distance from the down position.
         */
        override fun onTouchMove(view: View?, event: MotionEvent?, origX: Float, origY: Float, dx: Float, dy: Float) {
            if (event != null && view != null) {
                // 超过slop,就不会触发点击事件
                val diff = event.rawY - downRawY
                if (abs(diff) < touchSlop) return

                val targetY = view.y + (event.rawY - lastRawY)
                // 已有上次位置且目标位置在屏幕范围内时才移动
                if (lastRawY > 0 && targetY > 0f && targetY < ScreenUtils.getScreenHeight() - view.height) {
                    view.y = targetY
                    isClickCandidate = false
                }
                lastRawY = event.rawY
            }
        }

        override fun onTouchReset(view: View, event: MotionEvent) {
            isClickCandidate = false
        }

        fun setOnClickCallback(callback: () -> Unit) {
            onClickCallback = callback
        }

        /**
         * The default is a no-op, so onTouchUp can invoke it before any callback is set.
         */
        private var onClickCallback: () -> Unit = {}
    }
}
