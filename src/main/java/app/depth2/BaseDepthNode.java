/*
 * Base class for depth nodes; getProcessContext casts the node's dispatcher to ProcessContext, so
 * any other dispatcher type throws ClassCastException.
 */
package app.depth2;

import app.graph.NodeOutput;
import app.graph.NodeScheduler;
import app.process.BaseProcessNode;

public abstract class BaseDepthNode<OutType extends NodeOutput<?>> extends BaseProcessNode<OutType> {

    public BaseDepthNode(NodeScheduler environment, String name) {
        super(environment, name);
    }

    public final ProcessContext getProcessContext() {
        return (ProcessContext) getDispatcher();
    }
}
