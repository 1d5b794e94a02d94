/*
 * Stacks five full-size FrameLayout layers inside one container and holds one instance of every
 * bottom-menu page, each tied to a fixed layer. setState stores an EditControllerHub. Each later
 * updateMenus(event) call gives every page its own controller from that hub through setData, then
 * calls handleEvent with the event and that page's layer. Until setState has been called,
 * updateMenus does nothing. getMaxDisFromChildMenuMenuTopToScreenBottom scans the children of all
 * five layers to report how far the tallest laid-out menu reaches up from the container's bottom
 * edge.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.aperture.ApertureMenuPage;
import app.aperture.LowLevelApertureMenuPage;
import app.page.beauty.BeautyParamsMenu;
import app.teldefen.TeldeFenMenuPage;
import app.edit.beautyparams.BeautyParamsPanel;
import evlavel.menu.BokehFlareMenuView;
import ui.editbottommenu.BottomMenuView2;
import app.color.grading.ColorGradingPage;
import zenvodex.ZenvoDexPage;
import app.page.panel.EditControllerHub;
import app.edit.flare.TuneFlareMenu;
import app.page.frame.FrameMenuView;
import app.lens3.LensMenuView;
import app.lens.menu.LensParamPage;
import app.lens.menu.LensRenamePanel;
import app.lens.preset.LensChannelBlurPanel;
import app.lens.preset.LensCustomMenuView;
import app.tune6.PrinoNexPanel;
import telralor.MakeupMenuController;
import app.page.mask.MaskChooseMenu;
import app.motion.menu.MotionMenuPage;
import app.portrait2.PortraitMenuView;
import brarimex.BrariMexPage;
import app.pageedit.secondlevel.SecondLevelMenuPage;
import app.editmenu.shape.ShapeParamMenu;
import app.solvovex.SolvoVexPage2;
import edit.touchup.PortraitTouchupMenu;
import app.tune.color.TuneColorMenu;
import app.page.tunecurve.TuneCurveMenuPage;
import app.edit.velvozo.VelvoZoMenu;
import app.welverio.WelveRioMenuView;
import editor.tune.mask.ValvoVelMenu;
import app.page.tune.TuneFirstLevelMenuPage;
import app.edit.tune3.TuneOverlayPage;
import app.edit.tune.TuneParamsMenu;
import app.util3.MathUtils;
import app.tune.WhiteBalanceMenu;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvHexInputPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenuPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPalettePanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu;

/**
 * 底部所有层级菜单的容器，菜单按层级分别放在不同的子层中
 */
public class BottomMenuContainer extends FrameLayout {
    /**
     * Despite its name, this is the second layer from the bottom in drawing order, not the top
     * one; updateMenus routes only menuG here.
     */
    public final FrameLayout topLayer;
    /**
     * Bottom-most layer in drawing order; updateMenus routes menuH through menuN and presetPanel
     * here.
     */
    public final FrameLayout menuLayer;
    /**
     * Middle layer and the busiest one: the lensCustom views, the tune menus, the portrait and
     * makeup panels and most other pages are routed here.
     */
    public final FrameLayout mainLayer;
    public final FrameLayout clipLayer;//不裁剪子View，hsv picker等菜单使用
    public final FrameLayout overlayLayer;//最上层，hsv hex面板使用

    /**
     * Every page below is built once, together with the container, and reused on every updateMenus
     * call; the fields are final, so a page is never replaced, only given new data.
     */
    public final BottomMenuView2 menuG = new BottomMenuView2();

    public final LensMenuView menuH = new LensMenuView();
    public final ApertureMenuPage menuI = new ApertureMenuPage();
    public final LowLevelApertureMenuPage menuJ = new LowLevelApertureMenuPage();
    public final BokehFlareMenuView menuK = new BokehFlareMenuView();
    public final TuneFirstLevelMenuPage menuL = new TuneFirstLevelMenuPage();
    public final PortraitMenuView menuM = new PortraitMenuView();
    public final FrameMenuView menuN = new FrameMenuView();
    public final PresetPanel presetPanel = new PresetPanel();

    /**
     * Eleven instances of one view type that differ only in the controller each receives in
     * updateMenus: P to T are handled early in the pass and U to Z at its very end.
     */
    public final LensCustomMenuView lensCustomP = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomQ = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomR = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomS = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomT = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomU = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomV = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomW = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomX = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomY = new LensCustomMenuView();
    public final LensCustomMenuView lensCustomZ = new LensCustomMenuView();
    public final TuneRenvoVoPanel tuneRenvoVoPanel = new TuneRenvoVoPanel();
    public final LensChannelBlurPanel lensChannelBlurPanel = new LensChannelBlurPanel();
    public final LensCustomMenuView radialBlurLensPage = new LensCustomMenuView();

