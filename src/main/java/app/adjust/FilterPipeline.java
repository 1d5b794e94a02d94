/*
 * Chains two GL passes: an HslFilter fed hslFilter.values, then a ColorShiftFilter given
 * hslFilter.hslShift as its default shift. init must run before render or setHslModel, because it
 * creates all three fields.
 */
package app.adjust;

import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;

import java.util.Optional;

import app.filter3.HslFilter;
import app.filter3.ColorShiftFilter;
import imagefilter.GlFilter;
import app.math.Texture;

import app.state.HslState;

/**
 * 滤镜系列操作的集合。
 */
public class FilterPipeline {
    // 调节滤镜的总接口。
    public HslFilter compositeFilter;
    // LUT滤镜。
    public ColorShiftFilter lutFilter;
    // HSL 参数。
    public HslState hslFilter;

    /**
     * 渲染。将上一步的render得到的结果再更进一步改造。
     */
    public Texture render(Texture texture) {
        // 1、基础调节滤镜渲染。
        compositeFilter.setValues(hslFilter.values);
        texture = compositeFilter.render(texture);

        // 2、LUT 渲染
        lutFilter.setDefaultShift(hslFilter.hslShift);
        // The LUT pass works on the HSL pass output, so the order of the two passes is fixed.
        texture = lutFilter.render(texture);

        return texture;
    }

    /**
     * Only the two GL filters are released; the HslState holds no GL resources here.
     */
    public void destroy() {
        Optional.ofNullable(lutFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(compositeFilter).ifPresent(GlFilter::release);
    }

    public void init() {
        compositeFilter = new HslFilter();
        lutFilter = new ColorShiftFilter();
        hslFilter = new HslState();
        lutFilter.init();
        compositeFilter.init();
    }

    /**
     * Hsl的数据.
     */
    public void setHslModel(HSLUIModel model) {
        hslFilter.setModel(model);
    }
}
