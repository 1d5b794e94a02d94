package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import android.view.View
import com.accordion.pro.camera.R
import app.enhance.dialog.GpLoginDialog
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.elvolia.ElvoLiaIntroduceActivity as BaseMagicEnhanceIntroduceActivity

/**
 * Redraws the introduce screen from its page context whenever an event arrives. It sets the
 * recent-task dot, then picks one of three states for the trial and VIP banners, then passes the
 * event to a billing guide dialog helper.
 */
class ElvoLiaIntroduceActivity : BaseMagicEnhanceIntroduceActivity() {
    val guideHelper = GpLoginDialog()
    override fun onReceiveEvent(event: Event?) {
        super.onReceiveEvent(event)
        val binding = getBinding() ?: return
        val pageContext = getPageContext() ?: return
        binding.ivRecentTaskDot.visibility = if (pageContext.isAdvancedSupported()) View.VISIBLE else View.GONE

        // vip拦截
        if (!BillingManager.getInstance().isSubscribed && pageContext.freeTryCount <= 0 && BillingFacade.getInstance().isEnabled) {
            binding.clFreeTry.visibility = View.INVISIBLE
            binding.clVipInterceptor.visibility = View.VISIBLE
            binding.tvTry.visibility = View.INVISIBLE
        } else {
            binding.clVipInterceptor.visibility = View.INVISIBLE
            binding.tvTry.visibility = View.VISIBLE

            // Hidden first so that subscribed users, or counts other than 1 or 2, end with no
            // free-try banner.
            binding.clFreeTry.visibility = View.INVISIBLE
            if (!BillingManager.getInstance().isSubscribed && (pageContext.freeTryCount == 1 || pageContext.freeTryCount == 2)) {
                binding.clFreeTry.visibility = View.VISIBLE
                if (pageContext.freeTryCount == 1) {
                    binding.tvFreeCount.setText(R.string.enhancein_dependent_introduction_1)
                } else {
                    binding.tvFreeCount.setText(R.string.enhancein_dependent_introduction_2)
                }
            }
        }
        guideHelper.setPresenter(pageContext.billingGuide)
        guideHelper.handleEvent(event, binding.root)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity fetches the free-try count again; the reply dispatches an
        // event, which runs onReceiveEvent again.
        getPageContext()?.refreshFreeTryCount()
    }
}
