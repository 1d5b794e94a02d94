package userwork;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

/**
 * The result page's store of the user's works, made with the page.
 */
public class UserWorkStore {

    public final BaseResultPageContext pageContext;

    public UserWorkStore(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
