package gl.filter3;

import imagefilter.GlFilter;

/**
 * A filter with a second input: the texture id set by setSecondTexture is bound on unit 1 as
 * inputImageTexture2 before each draw, beside the drawn input on unit 0.
 */
public class TwoInputFilter extends GlFilter {

    public int secondTextureId = -1;

    public TwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setSecondTexture(int textureId) {
        this.secondTextureId = textureId;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        if (secondTextureId != -1) {
            setTexture(1, secondTextureId);
        }
    }
}
