/*
 * Tracks whether a camera setting view is shown, and asks the page to redraw on each real change.
 */
package app.page.camerasetting;

import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;

public class CameraSettingToggle {
  public final BaseCameraSettingPageContext pageContext;

  public CameraSettingToggle(BaseCameraSettingPageContext pageContext) {
    this.pageContext = pageContext;
  }

  public boolean visible;

  public void show() {
    if (visible) {
      return;
    }
    visible = true;

    refreshPage();
  }

  public void hide() {
    if (!visible) {
      return;
    }
    visible = false;

    // Only hiding saves the sound effect settings, asynchronously and before the page is
    // refreshed; showing saves nothing.
    SoundEffectManager.getInstance().saveSettingAsync();

    refreshPage();
  }

  public boolean isVisible() {
    return visible;
  }

  public void refreshPage() {
    pageContext.pushDismissEvent();
  }
}
