/*
 * Routes canvas gestures on the edit page either to a 3D depth preview or to the editor's active
 * gesture, and keeps the flags and save status that its query methods combine. When rotateMode is
 * set, onRotate and onScale change the preview model's rotation and scale directly and onPan is
 * dropped; otherwise all three forward to the active gesture. Only updateRotateMode recomputes
 * rotateMode, so it has to run again after state or the scene changes. Changes the page must react
 * to end in notifyPageChanged, which dispatches the pause event on the page context. saveStatus
 * arrives asynchronously from the remove-background query and gates canSaveSubject.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import app.util.ThreadUtils;
import analytics.CoreDataEvents;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel;
import app.page.panel.EditControllerHub;
import app.core2.PageNavigator;
import app.bridavia.net.BridaviaApi;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import vip.VipManager;
import app.util3.MathUtils;

public class DepthPreview3DGestureHandler {
    public final BaseEditPageContext pageContext;

    /**
     * Starts at 0. resetState and clearState set it to 1, the idle value, and updateRotateMode
     * treats 2 as the one state that enables rotate mode.
     */
    public int state;
    /**
     * Defaults to 1, which keeps canSaveSubject false until a status below 1 arrives through
     * setSaveStatus or applySaveStatus.
     */
    public int saveStatus = 1;
    public boolean transformEnabled = false;
    public boolean rotateMode;

    public DepthPreview3DGestureHandler(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void resetState() {
        state = 1;
        notifyPageChanged();
    }

    public void setSaveStatus(int saveStatus) {
        this.saveStatus = saveStatus;
        notifyPageChanged();
    }

    /**
     * Maps a drag to degrees. A drag of the full view height turns rotationX by 180 degrees, and a
     * drag of the full width turns rotationY by 180, both negated. Example: dy = 100 on a
     * 1000-pixel-high view subtracts 18 from rotationX. Both angles are then clamped to [-89, 89].
     */
    public final void rotatePreview(float dx, float dy, float width, float height) {
        DepthPreview3DModel depth3DModel = pageContext.getRenderModel()
                .getElveRex()
                .getDepthPreview3DModel();
        float xiStart = depth3DModel.getRotationX();
        float yiStart = depth3DModel.getRotationY();
        xiStart = xiStart + dy / height * 180f * -1f;
        yiStart = yiStart + dx / width * 180f * -1f;
        yiStart = MathUtils.clamp(yiStart, -89, 89);
        xiStart = MathUtils.clamp(xiStart, -89, 89);
        // When both clamped angles equal the stored ones, for example at 89 while dragging further
        // the same way, nothing is written and no page event is dispatched.
        if (MathUtils.FloatCompare.isEqual(depth3DModel.getRotationX(), xiStart) && MathUtils.FloatCompare.isEqual(depth3DModel.getRotationY(), yiStart)) {
            return;
        }
        depth3DModel.setRotationX(xiStart);
        depth3DModel.setRotationY(yiStart);
        notifyPageChanged();
    }

    /**
     * Multiplies the stored scale by the pinch factor and clamps the result to [0.75, 2]. For
     * example, a stored 1.6 times 1.5 gives 2.4, which is kept at 2. If the result matches the
     * stored scale, the method returns without dispatching an event.
     */
    public final void scalePreview(float scale) {
        DepthPreview3DModel depth3DModel = pageContext.getRenderModel()
                .getElveRex()
                .getDepthPreview3DModel();
        float scaleStart = depth3DModel.getScale();
        scaleStart = MathUtils.clamp(scaleStart * scale, 0.75f, 2f);
        if (MathUtils.FloatCompare.isEqual(depth3DModel.getScale(), scaleStart)) {
            return;
        }
        depth3DModel.setScale(scaleStart);
        notifyPageChanged();
    }

    public boolean isFeatureAvailable() {
        return VipManager.getInstance().isVip();
    }

    public void clearState() {
        state = 1;
        notifyPageChanged();
    }

    public int getState() {
        return state;
    }

    public boolean isTransformEnabled() {
        return transformEnabled;
    }

    public boolean isRemoveBgAvailable() {
        return isEditingSupported() && !transformEnabled;
    }

    public boolean isStateIdle() {
        return state == 1;
    }

    /**
     * True only in scene type 1 with edit state 5, and only while no loading state is active and
     * the dialog view is hidden. updateRotateMode checks the same scene and edit values but
     * ignores loading and the dialog.
     */
    public boolean isEditingSupported() {
        return pageContext.getServiceManager().getSceneController().getSceneType() == 1 &&
                pageContext.getServiceManager().getIoController().getEditState() == 5 &&
                !pageContext.getLayerManager().getLoadingState().isActive() &&
                !pageContext.getLayerManager().getDialogView().isVisible();
    }

    /**
     * Requires three things: the subject-save server task is absent or its process state is not
     * 10, saveStatus is below 1, and the user is not subscribed. With the default saveStatus of 1
     * this returns false.
     */
    public boolean canSaveSubject() {
        int serverTaskId = pageContext.getRenderModel().getElveRex().getSubjectSaveServerTaskId();
        DepthServerTask task = DepthServerTaskStore.INSTANCE.findTaskById(serverTaskId);
        return (task == null || task.getProcessState() != 10)
                && saveStatus < 1
                && !BillingManager.getInstance().isSubscribed();
    }

    public boolean isSubjectSaving() {
        return pageContext.getRenderModel().getElveRex().isSubjectSave();
    }

    /**
     * A null status is stored as 0, so a missing answer passes the below-1 check in
     * canSaveSubject.
     */
    public final void applySaveStatus(Integer status) {
        if (status != null) {
            setSaveStatus(status);
        } else {
            setSaveStatus(0);
        }
    }

    public final void applySaveStatusLater(Integer status) {
        // Posted through ThreadUtils because the server callback may arrive off the thread that
        // updates the page.
        ThreadUtils.post(() -> applySaveStatus(status));
    }

    public final void notifyPageChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void updateRotateMode() {
        // Cleared first, so the flag ends false whenever any one of the three conditions fails.
        rotateMode = false;
        EditControllerHub serviceManager = pageContext.getServiceManager();
        int sceneMode = serviceManager.getSceneController().getSceneType();
        int currentMode = serviceManager.getIoController().getEditState();
        if (sceneMode == 1
                && currentMode == 5
                && state == 2) {
            rotateMode = true;
        }
    }

    public boolean isTouchEnabled() {
        return pageContext.getEditorContext().getActiveGesture().isEnabled();
    }

    /**
     * While rotate mode is on the pan is ignored; otherwise it reaches the active gesture as an
     * action-up with the same arguments.
     */
    public void onPan(boolean vertical, float dx, float dy) {
        if (rotateMode) {
            return;
        }
        pageContext.getEditorContext().getActiveGesture().onActionUp(vertical, dx, dy);
    }

    public void openRalriLioPage() {
        CoreDataEvents.reportBottomBarRepair();
        if (pageContext.getProjectFile().renderModel.getElveRex().getMode() == 0) {
            CoreDataEvents.reportProfessionalRepairClick();
        } else {
            CoreDataEvents.reportExtremeRepairClick();
        }
        PageNavigator pageNavigator = pageContext.getManager();
        // Returns early when a page of this type is already in the navigator, so repeated taps
        // push at most one page. The analytics events above are still reported on every call.
        if (pageNavigator.hasPageOfType(RalriLioPageContext.class)) {
            return;
        }
        new RalriLioPageContext(pageNavigator, pageContext.getProjectFile()).push();
    }

    /**
     * In rotate mode the one-pointer delta and view size go to rotatePreview, so a drag across the
     * full view width turns the preview 180 degrees.
     */
    public void onRotate(float deltaX, float deltaY, float viewW, float viewH) {
        if (rotateMode) {
            rotatePreview(deltaX, deltaY, viewW, viewH);
            return;
        }
        pageContext.getEditorContext().getActiveGesture().onOnePointerOp(deltaX, deltaY, viewW, viewH);
    }

    /**
     * In rotate mode only the pinch factor is used, and the focus point is ignored.
     */
    public void onScale(float scale, float focusX, float focusY) {
        if (rotateMode) {
            scalePreview(scale);
            return;
        }
        pageContext.getEditorContext().getActiveGesture().onTwoPointerOp(scale, focusX, focusY);
    }

    /**
     * Turning the preview off also resets the render model's position transform by copying in the
     * values of a new default PositionTransformModel. Turning it on keeps the current transform.
     */
    public void toggleTransform() {
        boolean enabled = transformEnabled;
        transformEnabled = !enabled;
        if (!enabled) {
            CoreDataEvents.reportPreviewOn();
        } else {
            CoreDataEvents.reportPreviewOff();
            pageContext.getRenderModel().getPositionTransformModel().copyValueFrom(new PositionTransformModel());
        }
        notifyPageChanged();
        // 更新ui
    }

    public void confirmEdit() {
        pageContext.getServiceManager().getIoController().deactivate();
    }

    public void requestRemoveBg() {
        // The query result goes to applySaveStatusLater, so saveStatus and the page event change
        // in the posted runnable rather than inside the callback.
        BridaviaApi.INSTANCE.queryProCardCountByType("remove_bg", "/rlprocard/r/q",
                status -> applySaveStatusLater(status));
    }

    /**
     * Unlike toggleTransform, this writes the flag without reporting analytics, resetting the
     * transform or dispatching a page event.
     */
    public void setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
    }
}
