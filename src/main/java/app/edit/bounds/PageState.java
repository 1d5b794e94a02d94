/*
 * Holds one edit page's gesture handlers and controllers, all built from the same
 * BaseEditPageContext, plus a few small state records, and supplies CropRectUtil's canvas geometry
 * from that page's views. The project comes from the context each time the display rect is
 * computed, so crop and point mapping follow the open project. Getters return the instances
 * created at construction, except the curve page, which is fetched from the service manager on
 * each call, and the swipe handler, which is created on first use. getActiveGesture chooses which
 * gesture receives input by asking five tune and edit gestures in a fixed order whether they have
 * focus.
 */
package app.edit.bounds;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseCropGestureController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreview3DGestureHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureActionHelper;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.SwipeDorroRioHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolViewState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetAnimator;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditFaceGesture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneBodyGesture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneLuminanceMaskGesture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.ValvoVelGestureState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneOverlayGestureState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroRegionLayer;

import app.core2.PageNavigator;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import app.selnetro.gesture.LanvaVoPage;

import app.gesture.ui.LensFlareDragGesture;
import app.gesture.ui.FisheyeGestureController;
import app.gesture.ui.CropGestureController;
import app.gesture.ui.RadialBlurCenterPage;

import app.prinonex.PrinoNexPage;

import app.gesture2.BrariMexGesture;

import app.cyvano.MagnifierState;

import app.makeup.gesture.MagnifierController;
import app.makeup.gesture.LanvaVoMagnifierController;
import app.page.region.LanvaVoCanvasHandler;

import app.page.tunecurve.TuneCurvePage;

import frame.BaseFrameController;
import frame.PageFrameController;

public class PageState extends CropRectUtil
{
    /**
     * The context that every handler is built from, and the source of the views that the geometry
     * getters read.
     */
    public final BaseEditPageContext pageContext;
    public final BaseCropGestureController defaultGesture;
    public final DepthPreview3DGestureHandler secondaryGesture;
    public final LensFlareDragGesture zoomGesture;
    public final GestureActionHelper panGesture;
    public final ApertureToolViewState rotateGesture;
    public final PageFrameController maskController;
    public final CropGestureController layerGesture;
    public final FisheyeGestureController sliceGesture;
    public final TuneOverlayGestureState tuneGesture;
    public final TuneEditFaceGesture depthTuneGesture;
    public final TuneBodyGesture ralriLioGesture;
    public final RadialBlurCenterPage pathGesture;
    public final MagnifierState frameController;
    public final ValvoVelGestureState styleGesture;
    public final TuneLuminanceMaskGesture lightGesture;
    public final PrinoNexPage maskGesture;
    public final BrariMexGesture editGesture;
    public final OneClickPresetAnimator rectGesture;
    public final LanvaVoPage eraseController;
    public final SelneTroRegionLayer selneTroTip;
    public final LanvaVoMagnifierController stickerGesture;
    public final MagnifierController stickerHelper;
    public final LanvaVoCanvasHandler regionFixGesture;
    public final ReturnFlow returnFlow;
    
    public PageState(final BaseEditPageContext pageContext) {
        // The method reference is bound to this context here. A null context throws
        // NullPointerException at this line, before any field is set.
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
        // All 24 handlers and controllers are created eagerly and share the one context. Their
        // getters return these same instances for the life of this object.
        this.defaultGesture = new BaseCropGestureController(pageContext);
        this.secondaryGesture = new DepthPreview3DGestureHandler(pageContext);
        this.zoomGesture = new LensFlareDragGesture(pageContext);
        this.panGesture = new GestureActionHelper(pageContext);
        this.rotateGesture = new ApertureToolViewState(pageContext);
        this.maskController = new PageFrameController(pageContext);
        this.layerGesture = new CropGestureController(pageContext);
        this.sliceGesture = new FisheyeGestureController(pageContext);
        this.tuneGesture = new TuneOverlayGestureState(pageContext);
        this.depthTuneGesture = new TuneEditFaceGesture(pageContext);
        this.ralriLioGesture = new TuneBodyGesture(pageContext);
        this.pathGesture = new RadialBlurCenterPage(pageContext);
        this.frameController = new MagnifierState(pageContext);
        this.styleGesture = new ValvoVelGestureState(pageContext);
        this.lightGesture = new TuneLuminanceMaskGesture(pageContext);
        this.maskGesture = new PrinoNexPage(pageContext);
        this.editGesture = new BrariMexGesture(pageContext);
        this.rectGesture = new OneClickPresetAnimator(pageContext);
        this.eraseController = new LanvaVoPage(pageContext);
        this.selneTroTip = new SelneTroRegionLayer(pageContext);
        this.stickerGesture = new LanvaVoMagnifierController(pageContext);
        this.stickerHelper = new MagnifierController(pageContext);
        this.regionFixGesture = new LanvaVoCanvasHandler(pageContext);
        this.returnFlow = new ReturnFlow(pageContext);
    }

