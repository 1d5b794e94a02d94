package mask;

import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext;

/**
 * The depth fix page's mask state (RalriLioPageContext.maskState), built with the page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MaskState {
    public final RalriLioPageContext pageContext;

    public MaskState(RalriLioPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
