/*
 * Plain holder for one quad's corner positions and texture coordinates.
 */
package layer.depth;

public class Quad {

    public float[] positions;
    public float[] texCoords;
}
