/*
 * Draws a texture into an axis-aligned quad taken from a crop-area transform. When a mask
 * transform is set, it also discards fragments outside the mask's four corners. setCropArea copies
 * its transform while setMask keeps a reference, and onDraw reads both on every draw after calling
 * the base onDraw. The fragment shader can fade the texture's edges, scales the color by opacity
 * and can replace it with a debug color.
 */
package frame2;

import gl.filter2.BaseRegionRenderer;
import app.transform.Transform2D;
import shader.VertexCoordinates;

public class CropMaskFilter extends BaseRegionRenderer {

    /**
     * This is an owned copy filled by setCropArea. The mask, by contrast, is held by reference, so
     * later changes to that Transform2D show up at the next draw.
     */
    public final Transform2D transform = new Transform2D();
    public Transform2D mask;

    public CropMaskFilter() {
        // The mask test runs on pos, the vertex output after uVertexMatrix, so mask corners must
        // be in that same space. For each pair of opposite edges, inside multiplies two dot
        // products (cross2 returns a dot product), each taken between the point's offset from one
        // corner and that edge's direction. A product of zero or more on both pairs keeps the
        // fragment. With anti-aliasing on, color and alpha fall to zero within 5 texels, measured
        // by texSize, of each texture edge.
        super("attribute vec4 position;\n" +
                        "attribute vec2 inputTextureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 uVertexMatrix;\n" +
                        "uniform mat4 uTextureMatrix;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 pos;\n" +
                        "void main(){\n" +
                        "    gl_Position = uVertexMatrix*position;\n" +
                        "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                        "    pos = gl_Position.xy;" +
                        "}",
                "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying highp vec2 pos;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform float opacity;\n" +
                        "uniform vec2 texSize;\n" +
                        "uniform int antiAliasingEnabled;" +
                        "uniform int needToOverrideColor;" +
                        "uniform vec4 debugOverrideColor;" +

                        "uniform int mask;" +
                        "uniform vec2 maskTL;" +
                        "uniform vec2 maskTR;" +
                        "uniform vec2 maskBL;" +
                        "uniform vec2 maskBR;" +

                        "vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n" +
                        "    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n" +
                        "//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n" +
                        "    return mix(vec4(0.0), texture2D(tex, uv), pct);\n" +
                        "}" +

                        "float cross2(vec2 a, vec2 b) {" +
                        "    return a.x * b.x + a.y * b.y;" +
                        "}" +

                        "int inside(vec2 uv) {" +
                        "    if (cross2(uv - maskTL, maskTR - maskTL) * cross2(uv - maskBR, maskBL - maskBR) >= 0.0 && cross2(uv - maskBL, maskTL - maskBL) * cross2(uv - maskTR, maskBR - maskTR) >= 0.0) {" +
                        "        return 1;" +
                        "    }" +
                        "    return 0;" +
                        "}" +

                        "void main() {\n" +
                        "    if (mask == 1) {\n" +
                        "        if (inside(pos) == 0) {\n" +
                        "            discard;\n" +
                        "        }\n" +
                        "    }" +
                        "     vec4 color;\n" +
                        "     if (antiAliasingEnabled == 1) { " +
                        "        color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n" +
                        "     } else {\n" +
                        "         color = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     }" +
                        "     gl_FragColor = color * opacity;\n" +
                        "     if (needToOverrideColor == 1) {" +
                        "       gl_FragColor = debugOverrideColor;" +
                        "     }" +
                        "}"
        );
    }

    @Override
    public void onDraw() {
        super.onDraw();

        // Corner points are read as x,y pairs in the order the mask code below uses (TL, TR, BL,
        // BR). So corners[0] and corners[1] are TL's x and y, corners[2] is TR's x and corners[5]
        // is BL's y.
        float[] corners = transform.getCornerPoints();
        float[] xs = new float[]{corners[0], corners[1]};
        float[] ys = new float[]{corners[2], corners[5]};

        VertexCoordinates vertexCoordinates = getVertexCoordinates();
        // As named, xs holds TL.x and TL.y while ys holds TR.x and BL.y. The vertices are
        // therefore (TL.x, BL.y), (TL.x, TL.y), (TR.x, BL.y) and (TR.x, TL.y), an axis-aligned
        // box, so any rotation in the transform does not reach the quad.
        vertexCoordinates.setVertices(
                xs[0], ys[1], 0, 1,
                xs[0], xs[1], 0, 1,
                ys[0], ys[1], 0, 1,
                ys[0], xs[1], 0, 1);

        // Without a mask the shader skips the discard test, and the corner uniforms are left
        // unset.
        if (mask == null) {
            setInt("mask", 0);
            return;
        }
        float[] cp = mask.getCornerPoints();
        setInt("mask", 1);
        // Each call uploads one vec2 from cp, starting at offsets 0, 2, 4 and 6.
        setFloatVec2("maskTL", 1, cp, 0);
        setFloatVec2("maskTR", 1, cp, 2);
        setFloatVec2("maskBL", 1, cp, 4);
        setFloatVec2("maskBR", 1, cp, 6);
    }

    /**
     * Stores the reference; passing null turns masking off at the next draw.
     */
    public void setMask(Transform2D mask) {
        this.mask = mask;
    }

    /**
     * Copies the values, so the caller may reuse its transform afterwards.
     */
    public void setCropArea(Transform2D transform) {
        this.transform.copyFrom(transform);
    }
}
