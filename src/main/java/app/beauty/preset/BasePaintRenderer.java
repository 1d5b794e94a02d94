package app.beauty.preset;

import gl.filter2.BaseRegionRenderer;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * Merges a depth paint stroke of the first record version into a depth map: where the stroke
 * covers (its alpha), algorithm 1 (near) moves the depth towards 1 and algorithm 2 (far) towards 0.
 */
public class BasePaintRenderer extends BaseRegionRenderer {

    public BasePaintRenderer() {
        super("" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform sampler2D strokeTexture;\n" +
"uniform int mergeAlgo;\n" +
"void main() {\n" +
"    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
"    float cover = texture2D(strokeTexture, textureCoordinate).a;\n" +
"    vec3 goal = mergeAlgo == 1 ? vec3(1.0) : vec3(0.0);\n" +
"    gl_FragColor = vec4(mix(base.rgb, goal, cover), base.a);\n" +
"}");
    }

    public void merge(BindableTarget out, Texture2D base, Texture2D stroke, int mergeAlgo) {
        use();
        try {
            viewport(0, 0, out.getWidth(), out.getHeight());
            setClear(true, 0);
            namedTextures.clear();
            setTexture(getTextureUniformName(), base);
            setTexture("strokeTexture", stroke);
            setInt("mergeAlgo", mergeAlgo);
            drawTo(out);
        } finally {
            unuse();
        }
    }
}
