/*
 * Empty hooks for binding a camera page controller and receiving page events; both do nothing
 * here.
 */
package app.pageevent;

import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;

import app.camera3.CameraPageController;

public class PageEventHandler {

    public void onBind(CameraPageController pageState) {
    }

    public void onPageEvent(Event event, ViewGroup eventSource) {

    }

}
