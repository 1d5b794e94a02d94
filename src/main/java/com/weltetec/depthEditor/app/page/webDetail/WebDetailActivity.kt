/*
 * Shows a legal page in a WebView for the current WebDetailPageContext. onCreate takes that
 * context from PageNavigator and hands it this activity. The UI is built only when the context
 * later sends an event of type 1 or 2: the layout is inflated, the WebView is set up, Back is
 * wired and the title is set. Resume, stop, Back press and the back icon all forward to the page
 * context.
 */
package com.weltetec.depthEditor.app.page.webDetail

import android.os.Bundle
import android.webkit.WebSettings
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityWebDetailBinding
import app.core2.PageNavigator
import ui.page.BaseActivity

class WebDetailActivity : BaseActivity() {

    private lateinit var pageContext: WebDetailPageContext

    private lateinit var r: ActivityWebDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: WebDetailPageContext? =
            PageNavigator.getInstance().getCurrentPageOf(WebDetailPageContext::class.java)
        // Without a page context the activity closes at once, and Android then calls onDestroy
        // with no onResume or onStop, so the lateinit pageContext is never read.
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        pageContext.onActivityCreated(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1,
            2 -> {
                // r is assigned only here, so setupWebView, bindClickListeners and updateTitle
                // throw if they run before such an event. A repeated event inflates a fresh layout
                // and WebView, replacing the old ones.
                r = ActivityWebDetailBinding.inflate(layoutInflater)
                setContentView(r.root)
                setupWebView()
                bindClickListeners()
                updateTitle()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    /**
     * super is not called, so closing the screen is left to pageContext.dismiss().
     */
    override fun onBackPressed() {
        pageContext.dismiss()
    }

    private fun bindClickListeners() {
        r.ivBack.setOnClickListener { pageContext.dismiss() }
    }

    /**
     * A pageMode outside the four constants leaves the title as the layout defines it.
     */
    fun updateTitle() {
        when (pageContext.pageMode) {
            WebDetailPageContext.MODE_TERMS_OF_USER -> {
                r.tvTitle.setText(getString(R.string.page_web_detail_top_title_terms_of_use))
            }
            WebDetailPageContext.MODE_PRIVACY_POLICY -> {
                r.tvTitle.setText(getString(R.string.page_web_detail_top_title_privacy_policy))
            }
            WebDetailPageContext.MODE_THIRD_PARTY_SDK -> {
                r.tvTitle.setText(getString(R.string.page_web_detail_top_title_thrid_party_sdk))
            }
            WebDetailPageContext.MODE_PERSONAL_INFO_COLLECT -> {
                r.tvTitle.setText(getString(R.string.page_web_detail_top_title_personal_info_collect))
            }
        }
    }

    fun setupWebView() {
        val settings: WebSettings = r.webView.settings
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.setBlockNetworkImage(false)
        // Without this client, links would not stay inside this WebView; WebDetailUrlClient loads
        // them here.
        r.webView.setWebViewClient(WebDetailUrlClient())
        // The URL was fixed when the page context was built, from its pageMode.
        r.webView.loadUrl(pageContext.url)
    }
}
