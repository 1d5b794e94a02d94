/*
 * Page context for the web page screen. It carries the URL to load and a page type that selects
 * the title, and callers set both before push().
 */
package com.weltetec.depthEditor.app.page.setting;

import android.app.Activity;

import com.weltetec.depthEditor.app.App;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class WebDetailPageContext extends BasePageContext<WebDetailActivity> {
    public WebDetailPageContext(App app) {
        super(app);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return WebDetailActivity.class;
    }

    public String url;
    /**
     * 0 means terms of use and 1 means privacy policy, as read by WebDetailActivity.updateTitle.
     */
    public int pageType;


    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
