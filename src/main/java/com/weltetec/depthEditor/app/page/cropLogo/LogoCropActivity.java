package com.weltetec.depthEditor.app.page.cropLogo;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityLogoCropBinding;

import com.weltetec.depthEditor.app.page.crop.CropActivity;

/**
 * The logo crop screen: the crop screen with the logo crop layout.
 */
public class LogoCropActivity extends CropActivity {

    public ActivityLogoCropBinding logoBinding;

    @Override
    public void onReceiveEvent(Event event) {
        // Types 1 and 2 inflate the layout once; every event then reaches both child views.
        if ((event.type == 1 || event.type == 2) && logoBinding == null) {
            logoBinding = ActivityLogoCropBinding.inflate(getLayoutInflater());
            setContentView(logoBinding.getRoot());
        }
        logoBinding.bottomMenuView.setPageContext(pageContext);
        logoBinding.bottomMenuView.onPageEvent(event);
        logoBinding.canvasAreaView.setPageContext(pageContext);
        logoBinding.canvasAreaView.onEvent(event);
    }
}
