package frame;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.frameDelegate, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class FrameDelegate {
    public final BaseEditPageContext pageContext;

    public FrameDelegate(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
