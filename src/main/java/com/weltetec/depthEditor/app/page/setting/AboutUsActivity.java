/*
 * About page driven by its page context. onCreate fetches the context from the App and attaches to
 * it. The context's event of type 1 inflates the layout and binds the back button, and both back
 * paths hand dismissal to the context. If the App has no context for this page, the activity
 * finishes at once.
 */
package com.weltetec.depthEditor.app.page.setting;

import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.App;
import ui.page.BaseActivity;
import com.weltetec.depthEditor.databinding.ActivityAboutUsBinding;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    public AboutUsPageContext pageContext;

    public ActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null result means no context is registered for this page, so the screen closes without
        // attaching.
        this.pageContext = App.getInstance().getPageContext(AboutUsPageContext.class);

        if (pageContext == null) {
            finish();
            return;
        }

        pageContext.attach(this, savedInstanceState);
    }

    // region on events
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
                // The binding is inflated only once, so repeated type 1 events reuse the same
                // views and only rebind the listener.
                if (binding == null) {
                    this.binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }

                initListeners();
                break;
        }
    }
    // endregion

    // region on clicked
    private void onBackClicked(View view) {
        pageContext.dismiss();
    }
    // endregion

    // region init
    public final void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();

        pageContext.resume();
    }

    /**
     * super.onBackPressed is not called; the page context decides how the screen closes.
     */
    @Override
    public void onBackPressed() {
        pageContext.dismiss();
    }
}
