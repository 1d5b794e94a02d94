/*
 * Adapts the result page to the shared gesture handling. Screen-to-image mapping and the displayed
 * image rectangle both come from the page's record controller, and two-pointer operations are
 * always refused. Focus support depends on the ad controller's status and the project's current
 * frame.
 */
package bralavel;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

public class BralaVelGestureView extends BaseGestureView {

    public final BaseResultPageContext resultContext;

    public BralaVelGestureView(BaseResultPageContext resultContext) {
        // A method reference is passed instead of a model, so each invocation asks the context for
        // the model it holds at that moment.
        super(resultContext::getPrjFileModel);
        this.resultContext = resultContext;
    }

    @Override
    public float[] toImageRatioPos(float screenX, float screenY) {
        return resultContext.getRecordController().mapToImageRatio(screenX, screenY);
    }

    @Override
    public boolean allowsTwoPointerOp() {
        return false;
    }

    @Override
    public RectF getImageRect() {
        return resultContext.getRecordController().computeDisplayRect(null);
    }

    @Override
    public boolean isFocusSupported() {
        // When the ad status is inactive, focus is allowed regardless of frame. Otherwise the
        // current frame must be unlocked in billing and must be neither "w13" nor "w10".
        if (!resultContext.getAdController().getStatus().isActive()) {
            return true;
        }
        PrjFileModel prj = prjFileHolder.get();
        String frameId = prj.getRenderModel().getFrameModel().getFrameId();
        boolean locked = !BillingManager.getInstance().isUnlocked(frameId);
        boolean watermarkW13 = "w13".equals(frameId);
        boolean watermarkW10 = "w10".equals(frameId);
        return !locked && !watermarkW13 && !watermarkW10;
    }
}