    public ReturnFlow getReturnFlow() {
        return this.returnFlow;
    }
    
    public OneClickPresetAnimator getRectGesture() {
        return this.rectGesture;
    }
    
    public BaseEditPageContext getPageContext() {
        return this.pageContext;
    }
    
    public BrariMexGesture getEditGesture() {
        return this.editGesture;
    }
    
    public GestureActionHelper getPanGesture() {
        return this.panGesture;
    }
    
    public TuneEditFaceGesture getDepthTuneGesture() {
        return this.depthTuneGesture;
    }
    
    public TuneBodyGesture getRalriLioGesture() {
        return this.ralriLioGesture;
    }
    
    public TuneLuminanceMaskGesture getLightGesture() {
        return this.lightGesture;
    }
    
    public ValvoVelGestureState getStyleGesture() {
        return this.styleGesture;
    }
    
    public TuneOverlayGestureState getTuneGesture() {
        return this.tuneGesture;
    }
    
    @Override
    public int getBottomInset() {
        // Subtracted from the canvas height in computeDisplayRect, so the image is fitted above
        // the bottom menu area.
        return this.pageContext.getView().getBottomMenuContainer().getMaxDisFromChildMenuMenuTopToScreenBottom();
    }
    
    @Override
    public int getViewHeight() {
        // Used as the bottom edge before the inset is taken off. A canvas that is not yet laid out
        // reports 0, which makes the display rect all zero.
        return this.pageContext.getView().getCanvasAreaView().getHeight();
    }
    
    @Override
    public int getViewTop() {
        // The top menu's height becomes the top of the display area, so the image starts below
        // that menu.
        return this.pageContext.getView().getTopMenuView().getHeight();
    }
    
    @Override
    public int getViewWidth() {
        // The width of the canvas area, which is the right edge of the display bounds; the left
        // edge is fixed at 0.
        return this.pageContext.getView().getCanvasAreaView().getWidth();
    }
    
    /**
     * Hands the page's render values to the edit preview and asks the preview queue for a new
     * frame, as leaving a sub page does. Without a main controller nothing is drawn.
     */
    public void refreshRender() {
        PagePreviewUpdater.showEditPagePreview(this.pageContext);
        // The preview is updated before the render request. With no main controller, the values
        // are still handed over but no frame is requested.
        ProcessContext mainController = PageNavigator.getInstance().getMainController();
        if (mainController != null) {
            mainController.getPendingSubNodeQueue().requestRender();
        }
    }
    
    public SelneTroRegionLayer getSelneTroTip() {
        return this.selneTroTip;
    }

    /** The tone curve page, whose curve the canvas curve overlay (CurveGesturePage) edits. */
    public TuneCurvePage getCurveGestureState() {
        // Not a field: it is looked up through the service manager on each call.
        return pageContext.getServiceManager().getLookController();
    }
    
    public LanvaVoPage getEraseController() {
        return this.eraseController;
    }
    
    public ApertureToolViewState getRotateGesture() {
        return this.rotateGesture;
    }
    
    // The first gesture that currently claims focus wins; otherwise the default one is used.
    public BaseGestureView getActiveGesture() {
        // Priority runs depthTune, ralriLio, edit, style, then light. Only these five and the
        // default can be returned, never zoom, pan or the other handlers held here.
        if (this.depthTuneGesture.isFocusSupported()) {
            return this.depthTuneGesture;
        }
        if (this.ralriLioGesture.isFocusSupported()) {
            return this.ralriLioGesture;
        }
        if (this.editGesture.isFocusSupported()) {
            return this.editGesture;
        }
        if (this.styleGesture.isFocusSupported()) {
            return this.styleGesture;
        }
        if (this.lightGesture.isFocusSupported()) {
            return this.lightGesture;
        }
        return this.defaultGesture;
    }
    
