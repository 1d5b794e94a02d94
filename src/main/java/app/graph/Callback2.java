/*
 * Single no-argument callback; GraphNode.run takes one as its queue guard.
 */
package app.graph;

public interface Callback2 {
    void invoke();
}
