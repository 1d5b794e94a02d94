/*
 * Manages a banner view placed above a page's bottom menu that opens the purchase page when
 * tapped. onReceiveEvent drives it: it asks the assigned PopupController whether to show, then
 * either inflates and positions the view or removes it. The view slides up from below once its
 * height is known. A non-null binding marks the view as attached, so animation callbacks stop
 * touching the view after removal. Without a controller set, events are ignored.
 */
package app.page.popup

import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coupon.CouponManager
import app.result.ResultActivity2
import app.shader.DensityUtil as DensityUtils
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.databinding.PageEditOverlayUsingVipFeatureViewBinding

class VipOverlayManager {
    private var binding: PageEditOverlayUsingVipFeatureViewBinding? = null

    private var controller: PopupController? = null

    /**
     * The view starts one full height below its place, is made visible, and then translationY is
     * animated toward 0 over 300 ms.
     */
    private fun animateIn(binding: PageEditOverlayUsingVipFeatureViewBinding) {
        if (this.binding == null) {
            return
        }

        val outHeight = binding.clUsingVipResource.height.toFloat()
        binding.clUsingVipResource.translationY = outHeight
        binding.clUsingVipResource.visibility = View.VISIBLE

        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.duration = 300L
        valueAnimator.addUpdateListener { animation ->
            this.updateAnimation(outHeight, 0.0f, binding, animation)
        }
        valueAnimator.start()
    }

    private fun onOverlayClick(view: View) {
        // The view is attached only from onReceiveEvent, which runs only with a controller set, so
        // the controller is present here.
        controller!!.showPurchase()
    }

    private fun updateAnimation(startT: Float, endT: Float, binding: PageEditOverlayUsingVipFeatureViewBinding, animation: ValueAnimator) {
        // Stops moving the view once it has been detached; the animator itself still runs to the
        // end.
        if (this.binding == null) {
            return
        }

        val t: Float = MathUtils.lerp(startT, endT, animation.animatedValue as Float)
        binding.clUsingVipResource.translationY = t
    }

    /**
     * Inflates only once; later calls while attached do nothing. The view starts INVISIBLE, and
     * animateIn is posted so it runs after layout, when the view has its real height.
     */
    fun attach(parent: ViewGroup) {
        if (binding == null) {
            binding = PageEditOverlayUsingVipFeatureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding?.apply {
                clUsingVipResource.setOnClickListener {
                    this@VipOverlayManager.onOverlayClick(it)
                }
                clUsingVipResource.visibility = View.INVISIBLE
                clUsingVipResource.post {
                    animateIn(this)
                }
            }
        }
    }

    /**
     * shouldSkip is checked before shouldShow. While shown, the margin and text are refreshed on
     * every event, not only on first attach.
     */
    fun onReceiveEvent(event: Event, parent: ViewGroup) {
        controller?.let {
            if (it.shouldSkip()) {
                return
            }

            if (it.shouldShow()) {
                Log.d("VipOverlay", "onReceiveEvent: ")
                attach(parent)
                updateMargin()
            } else {
                // Removing the view and clearing binding makes a later show inflate a fresh view
                // and replay the slide-in.
                if (binding != null) {
                    parent.removeView(binding!!.root)
                    binding = null
                }
            }
        }
    }

    private fun updateMargin() {
        if (controller == null || binding == null) {
            return
        }

        val context = controller!!.pageContext
        if (context is BaseEditPageContext) {
            val pageContext = context
            val activity = pageContext.view ?: return
            val bottomMenu = activity.bottomMenuContainer
            val binding = binding!!
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Margin is the menu's maximum distance minus 40 dp; for example, 600 px with
            // dp2px(40) returning 120 gives 480 px.
            layoutParams.bottomMargin = bottomMenu.maxDisFromChildMenuMenuTopToScreenBottom - DensityUtils.dp2px(40.0f).toInt()
            binding.root.requestLayout()
        } else if (context is BaseResultPageContext) {
            val pageContext = context
            val activity: ResultActivity2 = pageContext.view ?: return
            val bottomMenu = activity.bottomMenuContainer
            val binding = binding!!
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Result pages read a differently named distance from their own menu container.
            layoutParams.bottomMargin = bottomMenu.maxDisFromChildMenuMenuTopToBottom - DensityUtils.dp2px(40.0f).toInt()
            binding.root.requestLayout()
        }

        // Any non-zero coupon status swaps in the limited-time offer text.
        if (CouponManager.getInstance().getStatus() != 0) {
            binding!!.tvGetPro.setText(R.string.page_edit_vip_banner_limit_time_offer)
        }
    }

    /**
     * Should be set before events arrive; replacing it does not touch an already attached view.
     */
    fun setController(controller: PopupController) {
        this.controller = controller
    }
}