    public final ShapeParamMenu shapeParamMenu = new ShapeParamMenu();
    public final MakeupPenPanel makeupPenPanel = new MakeupPenPanel();
    public final MakeupPalettePanel makeupPalettePanel = new MakeupPalettePanel();
    public final MakeupMenuPanel makeupMenuPanel = new MakeupMenuPanel();
    public final BeautyParamsMenu beautyParamsMenu = new BeautyParamsMenu();
    public final BeautyParamsPanel beautyParamsPanel = new BeautyParamsPanel();
    public final PortraitTouchupMenu portraitTouchupMenu = new PortraitTouchupMenu();
    public final TeldeFenMenuPage teldeFenMenuPage = new TeldeFenMenuPage();
    public final PortraitBodyPanel portraitBodyPanel = new PortraitBodyPanel();
    public final BrariMexPage brariMexPage = new BrariMexPage();
    public final SelneTroMenuPanel selneTroPanel = new SelneTroMenuPanel();

    public final MotionMenuPage motionMenuPage = new MotionMenuPage();
    /**
     * Seven TuneParamsMenu instances (V, C0, F0, G0, H0, I0, J0) share one type; updateMenus binds
     * each to a different hub controller, and all of them go to mainLayer.
     */
    public final TuneParamsMenu tuneParamsMenuV = new TuneParamsMenu();
    public final TuneColorMenu tuneColorMenu = new TuneColorMenu();
    public final WhiteBalanceMenu whiteBalanceMenu = new WhiteBalanceMenu();
    public final FlashTuneMenu flashTuneMenu = new FlashTuneMenu();
    public final TuneParamsMenu tuneParamsMenuC0 = new TuneParamsMenu();
    public final TuneHslPanel tuneHslPanel = new TuneHslPanel();
    public final TuneCurveMenuPage tuneCurveMenuPage = new TuneCurveMenuPage();
    public final TuneParamsMenu tuneParamsMenuF0 = new TuneParamsMenu();
    public final TuneParamsMenu tuneParamsMenuG0 = new TuneParamsMenu();
    public final TuneParamsMenu tuneParamsMenuH0 = new TuneParamsMenu();
    public final TuneParamsMenu tuneParamsMenuI0 = new TuneParamsMenu();
    public final TuneParamsMenu tuneParamsMenuJ0 = new TuneParamsMenu();
    public final VelvoZoMenu velvoZoMenu = new VelvoZoMenu();
    public final TuneOverlayPage tuneOverlayPage = new TuneOverlayPage();
    public final ColorGradingPage colorGradingPage = new ColorGradingPage();
    public final SecondLevelMenuPage secondLevelMenuPage = new SecondLevelMenuPage();
    public final TuneFlareMenu tuneFlareMenu = new TuneFlareMenu();
    public final WelveRioMenuView welveRioMenuView = new WelveRioMenuView();
    public final ZenvoDexPage zenvoDexPage = new ZenvoDexPage();
    public final SolvoVexPage2 solvoVexPage = new SolvoVexPage2();
    public final MaskChooseMenu maskChooseMenu = new MaskChooseMenu();
    public final ValvoVelMenu valvoVelMenu = new ValvoVelMenu();
    public final PrinoNexPanel prinoNexPanel = new PrinoNexPanel();
    public final OneClickPresetMenu oneClickPresetMenu = new OneClickPresetMenu();

    /**
     * The three HsvPickerMenu instances go to clipLayer and the three HsvHexInputPanel instances
     * go to overlayLayer; within each group only the bound controller tells them apart.
     */
    public final HsvPickerMenu hsvPickerMenu = new HsvPickerMenu();
    public final HsvPickerMenu hsvPickerMenu2 = new HsvPickerMenu();
    public final HsvPickerMenu hsvPickerMenu3 = new HsvPickerMenu();
    public final HsvHexInputPanel hsvHexInputPanel = new HsvHexInputPanel();
    public final LensRenamePanel lensRenamePanel = new LensRenamePanel();
    public final LensParamPage lensParamPage = new LensParamPage();
    /**
     * Written with its full package name because a different class with the simple name
     * TuneOverlayPage is already imported for tuneOverlayPage.
     */
    public final app.tune.overlay.TuneOverlayPage tuneOverlayPage2 = new app.tune.overlay.TuneOverlayPage();
    public final HsvHexInputPanel hsvHexInputPanel2 = new HsvHexInputPanel();
    public final HsvHexInputPanel hsvHexInputPanel3 = new HsvHexInputPanel();
    /**
     * Unlike every other page, this one is driven through setState and refresh rather than through
     * setData and handleEvent.
     */
    public final MakeupMenuController makeupMenuController = new MakeupMenuController();

