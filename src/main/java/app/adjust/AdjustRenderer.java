/*
 * Runs an input texture through a chain of optional GPU image filters, driven by the adjustment
 * values in renderArgs. Each call to applyAdjustments first runs syncFilters, which lazily creates
 * filters once their adjustment ids leave the default (or, for some, simply appear in the value
 * map) and pushes the current values into every filter that exists. It then runs resetFilters, and
 * passes the texture through the filters in a fixed order, each output feeding the next. Values
 * are looked up by long id in renderArgs.getAdjustValuesMap, falling back to AdjustIdMapper
 * defaults. Filters stay alive across calls once created and are freed only in release.
 */
package app.adjust;

import android.util.Log;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;

import java.util.Optional;

import app.filter3.AmbientFilter;
import app.filter3.BlackSplinesFilter;
import app.filter3.BlurFilter2;
import app.filter3.BrightnessFilter;
import app.filter3.CompositeFilter;
import app.filter3.ContrastFilter;
import app.filter3.CurvesFilter;
import app.filter3.ExposureFilter;
import app.filter3.FadeFilter;
import app.filter3.GrainFilter;
import app.filter3.HighlightFilter;
import app.filter3.HslFilter;
import app.filter3.MotionFilter;
import app.filter3.RgbCurveFilter;
import app.filter3.SaturationFilter;
import imagefilter.GlFilter;
import app.filter3.ShadowHighlightFilter;
import app.filter3.SharpenFilter;
import app.filter3.StructureFilter;
import app.filter3.SwirlFilter;
import app.filter3.UnsharpMaskFilter;
import app.filter3.VignetteFilter;
import app.filter3.WhiteBalanceFilter;
import app.filter3.WhitesLutFilter;
import app.math.Texture;

import app.config.AdjustIdMapper;

import app.util4.NumberUtils;

import app.video.DebugLog;

import java.util.Map;

public class AdjustRenderer {

    /**
     * Source of every value this renderer reads. It starts as a fresh instance so the first render
     * has something to query, and setRenderArgs replaces it wholesale.
     */
    public AdjustRenderArgs renderArgs = new AdjustRenderArgs();

    /**
     * Set to true by release; nothing in this class sets it back.
     */
    public boolean released;

    /**
     * Created by syncFilters the first time HSL values are non-default or flagged as changed, then
     * kept for later frames.
     */
    public HslFilter hslFilter;

    /**
     * Unlike the other filters, it is initialised once with init() on creation and freed with
     * destroy() rather than release().
     */
    public FilterPipeline newHslFilter;

    //曝光
    public BrightnessFilter exposureFilter;
    //对比度
    public ContrastFilter contrastFilter;
    //色调曲线
    public ExposureFilter levelsFilter;
    //色温
    public WhiteBalanceFilter temperatureFilter;
    //暗影
    public ShadowHighlightFilter hueFilter;
    //细节
    public AmbientFilter sharpenFilter;
    //曲线
    public RgbCurveFilter curveFilter;
    //褪色
    public SharpenFilter fadeFilter;
    //去雾
    public UnsharpMaskFilter dehazeFilter;
    //宽容度
    public CurvesFilter glowFilter;
    //饱和度
    public SaturationFilter saturationFilter;
    //鲜明度
    public FadeFilter vibranceFilter;
    //颜色
    public BlackSplinesFilter colorFilter;
    //晕影（暗角）
    public WhitesLutFilter vignetteFilter;
    //高光
    public HighlightFilter highlightFilter;
    //阴影
    public VignetteFilter shadowFilter;
    //清晰度
    public CompositeFilter blurFilter;
    //颗粒
    public GrainFilter splitToneFilter;
    //噪点
    public StructureFilter grainFilter;
    //锐化
    public BlurFilter2 clarityFilter;
    //色调
    public SwirlFilter levelFilter;
    //色调
    public MotionFilter tintFilter;

    /**
     * Written only by updateCurve. It is true when the last curve data was null or default, and
     * that suppresses curveFilter in applyAdjustments without discarding it.
     */
    public boolean curveDefault;

    /**
     * Only read here, as the second input to tintFilter.process, so it must be assigned from
     * outside before the tint filter runs.
     */
    public Texture blendTexture;

