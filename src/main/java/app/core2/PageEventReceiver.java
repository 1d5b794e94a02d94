/*
 * A page's view: reports its lifecycle state and receives page events, delivered by EventBus on
 * the main thread.
 */
package app.core2;

import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public interface PageEventReceiver {
    Lifecycle.State getLifecycleState();

    @Subscribe(threadMode = ThreadMode.MAIN)
    void onReceiveEvent(Event event);

}