    /**
     * Stays null until setState is called, and while it is null updateMenus returns at once. It is
     * public and not final, so callers can also assign it directly.
     */
    public EditControllerHub state;

    /**
     * Two-argument form, the one used when the view is inflated from a layout file; it delegates
     * with defStyleAttr 0, so no default style attribute is applied.
     */
    public BottomMenuContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layer fields are final and so must be assigned here. The page fields are already
        // built by this point, because field initializers run right after super returns and before
        // the rest of the constructor body.
        topLayer = new FrameLayout(context);
        menuLayer = new FrameLayout(context);
        mainLayer = new FrameLayout(context);
        clipLayer = new FrameLayout(context);
        clipLayer.setClipChildren(false);
        overlayLayer = new FrameLayout(context);
        // The order of the addView calls sets the stacking order, because later children draw over
        // earlier ones and receive touches first. The result is menuLayer at the bottom, then
        // topLayer, mainLayer and clipLayer, with overlayLayer on top. Reordering these calls
        // changes which menus cover which.
        addView(menuLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(topLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mainLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(clipLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Call this once per event, after setState. Each page is refreshed in a fixed order: setData
     * comes first so the page sees current controller state before it reacts, then handleEvent
     * runs with the page's layer. Pages that share a layer are processed in the order they appear
     * here.
     */
    public void updateMenus(Event event) {
        // With no hub bound, no page is touched and the container's visibility is left as it was.
        if (state == null) {
            return;
        }
        // Hides the whole container while the page is leaving (finishOrExit exports the project
        // thumbnail, then closes) and skips refreshing the menus. They keep their last state until
        // a later event arrives while editing goes on. INVISIBLE, unlike GONE, keeps the
        // container's layout size.
        if (state.pageContext.getLayerManager().getThumbExporter().isExporting()) {
            setVisibility(View.INVISIBLE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        // menuLayer group; each page gets its data from a separate getter on the hub.
        menuH.setData(state.getMediaManager());
        menuH.handleEvent(event, menuLayer);
        menuI.setData(state.getIoController());
        menuI.handleEvent(event, menuLayer);
        menuJ.setData(state.getFileIoController());
        menuJ.handleEvent(event, menuLayer);
        menuK.setData(state.getOptionsController());
        menuK.handleEvent(event, menuLayer);
        menuL.setData(state.getResourceManager());
        menuL.handleEvent(event, menuLayer);
        menuM.setData(state.getPaintModel());
        menuM.handleEvent(event, menuLayer);
        menuN.setData(state.getTouchController());
        menuN.handleEvent(event, menuLayer);
        presetPanel.setData(state.getPresetListController());
        presetPanel.handleEvent(event, menuLayer);


        // The only page routed to topLayer.
        menuG.setData(state.getSceneController());
        menuG.handleEvent(event, topLayer);

        // First part of the mainLayer group. The rest of it (lensCustom U to Z,
        // lensChannelBlurPanel, radialBlurLensPage and the last three pages) runs at the end of
        // the method, after the clipLayer and overlayLayer groups.
        lensCustomP.setData(state.getAdjustFirstController());
        lensCustomP.handleEvent(event, mainLayer);
        lensCustomQ.setData(state.getAdjustSecondController());
        lensCustomQ.handleEvent(event, mainLayer);
        lensCustomR.setData(state.getAdjustThirdController());
        lensCustomR.handleEvent(event, mainLayer);
        lensCustomS.setData(state.getAdjustFourthController());
        lensCustomS.handleEvent(event, mainLayer);
        lensCustomT.setData(state.getAdjustFifthController());
        lensCustomT.handleEvent(event, mainLayer);
        motionMenuPage.setData(state.getBackgroundController());
        motionMenuPage.handleEvent(event, mainLayer);
        tuneParamsMenuV.setData(state.getCutoutController());
        tuneParamsMenuV.handleEvent(event, mainLayer);
        tuneColorMenu.setData(state.getSelneTroController());
        tuneColorMenu.handleEvent(event, mainLayer);
        whiteBalanceMenu.setData(state.getBrushController());
        whiteBalanceMenu.handleEvent(event, mainLayer);
        flashTuneMenu.setData(state.getFlashController());
        flashTuneMenu.handleEvent(event, mainLayer);
        tuneParamsMenuC0.setData(state.getColorController());
        tuneParamsMenuC0.handleEvent(event, mainLayer);
        tuneHslPanel.setData(state.getTuneHslController());
        tuneHslPanel.handleEvent(event, mainLayer);
        tuneCurveMenuPage.setData(state.getLookController());
        tuneCurveMenuPage.handleEvent(event, mainLayer);
        tuneParamsMenuF0.setData(state.getMaskController());
        tuneParamsMenuF0.handleEvent(event, mainLayer);
        tuneParamsMenuG0.setData(state.getExposureController());
        tuneParamsMenuG0.handleEvent(event, mainLayer);
        tuneParamsMenuH0.setData(state.getEraseController());
        tuneParamsMenuH0.handleEvent(event, mainLayer);
        tuneParamsMenuI0.setData(state.getRetouchController());
        tuneParamsMenuI0.handleEvent(event, mainLayer);
        tuneParamsMenuJ0.setData(state.getSkinController());
        tuneParamsMenuJ0.handleEvent(event, mainLayer);
        velvoZoMenu.setData(state.getStickerController());
        velvoZoMenu.handleEvent(event, mainLayer);
        tuneOverlayPage.setData(state.getSnapshotController());
        tuneOverlayPage.handleEvent(event, mainLayer);
        colorGradingPage.setData(state.getMaskPenController());
        colorGradingPage.handleEvent(event, mainLayer);
        secondLevelMenuPage.setData(state.getBlurController());
        secondLevelMenuPage.handleEvent(event, mainLayer);
        tuneFlareMenu.setData(state.getPerspectiveController());
        tuneFlareMenu.handleEvent(event, mainLayer);
        welveRioMenuView.setData(state.getMirrorController());
        welveRioMenuView.handleEvent(event, mainLayer);
        zenvoDexPage.setData(state.getLensController());
        zenvoDexPage.handleEvent(event, mainLayer);
        shapeParamMenu.setData(state.getUiState());
        shapeParamMenu.handleEvent(event, mainLayer);
        beautyParamsMenu.setData(state.getLayerManager());
        beautyParamsMenu.handleEvent(event, mainLayer);
        beautyParamsPanel.setData(state.getTextureManager());
        beautyParamsPanel.handleEvent(event, mainLayer);
        portraitTouchupMenu.setData(state.getFilterManager());
        portraitTouchupMenu.handleEvent(event, mainLayer);
        teldeFenMenuPage.setData(state.getRenderManager());
        teldeFenMenuPage.handleEvent(event, mainLayer);
        portraitBodyPanel.setData(state.getBodyController());
        portraitBodyPanel.handleEvent(event, mainLayer);
        brariMexPage.setData(state.getCacheManager());
        brariMexPage.handleEvent(event, mainLayer);
        makeupPenPanel.setData(state.getPenController());
        makeupPenPanel.handleEvent(event, mainLayer);
        // The palette is read through the pen controller, so this line relies on
        // getPenController() returning a non-null object; makeupPenPanel on the line above is
        // bound to that same controller.
        makeupPalettePanel.setData(state.getPenController().getPalette());
        makeupPalettePanel.handleEvent(event, mainLayer);
        makeupMenuPanel.setData(state.getMakeupController());
        makeupMenuPanel.handleEvent(event, mainLayer);
        oneClickPresetMenu.setData(state.getPresetController());
        oneClickPresetMenu.handleEvent(event, mainLayer);
        tuneRenvoVoPanel.setData(state.getHdController());
        tuneRenvoVoPanel.handleEvent(event, mainLayer);
        prinoNexPanel.setData(state.getFilmController());
        prinoNexPanel.handleEvent(event, mainLayer);
        selneTroPanel.setData(state.getObjectRemoveController());
        selneTroPanel.handleEvent(event, mainLayer);

        // clipLayer group; this layer does not clip its children, so these pages can draw beyond
        // their own bounds.
        hsvPickerMenu.setData(state.getLightController());
        hsvPickerMenu.handleEvent(event, clipLayer);
        hsvPickerMenu2.setData(state.getColorTempController());
        hsvPickerMenu2.handleEvent(event, clipLayer);
        hsvPickerMenu3.setData(state.getShadowController());
        hsvPickerMenu3.handleEvent(event, clipLayer);
        lensRenamePanel.setData(state.getHdrController());
        lensRenamePanel.handleEvent(event, clipLayer);
        lensParamPage.setData(state.getLutController());
        lensParamPage.handleEvent(event, clipLayer);
        tuneOverlayPage2.setData(state.getVignetteController());
        tuneOverlayPage2.handleEvent(event, clipLayer);
        // This page uses a different pair of calls, and the hub method passed in is
        // toggleGrain1Controller, which is called on every pass that gets this far.
        makeupMenuController.setState(state.toggleGrain1Controller());
        makeupMenuController.refresh(event, clipLayer);

        // overlayLayer group, drawn above every other layer.
        hsvHexInputPanel.setData(state.getUndoController());
        hsvHexInputPanel.handleEvent(event, overlayLayer);
        hsvHexInputPanel2.setData(state.getRedoController());
        hsvHexInputPanel2.handleEvent(event, overlayLayer);
        hsvHexInputPanel3.setData(state.getScreenController());
        hsvHexInputPanel3.handleEvent(event, overlayLayer);

        // These pages also go to mainLayer, but they are handled last, after the clipLayer and
        // overlayLayer groups, so during a pass they see the event later than the earlier
        // mainLayer pages.
        lensCustomU.setData(state.getCropController());
        lensCustomU.handleEvent(event, mainLayer);
        lensCustomV.setData(state.getRotateController());
        lensCustomV.handleEvent(event, mainLayer);
        lensCustomW.setData(state.getZoomAdjustController());
        lensCustomW.handleEvent(event, mainLayer);
        lensCustomX.setData(state.getSharpenController());
        lensCustomX.handleEvent(event, mainLayer);
        lensCustomY.setData(state.getDenoiseController());
        lensCustomY.handleEvent(event, mainLayer);
        lensCustomZ.setData(state.getVibranceController());
        lensCustomZ.handleEvent(event, mainLayer);
        lensChannelBlurPanel.setData(state.getContrastController());
        lensChannelBlurPanel.handleEvent(event, mainLayer);
        radialBlurLensPage.setData(state.getGammaController());
        radialBlurLensPage.handleEvent(event, mainLayer);
        solvoVexPage.setData(state.getEffectController());
        solvoVexPage.handleEvent(event, mainLayer);
        maskChooseMenu.setData(state.getBokehController());
        maskChooseMenu.handleEvent(event, mainLayer);
        valvoVelMenu.setData(state.getTransformController());
        valvoVelMenu.handleEvent(event, mainLayer);
    }

    /**
     * 各层中宽度非0的子菜单，其顶部到容器底部的最大距离
     */
    public int getMaxDisFromChildMenuMenuTopToScreenBottom() {
        // Combines the per-layer results through MathUtils.maxInt. Each layer is measured against
        // its own height, and all five layers match the container's size. If no layer has a child
        // with non-zero width, every per-layer value is 0.
        return MathUtils.maxInt(
                maxChildBottomOffset(topLayer),
                maxChildBottomOffset(menuLayer),
                maxChildBottomOffset(mainLayer),
                maxChildBottomOffset(clipLayer),
                maxChildBottomOffset(overlayLayer)
        );
    }

    /**
     * Scans only the group's direct children and skips any child whose width is 0, so unmeasured
     * or collapsed children don't count. Example: group height 600, child top 400 and translationY
     * 50 give 600 - 400 - 50 = 150. Because max starts at 0, an empty group, or one whose offsets
     * are all negative, yields 0.
     */
    public static int maxChildBottomOffset(ViewGroup viewGroup) {
        int max = 0;
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = viewGroup.getChildAt(i);
            if (childAt.getWidth() != 0) {
                // getTop ignores translation, so translationY is subtracted as well: a child slid
                // down (positive) reaches less far up, and one slid up reaches further. The float
                // result is truncated toward zero by the int cast.
                max = Math.max(max, (int) ((viewGroup.getHeight() - childAt.getTop() - childAt.getTranslationY())));
            }
        }
        return max;
    }

    /**
     * Only stores the hub and refreshes no page, so the new controllers take effect on the next
     * updateMenus call.
     */
    public void setState(EditControllerHub state) {
        this.state = state;
    }
}
