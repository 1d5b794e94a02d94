package sound;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.soundController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SoundController {
    public final BaseEditPageContext pageContext;

    public SoundController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
