package resultwork;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

/**
 * The result page's user-works panel state: whether the panel with other users' works shows.
 */
public class UserWorkPresenter {

    public final BaseResultPageContext pageContext;
    public boolean shown;

    public UserWorkPresenter(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isShown() {
        return shown;
    }
}
