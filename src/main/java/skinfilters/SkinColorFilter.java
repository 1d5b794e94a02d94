package skinfilters;

/** The skin mask of a picture: white where the colour is skin-like. */
public class SkinColorFilter extends SkinPass {

    public SkinColorFilter() {
        super("void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(vec3(skin(c.rgb)), 1.0);\n"
                + "}\n");
    }

    public void render(int textureId) {
        drawInputs(textureId);
    }
}
