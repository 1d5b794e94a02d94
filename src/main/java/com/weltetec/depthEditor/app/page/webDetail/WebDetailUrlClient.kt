/*
 * Keeps every link a page follows inside the same WebView by loading it there and reporting the
 * navigation as handled.
 */
package com.weltetec.depthEditor.app.page.webDetail

import android.webkit.WebView
import android.webkit.WebViewClient

class WebDetailUrlClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        view?.loadUrl(url)
        return true
    }
}
