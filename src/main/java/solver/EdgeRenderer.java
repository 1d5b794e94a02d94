package solver;

/**
 * The depth preview's edge pass. The preview only creates and releases it (no edge is drawn in
 * the tree), so it holds no GL object yet and release has nothing to free.
 */
public class EdgeRenderer {

    public void release() {
    }
}
