/*
 * Shows a frame-sequence preview and a tip label that follow whichever edit slider is being
 * dragged. On each event, refreshResponseView asks the edit page's controllers which adjustment is
 * active and turns its current value into a 0..1 fraction. It also picks a response id and sets
 * the tip text; checks that run later in the method overwrite earlier ones. updateSerialFrame then
 * swaps the frame model only when the id changes and seeks to the fraction. The view stays visible
 * only while the ResponseImageChecker held in state reports a local or asset image for that id.
 */
package app.debug;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import animation.FrameSource;

import app.aperture.ApertureDepthPage;
import app.page.panel.EditControllerHub;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioMenuController;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashMenuPage;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.databinding.PageEditRealTimeResponseViewContentBinding;

import editor.tune.mask.MaskEditPage;

import frames.FrameModel2;

import app.shader.DensityUtil;

import app.util3.MathUtils;

import brarimex.BrariMexEditContext;

import app.lens.preset.LensCustomParamController;

/**
 * Drives its child views only through the generated binding. It needs setState before events do
 * anything.
 */
public class RealTimeResponseView extends RelativeLayout {

    /**
     * Inflated once in the three-argument constructor and attached to this view; every layout
     * helper below reaches its children through it.
     */
    public final PageEditRealTimeResponseViewContentBinding binding;
    /**
     * Null until setState is called. onEvent checks it, but refreshResponseView and
     * updateSerialFrame use it without a check, so they must not run before setState.
     */
    public ResponseImageChecker state;
    /**
     * Chains to the two-argument constructor so inflation happens in exactly one place.
     */
    public RealTimeResponseView(Context context) {
        this(context, null);
    }

    public RealTimeResponseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so binding is always set before any other method can run.
     */
    public RealTimeResponseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as parent with attach set to true puts the inflated content inside this
        // RelativeLayout, which is why the root's layout params are cast to
        // RelativeLayout.LayoutParams later.
        binding = PageEditRealTimeResponseViewContentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Drops events until a checker has been supplied, since the refresh needs it to decide
     * visibility.
     */
    public void onEvent(Event e) {
        if(state == null) {
            return;
        }
        refreshResponseView(e);
    }

    /**
     * Cases: both current model and id null leaves the view empty; a model with a null id clears
     * it; no model, or a model with a different id, loads a new FrameModel2 from the asset if
     * state has one, otherwise from the local image. When the id matches, the existing model is
     * kept so its frames are not reloaded. Seeking happens in every case.
     */
    public final void updateSerialFrame(String id, float percent) {
        FrameSource curModel = binding.serialFrameView.getModel();
        if (curModel != null || id != null) {
            if (curModel != null && id == null) {
                binding.serialFrameView.setModel(null, null);
            }
            else if (curModel == null) {
                // Asset images are checked first, so an id present both as an asset and locally
                // always loads the asset form.
                if (state.hasAssetImage(id)) {
                    binding.serialFrameView.setModel(new FrameModel2(id), null);
                }
                else if (state.hasLocalImage(id)) {
                    binding.serialFrameView.setModel(new FrameModel2(id, true, false), null);
                }
            }
            else if (!TextUtils.equals(curModel.id(), id)) {
                if (state.hasAssetImage(id)) {
                    binding.serialFrameView.setModel(new FrameModel2(id), null);
                }
                else if (state.hasLocalImage(id)) {
                    binding.serialFrameView.setModel(new FrameModel2(id, true, false), null);
                }
            }
        }
        // Runs even when the model was just cleared or left unchanged, so the current frame always
        // tracks the latest fraction.
        binding.serialFrameView.seekToFraction(percent);
    }

