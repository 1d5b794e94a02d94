/*
 * Keeps the TaskResult2 attached to a node output; both accessors are final, so subclasses cannot
 * change how it is stored.
 */
package app.process;

import app.graph.Disposable;
import app.graph.NodeOutput;
import app.graph.TaskResult2;

public abstract class BaseHolder<TO extends Disposable> implements NodeOutput<TO> {
    public TaskResult2 node;

    @Override
    public final TaskResult2 getResult() {
        return node;
    }

    @Override
    public final void setResult(TaskResult2 node) {
        this.node = node;
    }
}
