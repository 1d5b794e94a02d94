/*
 * Binds the base frame controller to an edit page. It takes the project file, view geometry and
 * insets from the page context, and decides readiness from the frame id and the bottom menu state.
 */
package frame;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import ccd.CcdFrameManager;

import ui.editbottommenu.BottomMenuState;

public class PageFrameController extends BaseFrameController {

    public final BaseEditPageContext pageContext;

    public PageFrameController(BaseEditPageContext pageContext) {
        // The method reference makes each provider get() ask the page for its current project
        // file.
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
    }

    @Override
    public boolean isFrameReady() {
        // Reads the id from the render model rather than the frameId field. Only CCD, "w13" and
        // "w10" frames can be ready, and only while the menu's current function is 8. For any
        // other id it also drops the cached frameItem.
        BottomMenuState bottomMenuState = pageContext.getServiceManager().getBottomMenuState();
        String frameId = pageContext.getRenderModel().getFrameModel().getFrameId();
        boolean isCcdFrame = CcdFrameManager.getInstance().isCcdFrame(frameId);
        boolean isW13 = "w13".equals(frameId);
        boolean isW10 = "w10".equals(frameId);

        if (!isCcdFrame && !isW13 && !isW10) {
            frameItem = null;
            return false;
        }

        return bottomMenuState.getCurrentFunc() == 8;
    }

    @Override
    public int getBottomOffset() {
        return pageContext.getEditorContext().getBottomInset();
    }

    @Override
    public int getTopOffset() {
        return pageContext.getEditorContext().getViewTop();
    }

    @Override
    public int getContainerHeight() {
        return pageContext.getEditorContext().getViewHeight();
    }

    @Override
    public int getContainerWidth() {
        return pageContext.getEditorContext().getViewWidth();
    }
}