    /**
     * Default size: a 90dp frame lifted 20dp inside the content, with no extra margin under the
     * content root. refreshResponseView applies it on every refresh before any flash-specific
     * layout can replace it.
     */
    public final void applySmallSerialLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.serialFrameView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(90f);
        layoutParams.height = DensityUtil.dp2px(90f);
        layoutParams.bottomMargin = DensityUtil.dp2px(20f);
        binding.serialFrameView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams2.bottomMargin = DensityUtil.dp2px(0f);
        binding.getRoot().setLayoutParams(layoutParams2);
    }

    /**
     * Places the response container just above the bottom menu. It does nothing when the page has
     * no activity, so the old margin is kept.
     */
    public final void updateResponseContainerMargin(BaseEditPageContext pageContext) {
        EditActivity activity = pageContext.getView();
        if (activity == null) {
            return;
        }
        BottomMenuContainer bottomMenuContainer = activity.getBottomMenuContainer();

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.responseViewContainer.getLayoutParams();
        // Bottom margin is the menu's top-to-screen-bottom distance plus a 15dp gap; for example,
        // 600px at a density of 3 gives 600 + 45 = 645px.
        marginLayoutParams.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + DensityUtil.dp2px(15f);
        binding.responseViewContainer.setLayoutParams(marginLayoutParams);
    }

    /**
     * Used while a continuous flash slider is moving: a 150dp frame with no inner margin, and the
     * content root raised 30dp instead.
     */
    public final void applyLargeSerialLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.serialFrameView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(150f);
        layoutParams.height = DensityUtil.dp2px(150f);
        layoutParams.bottomMargin = DensityUtil.dp2px(0f);
        binding.serialFrameView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams2.bottomMargin = DensityUtil.dp2px(30f);
        binding.getRoot().setLayoutParams(layoutParams2);
    }

    /**
     * Used for flash mode switching: same 90dp frame and 20dp inner margin as the small layout,
     * but the content root sits 32dp higher.
     */
    public final void applyMediumSerialLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.serialFrameView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(90f);
        layoutParams.height = DensityUtil.dp2px(90f);
        layoutParams.bottomMargin = DensityUtil.dp2px(20f);
        binding.serialFrameView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams2.bottomMargin = DensityUtil.dp2px(32f);
        binding.getRoot().setLayoutParams(layoutParams2);
    }

    /**
     * Runs a fixed series of mostly independent checks; each active one overwrites value,
     * responseId and the tip, so the last match wins. If none matches, responseId stays null and
     * value stays 0, which hides the view at the end. Pages whose context is not an
     * EditPageContext are ignored entirely.
     */
    public final void refreshResponseView(Event event){
        BasePageContext pageContext = state.getPageContext();
        if(!(pageContext instanceof EditPageContext)) {
            return;
        }

        EditPageContext editPageContext = (EditPageContext) pageContext;
        EditControllerHub controllerHub = editPageContext.getServiceManager();
        RenderModel renderModel = editPageContext.getRenderModel();

        String responseId = null;
        float value = 0.f;

        // 光圈景深
        ApertureDepthPage apertureController = controllerHub.getApertureController();
        ApertureModel apertureModel = renderModel.getApertureModel();
        // Highlight and vivid both read a 0..100 model value as a fraction; if both report
        // editing, vivid wins because it runs second.
        if(apertureController.isHighLightEditing()){
            value = MathUtils.normalize(apertureModel.getHighLight(), 0.f, 100.f);
            responseId = "apertureHighlight";
            binding.tvTip.setText(R.string.page_edit_real_time_response_aperture_highlight);
        }
        if(apertureController.isVividEditing()){
            value = MathUtils.normalize(apertureModel.getVivid(), 0.f, 100.f);
            responseId = "apertureVivid";
            binding.tvTip.setText(R.string.page_edit_real_time_response_aperture_vivid);
        }
        // Size is mapped piecewise over seven segments ending at sizes 5, 10, 15, 20, 25, 30 and
        // 33. Each segment blends between the listed fraction endpoints, so a size of 7 lands
        // between 0.32258064 and 0.6451613. A size above 33 matches no branch and leaves value as
        // set earlier.
        if(apertureController.isSizeEditing()){
            final int minNum =0;
            final int val = 200;
            if(apertureModel.getSize() <= 5){
                value = MathUtils.lerp(0.0f, 0.32258064f, MathUtils.normalize(apertureModel.getSize(), minNum, minNum+5));
            }else if(apertureModel.getSize() <= 10){
                value = MathUtils.lerp(0.32258064f, 0.6451613f, MathUtils.normalize(apertureModel.getSize(), minNum+5, minNum+10));
            }else if(apertureModel.getSize() <= 15){
                value = MathUtils.lerp(0.6451613f, 0.75268817f, MathUtils.normalize(apertureModel.getSize(), minNum+10, minNum+15));
            }else if(apertureModel.getSize() <= 20){
                value = MathUtils.lerp(0.75268817f, 0.86021507f, MathUtils.normalize(apertureModel.getSize(), minNum+15, minNum+20));
            }else if(apertureModel.getSize() <= 25){
                value = MathUtils.lerp(0.86021507f, 0.9139785f, MathUtils.normalize(apertureModel.getSize(), minNum+20, minNum+25));
            }else if(apertureModel.getSize() <= 30){
                value = MathUtils.lerp(0.9139785f, 0.9677419f, MathUtils.normalize(apertureModel.getSize(), minNum+25, minNum+30));
            }else if(apertureModel.getSize() <= 33){
                value = MathUtils.lerp(0.9677419f, 1.0f, MathUtils.normalize(apertureModel.getSize(), minNum+30, minNum+33));
            }
            // With 186 as (val - 14), a fraction of 0 gives (200 - 0) / 10 = 20.0 and a fraction
            // of 1 gives (200 - 186) / 10 = 1.4. The label then rounds up to one decimal through
            // Math.ceil(f * 10) / 10.
            float f = (val - (val-14) * value)/10;
            binding.tvTip.setText("F / " + Math.ceil(f*10)/10);
            responseId = "apertureSize";
        }


        // Reset to the small layout here so a previous flash session's large or medium layout does
        // not linger; the flash block below may replace it.
        applySmallSerialLayout();

        // When no param is being edited or no tab is selected, paramKey stays empty and none of
        // the key comparisons below match.
        LensCustomParamController lensCustomParamController = controllerHub.getActiveAdjustController();
        if(lensCustomParamController != null) {
            LensModel lensModel = renderModel.getLensModel();
            _2ndLMenuBelvaLinParamTabConfigModel tabConfigModel = lensCustomParamController.getSelectedParam();
            String paramKey = "";
            if (lensCustomParamController.isEditingParam() && tabConfigModel != null) {
                paramKey = tabConfigModel.paramKey;
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_X_DISPERSION")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getxDispersion(), 0.f, 100.f);
                responseId = "xDispersion";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_x_dispersion);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_Y_DISPERSION")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getyDispersion(), 0.f, 100.f);
                responseId = "yDispersion";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_y_dispersion);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_CURVATURE")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getCurvature(), 0.f, 100.f);
                responseId = "curvature";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_curvature);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_ECLIPSE")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getEclipse(), 0.f, 100.f);
                responseId = "eclipse";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_eclipse);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_REFLEX")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getReflex(), 0.f, 100.f);
                responseId = "reflex";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_reflex);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_SQUEEZE")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getSqueeze(), 0.f, 100.f);
                responseId = "squeeze";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_squeeze);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_RADIATION")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getRadiation(), 0.f, 100.f);
                responseId = "radiation";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_radiation);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_SWIRLY")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getSwirly(), 0.f, 100.f);
                responseId = "swirly";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_swirly);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getSoft(), 0.f, 100.f);
                responseId = "soft";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_soft);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_ROTATION")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getRotation(), 0.f, 100.f);
                responseId = "rotation";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_rotation);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_DISTORTION")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getDistortion(), 0.f, 100.f);
                responseId = "distortion";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_distortion);
            }
            // Dust is scaled over 0..95 rather than 0..100, so a dust value of 95 already gives
            // the full fraction of 1.
            if (TextUtils.equals(paramKey, "PARAM_KEY_DUST")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getDust(), 0.f, 95.f);
                responseId = "dust_221208";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_dust);
            }
            if (TextUtils.equals(paramKey, "PARAM_KEY_GRAIN")) {
                value = MathUtils.normalize(lensModel.getLensCustomParamModel().getGrain(), 0.f, 100.f);
                responseId = "noise";
                binding.tvTip.setText(R.string.page_edit_real_time_response_lens_noise);
            }
        }

        // 闪光灯
        FlashMenuPage flashMenuPage = controllerHub.getFlashController();
        // Only consulted while the flash page is showing. Its branches are exclusive, with
        // strength checked first.
        if(flashMenuPage != null && flashMenuPage.isShowing()) {
            FlashModel flashModel = flashMenuPage.getFlashModel();
            if(flashMenuPage.isStrengthAdjusting()) {
                // Strength is scaled over 0..0.75 and then inverted: a strength of 0 gives 100 and
                // a fraction of 1, while 0.75 gives 0 and a fraction of 0. The tip is cleared
                // because the frames carry the feedback.
                value = MathUtils.normalize(100.f - MathUtils.normalize(flashModel.getMnGlowModel().getStrength(), 0.f, 0.75f) * 100.f, 0.f, 100.f);
                responseId = "flash_strength";
                binding.tvTip.setText("");
            } else if (flashMenuPage.isTemperatureAdjusting()) {
                value = MathUtils.normalize(flashModel.getColorProgress(), 0.f, 100.f);
                responseId = "flash_temp";
                binding.tvTip.setText("");
            } else if (flashMenuPage.isScatteringAdjusting()) {
                // Scattering follows the same inverted pattern over 0..6, so a scattering of 3
                // gives 100 - 50 = 50, a fraction of 0.5.
                value = MathUtils.normalize(100.f - MathUtils.normalize(flashModel.getMnGlowModel().getScattering(), 0.f, 6.f) * 100.f, 0.f, 100.f);
                responseId = "flash_scattering";
                binding.tvTip.setText("");
            } else if (flashMenuPage.isModeSwitching()) {
                // Each flash type maps to an index 0..3, scaled to 0, 1/3, 2/3 or 1, so the
                // sequence steps to one frame region per mode. Both digital types share index 3.
                value = 0;
                int id = 0;
                if(flashModel.getType() == FLASH_TYPE.BRIGHT) {
                    value = 0;
                    id = R.string.page_edit_colorlab_flash_switch_bright;
                } else if(flashModel.getType() == FLASH_TYPE.NIGHT) {
                    value = 1;
                    id = R.string.page_edit_colorlab_flash_switch_night;
                } else if(flashModel.getType() == FLASH_TYPE.STANDARD) {
                    value = 2;
                    id = R.string.page_edit_colorlab_flash_switch_standard;
                } else if(flashModel.getType() == FLASH_TYPE.BRIGHT_DIGITAL || flashModel.getType() == FLASH_TYPE.DARK_DIGITAL) {
                    value = 3;
                    id = R.string.page_edit_colorlab_flash_switch_digital;
                }
                value = MathUtils.normalize(value, 0, 3);

                // An unlisted type leaves id at 0, so the tip keeps whatever text an earlier block
                // set.
                if(id != 0) {
                    binding.tvTip.setText(id);
                }
                responseId = "flash_mode";
            }

            // Continuous flash sliders get the large layout and mode switching the medium one;
            // with neither active, the small layout set above stays.
            if(flashMenuPage.isStrengthAdjusting() || flashMenuPage.isTemperatureAdjusting() || flashMenuPage.isScatteringAdjusting()) {
                applyLargeSerialLayout();
            } else {
                if (flashMenuPage.isModeSwitching()) {
                    applyMediumSerialLayout();
                }
            }
        }

        // Sets the value to 0 before branching so a stale flash or lens value cannot leak into the
        // mask brush result.
        if(controllerHub.getTransformController().isPaintSizeAdjusting()) {
            MaskEditPage transformController = controllerHub.getTransformController();
            int mode = transformController.getCurrentPainterType();
            value = 0.0f;
            if (mode == 0) {
                value = transformController.getBrushSize();
            } else if (mode == 1) {
                value = transformController.getEraserSize();
            }
            // Paint size is scaled over the mask brush's size range. A paint mode other than 0
            // (brush) or 1 (eraser) starts from 0, which falls below that range.
            value = MathUtils.normalize(value, MaskEditPage.minBrushSize, MaskEditPage.maxBrushSize);
            binding.tvTip.setText(R.string.page_edit_real_time_response_depth_fix_paint_size);
            responseId = "fixPaintSize";
        }

        // A tab that is neither brush nor eraser keeps size at 0. Both sizes share the mask
        // brush's range and the "fixPaintSize" id, so they drive the same frames as the mask
        // editor.
        if (controllerHub.getObjectRemoveController().isPaintSizeAdjusting()) {
            SelneTroController objectRemoveController = controllerHub.getObjectRemoveController();
            int tabId = objectRemoveController.getSelectedTabId();
            float size = 0.0f;
            if (tabId == SelneTroController.tabIds.getBrushTabId()) {
                size = objectRemoveController.getBrushSize();
            } else if (tabId == SelneTroController.tabIds.getEraserTabId()) {
                size = objectRemoveController.getEraserSize();
            }
            responseId = "fixPaintSize";
            value = MathUtils.normalize(size, MaskEditPage.minBrushSize, MaskEditPage.maxBrushSize);
            binding.tvTip.setText(R.string.page_edit_real_time_response_depth_fix_paint_size);
        }

        // These percent and strength values are used as they come, with no extra scaling, unlike
        // the mask and object-remove sizes.
        if (controllerHub.getPenController().isRuleActive()) {
            MakeupPenPanel2 makeupPenPanel = controllerHub.getPenController();
            int paintMode = makeupPenPanel.getPaintMode();
            // The eraser ruler sets the size and the brush ruler the strength, each read as 0..1.
            if (paintMode == makeupPenPanel.getEraseMode()) {
                float size = makeupPenPanel.getCurrentPercentValue();
                responseId = "fixPaintSize";
                value = size;
                binding.tvTip.setText(R.string.page_edit_real_time_response_depth_fix_paint_size);
            }
            else {
                float size = makeupPenPanel.getCurrentStrength();
                responseId = "fixPaintOpacity";
                value = size;
                binding.tvTip.setText(R.string.page_edit_second_level_menu_depth_fix_label_original_opacity);
            }
        }

        // Runs after the pen block, so if both are active the hardness result replaces the pen's
        // size or opacity.
        if(controllerHub.getTransformController().isPaintHardnessAdjusting()) {
            MaskEditPage transformController = controllerHub.getTransformController();
            int mode = transformController.getCurrentPainterType();
            value = 0.0f;
            if (mode == 0) {
                value = transformController.getBrushOpacity();
            } else if (mode == 1) {
                value =  transformController.getEraserOpacity();
            }

            // 硬度取反显示
            value = 1.0f - MathUtils.normalize(value, 0.f, 1.f);
            binding.tvTip.setText(R.string.page_edit_real_time_response_depth_fix_paint_hardness);
            responseId = "fixPaintHardness";
        }

        // 瘦身
        if (controllerHub.getCacheManager().isReshapeSizeAdjusting() || controllerHub.getCacheManager().isProtectSizeAdjusting()) {
            BrariMexEditContext cacheManager = controllerHub.getCacheManager();
            float size = 0.0f;
            if (cacheManager.isReshapeSizeAdjusting()) {
                size = cacheManager.getReshapeSize();
            } else if (cacheManager.isProtectSizeAdjusting()) {
                size = cacheManager.getProtectSize();
            }
            // Reshape size and power are passed through unscaled, so they must already be 0..1
            // fractions for the seek to land inside the sequence.
            value = size;
            binding.tvTip.setText(R.string.page_edit_reshape_size);
            responseId = "fixPaintSize";
        } else if (controllerHub.getCacheManager().isPowerAdjusting()) {
            BrariMexEditContext cacheManager = controllerHub.getCacheManager();
            value = cacheManager.getPower();
            binding.tvTip.setText(R.string.page_edit_reshape_power);
            responseId = "reshape_power";
        }

        // Checked last, so while the mask opacity slider is active its feather value overrides
        // every earlier match.
        if(controllerHub.getTransformController().isPaintOpacityAdjusting()) {
            value = controllerHub.getTransformController().getFeather();
            value = MathUtils.normalize(value, 0.f, 1.f);
            binding.tvTip.setText(R.string.page_edit_second_level_menu_depth_fix_label_original_opacity);
            responseId = "fixPaintOpacity";
        }

        // Both checks use the final id, after every override above; a null id still reaches them
        // before the null test below hides the view.
        boolean hasLocalImage = state.hasLocalImage(responseId);
        boolean hasAssetImage = state.hasAssetImage(responseId);
        // The frame updates even when the view is about to be hidden, so it already shows the
        // right frame when it reappears.
        updateSerialFrame(responseId, value);
        setVisibility((hasLocalImage || hasAssetImage) && responseId!= null ? VISIBLE : GONE);
        // Recomputed on every refresh from the current bottom-menu geometry rather than once at
        // setup.
        updateResponseContainerMargin(editPageContext);
    }

    /**
     * Only stores the checker. Nothing is redrawn until the next event reaches onEvent.
     */
    public void setState(ResponseImageChecker state) {
        this.state = state;
    }
}