    public Texture applyAdjustments(Texture inputTexture) {
        Texture inputAdjustTexture = inputTexture;
        // Returns before syncFilters, so filter values are not refreshed while rendering is
        // disabled. They catch up on the first enabled call.
        if (renderArgs.isDisabledRender()) {
            return inputAdjustTexture;
        }
        // syncFilters must come first so that filters needed for this frame exist and carry
        // current values before they are reset and rendered.
        syncFilters();
        resetFilters();
        // No default check here: once created, this filter renders on every call, even after id 42
        // returns to its default. The same holds for the saturation, fade, vibrance, glow, tint,
        // level and dehaze steps below.
        if (colorFilter != null) {
            inputAdjustTexture = colorFilter.render(inputAdjustTexture);
        }
        // syncFilters creates this filter as soon as id 43 is merely present, but it only renders
        // while that value differs from the default.
        if (vignetteFilter != null && !isAdjustDefault(43L)) {
            inputAdjustTexture = vignetteFilter.render(inputAdjustTexture);
        }
        //曝光
        if (exposureFilter != null && !isAdjustDefault(0L)) {
            inputAdjustTexture = exposureFilter.render(inputAdjustTexture);
        }
        //对比度
        if (contrastFilter != null && !isAdjustDefault(1L)) {
            inputAdjustTexture = contrastFilter.render(inputAdjustTexture);
        }
        //色温
        if (temperatureFilter != null && (!isAdjustDefault(2L) || !isAdjustDefault(10L))) {
            inputAdjustTexture = temperatureFilter.render(inputAdjustTexture);
        }
        //饱和度
        if (saturationFilter != null) {
            inputAdjustTexture = saturationFilter.render(inputAdjustTexture);
        }
        //褪色
        if (fadeFilter != null) {
            inputAdjustTexture = fadeFilter.render(inputAdjustTexture);
        }
        //色调曲线
        if (levelsFilter != null && !isAdjustDefault(5L)) {
            inputAdjustTexture = levelsFilter.render(inputAdjustTexture);
        }
        //阴影
        if (shadowFilter != null && !isAdjustDefault(6L)) {
            inputAdjustTexture = shadowFilter.render(inputAdjustTexture);
        }
        //鲜明度
        if (vibranceFilter != null) {
            inputAdjustTexture = vibranceFilter.render(inputAdjustTexture);
        }
        //暗影
        if (hueFilter != null && (!isAdjustDefault(9L) || !isAdjustDefault(8L))) {
            inputAdjustTexture = hueFilter.render(inputAdjustTexture);
        }
        //细节
        if (sharpenFilter != null && !isAdjustDefault(11L)) {
            inputAdjustTexture = sharpenFilter.render(inputAdjustTexture);
        }
        //颗粒
        if (splitToneFilter != null && !isAdjustDefault(12L)) {
            inputAdjustTexture = splitToneFilter.render(inputAdjustTexture);
        }
        //高光
        if (highlightFilter != null && !isAdjustDefault(15L)) {
            inputAdjustTexture = highlightFilter.render(inputAdjustTexture);
        }
        //清晰度
        if (blurFilter != null && !isAdjustDefault(16L)) {
            inputAdjustTexture = blurFilter.render(inputAdjustTexture);
        }
        //噪点
        if (grainFilter != null && !isAdjustDefault(18L)) {
            inputAdjustTexture = grainFilter.render(inputAdjustTexture);
        }
        //宽容度
        if (glowFilter != null) {
            inputAdjustTexture = glowFilter.render(inputAdjustTexture);
        }
        //锐化
        if (clarityFilter != null && !isAdjustDefault(22L)) {
            inputAdjustTexture = clarityFilter.render(inputAdjustTexture);
        }
        //色调
        if (tintFilter != null) {
            // This filter receives a second texture through process() instead of render(). It runs
            // whenever it exists, regardless of ids 23–25.
            inputAdjustTexture = tintFilter.process(inputAdjustTexture,blendTexture);
        }
        //涟漪
        if (levelFilter != null) {
            inputAdjustTexture = levelFilter.render(inputAdjustTexture);
        }
        //hsl
        if (hslFilter != null && !renderArgs.isHslDefaultValue()) {
            inputAdjustTexture = hslFilter.render(inputAdjustTexture);
        }
        //新hsl
        if (newHslFilter != null && !renderArgs.isNewHSLDefaultValue()) {
            inputAdjustTexture = newHslFilter.render(inputAdjustTexture);
        }
        //曲线
        if (curveFilter != null && !curveDefault) {
            inputAdjustTexture = curveFilter.render(inputAdjustTexture);
        }
        //去雾
        if (dehazeFilter != null) {
            inputAdjustTexture = dehazeFilter.render(inputAdjustTexture);
        }
        // The output of the last filter that ran, or the original input texture when every filter
        // was skipped. For example, if only id 1 is set off its default on a fresh renderer, only
        // contrastFilter runs and its output is returned.
        return inputAdjustTexture;
    }

