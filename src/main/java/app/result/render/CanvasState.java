/*
 * Supplies CropRectUtil with the result page's layout geometry: the canvas view's size, the top
 * bar height as the top offset, and a bottom inset built from the menus below the canvas. It also
 * creates the page's gesture view and frame presenter and holds the page context they share.
 */
package app.result.render;

import app.edit.bounds.CropRectUtil;
import bralavel.BralaVelGestureView;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.page.result.ResultActivity;

public class CanvasState extends CropRectUtil {

    public final ResultFramePresenter menuPresenter;
    public final BralaVelGestureView childPresenter;
    public final BaseResultPageContext pageContext;

    public CanvasState(BaseResultPageContext _pageContext) {
        super(_pageContext::getPrjFileModel);
        pageContext = _pageContext;
        childPresenter = new BralaVelGestureView(_pageContext);
        menuPresenter = new ResultFramePresenter(_pageContext);
    }

    @Override
    public int getViewWidth() {
        return pageContext.getView().getCanvasAreaView().getWidth();
    }

    @Override
    public int getViewHeight() {
        return pageContext.getView().getCanvasAreaView().getHeight();
    }

    @Override
    public int getViewTop() {
        // Uses the top bar's layout-params height, the size set in layout, not its measured
        // height.
        return pageContext.getView().getTopBarView().getLayoutParams().height;
    }

    @Override
    public int getBottomInset() {
        ResultActivity pageHolder = pageContext.getView();
        int childH = pageHolder
                .getBottomMenuContainer()
                .getMaxDisFromChildMenuMenuTopToBottom();
        int featurView = pageHolder
                .getBottomFeatureBarView()
                .getLayoutParams()
                .height;

        int enhanceH = pageHolder.getEnhanceContainerHeight();
        int bannerH = pageHolder.getAdBannerView().getLayoutParams().height;

        // The inset is whichever bottom stack is taller, with the banner counted in both. For
        // example, menus 300, banner 50, feature bar 120 and enhance 100 give max(350, 270) = 350.
        return Math.max(
                childH + bannerH,
                featurView + enhanceH + bannerH
        );
    }

    public BralaVelGestureView getChildPresenter() {
        return childPresenter;
    }

    public ResultFramePresenter getMenuPresenter() {
        return menuPresenter;
    }

    public BaseResultPageContext getPageContext() {
        return pageContext;
    }
}
