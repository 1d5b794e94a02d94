/*
 * Decides whether paid content is in use or allowed. The static isProEdit scans the current render
 * model for paid aperture shapes, lenses, filters, frames, overlays, logo and effect settings. The
 * static hasEditChanges asks each edit service whether it is still at its default, then checks
 * tune parameters and the one-click preset. Each of these returns true as soon as one hit is
 * found. The instance checks look up an item's pro flag in its config singleton and fall back to
 * the abstract isSubscribed, so a subclass supplies the subscription state.
 */
package com.weltetec.depthEditor.app.serviceManager.billing;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslParamHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;
import com.prilaren.kolorofilter.entity.Overlay;

import app.frame2.FrameListConfig;

import app.lowlevel.FeatureConfig;

import lens.LensListConfig;

import app.frame.texture.BackgroundTextureRepository;
import app.frame.texture.FrameTextureRepository;

import app.beauty.tune.ApertureShapeConfigs;
import app.beauty.tune.OverlayCache;
import app.beauty.tune.VelvoZoTabConfig;
import vip.VipManager;

public abstract class ProLockPolicy {

    /**
     * Checks are ordered but independent, because any hit returns true. A config lookup that finds
     * nothing is treated as a free item, not as paid.
     */
    public static boolean isProEdit(BaseEditPageContext pageContext) {
        RenderModel renderModel = pageContext.getRenderModel();

        // In direct-entry mode the aperture shape and the lens are not considered, so only the
        // filter and later checks can mark the edit as paid.
        if (!pageContext.isDirectEntryMode()) {
            // aperture
            int shapeId = renderModel.getApertureModel().getShapeId();
            _1stLMenuApertureRvItemShapeConfig apertureShape = ApertureShapeConfigs.getInstance().getShape(shapeId);
            if (apertureShape != null && apertureShape.isPro) {
                return true;
            }

            // lens
            String lensId = renderModel.getLensId();
            LensListItemInfo lensItem = LensListConfig.getInstance().getInfoById(lensId);
            if (lensItem != null && lensItem.isPro) {
                return true;
            }
        }

        // filter
        int filterId = renderModel.getTuneModel().getVelvoZoModel().getFilterId();
        // Imported LUTs count as paid on their own, so the filter config is not consulted for
        // them.
        if (VelvoZoModel.isImportedLut(filterId)) {
            return true;
        } else {
            _2ndLMenuVelvoZoParamsConfigModel filterItem = VelvoZoTabConfig.getInstance().getModelById(filterId);
            if (filterItem != null && filterItem.isPro) {
                return true;
            }
        }

        // frame
        String frameId = renderModel.getFrameModel().getFrameId();
        FrameListItemBean frameItem = FrameListConfig.getInstance().findById(frameId);
        if (frameItem != null && frameItem.isPro) {
            return true;
        }

        long overlayId = renderModel.getTuneModel().getTuneOverlayModel().overlayId;
        Overlay overlay = OverlayCache.getInstance().getOverlay(overlayId);
        if (overlay != null && overlay.isVip()) {
            return true;
        }

        // A frame logo whose type is 2 marks the edit as paid, whatever the frame item's own flag
        // is.
        if (2 == renderModel.getFrameModel().getFrameLogoModel().getType()) {
            return true;
        }

        // Any setting of this model other than its none effect counts as paid.
        if (!renderModel.getTuneModel().getSolvoVexModel().isNoneEffect()) {
            return true;
        }

        // HDR in use is a paid edit (the export ban list names it).
        if (renderModel.getTuneModel().getWelveRioModel().isHdrUsed()) {
            return true;
        }

        return false;
    }

