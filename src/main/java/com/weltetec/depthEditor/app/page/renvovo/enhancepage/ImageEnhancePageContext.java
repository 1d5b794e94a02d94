/*
 * Concrete enhance page that, after the base setup in onCreated, calls refreshIfAlive so the task
 * is adopted or created as soon as the page exists.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;

import app.core2.PageNavigator;

public class ImageEnhancePageContext extends BaseImageEnhancePageContext {

    public ImageEnhancePageContext(PageNavigator manager, EnhanceTask enhanceTask) {
        super(manager, enhanceTask);
    }

    public ImageEnhancePageContext(PageNavigator manager, String originalPath) {
        super(manager, originalPath);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        refreshIfAlive();
    }
}
