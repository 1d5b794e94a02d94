package app.camera.lifecycle;

import com.weltetec.depthEditor.app.page.BasePageContext;

import java.util.LinkedHashSet;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

/**
 * A panel over the old camera page that back and the shutter close first. It keeps the ids of the
 * filters the user applied while it is not locked; its lock and its switch for the filter name tip
 * are set by nothing in this program.
 */
public class LifecycleController extends CameraToggle {

    public final LinkedHashSet<String> usedFilterIds = new LinkedHashSet<>();
    public boolean locked;
    public boolean nameTipDisabled;

    public LifecycleController(CameraOverlayHub hub) {
        super(hub);
    }

    /** The latest use goes last. */
    public void markFilterUsed(String id) {
        usedFilterIds.remove(id);
        usedFilterIds.add(id);
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isNameTipDisabled() {
        return nameTipDisabled;
    }

    /** A page closed over the camera: the panel redraws with the camera page. */
    public void onPageClosed(BasePageContext<?> page) {
        refresh();
    }
}
