package curve;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.page.tunecurve.TuneCurvePage;
import layer.BaseLoadingTextLayer;

/**
 * State of the tune curve overlay (the curve editor drawn over the image): it shows while the
 * curve tool (the hub's TuneCurvePage) is active. The curve tool calls refresh when the curve or
 * its region changes, commit when an edit is done and finish when it leaves.
 */
public class CurveController extends BaseLoadingTextLayer {

    public final BaseEditPageContext pageContext;

    public CurveController(BaseEditPageContext pageContext) {
        super(pageContext);
        this.pageContext = pageContext;
    }

    public TuneCurvePage getCurvePage() {
        return pageContext.getServiceManager().getLookController();
    }

    @Override
    public boolean isShowing() {
        TuneCurvePage page = getCurvePage();
        return page != null && page.isActive();
    }

    /** The curve changed: the overlay shows the current curve again. */
    public void refresh() {
        refreshViews();
    }

    /** The edited curve is kept: the image is rendered with it. */
    public void commit() {
        pageContext.getEditorContext().refreshRender();
    }

    /** The curve tool left: the overlay goes with it. */
    public void finish() {
        refreshViews();
    }
}