    public BaseGestureView getDefaultGesture() {
        return this.defaultGesture;
    }
    
    public DepthPreview3DGestureHandler getSecondaryGesture() {
        return this.secondaryGesture;
    }
    
    public FisheyeGestureController getSliceGesture() {
        return this.sliceGesture;
    }
    
    /**
     * Exposed as the base frame controller type, so callers see only BaseFrameController's
     * members.
     */
    public BaseFrameController getMaskController() {
        return this.maskController;
    }
    
    public MagnifierState getFrameController() {
        return this.frameController;
    }
    
    public CropGestureController getLayerGesture() {
        return this.layerGesture;
    }
    
    public LensFlareDragGesture getZoomGesture() {
        return this.zoomGesture;
    }
    
    public RadialBlurCenterPage getPathGesture() {
        return this.pathGesture;
    }
    
    public PrinoNexPage getMaskGesture() {
        return this.maskGesture;
    }
    
    public MagnifierController getStickerHelper() {
        return this.stickerHelper;
    }
    
    public LanvaVoMagnifierController getStickerGesture() {
        return this.stickerGesture;
    }

    public LanvaVoCanvasHandler getRegionFixGesture() {
        return this.regionFixGesture;
    }

    /** The filter swipe gesture; the enter-edit animation (EnterEditAnimateHelper) follows it. */
    private SwipeDorroRioHandler gestureHandler;

    public SwipeDorroRioHandler getGestureHandler() {
        // Created on the first call and reused afterwards, unlike the handlers built in the
        // constructor.
        if (gestureHandler == null) {
            gestureHandler = new SwipeDorroRioHandler(pageContext);
        }
        return gestureHandler;
    }

    /** The subject (remove-bg) state the aperture page reads: the depth preview handler's save status and transform. */
    public DepthPreview3DGestureHandler getSubjectInfo() {
        // Returns the same object as getSecondaryGesture, under a second name.
        return this.secondaryGesture;
    }

    // The states the page's entry animation and page changes set.
    public final TransitionState transitionState = new TransitionState();
    /**
     * These and the transition state above are field initializers. They run right after the
     * CropRectUtil constructor and before the constructor body, so they already exist while the
     * handlers are being built.
     */
    public final ProjectState projectState = new ProjectState();
    public final LayerContext layerContext = new LayerContext();
    public final AutoEditInfo autoEditInfo = new AutoEditInfo();
    public final BenefitState benefitState = new BenefitState();

    public TransitionState getTransitionState() {
        return transitionState;
    }

    public ProjectState getProjectState() {
        return projectState;
    }

    public LayerContext getLayerContext() {
        return layerContext;
    }

    public AutoEditInfo getAutoEditInfo() {
        return autoEditInfo;
    }

    public BenefitState getBenefitState() {
        return benefitState;
    }

    /** The editor's page transition: reset when the RalriLio page is bound. */
    public static final class TransitionState {
        /**
         * Starts false. The field is public, so code elsewhere can set it directly, and
         * resetTransition clears it.
         */
        public boolean transitioning;

        public void resetTransition() {
            // Only clears the flag; no code here sets it to true.
            transitioning = false;
        }
    }

    /** The project's save state after the entry animation: when it was last touched and whether it is saving. */
    public static final class ProjectState {
        /**
         * Starts at 0 until setLastTime is called. Both fields are public and can also be written
         * directly.
         */
        public long lastTime;
        public boolean saving;

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public void setSaving(boolean saving) {
            this.saving = saving;
        }
    }

    /** Layer editing on the page: turned back on after the entry's saving state. */
    public static final class LayerContext {
        /**
         * Starts true, unlike the other flags and numbers in these holders, which start false or
         * 0.
         */
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** Where the project's automatic edit came from (2: an auto edit); this editor makes none, nothing sets it. */
    public static final class AutoEditInfo {
        /**
         * Defaults to 0, and no code here assigns it.
         */
        public int source;

        public int getSource() {
            return source;
        }
    }

    /** A benefit waiting for the user, which the top bar shows in place of its panel; nothing sets it. */
    public static final class BenefitState {
        /**
         * Defaults to false, and no code here assigns it.
         */
        public boolean pending;

        public boolean isPending() {
            return pending;
        }
    }
}
