package gpu.filter;

import calrevia.FilterGroup;
import fx.params.ParamSet;

/**
 * This group of filters composes a blur from the horizontal and vertical channel blur
 * filters
 */
public class BlurFilterGroup extends FilterGroup {
    public ChannelBlurHorizontal horizontalBlur = new ChannelBlurHorizontal();
    public ChannelBlurVertical verticalBlur = new ChannelBlurVertical();
    /**
     * Horizontal runs before vertical; the group constructor's default filters are cleared first.
     */
    public BlurFilterGroup() {
        clearFilters();
        addFilter(horizontalBlur);
        addFilter(verticalBlur);
    }
    @Override
    public void applyParams(ParamSet params) {
        // Both passes get the same params, so the channel intensities stay identical in each
        // direction.
        super.applyParams(params);
        verticalBlur.applyParams(params);
        horizontalBlur.applyParams(params);
    }
}
