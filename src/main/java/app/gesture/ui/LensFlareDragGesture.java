/*
 * Lets the user drag a lens flare across the image on the edit canvas and records each drag as one
 * flare command. A drag is armed in onGestureEnd only when the current flare id is in the MN flare
 * set, and that call also snapshots the project into a TuneFlareCommand.Builder. Each one-finger
 * move converts the flare's normalized position to screen space, adds the finger delta and maps
 * the result back to image space. Lifting the finger or adding a second one goes through
 * finishDrag, which commits the command and refreshes FlareModelCache; every handler ends by
 * posting the default event.
 */
package app.gesture.ui;

import android.graphics.RectF;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseCropGestureController;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.BaseMNLensFlareModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.edit.bounds.CropRectUtil;
import app.page.panel.EditControllerHub;
import media.MediaMetadata;
import app.util3.MathUtils;
import app.util3.MathUtils.FloatCompare;
import app.tune3.FlareModelCache;
import app.undo.TuneFlareCommand;
import common.ErrorReporter;

public class LensFlareDragGesture extends BaseCropGestureController {
    /**
     * Out-parameter for computeDisplayRect, refilled on every move so the screen-to-image mapping
     * uses the current display rectangle.
     */
    public final RectF viewportRect = new RectF();
    /**
     * True from the moment onGestureEnd arms a drag until finishDrag; every pointer handler
     * returns early while it is false.
     */
    public boolean dragging;

    /**
     * Pending command for the current drag: showTip creates it with the original state, hideTip
     * completes and commits it, and it is null otherwise.
     */
    public TuneFlareCommand.Builder tip;

    public LensFlareDragGesture(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onGestureEnd() {
        // Only MN lens flares can be dragged; for any other flare the handlers below stay inert
        // until the next arming call.
        dragging = hasMnLensFlare();
        if (dragging) {
            setGesturing(true);

            // Snapshots the project before any move, so the command holds the pre-drag flare
            // state.
            showTip(R.string.op_tip_lens_preset_move_lensflare);
        }

        postDefaultEvent();
    }

    @Override
    public void onActionUp(boolean hasTouch, float dx, float dy) {
        if (!dragging) {
            return;
        }

        setGesturing(false);

        finishDrag();

        // The drag is committed first in either case; hasTouch only decides whether the lift also
        // refocuses on the lens at dx, dy.
        if (hasTouch) {
            super.focusOnLens(dx, dy);
        }

        postDefaultEvent();
    }

    @Override
    public void onOnePointerOp(float dx, float dy, float vdx, float vdy) {
        if (!dragging) {
            return;
        }

        setGesturing(true);

        PrjFileModel prjFileModel = pageContext.getProjectFile();
        RenderModel renderModel = prjFileModel.getRenderModel();

        // Looks up the model for the currently selected flare id; a null result is reported and
        // the move is dropped, with dragging left true.
        BaseMNLensFlareModel flare = renderModel.getTuneFlareModel()
                .getLensFlareModelByLensId(renderModel.getTuneFlareModel().getFlareId());
        if (flare == null) {
            ErrorReporter.report();
            return;
        }

        float flareX = flare.getFlareX();
        float flareY = flare.getFlareY();

        CropRectUtil cropRectUtil = pageContext.getEditorContext();
        // flareX and flareY are normalized image coordinates, so they are turned into screen
        // coordinates where the finger delta can be added directly.
        float[] flarePos = cropRectUtil.imageToScreenPoint(flareX, flareY);
        float targetX = flarePos[0] + dx;
        float targetY = flarePos[1] + dy;

        // The inverse mapping needs the current display rectangle, the original media size and the
        // render model's position transform.
        cropRectUtil.computeDisplayRect(viewportRect);
        MediaMetadata metadata = prjFileModel.getOrigFileMmd();
        float[] newFlarePos = CropRectUtil.screenToImagePoint(
                targetX, targetY,
                metadata.getWidth(),
                metadata.getHeight(),
                renderModel,
                renderModel.getPositionTransformModel(),
                viewportRect);

        float newFlareX = newFlarePos[0];
        float newFlareY = newFlarePos[1];
        // clamp in [0, 1]
        newFlareX = MathUtils.clampFloat(newFlareX, 0f, 1f);
        newFlareY = MathUtils.clampFloat(newFlareY, 0f, 1f);

        // skip only when the position did not change on either axis
        if (FloatCompare.isEqual(flareX, newFlareX)
                && FloatCompare.isEqual(flareY, newFlareY)) {
            return;
        }
        flare.setFlareX(newFlareX);
        flare.setFlareY(newFlareY);

        postDefaultEvent();
    }

    @Override
    public void onTwoPointerOp(float dx, float dy, float ds) {
        if (!dragging) {
            return;
        }

        // A second finger ends the drag the same way lifting does and commits the command, but no
        // focus change happens here.
        setGesturing(false);
        finishDrag();

        postDefaultEvent();
    }

    /**
     * Left empty, so two-finger scale requests do nothing in this controller.
     */
    @Override
    public void scaleImageOnTwoPointer(float cx, float cy, float ds) {
    }

    public final void showTip(int resId) {
        tip = new TuneFlareCommand.Builder(pageContext.getProjectFile(), resId)
                .captureOriginal();
    }

    /**
     * Commits the pending command, disarms the drag and copies the render model's final flare
     * state into FlareModelCache.
     */
    public final void finishDrag() {
        hideTip();

        dragging = false;
        FlareModelCache.getInstance()
                .updateFromRenderModel(pageContext.getRenderModel());
    }

    public final void hideTip() {
        // A missing builder means no drag was armed through showTip; the case is reported and
        // nothing is committed.
        if (tip == null) {
            ErrorReporter.report();
            return;
        }
        // Captures the post-drag state, commits the command and clears the builder, so each drag
        // commits at most once.
        tip.captureUpdated().commit();
        tip = null;
    }

    /**
     * True only when the selected flare id is in LensListItemInfo.MN_LENS_FLARE_ID_SET.
     */
    public final boolean hasMnLensFlare() {
        String flareId = pageContext.getRenderModel().getTuneFlareModel().getFlareId();
        return LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareId);
    }

    @Override
    public boolean isFocusSupported() {
        pageContext.getRenderModel();
        EditControllerHub controllerHub = pageContext.getServiceManager();
        // Focus on release is supported only while the perspective controller or the background
        // controller is active.
        return controllerHub.getPerspectiveController().isActive()
                || controllerHub.getBackgroundController().isActive();
    }
}