    /**
     * Calls reset() on every non-null filter field except newHslFilter. The order here differs
     * from the render order in applyAdjustments.
     */
    public final void resetFilters() {
        //曝光
        if (exposureFilter != null) {
            exposureFilter.reset();
        }
        //对比度
        if (contrastFilter != null) {
            contrastFilter.reset();
        }
        //色调曲线
        if (levelsFilter != null) {
            levelsFilter.reset();
        }
        //色温
        if (temperatureFilter != null) {
            temperatureFilter.reset();
        }

        DebugLog.log("hhhhh");
        //暗影
        if (hueFilter != null) {
            hueFilter.reset();
            DebugLog.log("jjjjj");
        }
        //细节
        if (sharpenFilter != null) {
            sharpenFilter.reset();
        }
        //曲线
        if (curveFilter != null) {
            curveFilter.reset();
        }
        //褪色
        if (fadeFilter != null) {
            fadeFilter.reset();
        }
        //去雾
        if (dehazeFilter != null) {
            dehazeFilter.reset();
        }
        //宽容度
        if (glowFilter != null) {
            glowFilter.reset();
        }
        //饱和度
        if (saturationFilter != null) {
            saturationFilter.reset();
        }
        //鲜明度
        if (vibranceFilter != null) {
            vibranceFilter.reset();
        }
        //颜色
        if (colorFilter != null) {
            colorFilter.reset();
        }
        //晕影（暗角）
        if (vignetteFilter != null) {
            vignetteFilter.reset();
        }
        //高光
        if (highlightFilter != null) {
            highlightFilter.reset();
        }
        //hsl
        if (hslFilter != null) {
            hslFilter.reset();
        }
        //清晰度
        if (blurFilter != null) {
            blurFilter.reset();
        }
        //阴影
        if (shadowFilter != null) {
            shadowFilter.reset();
        }
        //颗粒
        if (splitToneFilter != null) {
            splitToneFilter.reset();
        }
        //噪点
        if (grainFilter != null) {
            grainFilter.reset();
        }
        //锐化
        if (clarityFilter != null) {
            clarityFilter.reset();
        }
        //涟漪
        if (levelFilter != null) {
            levelFilter.reset();
        }
        //色调
        if (tintFilter != null) {
            tintFilter.reset();
        }
    }

    /**
     * Looks up the stored value for the id and passes it, with the mapper's default, to
     * NumberUtils.unboxOrDefault. Because the default goes through an int local, it is always a
     * whole number.
     */
    public final double getAdjustValue(long id) {
        Map<Long, Double> adjustValuesMap = renderArgs.getAdjustValuesMap();
        final int defVal = AdjustIdMapper.getDefaultValue(id);
        return NumberUtils.unboxOrDefault(adjustValuesMap.get(id), defVal);
    }

    // An id missing from the map counts as being at its default value.
    public final boolean isAdjustDefault(long id) {
        Map<Long, Double> adjustValuesMap = renderArgs.getAdjustValuesMap();
        if (!adjustValuesMap.containsKey(id)) {
            return true;
        } else {
            double value = NumberUtils.unboxOrZero(adjustValuesMap.get(id));
            double defVal = AdjustIdMapper.getDefaultValue(id);
            // Double.compare is exact. With an int default of 0 widened to 0.0, a stored 0.0
            // counts as default, but a stored -0.0 or 0.0001 does not, and either would trigger
            // filter creation and rendering.
            return Double.compare(value, defVal) == 0;
        }
    }

    public final void updateCurve(CurvePointsInfo curve) {
        // A null or default curve only sets curveDefault; an existing curveFilter keeps its old
        // curves until non-default data arrives.
        if (curve != null && !curve.isDefaultValue()) {
            if (curveFilter == null) {
                curveFilter = new RgbCurveFilter();
            }
            curveDefault = false;
            // All four channel curves are replaced together from the same CurvePointsInfo, so the
            // filter never mixes channels from different updates.
            curveFilter.setMasterCurve(curve.getRgbValue().getAllPoints());
            curveFilter.setRedCurve(curve.getRedValue().getAllPoints());
            curveFilter.setGreenCurve(curve.getGreenValue().getAllPoints());
            curveFilter.setBlueCurve(curve.getBlueValue().getAllPoints());
        }else {
            curveDefault = true;
        }
    }

