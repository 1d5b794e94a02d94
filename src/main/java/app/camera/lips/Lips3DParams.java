package app.camera.lips;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * The old camera hub's 3D lips settings, told which page closed over the camera; they hold no
 * state that a closed page changes.
 */
public class Lips3DParams {

    public void onPageClosed(BasePageContext<?> page) {
    }
}
