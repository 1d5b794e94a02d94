package app.res;

import com.accordion.pro.camera.R;

/**
 * Raw resource ids of the shaders of the depth layer renderers (layer.depth), loaded through ShaderLoader.
 */
public final class ShaderSources {
    private ShaderSources() {
    }

    public static final int baseFilterFragment = R.raw.depth_base_filter_fs;
    public static final int depthFragment = R.raw.depth_fs;
    public static final int modelVertex = R.raw.depth_model_vs;
    public static final int modelFragment = R.raw.depth_model_fs;
    public static final int resolutionFragment = R.raw.depth_resolution_fs;
    public static final int strideFragment = R.raw.depth_stride_fs;
}
