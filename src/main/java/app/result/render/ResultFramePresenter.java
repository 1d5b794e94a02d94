/*
 * Frame controller for the result page. Its container size and offsets come from the page's record
 * controller, and isFrameReady decides whether a frame applies to the project's current frame id.
 */
package app.result.render;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import app.page.panel.BasePanelState;

import frame.BaseFrameController;

import ccd.CcdFrameManager;

public class ResultFramePresenter extends BaseFrameController  {
    public final BaseResultPageContext pageContext;

    public ResultFramePresenter(BaseResultPageContext pageContext) {
        super(pageContext::getPrjFileModel);
        this.pageContext = pageContext;
    }

    @Override
    public boolean isFrameReady() {
        // Fetched before the frame checks, so the ad controller and its panel state are read on
        // every call.
        BasePanelState adPanel = pageContext.getAdController().getPanelState();
        String frameId = projectFile.get().getRenderModel().getFrameModel().getFrameId();

        boolean useSticker = CcdFrameManager.getInstance().isCcdFrame(frameId);

        // w13 和 w10 两个相框单独处理
        boolean useStickerPro = "w13".equals(frameId) || "w10".equals(frameId);

        // Any other frame clears frameItem and returns false. For example, an id that
        // CcdFrameManager does not accept and that is neither w13 nor w10 ends here.
        if (!useSticker && !useStickerPro) {
            frameItem = null;
            return false;
        }

        // For a matching frame, the result is whether the ad panel is active.
        return adPanel.isActive();
    }

    @Override
    public int getBottomOffset() {
        return pageContext.getRecordController().getBottomInset();
    }

    @Override
    public int getTopOffset() {
        return pageContext.getRecordController().getViewTop();
    }

    @Override
    public int getContainerHeight() {
        return pageContext.getRecordController().getViewHeight();
    }

    @Override
    public int getContainerWidth() {
        return pageContext.getRecordController().getViewWidth();
    }
}
