/*
 * Tracks whether the album-permission tip is on screen and supplies its title and content string
 * resources. show and hide change the flag only on a real transition. Each such transition
 * dispatches the pause event through the page context.
 */
package app.permission;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class AlbumPermissionTip {
    public final BasePageContext<?> pageContext;
    public boolean tipVisible;

    public AlbumPermissionTip(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public int getContentStringRes() {
        return R.string.page_home_perm_usage_instruction_content_album;
    }

    public int getTitleStringRes() {
        return R.string.page_home_perm_usage_instruction_title_album;
    }

    /**
     * Returns early when already hidden, so repeated calls send no extra events.
     */
    public void hide() {
        if (!tipVisible) {
            return;
        }
        tipVisible = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isShowing() {
        return tipVisible;
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Returns early when already shown, so the pause event goes out once per show.
     */
    public void show() {
        if (tipVisible) {
            return;
        }
        tipVisible = true;
        dispatchEvent(Event.EventTypes.pause);
    }
}
