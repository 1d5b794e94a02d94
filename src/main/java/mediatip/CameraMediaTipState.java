package mediatip;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;
import app.util.ThreadUtils;

/**
 * The old camera page's short text tip (the filter favourite added/removed notice): showTip puts
 * the text up and it goes away a second later, as the new camera page's collect tip does.
 */
public class CameraMediaTipState extends DirtyFlag {

    public int textResId;
    // Each tip gets its own token, so a hide posted for an earlier tip does not cut a later one short.
    private int showCount;

    public CameraMediaTipState(CameraPageModules modules) {
        super(modules);
    }

    public void showTip(int textResId) {
        this.textResId = textResId;
        final int token = ++showCount;
        if (isEnabled()) {
            notifyChanged();
        } else {
            enable();
        }
        ThreadUtils.postDelayed(() -> {
            if (token == showCount) {
                disable();
            }
        }, 1000L);
    }

    public int getTextResId() {
        return textResId;
    }
}
