/*
 * Drives the tone-curve menu of the tune editor. A CurveView reports touches and point changes
 * through curveListener, which writes the points into the active adjust arguments and refreshes
 * the render. Each touch or reset opens a detect task with createDetectTask and closes it with
 * cancelDetectTask; isOperating reports whether one is open. A non-default curve on a free mask
 * that may not be deleted locks saving for non-subscribers. In that state applyTip shows the paid
 * overlay and renderCurrentMode opens the purchase page. Region switches and curve changes refresh
 * the CurveController.
 */
package app.page.tunecurve;

import android.graphics.PointF;

import analytics.EditorEventLog;
import analytics.EditorEvents;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.core2.PageNavigator;
import app.edit.tune.BaseValvoVelMenu;
import app.tune4.ValvoVelUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;
import com.prilaren.kolorofilter.view.CurveView;

import editor.tune.mask.MaskEditPage;

import java.util.List;

import curve.CurveController;

public class TuneCurvePage extends BaseValvoVelMenu {

    public TuneCurvePage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getRenderMode() {
        // This string resource id is also the value commitEdit passes to getOpManager().apply.
        return R.string.op_tip_second_level_menu_tune_curve_done;
    }

    @Override
    public void onMaskHiddenHook() {
        // The tip is updated only while a touch or reset is open.
        if (isOperating())
            applyTip(16);
    }

    @Override
    public void onMaskReadyHook() {
        if (isOperating())
            applyTip(16);
    }

    @Override
    public void renderCurrentMode() {
        // When locked, the purchase page is pushed and super.renderCurrentMode is skipped.
        if (!isCurveUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("前后景天空_调整保存");
            PurchasePageContext purchasePresenter = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchasePresenter.push();
        } else {
            // Events are reported only for a curve changed from its default; skipVipCheck chooses
            // which events are sent.
            if (!isDefaultCurve()) {
                if (skipVipCheck) {
                    EditorEventLog.instance.reportMaskColorSave();
                    EditorEventLog.instance.reportMaskColorSaveNamed("曲线");
                } else {
                    VelvoZoEvents.reportCurveDone();
                }
            }
            super.renderCurrentMode();
        }
    }

    @Override
    public void resetRegionToAll() {
        super.resetRegionToAll();
        // After the base class changes region, the controller is refreshed so it picks up that
        // region's curve.
        pageContext.getLayerManager().getCurveController().refresh();
    }

    @Override
    public void switchToSubject() {
        super.switchToSubject();
        pageContext.getLayerManager().getCurveController().refresh();
    }

    @Override
    public void switchToBack() {
        super.switchToBack();
        pageContext.getLayerManager().getCurveController().refresh();
    }

    @Override
    public void switchToSky() {
        super.switchToSky();
        pageContext.getLayerManager().getCurveController().refresh();
    }

    public boolean isCurveUnlocked() {
        // Only free masks flagged getNotAllowDelete count. The loop stops at the first one whose
        // curve is not default, so editFreeCurve ends true if any of them was edited. For example,
        // if the first such mask is at default and the second is edited, editFreeCurve is true.
        // The curve is then unlocked only for a subscriber or while the mask edit page is active.
        List<ValvoVelInfo> maskInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        boolean editFreeCurve = false;
        for (ValvoVelInfo maskInfo : maskInfoList) {
            if (ValvoVelUtils.INSTANCE.isFreeMask(maskInfo.getMaskType())) {
                if (maskInfo.getNotAllowDelete()) {
                    editFreeCurve = !isCurveDefault(maskInfo.getAdjustRenderArgs().getCurvePointData());
                    if (editFreeCurve) {
                        break;
                    }
                }
            }
        }
        return BillingManager.getInstance().isSubscribed()
                || !editFreeCurve
                || pageContext.getServiceManager().getMaskEditPage().isActive();
    }

    @Override
    public void activate() {
        // The early return keeps a second activate from refreshing the op manager again.
        if (isActive()) {
            return;
        }
        super.activate();
        // Opens the edit's layer, as the other tune pages do: done (apply) merges it, cancel
        // (commit) reverts it.
        pageContext.getOpManager().refresh();
    }

    @Override
    public void onExit() {
        super.onExit();
        // The curve controller is finished only after the base class has handled the exit.
        pageContext.getLayerManager().getCurveController().finish();
    }

    /** A curve touch or reset is in progress: its undo step (maskDetectTask) is still open. */
    public boolean isOperating() {
        return maskDetectTask != null;
    }

    /** No curve touch or reset is open. */
    public boolean isCollapsed() {
        return !isOperating();
    }

    public final void disableRegionMask() {
        MaskEditPage maskEditPage = pageContext.getServiceManager().getMaskEditPage();
        // The region mask is hidden only while the mask edit page is active; otherwise nothing
        // changes.
        if (maskEditPage.isActive()) {
            maskEditPage.getCurrentMaskInfo().getLanvaVoModel().setShowMask(false);
            dispatchRefresh();
        }
    }

