package frame2;

/**
 * The crop-and-mask pass of CropMaskFilter with the caller's fragment shader (MaskFrameFilter's
 * frame mask): the crop area, the mask and the uniforms as CropMaskFilter sets them.
 */
public class ShaderFilter extends CropMaskFilter {

    public ShaderFilter(String fragmentShader) {
        super();
        // The program is built again from the caller's shader on init().
        release();
        fragmentSource = fragmentShader;
    }
}
