/*
 * Hosts the coupon tip screen for the CouponTipPageContext the navigator holds as current, and
 * finishes at once if there is none. The layout is set only when a type 1 or 2 event arrives. Both
 * the back icon and system back close the page through the context.
 */
package com.weltetec.depthEditor.app.page.coupon

import android.os.Bundle
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityCouponTipBinding
import ui.page.BaseActivity
import app.core2.PageNavigator

class CouponTipActivity : BaseActivity() {

    private var pageContext: CouponTipPageContext? = null

    private val binding by lazy {
        ActivityCouponTipBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext = PageNavigator.getInstance().getCurrentPageOf(CouponTipPageContext::class.java)
        if (pageContext == null) {
            finish()
            return
        }
        pageContext?.onActivityCreated(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                initViews()
            }
        }
    }

    private fun initViews() {
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            pageContext?.closePage()
        }
    }

    /**
     * super runs the default back handling, then closePage dismisses the page context too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        pageContext?.closePage()
    }
}
