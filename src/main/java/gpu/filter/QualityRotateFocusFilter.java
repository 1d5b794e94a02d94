package gpu.filter;

import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

/**
 * Variant of the rotate focus filter that uses its own fragment shader
 * with the same quality define.
 */
public class QualityRotateFocusFilter extends RotateFocusFilter {
    /**
     * Built once at class load, so later changes to qualityLevel do not affect it.
     */
    public static String shaderSource = RotateFocusFilter.qualityDefine()
            + ShaderLoader.loadShader(ShaderResourceIds.qualityRotateFocus);
    public QualityRotateFocusFilter() {
        // Reuses the parent's uniform handling with a different shader.
        super(shaderSource);
    }
}
