/*
 * Adapts the base gesture view to the edit page. It supplies the page's project file, image rect
 * and coordinate mapping, allows focus depending on the scene type, and refuses two-pointer
 * operations while the mask controller is active or the original image is displayed. A one-finger
 * drag either steps the VelvoZo page to its next or previous item, at most once per gesture, or
 * moves the image. hasSwiped and swipeLocked are reset in onGestureEnd. scheduleReset runs
 * trySwipeFrame half a second later, and that shows the original image only if a gesture is still
 * in progress.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.graphics.RectF;

import app.util.ThreadUtils;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import app.frame2.FrameListConfig;
import app.edit.velvozo.VelvoZoPage;
import app.util3.MathUtils;

public class SwipeDorroRioHandler extends BaseGestureView {
    public final BaseEditPageContext pageContext;
    public boolean hasSwiped;
    public boolean swipeLocked;

    public SwipeDorroRioHandler(BaseEditPageContext pageContext) {
        // The base class gets a supplier rather than the project file itself, so each
        // prjFileHolder.get() calls the page's getProjectFile again.
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
    }

    @Override
    public float[] toImageRatioPos(float x, float y) {
        return pageContext.getEditorContext().mapToImageRatio(x, y);
    }

    @Override
    public void onGestureEnd() {
        super.onGestureEnd();
        hasSwiped = false;
        // Read only here, so a VelvoZo page that becomes active in the middle of a gesture blocks
        // trySwipeFrame only from the next gesture end onward.
        swipeLocked = pageContext.getServiceManager()
                .getVelvoZoPage()
                .isActive();
    }

    @Override
    public void onOnePointerOp(float deltaX, float deltaY, float columnWidth, float rowHeight) {
        setGesturing(true);
        if (!animating) {
            VelvoZoPage velvoZoPage = pageContext.getServiceManager().getVelvoZoPage();
            // Switching items applies only at exactly scale 1. Once zoomed, the drag falls through
            // to moving the image, unless the original image is shown.
            if (velvoZoPage.isActive() && positionModel.getScale() == 1) {
                if (hasSwiped) {
                    return;
                }
                // A horizontal delta beyond 50 either way picks the next item when positive and
                // the previous item when negative. For example, 60 selects next and -60 selects
                // previous. A delta of 30 does nothing and leaves hasSwiped false, so a later
                // event in the same gesture can still switch.
                if (deltaX > 50) {
                    velvoZoPage.selectNext();
                    hasSwiped = true;
                } else if (deltaX < -50) {
                    velvoZoPage.selectPrevious();
                    hasSwiped = true;
                }
            } else if (!isOrigImageShown()) {
                moveImage(deltaX, deltaY, columnWidth, rowHeight);
            }
        }
    }

    @Override
    public void scheduleReset() {
        ThreadUtils.postDelayed(this::trySwipeFrame, 500L);
    }

    @Override
    public void scaleImageOnTwoPointer(float deltaX, float focusX, float focusY) {
        super.scaleImageOnTwoPointer(deltaX, focusX, focusY);
        // Any pinch factor other than 1 hides the layer manager's data source after the base
        // scaling has run.
        if (MathUtils.FloatCompare.notEqual(deltaX, 1)) {
            pageContext.getLayerManager().getDataSource().hide();
        }
    }

    public int getMaxMenuBottomOffset() {
        return pageContext.getView().getBottomMenuContainer().getMaxDisFromChildMenuMenuTopToScreenBottom();
    }

    @Override
    public boolean allowsTwoPointerOp() {
        return !pageContext.getServiceManager()
                .getMaskController()
                .isActive()
                && !pageContext.renderModel.isDisplayOrigImage();
    }

    @Override
    public RectF getImageRect() {
        return pageContext.getEditorContext().computeDisplayRect(null);
    }

    public final void trySwipeFrame() {
        // Skips when the gesture has already ended, when the transform is dirty, or when swiping
        // was locked at the last gesture end.
        if (!gesturing || transformDirty || swipeLocked) {
            return;
        }
        showOrigImage();
    }

    @Override
    public boolean isFocusSupported() {
        // Scene types 0, 4, 6, 7, 9 and 10 always allow focus. Type 1 allows it only while the
        // secondary gesture's transform is off, and type 2 only while fish-eye is disabled. Every
        // type not listed refuses it.
        switch (pageContext.getServiceManager().getSceneController().getSceneType()) {
            case 0:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
                return true;
            case 1:
                return !pageContext.getEditorContext().getSecondaryGesture().isTransformEnabled();
            case 2:
                return !prjFileHolder.get().getRenderModel().getLensModel().getFishEyeModel().isEnabled();
            case 8:
                String frameId = prjFileHolder.get().getRenderModel().getFrameModel().getFrameId();
                // In scene 8, focusing is allowed only when the frame id is not known to
                // the frame list and is neither "w13" nor "w10".
                return FrameListConfig.getInstance().findById(frameId) == null && !"w13".equals(frameId) && !"w10".equals(frameId);
            default:
                return false;
        }
    }
}
