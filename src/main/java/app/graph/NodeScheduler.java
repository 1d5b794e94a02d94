/*
 * Contract for the object that drives a node graph. It exposes the shared EGL holder and accepts
 * trigger requests through enqueue, enqueueFirst and dispatch. It schedules steps with a delay,
 * looks nodes up by id, and walks the graph toward or away from a node. Release and invalidate
 * requests carry a continue check and a callback to run.
 */
package app.graph;

import app.pool2.Consumer;
import di.Provider;

public interface NodeScheduler {


    /**
     * 返回当前的上下文
     * @return  上下文
     */
    EglContextHolder getContextHolder();

    /**
     * 调度释放请求
     * @param trigger               触发执行的对象
     * @param triggerContinue       触发继续回调
     * @param onRelease             释放回调
     */
    void scheduleRelease(
            TriggerRequest trigger,
            Provider<Boolean> triggerContinue,
            Runnable onRelease
    );

    /**
     * 调度失效请求
     * @param trigger               触发执行的对象
     * @param triggerContinue       触发继续回调
     * @param onInvalidate          失效回调
     */
    void scheduleInvalidate(
            TriggerRequest trigger,
            Provider<Boolean> triggerContinue,
            Runnable onInvalidate
    );


    /**
     * 返回当前的状态
     * @return  返回当前的内部状态
     */
    int getStatus();

    /**
     * 是否初始化
     * @return      true或者false
     */
    boolean isInitialized();


    void schedule(int delay, boolean isExternal, Runnable step);


    void scheduleDelayed(int delay, Runnable step);


    default void scheduleNow(Runnable step) {
        // Runs the step with no delay and isExternal false.
        schedule(0, false, step);
    }


    void enqueue(TriggerRequest req);


    void enqueueFirst(TriggerRequest req);

    boolean isIdle();

    boolean isRunning();


    GraphNode<?> getNode(String nodeId);

    <OUT_TYPE extends NodeOutput<?>, NODE_TYPE extends GraphNode<?>> void forEachOutput(OutputBinding<OUT_TYPE, NODE_TYPE> binding);

    /**
     * Takes a built TriggerRequest directly; enqueue and enqueueFirst take the same type.
     */
    void dispatch(TriggerRequest req);


    void notifyTrigger(Object t);

    void notifyRelease(Object t);

    void traverseToNode(String nodeId, Consumer<GraphNode<?>> visitor);

    void traverseFromNode(String nodeId, Consumer<GraphNode<?>> visitor);

    void post(Runnable r);

    void start2();

    void stop();



}
