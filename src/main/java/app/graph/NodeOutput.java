/*
 * Node output: a disposable target plus the task result recorded for it.
 */
package app.graph;

public interface NodeOutput<TO extends Disposable> {
    TO getTarget();

    TaskResult2 getResult();

    void setResult(TaskResult2 result);

    /**
     * 释放本节点输出
     */
    void release();
}
