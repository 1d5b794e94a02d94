package ads;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.adsHelper, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class AdsHelper {
    public final BaseEditPageContext pageContext;

    public AdsHelper(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
