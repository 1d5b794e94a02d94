package app.beauty.preset;

import gl.filter2.BaseRegionRenderer;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * Merges a depth paint stroke of the second record version into the accumulated depth map, by the
 * stroke's alpha: algorithm 1 (brush) paints the stroke's colour, 2 (restore) brings back the
 * unpainted depth under the stroke, 3 (reset) gives the unpainted depth everywhere, and 4 (smart
 * repair on or off) keeps the accumulated depth.
 */
public class AdvancedPaintRenderer extends BaseRegionRenderer {

    public AdvancedPaintRenderer() {
        super("" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform sampler2D originTexture;\n" +
"uniform sampler2D strokeTexture;\n" +
"uniform int mergeAlgo;\n" +
"void main() {\n" +
"    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
"    vec4 origin = texture2D(originTexture, textureCoordinate);\n" +
"    vec4 stroke = texture2D(strokeTexture, textureCoordinate);\n" +
"    vec4 color = base;\n" +
"    if (mergeAlgo == 1) {\n" +
"        color = vec4(mix(base.rgb, stroke.rgb, stroke.a), base.a);\n" +
"    } else if (mergeAlgo == 2) {\n" +
"        color = mix(base, origin, stroke.a);\n" +
"    } else if (mergeAlgo == 3) {\n" +
"        color = origin;\n" +
"    }\n" +
"    gl_FragColor = color;\n" +
"}");
    }

    public void merge(BindableTarget out, Texture2D origin, Texture2D base, Texture2D stroke, int mergeAlgo) {
        use();
        try {
            viewport(0, 0, out.getWidth(), out.getHeight());
            setClear(true, 0);
            namedTextures.clear();
            setTexture(getTextureUniformName(), base);
            setTexture("originTexture", origin);
            setTexture("strokeTexture", stroke);
            setInt("mergeAlgo", mergeAlgo);
            drawTo(out);
        } finally {
            unuse();
        }
    }
}