    public void applyTip(int labelStr) {
        // The paid-badge event is reported only when the overlay is not already up, so repeated
        // calls while it stays shown log it once. The overlay is hidden again once the curve is
        // unlocked, and a refresh always follows.
        if (!isCurveUnlocked()) {
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered();
            }
            pageContext.getOverlayManager().show(labelStr);
        } else {
            pageContext.getOverlayManager().hide();
        }
        dispatchRefresh();
    }


    /**
     * Null until the first read, so that read does not refresh the controller. Only a later read
     * returning a curve not equal to the cached one triggers a refresh.
     */
    public CurvePointsInfo cachedCurve;
    // Refreshes the curve renderer whenever the active curve data differs from the last one seen
    public CurvePointsInfo getCurvePointInfo() {
        CurvePointsInfo result = getActiveAdjustArgs().getCurvePointData();
        if (cachedCurve != null && !cachedCurve.equals(result)) {
            cachedCurve = result;
            pageContext.getLayerManager().getCurveController().refresh();
        }
        // The cache is updated on every read, whether or not a refresh happened.
        cachedCurve = result;
        return result;
    }

    public boolean isDefaultCurve() {
        return getCurvePointInfo().isDefaultValue();
    }

    public boolean isCurveDefault(CurvePointsInfo curvePointsInfo) {
        return curvePointsInfo.isDefaultValue();
    }

    public void setColorType(int curType) {
        CurvePointsInfo info = getCurvePointInfo();
        // Choosing the type already set returns early, with no render or controller refresh.
        if (info.getColorType() == curType)
            return;
        info.setColorType(curType);
        dispatchRefresh();
        pageContext.getLayerManager().getCurveController().refresh();
    }

    public CurveView.CurveCallback curveListener = new CurveView.CurveCallback() {
        @Override
        public void onTouchStart(int type) {
            // Each touch opens a detect task labelled with the tip for the touched channel.
            int tipIdInt = getColorTypeLabel(type);
            createDetectTask(tipIdInt);
        }

        @Override
        public void onPointsChanged(int type, List<PointF> pointList) {
            CurvePointsInfo curvePointInfo = getCurvePointInfo();
            // Type 0 is RGB, 1 red, 2 green and 3 blue. Any other type leaves the points as they
            // are, but the info is still written back and the render refreshed.
            if (type == 0) {
                curvePointInfo.getRgbValue().setAllPoints(pointList);
            } else if (type == 1) {
                curvePointInfo.getRedValue().setAllPoints(pointList);
            } else if (type == 2) {
                curvePointInfo.getGreenValue().setAllPoints(pointList);
            } else if (type == 3) {
                curvePointInfo.getBlueValue().setAllPoints(pointList);
            }
            getActiveAdjustArgs().setCurvePointData(curvePointInfo);
            dispatchRefresh();
        }

        @Override
        public void onTouchEnd() {
            // Closing the task makes isOperating false, which commitEdit needs before it will
            // proceed.
            cancelDetectTask();
            applyTip(16);
        }
    };

    public void resetCurve() {
        // The finally block closes the detect task even if the reset throws; applyTip runs only
        // when no exception occurs.
        try {
            createDetectTask(R.string.op_tip_tune_curve_reset);
            CurvePointsInfo curvePointsInfo = getCurvePointInfo();
            // Only the channel chosen by getColorType is reset. For example, colorType 2 resets
            // green and leaves the RGB, red and blue points unchanged.
            if (curvePointsInfo.getColorType() == 1) {
                curvePointsInfo.getRedValue().reset();
            } else if (curvePointsInfo.getColorType() == 0) {
                curvePointsInfo.getRgbValue().reset();
            } else if (curvePointsInfo.getColorType() == 2) {
                curvePointsInfo.getGreenValue().reset();
            } else if (curvePointsInfo.getColorType() == 3) {
                curvePointsInfo.getBlueValue().reset();
            }
            dispatchRefresh();
            pageContext.getLayerManager().getCurveController().refresh();
        } finally {
            cancelDetectTask();
        }
        applyTip(16);
    }

    public void commitEdit() {
        // A commit is ignored while a touch or reset is still open.
        if (isOperating()) {
            return;
        }
        cancelDetectTask();
        CurveController curveRenderer = pageContext.getLayerManager().getCurveController();
        // The data is marked changed and the controller committed before the mask is hidden and
        // the render refreshed; the operation is applied last.
        getActiveAdjustArgs().setCurvePointDataChanged(true);
        curveRenderer.commit();
        disableRegionMask();
        pageContext.getEditorContext().refreshRender();
        pageContext.getOpManager().apply(getRenderMode(), null, null);
    }

    public final int getColorTypeLabel(int type) {
        int tipIdInt;
        // Maps a CurveView channel type to its tip string; any unknown type gets op_tip_null.
        if (type == 0) {
            tipIdInt = R.string.op_tip_tune_curve_rgb;
        } else if (type == 1) {
            tipIdInt = R.string.op_tip_tune_curve_red;
        } else if (type == 2) {
            tipIdInt = R.string.op_tip_tune_curve_green;
        } else if (type == 3) {
            tipIdInt = R.string.op_tip_tune_curve_blue;
        } else {
            tipIdInt = R.string.op_tip_null;
        }
        return tipIdInt;
    }
}
