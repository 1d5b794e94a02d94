/*
 * Hosts the crop page, whose logic lives in the current BaseEditCropPageContext held by
 * PageNavigator. onCreate finds that context and hands it the activity. Events from the context
 * lazily inflate the layout and are forwarded to the bottom menu and canvas views, and resume and
 * stop are passed back to the context.
 */
package com.weltetec.depthEditor.app.page.crop;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityCropBinding;

import ui.page.BaseActivity;

import app.core2.PageNavigator;

public class CropActivity extends BaseActivity {

    public ActivityCropBinding binding;

    public BaseEditCropPageContext pageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageContext = PageNavigator.getInstance().getCurrentPageOf(BaseEditCropPageContext.class);

        // With no current crop context there is nothing to show, so the activity closes itself.
        if (pageContext == null) {
            finish();
            return;
        }

        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1: {
                // Only types 1 and 2 inflate the binding; other types assume one of them arrived
                // first, since the lines after the switch dereference binding.
                inflateBinding();
            }
            break;
            case 5:
            case 4: {
                break;
            }
            case 2: {
                inflateBinding();
            }
            break;
            default:
                break;
        }

        // The context is set again before each event, so both views hold the current one.
        binding.bottomMenuView.setPageContext(pageContext);
        binding.bottomMenuView.onPageEvent(event);
        binding.canvasAreaView.setPageContext(pageContext);
        binding.canvasAreaView.onEvent(event);
    }

    private void inflateBinding() {
        if (binding != null) {
            return;
        }
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Back presses are swallowed because super is never called.
     */
    @Override
    public void onBackPressed() {
        //不允许返回
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }
}
