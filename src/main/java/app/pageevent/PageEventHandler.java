package app.pageevent;

import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;

/**
 * Both callbacks do nothing here, so binding and page events have no effect.
 */
public class PageEventHandler {

    public void onBind(CameraController pageState) {
    }

    public void onPageEvent(Event event, ViewGroup eventSource) {

    }

}
