/*
 * Concrete subclass that adds only a constructor to OrigImageAndDepthNode.
 */
package app.depth2;

public class OrigImageAndDepthNodeLite extends OrigImageAndDepthNode {

    public OrigImageAndDepthNodeLite(ProcessContext context) {
        super(context);
    }
}
