/*
 * Tracks whether the export tip is showing and turns its two button choices into actions on the
 * page. show and dismiss flip the shown flag only when it really changes, and each then dispatches
 * the pause event to the page context. show also reports an analytics event before doing so.
 * Continue saves through whichever of the two page context types the controller was given, then
 * dismisses.
 */
package app.camera.exporttip;

import analytics.ReportSetOne;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

public class ExportTipController {
    public final BasePageContext<?> pageContext;
    /**
     * Read by ExportTipView.hide to decide whether to inflate or remove the tip view.
     */
    public boolean shown;

    public ExportTipController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        ReportSetOne.reportExportTipShown();
        postEvent();
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        postEvent();
    }

    public boolean isShown() {
        return shown;
    }

    public void postEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void onContinue() {
        ReportSetOne.reportExportTipContinue();
        // Any other page context type saves nothing, but the tip is still dismissed.
        if (pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext) pageContext).saveWithWatermark();
        } else if (pageContext instanceof PortfolioPageContext) {
            ((PortfolioPageContext) pageContext).saveMediaItems();
        }
        dismiss();
    }

    public void onReselect() {
        ReportSetOne.reportExportTipReselect();
        dismiss();
    }
}
