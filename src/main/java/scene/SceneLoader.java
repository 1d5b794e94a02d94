package scene;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.sceneLoader, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SceneLoader {
    public final BaseEditPageContext pageContext;

    public SceneLoader(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
