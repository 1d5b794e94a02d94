/*
 * Declares an abstract event handler that subclasses must implement, subscribed for Event
 * deliveries on the main thread.
 */
package app.base;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import ui.page.BaseActivity;

public abstract class EventBaseActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public abstract void onReceiveEvent(Event event);

}
