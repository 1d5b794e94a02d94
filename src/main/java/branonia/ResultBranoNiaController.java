/*
 * Adapts the frame store controller to result pages. Starting a session hides the page's menus.
 * Ending one brings back menu 4 only when the frame module reports the original frame; otherwise
 * the menus stay hidden. Pages of any other type are left untouched in both steps.
 */
package branonia;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

public class ResultBranoNiaController extends BranoNiaController {
    public ResultBranoNiaController(BasePageContext<?> context) {
        super(context);
    }

    @Override
    public void onStart() {
        final BasePageContext<?> pageContext = getPageContext();
        if (pageContext instanceof BaseResultPageContext) {
            ((BaseResultPageContext) pageContext).getServiceManager().hideMenus();
        }
    }

    @Override
    public void releaseResources() {
        final BasePageContext<?> pageContext = getPageContext();
        if (pageContext instanceof BaseResultPageContext) {
            if (((BaseResultPageContext) pageContext).getAdController().getFrameModule().isOriginalFrame()) {
                ((BaseResultPageContext) pageContext).getServiceManager().showMenu(4);
            }
        }
    }
}