    /**
     * Returns false for any context that is not an edit page. The services are asked in a fixed
     * order and the first one that is not default ends the scan, so the later, costlier tune
     * checks only run when every service is at its default.
     */
    public static boolean hasEditChanges(BasePageContext<?> context) {
        if (context instanceof BaseEditPageContext) {
            BaseEditPageContext editPageContext = (BaseEditPageContext) context;

            if (!editPageContext.isDirectEntryMode()) {
                // lens
                String lensId = editPageContext.getRenderModel().getLensId();
                // A Custom lens counts only while its edit is unsaved. TextUtils.equals tolerates
                // a null lensId, which simply does not match.
                if (TextUtils.equals(lensId, "Custom") && !editPageContext.getServiceManager().getLensService().isEditSaved()) {
                    return true;
                }
                if (editPageContext.getServiceManager().getCustomSizeService().hasEdits()) {
                    return true;
                }
            }

            if (!editPageContext.getServiceManager().getBeautyService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getSkinService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getWrinkleService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getDistortionService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getAdjustLightService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getAdjustColorService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getRelightService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getBodyService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getBlurService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getGlowService().isDefault()) {
                return true;
            }
            if (!editPageContext.getServiceManager().getGrainService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getMakeupService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getHairService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getEraseService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getCropService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getSkyService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getFaceShapeService().isDefault()) {
                return true;
            }

            if (!editPageContext.getServiceManager().getTextService().isDefault()) {
                return true;
            }

            // tune
            TuneModel tuneModel = editPageContext.getProjectFile().getRenderModel().getTuneModel();
            AdjustRenderArgs allAdjustRenderArgs = tuneModel.getAllAdjustRenderArgs();
            HSLUIModel hslUIModel = allAdjustRenderArgs.getHslUIModel();
            HslParamHelper paramHelper = new HslParamHelper(hslUIModel);
            // A single picked HSL colour away from its default is enough to report changes.
            for (HSLSingleColorItemModel pickColor : paramHelper.getPickColors()) {
                if (!pickColor.isDefaultValue()) {
                    return true;
                }
            }

            // Every tune entry is tested against nine parameter groups, and the first non-default
            // group returns true. An empty list adds nothing.
            for (ValvoVelInfo valvoVelInfo : tuneModel.getValvoVelModel().getValvoVelInfoList()) {
                AdjustRenderArgs adjustRenderArgs = valvoVelInfo.getAdjustRenderArgs();

                TuneModelHelper tuneModelHelper = TuneModelHelper.INSTANCE;
                if (!tuneModelHelper.isLightDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isColorDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isWhiteBalanceDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isDetailDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isGrainDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isCurveDafaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isMotionBlurDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isGlowDefaultValue(adjustRenderArgs)) return true;
                if (!tuneModelHelper.isNewHSLAllParamsDefaultValue(adjustRenderArgs)) return true;
            }

            // TextUtils.isEmpty treats null as empty, so only a real preset id counts as a change.
            if (!TextUtils.isEmpty(editPageContext.getProjectFile().getRenderModel().getOneClickPresetId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when both vivid and highlight are at most 20. For example, vivid 20 with
     * highlight 5 gives true. If either value exceeds 20, as with vivid 25 and highlight 10, the
     * result depends on isSubscribed.
     */
    public boolean isApertureLocked(ApertureModel apertureModel) {
        if (apertureModel.getVivid() > 20 || apertureModel.getHighLight() > 20) {
            return isSubscribed();
        }

        return true;
    }

    /**
     * A size under 30, such as 29, gives true. From 30 up the result is true only when the user is
     * subscribed or VipManager reports state 0.
     */
    public boolean isApertureSizeLocked(ApertureModel apertureModel) {
        if (apertureModel.getSize() >= 30) {
            return isSubscribed() || VipManager.getInstance().getState() == 0;
        }

        return true;
    }

    /**
     * A filter that is not pro returns true. A pro filter needs a subscription or the global
     * all-unlocked flag.
     */
    public boolean isFilterLocked(int filterID) {
        if (!CameraFilterConfigLoader.getInstance().isProFilter(filterID)) {
            return true;
        }
        return isSubscribed() || FeatureConfig.getInstance().isAllUnlocked();
    }

    /**
     * An id of -1, an unknown id, or a non-pro preset returns true. Only a known pro preset
     * depends on isSubscribed; the all-unlocked flag is not consulted here.
     */
    public boolean isPresetLocked(int presetID) {
        if (presetID != -1) {
            BraviNorListBean2 presetListBean2 = BraviNorGroupConfig.INSTANCE.findPresetById(presetID);
            if (presetListBean2 != null) {
                if (!presetListBean2.getPro()) {
                    return true;
                }
                return isSubscribed();
            } else {
                return true;
            }
        }

        return true;
    }

    /**
     * The recipe is resolved to its preset, and the preset rules decide. A recipe id of -1 or an
     * unknown recipe returns true without any subscription check.
     */
    public boolean isRecipeLocked(int recipeID) {
        if (recipeID != -1) {
            CameraRecipeBean recipeBean = CameraRecipeManager.INSTANCE.findRecipeById(recipeID);
            if (recipeBean != null) {
                return isPresetLocked(recipeBean.getPresetId());
            }
        }

        return true;
    }

    /**
     * Pro LUTs and imported LUTs both need a subscription or the all-unlocked flag; any other LUT
     * id returns true.
     */
    public boolean isLutLocked(int lutId) {
        if (VelvoZoTabConfig.getInstance().isProFilter(lutId) || VelvoZoModel.isImportedLut(lutId)) {
            return isSubscribed() || FeatureConfig.getInstance().isAllUnlocked();
        }

        return true;
    }

    /**
     * The fully qualified name selects the LensListConfig in app.beauty.tune, not the lens package
     * class imported above and used by isLensLocked.
     */
    public boolean isStickerLocked(String stickerId) {
        if (!app.beauty.tune.LensListConfig.getInstance().isProItem(stickerId)) {
            return true;
        }
        return isSubscribed();
    }

    /**
     * The all-unlocked flag is checked first, so when it is set neither the background repository
     * nor isSubscribed is queried.
     */
    public boolean isEffectLocked(String effectId) {
        if (FeatureConfig.getInstance().isAllUnlocked()) {
            return true;
        }

        if (!BackgroundTextureRepository.getInstance().isProBackground(effectId)) {
            return true;
        }
        return isSubscribed();
    }

    /**
     * Follows the same order as isEffectLocked: the all-unlocked flag, then the frame-texture pro
     * flag, then the subscription.
     */
    public boolean isPackLocked(String packId) {
        if (FeatureConfig.getInstance().isAllUnlocked()) {
            return true;
        }
        if (!FrameTextureRepository.getInstance().isProFrame(packId)) {
            return true;
        }
        return isSubscribed();
    }

    /**
     * Follows the same order, but the pro flag comes from the frame list config and not from the
     * texture repository.
     */
    public boolean isFrameLocked(String frameId) {
        if (FeatureConfig.getInstance().isAllUnlocked()) {
            return true;
        }

        if (!FrameListConfig.getInstance().isProById(frameId)) {
            return true;
        }
        return isSubscribed();
    }

    public boolean isLensLocked(String lensId) {
        if (!LensListConfig.getInstance().isProLens(lensId)) {
            return true;
        }
        return isSubscribed();
    }

    /**
     * All conditions are OR-ed. Because evaluation stops at the first true one, isSubscribed is
     * always called, and the cache result matters only for users who are not subscribed. An
     * overlay missing from the cache counts as free.
     */
    public boolean isOverlayLocked(long overlayId) {
        Overlay overlay = OverlayCache.getInstance().getOverlay(overlayId);
        return isSubscribed() || overlay == null || !overlay.isVip() || FeatureConfig.getInstance().isAllUnlocked();
    }

    public boolean isApertureShapeLocked(int shapeId) {
        if (!ApertureShapeConfigs.getInstance().isPro(shapeId)) {
            return true;
        }

        return isSubscribed();
    }

    /**
     * Implemented by subclasses. The instance checks fall back to it once an item is found to be
     * paid.
     */
    public abstract boolean isSubscribed();
}
