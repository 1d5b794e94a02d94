/*
 * Declares a processing-graph node with an id, an order and a priority. A node holds an output
 * that carries a result, links to children, parents and dependencies, and enable, invalidate,
 * release and run state. Default methods funnel the many request names into a few abstract ones:
 * release calls go to releaseAndNotify with trigger 0, the result-collecting names all end in
 * collectOutput with frame duration 0 and source "Unknown", and the async starts use priority 0.
 * notifyNodes visits each node from forEachNode except those that share this node's id.
 */
package app.graph;

import android.text.TextUtils;

import analysis.AnalysisResult;
import app.pool2.Consumer;
import di.Provider;

import java.util.Set;

/**
 * OutType ties each node to the kind of output it produces, which is read back through getOutput.
 */
public interface GraphNode<OutType extends NodeOutput<?>> {
    String getId();

    int getOrder();

    int getPriority();

    /**
     * 返回当前处理结果集
     * @return
     */
    OutType getOutput();

    /**
     * 添加当前节点的子节点
     * @param who
     */
    void addChild(GraphNode<?> who);

    void clear2();

    /**
     * 释放节点，并通知释放
     * @param andRemove   是否释放所有状态
     * @param trigger     释放触发者
     * @param cause       释放原因
     */
    void releaseAndNotify(boolean andRemove, int trigger, String cause);

    void release();

    /**
     * 以触发者0释放自己
     * @param andRemove   是否释放所有状态
     * @param cause       原因
     */
    default void releaseWithCause(boolean andRemove, String cause) {
        releaseAndNotify(andRemove, 0, cause);
    }

    /**
     * Switches the node on or off through the scheduler, as releaseWithCause does (trigger 0):
     * on sends an enable request, off a disable request.
     */
    default void setEnabled(boolean enable, String cause) {
        releaseAndNotify(enable, 0, cause);
    }

    TaskResult2 run(Callback2 queueGuard) throws CloneNotSupportedException, InterruptedException;

    boolean isReleased();

    Set<GraphNode<?>> getDependencies();

    void addDependency(GraphNode<?> who);

    Set<GraphNode<?>> getParents();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /**
     * Same shape as OutputBinding.handle, without the id lookups.
     */
    interface OutputCallback<OUT_TYPE extends NodeOutput,NODE_TYPE extends GraphNode<?>> {
        void handle(OUT_TYPE output, NODE_TYPE node);
    }
    /**
     * 收集当前节点的处理结果
     */
    default void collectDefault(Consumer<AnalysisResult> visitor) {
        // Chains through getOutputs, so the full call is collectOutput(0, "Unknown", false, false,
        // visitor): no invalidation and no release afterwards.
        getOutputs(0, "Unknown", visitor);
    }

    /**
     * 收集当前节点的处理结果
     */
    default void collectOutputs(boolean releaseAfterAnalysis,
                                Consumer<AnalysisResult> outputConsumer) {
        // Same as collectDefault except that the caller chooses releaseAfterAnalysis;
        // afterInvalidate is still false.
        collectOutput(0, "Unknown", false, releaseAfterAnalysis, outputConsumer);
    }
    void collectOutput(int frameDuration,
                       String from,
                       boolean afterInvalidate,
                       boolean releaseAfterAnalysis,
                       Consumer<AnalysisResult> outputConsumer);



    /**
     * The pages ask a node for its result under these names too: each processes the graph up to
     * this node and hands the result to the consumer, as collectDefault / collectOutputs do.
     */
    default void setResultCallback(Consumer<AnalysisResult> consumer) {
        collectDefault(consumer);
    }

    default void setResultListener(Consumer<AnalysisResult> consumer) {
        collectDefault(consumer);
    }

    default void execute(Consumer<AnalysisResult> consumer) {
        collectDefault(consumer);
    }

    default void runAnalysis(Consumer<AnalysisResult> consumer) {
        collectDefault(consumer);
    }

    default void observe(Consumer<AnalysisResult> consumer) {
        collectDefault(consumer);
    }

    /**
     * This method and the next two differ only in name; each passes releaseAfterAnalysis through
     * to collectOutputs.
     */
    default void analyzeWithCallback(boolean releaseAfterAnalysis, Consumer<AnalysisResult> consumer) {
        collectOutputs(releaseAfterAnalysis, consumer);
    }

    default void analyze(boolean releaseAfterAnalysis, Consumer<AnalysisResult> consumer) {
        collectOutputs(releaseAfterAnalysis, consumer);
    }

    default void process(boolean releaseAfterAnalysis, Consumer<AnalysisResult> consumer) {
        collectOutputs(releaseAfterAnalysis, consumer);
    }

    /**
     * Both flags are fixed to false; only the frame duration and the source are chosen by the
     * caller.
     */
    default void getOutputs(int frameDuration,
                            String from,
                            Consumer<AnalysisResult> outputConsumer) {
        collectOutput(frameDuration, from, false, false, outputConsumer);
    }

    void invalidate();

    // A node's extra pass after its run; no node needs one, so it does nothing.
    default void runExceptionProcess() {
    }

    void setInvalidated(boolean invalidated);

    void setInitialized(boolean initialized);


    void initialize();

    boolean isCompiled();

    void reset2();

    void setState(int state);

    boolean isProcessing();

    void startOnThread(int priority, String who, Provider<Boolean> tp, Runnable executor);

    default void startAsync(String who, Provider<Boolean> eg, Runnable executor) {
        // Priority 0 is the value used by this method and by startAsyncQueue.
        startOnThread(0, who, eg, executor);
    }

    void startOnQueue(int priority,
                      String who,
                      Provider<Boolean> triggerContinue,
                      Runnable queuedOp);


    default void startAsyncQueue(String who,
                                 Provider<Boolean> triggerContinue,
                                 Runnable queuedOp) {
        startOnQueue(0, who, triggerContinue, queuedOp);
    }

    void forEachNode(Consumer<GraphNode<?>> visitor);

    default void notifyNodes(Consumer<GraphNode<?>> visitor) {
        // Entries with this node's id, including this node, are skipped by visitIfDifferent.
        forEachNode((other) -> {
            visitIfDifferent(visitor, other);
        });
    }

    /**
     * 对id与本节点不同的节点调用visitor
     * @param visitor
     */
    default void visitIfDifferent(Consumer<GraphNode<?>> visitor, GraphNode<?> who) {
        // TextUtils.equals counts two null ids as equal, so a node with a null id also skips other
        // nodes with null ids; matching ids return before the visitor runs.
        if(TextUtils.equals(who.getId(), this.getId())) {
              return;
        }
        visitor.accept(who);
    }

}
