/*
 * Hosts the shutter-sound picker screen and hands every decision to the BaseSoundEffectPageContext
 * that PageNavigator currently holds. The activity binds to that context in onCreate, forwards
 * back, banner and list taps to it, and reports resume and stop to it. The layout and the list are
 * built only when an event of type 1 or 2 arrives through onReceiveEvent. That method also
 * refreshes the VIP icon and banner after every event, and onDestroy reports the final
 * shutter-sound id to analytics.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import analytics.SettingsEvents
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ui.page.BaseActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.ActivitySoundEffectBinding
import app.core2.PageNavigator
import app.page.sound.SoundEffectAdapter

open class BaseSoundEffectActivity : BaseActivity() {
    lateinit var shutterAdapter: SoundEffectAdapter

    lateinit var pageContext: BaseSoundEffectPageContext

    /**
     * Stays null until the first type 1 or 2 event inflates the layout, so every access before
     * then must go through a safe call.
     */
    protected var viewBinding: ActivitySoundEffectBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity cannot work without its page context, so if none of this type is current it
        // finishes at once and sends no analytics event.
        val context = PageNavigator.getInstance().getCurrentPageOf(BaseSoundEffectPageContext::class.java)
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        pageContext.onActivityCreated(this, savedInstanceState)
        SettingsEvents.trackShutterSoundPageEnter()
    }


    /**
     * The null check makes inflation, adapter creation and list setup happen only once, however
     * many type 1 or 2 events arrive; only the click listeners are set again on each call.
     */
    private fun initShutterList() {
        if (viewBinding == null) {
            viewBinding = ActivitySoundEffectBinding.inflate(layoutInflater)
            setContentView(viewBinding!!.root)
            shutterAdapter = SoundEffectAdapter(2).apply {
                setItems(SoundEffectManager.getInstance().soundEffects)
                setCallback { onShutterItemSelected(it) }
            }
            viewBinding!!.rvShutterSound.adapter = shutterAdapter
            viewBinding!!.rvShutterSound.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        setupClickListeners()
    }



    private fun setupClickListeners() {
        viewBinding?.run {
            ivBack.setOnClickListener {
                onBackClick()
            }

            tvGetPro.setOnClickListener {
                onVipBannerClick()
            }
        }
    }

    private fun onBackClick() {
        pageContext.onBackClick()
    }

    private fun onShutterItemSelected(soundEffectItem: SoundEffectManager.SoundEffect) {
        pageContext.selectSoundEffect(soundEffectItem)
    }

    private fun onVipBannerClick() {
        pageContext.onBannerPurchaseClick()
    }

    /**
     * Back is routed to the page context instead of the default behaviour, so the context decides
     * whether to open the purchase page or save and leave.
     */
    override fun onBackPressed() {
        pageContext.onBackRequested()
    }

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    open override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                initShutterList()
                shutterAdapter.onEvent(event)
            }

            5 -> {
                shutterAdapter.onEvent(event)
            }
        }
        // Both VIP views show only while a premium effect is selected and there is no
        // subscription; for example, a premium pick with an active subscription hides both.
        viewBinding?.ivVip?.isVisible = pageContext.paidSelected && !BillingManager.getInstance().isSubscribed
        viewBinding?.clVipBanner?.isVisible = pageContext.paidSelected && !BillingManager.getInstance().isSubscribed
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the None, Standard and SN2 ids are reported; any other selected id sends no event.
        when (SoundEffectManager.getInstance().shutterSoundEffectId) {
            "None" -> {
                SettingsEvents.trackShutterSoundSelectOff()
            }
            "Standard" -> {
                SettingsEvents.trackShutterSoundSelectStandard()
            }
            "SN2" -> {
                SettingsEvents.trackShutterSoundSelectSn2()
            }
        }
    }
}
