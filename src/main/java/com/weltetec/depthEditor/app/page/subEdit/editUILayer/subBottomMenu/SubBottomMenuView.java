/*
 * Hosts the bottom menu area of the sub-edit screen as five full-size FrameLayout layers stacked
 * on top of each other, and keeps a fixed set of menu holders in step with a SubEditState. A
 * caller stores the state with setState and then calls updateMenus for each Event. In updateMenus,
 * each holder first receives its own slice of that state and then the event, together with the
 * layer it works in. getMaxDisFromChildMenuMenuTopToScreenBottom measures, across the five layers,
 * how far the highest sized child reaches up from the bottom edge of its layer.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tunemenu.SubBottomMenuTuneHolder;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.ForthLevelHsvPickerHolder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerHolder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.tuneOverlay.TuneOverlayHolder;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.secondLevel.tuneBeauty.BottomMenuTuneBeautyHolder;

import effectmenu.BottomMenuEffectHolder;

import panelmenu.BottomMenuPanelHolder;

import curvemenu.BottomMenuCurveHolder;

import portraitmenu.BottomMenuPortraitHolder;

import subeditstate.SubEditState;

import viewsize.ViewSizeUtils;

import brushmenu.BottomMenuBrushHolder;

import speedmenu.BottomMenuSpeedHolder;

import mattepanel.MattePanelHolder;

import gradientpanel.GradientPanelHolder;

import bottommenu.BottomMenuHolder;

import menuitem.BottomMenuItemHolder;

import blurmenu.BottomMenuBlurHolder;

import textmenu.BottomMenuTextHolder;

import stickermenu.BottomMenuStickerHolder;

import depthmenu.BottomMenuDepthHolder;

import beautymenu.BottomMenuBeautyHolder;

import tonemenu.BottomMenuToneHolder;

import lightmenu.BottomMenuLightHolder;

public class SubBottomMenuView extends FrameLayout {
    /**
     * Holders are built with the view and, being final, are never replaced, so updateMenus hands
     * every event to the same instances and anything they keep between events survives.
     */
    public final BottomMenuItemHolder tuneMenuPanel = new BottomMenuItemHolder();
    public final BottomMenuHolder colorMenuPanel = new BottomMenuHolder();
    public final BottomMenuToneHolder maskMenuPanel = new BottomMenuToneHolder();
    public final BottomMenuLightHolder filterMenuPanel = new BottomMenuLightHolder();
    public final BottomMenuTextHolder cropMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuStickerHolder blurMenuPanel = new BottomMenuStickerHolder();
    public final BottomMenuBrushHolder brushMenuPanel = new BottomMenuBrushHolder();
    public final BottomMenuPanelHolder lightMenuPanel = new BottomMenuPanelHolder();
    public final BottomMenuBlurHolder toneMenuPanel = new BottomMenuBlurHolder();
    public final BottomMenuTuneBeautyHolder beautyMenuPanel = new BottomMenuTuneBeautyHolder();
    public final BottomMenuTextHolder stickerMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuTextHolder textMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuTextHolder frameMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuTextHolder borderMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuEffectHolder effectMenuPanel = new BottomMenuEffectHolder();
    public final BottomMenuCurveHolder curveMenuPanel = new BottomMenuCurveHolder();
    public final BottomMenuDepthHolder depthMenuPanel = new BottomMenuDepthHolder();
    public final BottomMenuTextHolder cutoutMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuTextHolder eraseMenuPanel = new BottomMenuTextHolder();
    public final BottomMenuPortraitHolder portraitMenuPanel = new BottomMenuPortraitHolder();
    public final SubBottomMenuTuneHolder sizeMenuPanel = new SubBottomMenuTuneHolder();
    public final BottomMenuSpeedHolder speedMenuPanel = new BottomMenuSpeedHolder();
    public final BottomMenuBeautyHolder shapeMenuPanel = new BottomMenuBeautyHolder();

    /**
     * The picker and overlay holders below go to the fourth and fifth layers in updateMenus, above
     * the main panels. The two pickers of each type are separate instances with separate state
     * slices.
     */
    public final HsvPickerHolder tuneColorPicker = new HsvPickerHolder();
    public final HsvPickerHolder tuneColorPicker2 = new HsvPickerHolder();
    public final TuneOverlayHolder tuneOverlayPanel = new TuneOverlayHolder();
    public final ForthLevelHsvPickerHolder forthLevelColorPicker = new ForthLevelHsvPickerHolder();
    public final ForthLevelHsvPickerHolder forthLevelColorPicker2 = new ForthLevelHsvPickerHolder();
    public final GradientPanelHolder gradientPanel = new GradientPanelHolder();
    public final com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.secondLevel.portrait.PortraitPanelHolder portraitPanel = new com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.secondLevel.portrait.PortraitPanelHolder();
    public final MattePanelHolder mattePanel = new MattePanelHolder();

    /**
     * These are the layers that holders work in. Their stacking comes from the add order in the
     * constructor, not from the order they are declared here.
     */
    public final FrameLayout pageMenuLayer;
    public final FrameLayout secondMenuLayer;
    public final FrameLayout thirdMenuLayer;
    public final FrameLayout fourthMenuLayer;
    public final FrameLayout fifthMenuLayer;

    /**
     * Stays null until setState is called, and updateMenus does nothing while it is null.
     */
    public SubEditState state;

    public SubBottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each layer is added as MATCH_PARENT on both axes, so all five cover this view fully and
     * overlap.
     */
    public SubBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pageMenuLayer = new FrameLayout(context);
        secondMenuLayer = new FrameLayout(context);
        thirdMenuLayer = new FrameLayout(context);
        fourthMenuLayer = new FrameLayout(context);
        // Lets children of the fourth layer draw past that layer's bounds instead of being cut at
        // its edges. The other four layers keep the ViewGroup default of clipping.
        fourthMenuLayer.setClipChildren(false);
        fifthMenuLayer = new FrameLayout(context);

        // FrameLayout draws later children on top and offers touches to them first. This add order
        // therefore puts secondMenuLayer at the bottom, pageMenuLayer above it, then third and
        // fourth, with fifthMenuLayer topmost.
        addView(secondMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pageMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(thirdMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(fourthMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(fifthMenuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the reference; nothing changes on screen until the next updateMenus call.
     */
    public void setState(SubEditState state) {
        this.state = state;
    }


    public void updateMenus(Event event) {
        if (null == state) {
            return;
        }

        // INVISIBLE keeps this view's space in the parent layout, unlike GONE. The early return
        // skips every holder, so while hidden they keep whatever the last visible update gave
        // them.
        if (state.isHidden()) {
            setVisibility(INVISIBLE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        //colorMenuPanel
        colorMenuPanel.setState(state.getColorMenuState());
        // Each holder gets its state slice before the event, so it reacts to the event with the
        // state read in this pass. colorMenuPanel, speedMenuPanel and gradientPanel use
        // secondMenuLayer, tuneMenuPanel alone uses pageMenuLayer, and most of the rest share
        // thirdMenuLayer.
        colorMenuPanel.onReceiveEvent(event, secondMenuLayer);

        //tuneMenuPanel
        tuneMenuPanel.setState(state.getTuneMenuState());
        // pageMenuLayer was added after secondMenuLayer, so this panel draws above the colour
        // panel.
        tuneMenuPanel.onReceiveEvent(event, pageMenuLayer);

        //maskMenuPanel
        maskMenuPanel.setState(state.getMaskMenuState());
        // Most panels from here on share thirdMenuLayer and are visited in this fixed order on
        // every call.
        maskMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //filterMenuPanel
        filterMenuPanel.setState(state.getFilterMenuState());
        filterMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //cropMenuPanel
        cropMenuPanel.setState(state.getCropMenuState());
        cropMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //blurMenuPanel
        blurMenuPanel.setState(state.getBlurMenuState());
        blurMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //brushMenuPanel
        brushMenuPanel.setState(state.getBrushMenuState());
        brushMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //lightMenuPanel
        lightMenuPanel.setState(state.getLightMenuState());
        lightMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //toneMenuPanel
        toneMenuPanel.setState(state.getToneMenuState());
        toneMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //beautyMenuPanel
        beautyMenuPanel.setState(state.getBeautyMenuState());
        beautyMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //stickerMenuPanel
        stickerMenuPanel.setState(state.getStickerMenuState());
        stickerMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //textMenuPanel
        textMenuPanel.setState(state.getTextMenuState());
        textMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //frameMenuPanel
        frameMenuPanel.setState(state.getFrameMenuState());
        frameMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //borderMenuPanel
        borderMenuPanel.setState(state.getBorderMenuState());
        borderMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //effectMenuPanel
        effectMenuPanel.setState(state.getEffectMenuState());
        effectMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //curveMenuPanel
        curveMenuPanel.setState(state.getCurveMenuState());
        curveMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //depthMenuPanel
        depthMenuPanel.setState(state.getDepthMenuState());
        depthMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //cutoutMenuPanel
        cutoutMenuPanel.setState(state.getCutoutMenuState());
        cutoutMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //eraseMenuPanel
        eraseMenuPanel.setState(state.getEraseMenuState());
        eraseMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //portraitMenuPanel
        portraitMenuPanel.setState(state.getPortraitMenuState());
        portraitMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //size
        sizeMenuPanel.setState(state.getSizeMenuState());
        sizeMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        //Speed
        speedMenuPanel.setState(state.getSpeedMenuState());
        // Unlike its neighbours, speedMenuPanel goes to the lower secondMenuLayer.
        speedMenuPanel.onReceiveEvent(event, secondMenuLayer);

        //Shape
        shapeMenuPanel.setState(state.getShapeMenuState());
        shapeMenuPanel.onReceiveEvent(event, thirdMenuLayer);

        tuneColorPicker.setState(state.getTuneColorPickerState());
        // The two tune colour pickers and the tune overlay share fourthMenuLayer, the only layer
        // that does not clip its children.
        tuneColorPicker.onReceiveEvent(event, fourthMenuLayer);

        tuneColorPicker2.setState(state.getTuneColorPicker2State());
        tuneColorPicker2.onReceiveEvent(event, fourthMenuLayer);

        tuneOverlayPanel.setState(state.getTuneOverlayState());
        tuneOverlayPanel.onReceiveEvent(event, fourthMenuLayer);

        forthLevelColorPicker.setState(state.getForthLevelColorPickerState());
        // fifthMenuLayer is the topmost layer, so these two pickers draw over everything else in
        // this view.
        forthLevelColorPicker.onReceiveEvent(event, fifthMenuLayer);
        forthLevelColorPicker2.setState(state.getForthLevelColorPicker2State());
        forthLevelColorPicker2.onReceiveEvent(event, fifthMenuLayer);


        //gradientPanel
        gradientPanel.setState(state.getGradientPanelState());
        // gradientPanel joins colorMenuPanel and speedMenuPanel in secondMenuLayer, beneath the
        // other layers.
        gradientPanel.onReceiveEvent(event, secondMenuLayer);

        //portraitPanel
        portraitPanel.setState(state.getPortraitPanelState());
        portraitPanel.onReceiveEvent(event, thirdMenuLayer);

        //mattePanel
        mattePanel.setState(state.getMattePanelState());
        mattePanel.onReceiveEvent(event, thirdMenuLayer);

    }

    /**
     * Takes the ViewSizeUtils.max of the five per-layer values. A layer with no child of nonzero
     * width contributes 0.
     */
    public int getMaxDisFromChildMenuMenuTopToScreenBottom() {
        return ViewSizeUtils.max(
                getMaxChildBottom(pageMenuLayer),
                getMaxChildBottom(secondMenuLayer),
                getMaxChildBottom(thirdMenuLayer),
                getMaxChildBottom(fourthMenuLayer),
                getMaxChildBottom(fifthMenuLayer)
        );
    }

    /**
     * Gives, in pixels, the largest distance from a child's drawn top (its layout top plus
     * translationY) to the parent's bottom edge. It is static so any ViewGroup can be passed in.
     */
    public static int getMaxChildBottom(ViewGroup parent) {
        int ret = 0;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Children with zero width are skipped, so views not yet laid out or sized to nothing
            // do not count. If no child qualifies, the result stays 0.
            if (child.getWidth() != 0) {
                // Example: a parent 900 high holding a child with top 600 and translationY 150
                // gives 900 - 600 - 150 = 150. A negative translationY raises the result. The int
                // cast truncates the float toward zero.
                ret = Math.max(ret, (int) (parent.getHeight() - child.getTop() - child.getTranslationY()));
            }
        }
        return ret;
    }

}
