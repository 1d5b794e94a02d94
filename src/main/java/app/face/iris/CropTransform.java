package app.face.iris;

/**
 * A face-region crop as a quad: the texture coordinates of its four corners in the source and
 * the matching clip-space vertices, in the same corner order.
 */
public class CropTransform {
    public float[] texCoords;
    public float[] vertexCoords;

    public CropTransform(float[] texCoords, float[] vertexCoords) {
        this.texCoords = texCoords;
        this.vertexCoords = vertexCoords;
    }

    public static CropTransform create(float[] texCoords, float[] vertexCoords) {
        return new CropTransform(texCoords, vertexCoords);
    }
}
