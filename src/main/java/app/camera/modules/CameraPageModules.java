/*
 * Builds, once per camera page context, a fixed set of helper objects, assigns each to a final
 * field in the constructor and exposes them through getters. Most helpers receive this holder
 * itself, so they can reach one another and the page context through it. The tip guide state, both
 * purchase dialogs, the loading state and the confirm dialog take only the page context, and the
 * list module takes nothing. A single overlay Event is shared: dispatchOverlayEvent sends that
 * same instance through the page context each time.
 */
package app.camera.modules;

import cameralist.CameraListModule;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.DalleViaConfigManager;
import tips.PurchaseDialog;
import dialogs.ConfirmDialog;
import weltarel.CameraWeltaRelState;
import app.guide.GuideState;
import app.camera.guidetip.DalleViaTipController;
import loading.LoadingState;
import mediatip.CameraMediaTipState;
import app.cyderia.CameraModeGuideState;
import permissiontip.PermissionTipModel;
import app.tip2.PortraitGuideTip;
import camera.overlay2.DalnoTorTimer;
import guide.CameraSwitchGuideTip;
import tip.TimedTipModel;
import app.camera.overlay3.TipOverlayState;
import selneria.SelneRiaState;

public class CameraPageModules {
    public final CameraPageContext pageContext;

    public final DalnoTorTimer stateModule;
    public final CameraSwitchGuideTip layerModule;
    public final camera.overlay.GuideState gestureModule;
    public final DalleViaTipController renderModule;
    public final PermissionTipModel bottomModule;
    public final GuideState tipModule;
    public final CameraWeltaRelState playbackModule;
    /**
     * Built in the field initializer, so it exists before the constructor body runs; the
     * constructor then adds its extra info, and every dispatch reuses this one instance.
     */
    public final Event overlayEvent = new Event(5);
    public final TimedTipModel cropModule;
    public final CameraListModule listModule;
    public final CameraMediaTipState toolModule;
    public final PortraitGuideTip colorModule;
    public final PurchaseDialog exportModule;
    public final TipOverlayState mediaModule;
    public final SelneRiaState historyModule;
    public final CameraModeGuideState depthModule;
    public final PurchaseDialog previewModule;
    public final LoadingState maskModule;
    // The confirm dialog the top bar's panels set up (histogram guide) before showing it.
    public final ConfirmDialog guideDialog;


    /**
     * Fields are assigned in the order below, and helpers built with this receive a partly filled
     * holder: any field assigned after a helper's line is still null inside that helper's
     * constructor, so reorder with care.
     */
    public CameraPageModules(CameraPageContext pageContext) {
        this.pageContext = pageContext;
        stateModule = new DalnoTorTimer(this);
        layerModule = new CameraSwitchGuideTip(this);
        gestureModule = new camera.overlay.GuideState(this);
        renderModule = new DalleViaTipController(this);
        bottomModule = new PermissionTipModel(this);
        tipModule = new GuideState(pageContext);
        playbackModule = new CameraWeltaRelState(this);
        //此处添加新手引导
        DalleViaConfigManager.getInstance().getData(tipModule::setGuideModels);

        overlayEvent.putExtraInfo("EVENT_OVERLAY_TIP", new Object());

        cropModule = new TimedTipModel(this);
        listModule = new CameraListModule();
        toolModule = new CameraMediaTipState(this);
        colorModule = new PortraitGuideTip(this);
        // Export and preview are two separate PurchaseDialog instances on the same page context.
        exportModule = new PurchaseDialog(pageContext);
        previewModule = new PurchaseDialog(pageContext);
        maskModule = new LoadingState(pageContext);
        guideDialog = new ConfirmDialog(pageContext);
        depthModule = new CameraModeGuideState(this);
        mediaModule = new TipOverlayState(this);
        historyModule = new SelneRiaState(this);
    }

    public CameraSwitchGuideTip getLayerModule() {
        return layerModule;
    }

    public camera.overlay.GuideState getGestureModule() {
        return gestureModule;
    }

    public DalleViaTipController getRenderModule() {
        return renderModule;
    }

    public CameraModeGuideState getDepthModule() {
        return depthModule;
    }

    public CameraListModule getListModule() {
        return listModule;
    }

    public PurchaseDialog getExportModule() {
        return exportModule;
    }

    public PurchaseDialog getPreviewModule() {
        return previewModule;
    }

    public DalnoTorTimer getStateModule() {
        return stateModule;
    }

    public LoadingState getMaskModule() {
        return maskModule;
    }

    public PermissionTipModel getBottomModule() {
        return bottomModule;
    }

    public PortraitGuideTip getColorModule() {
        return colorModule;
    }

    public GuideState getTipModule() {
        return tipModule;
    }

    public TipOverlayState getMediaModule() {
        return mediaModule;
    }

    public SelneRiaState getHistoryModule() {
        return historyModule;
    }

    public TimedTipModel getCropModule() {
        return cropModule;
    }

    public CameraMediaTipState getToolModule() {
        return toolModule;
    }

    public CameraWeltaRelState getPlaybackModule() {
        return playbackModule;
    }

    /**
     * Creates nothing: each call returns the same guideDialog built in the constructor.
     */
    public ConfirmDialog createDialog() {
        return guideDialog;
    }

    /**
     * Same object that getGestureModule returns.
     */
    public camera.overlay.GuideState guideState() {
        return gestureModule;
    }

    public Event getOverlayEvent() {
        return overlayEvent;
    }

    public CameraPageContext getPageContext() {
        return pageContext;
    }

    public void dispatchOverlayEvent() {
        pageContext.dispatchEvent(overlayEvent);
    }

    /**
     * Does nothing while the list module is inactive.
     */
    public void refreshListIfNeeded() {
        if (listModule.isActive()) {
            listModule.refresh();
        }
    }
}
