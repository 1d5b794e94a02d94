/*
 * Loading indicator for the wait while a project file is prepared. BaseLoadingView supplies the
 * view itself, and this class only toggles visibility from the controller returned by
 * getEditLauncher, which setPageContext must supply before updateVisibility has any effect.
 */
package com.weltetec.depthEditor.app.page.home.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.studio.depth.app.widget.BaseLoadingView;
import com.studio.depth.app.page.home.loading.PrjFileLoadingController;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.HomePageContext;

/**
 * 等待项目文件生成
 */
public class LoadingViewForWaitingPrjFilePrepared extends BaseLoadingView {

    public PrjFileLoadingController controller;

    public LoadingViewForWaitingPrjFilePrepared(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingViewForWaitingPrjFilePrepared(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPageContext(HomePageContext pageContext) {
        if (pageContext != null) {
            // A null context leaves any earlier controller in place.
            controller = pageContext.getEditLauncher();
        }
    }

    public void updateVisibility(Event event) {
        if (controller == null) return;

        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        setVisibility(controller.isWaiting() ? VISIBLE : GONE);
    }

}