    /**
     * Every filter reference is optional. Optional skips the ones never created, because
     * creation happens lazily in syncFilters.
     */
    public void release() {
        // The flag is set before any filter is freed. Filter fields are left pointing at the
        // released objects.
        released = true;
        Optional.ofNullable(exposureFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(contrastFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(levelsFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(temperatureFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(hueFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(sharpenFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(curveFilter).ifPresent(RgbCurveFilter::release);
        Optional.ofNullable(fadeFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(dehazeFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(glowFilter).ifPresent(CurvesFilter::release);
        Optional.ofNullable(saturationFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(vibranceFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(colorFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(vignetteFilter).ifPresent(WhitesLutFilter::release);
        Optional.ofNullable(highlightFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(hslFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(blurFilter).ifPresent(CompositeFilter::release);
        Optional.ofNullable(shadowFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(splitToneFilter).ifPresent(GrainFilter::release);
        Optional.ofNullable(grainFilter).ifPresent(StructureFilter::release);
        Optional.ofNullable(clarityFilter).ifPresent(BlurFilter2::release);
        Optional.ofNullable(levelFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(tintFilter).ifPresent(MotionFilter::release);
        // The pipeline is torn down with destroy(), matching its separate init() in syncFilters.
        if (newHslFilter != null) {
            newHslFilter.destroy();
        }
        // Logs the calling thread's name with the release, since the filters' resources belong to
        // whichever thread holds the GL context.
        Log.i("GLContextOP", Thread.currentThread().getName() + ": AdjustRenderer release.");
    }

    public void setRenderArgs(AdjustRenderArgs adjustRenderArgs) {
        // No filters are created or updated here; the new values take effect on the next
        // syncFilters call.
        this.renderArgs = adjustRenderArgs;
    }

    /**
     * For most adjustments the pattern is the same: create the filter only when the value leaves
     * its default, then push the current value whenever the filter exists. That way a filter keeps
     * receiving values, including the default, after the user moves the control back.
     */
    public void syncFilters() {
        //曲线
        if (renderArgs.isCurvePointDataChanged()) {
            updateCurve(renderArgs.getCurvePointData());
        }
        // Because the changed flag also triggers this block, a return to default values is pushed
        // into an existing hslFilter instead of leaving stale values.
        if (!renderArgs.isHslDefaultValue() || renderArgs.isHslValueChanged()) {
            if (hslFilter == null) {
                hslFilter = new HslFilter();
            }
            hslFilter.setValues(renderArgs.getHslValues());
        }
        //新hsl
        if (!renderArgs.isNewHSLDefaultValue()) {
            if (newHslFilter == null) {
                newHslFilter = new FilterPipeline();
                newHslFilter.init();
            }
            newHslFilter.setHslModel(renderArgs.getHslUIModel());
        }
        // Fetched once for the containsKey checks below, which create some filters on mere
        // presence of an id, whatever its value.
        Map<Long, Double> adjustValuesMap = renderArgs.getAdjustValuesMap();
        //曝光
        if (!isAdjustDefault(0L) && exposureFilter == null) {
            exposureFilter = new BrightnessFilter();
        }
        if (exposureFilter != null) {
            exposureFilter.setBrightness(getAdjustValue(0L));
        }
        //对比度
        if (!isAdjustDefault(1L) && contrastFilter == null) {
            contrastFilter = new ContrastFilter();
        }
        if (contrastFilter != null) {
            contrastFilter.setContrast(getAdjustValue(1L));
        }
        //色调曲线
        if (!isAdjustDefault(5L) && levelsFilter == null) {
            levelsFilter = new ExposureFilter();
        }
        if (levelsFilter != null) {
            levelsFilter.setExposure(getAdjustValue(5L));
        }
        //色温
        if ((adjustValuesMap.containsKey(10L) || adjustValuesMap.containsKey(2L))
                && temperatureFilter == null) {
            temperatureFilter = new WhiteBalanceFilter();
        }
        if (temperatureFilter != null) {
            temperatureFilter.setTemperature(getAdjustValue(10L));
            temperatureFilter.setTint(getAdjustValue(2L));
        }
        //暗影
        if ((adjustValuesMap.containsKey(8L) || adjustValuesMap.containsKey(9L)) && hueFilter == null) {
            DebugLog.log("yyy");
            hueFilter = new ShadowHighlightFilter();
            DebugLog.log("uuu");
        }
        if (hueFilter != null) {
            hueFilter.setShadow(getAdjustValue(8L));
            hueFilter.setHighlight(getAdjustValue(9L));
        }
        //细节
        if (!isAdjustDefault(11L) && sharpenFilter == null) {
            sharpenFilter = new AmbientFilter();
        }
        if (sharpenFilter != null) {
            sharpenFilter.setAmbient(getAdjustValue(11L));
        }

        //褪色
        if (!isAdjustDefault(4L) && fadeFilter == null) {
            fadeFilter = new SharpenFilter();
        }
        if (fadeFilter != null) {
            fadeFilter.setSharpness(getAdjustValue(4L));
        }

        //去雾
        if (!isAdjustDefault(36L) && dehazeFilter == null) {
            dehazeFilter = new UnsharpMaskFilter();
        }
        if (dehazeFilter != null) {
            dehazeFilter.setScale(getAdjustValue(36L));
        }

        //宽容度
        if (!isAdjustDefault(19L) && glowFilter == null) {
            glowFilter = new CurvesFilter();
        }
        if (glowFilter != null) {
            glowFilter.setStrength(getAdjustValue(19L));
        }

        //饱和度
        if (!isAdjustDefault(3L) && saturationFilter == null) {
            saturationFilter = new SaturationFilter();
        }
        if (saturationFilter != null) {
            saturationFilter.setSaturation(getAdjustValue(3L));
        }

        //鲜明度
        if (!isAdjustDefault(7L) && vibranceFilter == null) {
            vibranceFilter = new FadeFilter();
        }
        if (vibranceFilter != null) {
            vibranceFilter.setContrast(getAdjustValue(7L));
        }

        //颜色
        if (!isAdjustDefault(42L) && colorFilter == null) {
            colorFilter = new BlackSplinesFilter();
        }
        if (colorFilter != null) {
            colorFilter.setBlack(getAdjustValue(42L));
        }

        // Only presence of id 43 is checked, so an entry holding the default still creates the
        // filter.
        if (adjustValuesMap.containsKey(43L) && vignetteFilter == null) {
            vignetteFilter = new WhitesLutFilter();
        }
        if (vignetteFilter != null) {
            vignetteFilter.setWhites(getAdjustValue(43L));
        }

        //高光
        if (!isAdjustDefault(15L) && highlightFilter == null) {
            highlightFilter = new HighlightFilter();
        }
        if (highlightFilter != null) {
            highlightFilter.setHighlight(getAdjustValue(15L));
        }

        //噪点
        if (!isAdjustDefault(18L) && grainFilter == null) {
            grainFilter = new StructureFilter();
        }
        if (grainFilter != null) {
            grainFilter.setAmount(getAdjustValue(18L));
        }

        //清晰度
        if (!isAdjustDefault(16L) && blurFilter == null) {
            blurFilter = new CompositeFilter();
        }
        if (blurFilter != null) {
            blurFilter.setStrength(getAdjustValue(16L));
        }

        //颗粒
        if (!isAdjustDefault(12L) && splitToneFilter == null) {
            splitToneFilter = new GrainFilter();
        }
        // Only id 12 decides creation; ids 1201–1203 are read with their defaults when absent and
        // never create the filter themselves.
        if (splitToneFilter != null) {
            splitToneFilter.setStrength(getAdjustValue(12L));
            splitToneFilter.setShadows(getAdjustValue(1201L));
            splitToneFilter.setMidtones(getAdjustValue(1202L));
            splitToneFilter.setHighlights(getAdjustValue(1203L));
        }

        //锐化
        if (!isAdjustDefault(22L) && clarityFilter == null) {
            clarityFilter = new BlurFilter2();
        }
        if (clarityFilter != null) {
            clarityFilter.setAmount(getAdjustValue(22L));
        }

        //阴影
        if (!isAdjustDefault(6L) && shadowFilter == null) {
            shadowFilter = new VignetteFilter();
        }
        if (shadowFilter != null) {
            shadowFilter.setVignetteLevel(getAdjustValue(6L));
        }

        //旋转
        if ((adjustValuesMap.containsKey(26L) || adjustValuesMap.containsKey(27L))
                && levelFilter == null) {
            levelFilter = new SwirlFilter();
        }
        if (levelFilter != null) {
            levelFilter.setRadius(getAdjustValue(26L));
            levelFilter.setStrength(getAdjustValue(27L));
            levelFilter.setCenterX(getAdjustValue(28L));
            levelFilter.setCenterY(getAdjustValue(29L));
        }

        //色调
        if ((!isAdjustDefault(23L) || !isAdjustDefault(24L) || !isAdjustDefault(25L))
                && tintFilter == null) {
            tintFilter = new MotionFilter();
        }
        if (tintFilter != null) {
            tintFilter.setBlurAngle(getAdjustValue(23L));
            tintFilter.setBlurLength(getAdjustValue(24L));
            tintFilter.setBlurSize(getAdjustValue(25L));
        }


    }
}
