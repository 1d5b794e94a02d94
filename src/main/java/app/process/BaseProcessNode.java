/*
 * A base for graph nodes driven by a NodeScheduler. It holds a node's state flags, a priority
 * level bounded by getOrder, and two id-keyed maps of linked nodes. Queries and simple setters
 * first call dispatcher.start2, while changes to links and deferred flag updates call
 * dispatcher.stop. Release, invalidate, process, enable and disable requests are built as
 * TriggerRequest objects, each carrying a cause mark and id, and handed to the scheduler.
 * collectOutput also registers a Subscriber that receives AnalysisResult events for its own
 * request. Subclasses supply createOutput and releaseResources.
 */
package app.process;

import android.util.Log;

import app.util.StateChecks;

import org.greenrobot.eventbus.Subscribe;
import app.graph.GraphNode;
import app.graph.NodeOutput;
import app.graph.NodeScheduler;
import app.graph.TriggerRequest;
import app.pool2.Consumer;
import di.Provider;
import analysis.AnalysisResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseProcessNode<OutType extends NodeOutput<?>> implements GraphNode<OutType> {
    /**
     * Both maps are keyed by GraphNode.getId. getParents and getDependencies return copies, and
     * the drain methods empty them.
     */
    public final Map<String, GraphNode<?>> primaryNodes, secondaryNodes;

    public final String nodeId;
    public final NodeScheduler dispatcher;

    /**
     * Only isInitialized reads this; setInitialized writes pending, not this field.
     */
    public boolean initialized;
    public boolean enabled;

    /**
     * pending is read by isReleased; active is read by isCompiled, set by reset2 and cleared by
     * clear2; notifiable is read by isProcessing.
     */
    public boolean pending;
    public volatile boolean active;
    public boolean notifiable;

    /**
     * Priority returned by getPriority; it starts at 0, and setState keeps it in 0..getOrder().
     */
    public int level;

    public BaseProcessNode(NodeScheduler dispatcher, String nodeId) {
        this.primaryNodes = new HashMap<>();
        this.secondaryNodes = new HashMap<>();

        this.level = 0;
        this.enabled = true;
        this.notifiable = true;

        this.dispatcher = dispatcher;
        this.nodeId = nodeId;
    }

    @Override
    public final void initialize() {
        dispatcher.start2();

        // 强制清理资源
        getOutput().release();
        // release is applied to whatever createOutput returns, and then the active flag is
        // cleared.
        clear2();
    }

    @Override
    public final void release() {
        dispatcher.start2();
        // initialize runs first, so the output is released and active cleared before the subclass
        // frees its own resources.
        initialize();
        releaseResources();
    }

    @Override
    public void invalidate() {
        dispatcher.start2();
        // Marks the output stale (not compiled), so the next process request runs the node again.
        clear2();
    }

    @Override
    public final void clear2() {
        dispatcher.start2();
        // Clearing an already inactive node changes nothing, so repeated calls are harmless.
        if (!active) {
            return;
        }
        active = false;
    }

    /**
     * 重复调用无效
     */
    @Override
    public final void reset2() {
        dispatcher.start2();
        this.active = true;
    }


    @Override
    public final OutType getOutput() {
        dispatcher.start2();
        // createOutput runs on every call, and holder and resultHolder go through here as well.
        return createOutput();
    }

    /** getOutput under the spellings of the Kotlin nodes. */
    public final OutType holder() {
        return getOutput();
    }

    public final OutType resultHolder() {
        return getOutput();
    }

    @Override
    public final boolean isEnabled() {
        dispatcher.start2();
        return this.enabled;
    }


    @Override
    public final void setEnabled(boolean enable) {
        dispatcher.start2();
        this.enabled = enable;
    }


    @Override
    public void setInitialized(boolean initialized) {
        // pending changes only when the scheduled task runs; until then isReleased still returns
        // the old value.
        this.dispatcher.stop();
        this.dispatcher.scheduleNow(() -> {
            this.setPending(initialized);
        });
    }

    @Override
    public final void startOnQueue(int mark, String ID, Provider<Boolean> runOnSourceNode, Runnable task) {
        Log.d("BaseProcessNode", "reqReleaseIf: ");
        // A ReleaseNodeRequest for this node id with the cause (mark, ID), given to
        // scheduleRelease together with the condition and the task.
        TriggerRequest req = new TriggerRequest.ReleaseNodeRequest(getId())
                .setUserTriggerCause(mark, ID).build();
        dispatcher.scheduleRelease(req, runOnSourceNode, task);
    }

    @Override
    public final void startOnThread(int mark, String ID, Provider<Boolean> runOnSourceNode, Runnable task) {
        // The same pattern with an InvalidateOutputRequest, handed to scheduleInvalidate.
        TriggerRequest req2 = new TriggerRequest.InvalidateOutputRequest(getId())
                .setUserTriggerCause(mark, ID).build();
        dispatcher.scheduleInvalidate(req2, runOnSourceNode, task);
    }

    @Override
    public void setInvalidated(boolean notifiable) {
        this.dispatcher.stop();
        this.dispatcher.scheduleNow(() -> {
            this.setNotifiable(notifiable);
        });
    }

    @Override
    public int getOrder() {
        // With 1 as the upper bound, setState accepts only 0 and 1.
        return 1;
    }

    @Override
    public final void setState(int newState) {
        int max = getOrder();
        // Example: newState 2 with max 1 reports "??? ", 1, " ", 2 and leaves level as it was; -1
        // is rejected the same way.
        if (0 > newState || newState > max) {
            app.util.StateChecks.report("??? ", max, " ", newState);
            return;
        }
        this.level = newState;
    }


    @Override
    public final void addDependency(GraphNode<?> node) {
        // The dispatcher is stopped before the map is changed, as in addChild and the remove
        // methods.
        dispatcher.stop();
        // Dependencies go into secondaryNodes, the map returned by getDependencies; a duplicate id
        // is reported and the first node is kept.
        if (!secondaryNodes.containsKey(node.getId())) {
            secondaryNodes.put(node.getId(), node);
        } else {
            StateChecks.report("??? 已经添加过了 ", node);
        }
    }

    @Override
    public final void addChild(GraphNode<?> node) {
        dispatcher.stop();
        // Children go into primaryNodes, the map returned by getParents.
        if (!primaryNodes.containsKey(node.getId())) {
            primaryNodes.put(node.getId(), node);
        } else {
            StateChecks.report("??? 已经添加过了 ", node);
        }
    }

    @Override
    public final boolean isReleased() {
        dispatcher.start2();
        return pending;
    }


    @Override
    public final boolean isCompiled() {
        dispatcher.start2();
        return active;
    }


    public boolean isInitialized() {
        return initialized;
    }


    @Override
    public final boolean isProcessing() {
        dispatcher.start2();
        return notifiable;
    }

    @Override
    public final int getPriority() {
        return level;
    }


    @Override
    public final String getId() {
        return nodeId;
    }


    @Override
    public void releaseAndNotify(boolean isDependency, int mark, String ID) {
        // A dependency sends an EnableNodeRequest through enqueue; otherwise a DisableNodeRequest
        // goes through enqueueFirst.
        if (isDependency) {
            sendSecondaryRequest(mark, ID);
        } else {
            sendPrimaryRequest(mark, ID);
        }
    }

    @Override
    public final Set<GraphNode<?>> getDependencies() {
        // A snapshot: dependencies added later are not reflected, and the returned set cannot be
        // modified.
        return Collections.unmodifiableSet(new HashSet<>(secondaryNodes.values()));
    }

    public Set<GraphNode<?>> drainPrimaryNodes() {
        // Returns the current parents and empties the map; unlike removePrimaryNode, it does not
        // stop the dispatcher.
        Set<GraphNode<?>> nodes = new HashSet<>(primaryNodes.values());
        primaryNodes.clear();
        return nodes;
    }

    public final GraphNode<?> removePrimaryNode(String id) {
        dispatcher.stop();
        return primaryNodes.remove(id);
    }


    @Override
    public final Set<GraphNode<?>> getParents() {
        return Collections.unmodifiableSet(new HashSet<>(primaryNodes.values()));
    }

    public Set<GraphNode<?>> drainSecondaryNodes() {
        Set<GraphNode<?>> nodes = new HashSet<>(secondaryNodes.values());
        secondaryNodes.clear();
        return nodes;
    }

    public final GraphNode<?> removeSecondaryNode(String id) {
        dispatcher.stop();
        return secondaryNodes.remove(id);
    }


    public final <OUT_TYPE extends NodeOutput<?>,
            NODE_TYPE extends GraphNode<?>> void attachCallback(
            GraphNode<?> childNode,
            GraphNode.OutputCallback<OUT_TYPE, NODE_TYPE> callback) {
        dispatcher.stop();
        // The key pairs the child's id with this node's id and forwards each output to the
        // callback. Keys made here compare equal to each other when both ids match.
        NodeKey<OUT_TYPE, NODE_TYPE> key = new NodeKey<OUT_TYPE, NODE_TYPE>(childNode.getId(), getId()) {
            @Override
            public void handle(OUT_TYPE out, NODE_TYPE node) {
                callback.handle(out, node);
            }
        };
        dispatcher.forEachOutput(key);
    }


    @Override
    public final void collectOutput(
            int mark,
            String sign,
            boolean pass,
            boolean moveResult,
            Consumer<AnalysisResult> callback) {
        // A ProcessTargetRequest for this node; pass goes to clearUnRun, and moveResult goes to
        // requireTempOutputForCreateThread.
        TriggerRequest req = new TriggerRequest.ProcessTargetRequest(getId())
                .setUserTriggerCause(mark, sign)
                .clearUnRun(pass)
                .requireTempOutputForCreateThread(moveResult)
                .build();
        // The subscriber is registered before the request is dispatched. Later, a task queued with
        // scheduleNow posts a check that hands the subscriber to notifyRelease unless the
        // dispatcher is idle.
        Subscriber sub = new Subscriber(req, callback);
        dispatcher.notifyTrigger(sub);
        dispatcher.dispatch(req);
        dispatcher.scheduleNow(() -> {
            dispatcher.post(() -> {
                if (dispatcher.isIdle()) {
                    return;
                }
                dispatcher.notifyRelease(sub);
            });
        });
    }

    public static class Subscriber {
        public final TriggerRequest request;
        public final Consumer<AnalysisResult> callback;

        public Subscriber(TriggerRequest request, Consumer<AnalysisResult> callback) {
            this.request = request;
            this.callback = callback;
        }

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onReceiveEvent(AnalysisResult t) {
            // Comparing by identity means only results that carry this very request object reach
            // the callback; a null callback drops them.
            if (t.getRequest() == request) {
                if (callback != null) {
                    callback.accept(t);
                }
            }
        }
    }

    /**
     * An input setter of a node: on the process thread, when changed holds, runs apply and
     * invalidates this node's output and what depends on it (startAsync). The nodes call it
     * under each of these names.
     */
    public final void submit(String who, Provider<Boolean> changed, Runnable apply) {
        startAsync(who, changed, apply);
    }

    public final void submitIfChanged(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void submitChange(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void submitTask(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void submitWithCheck(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void submitParam(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void updateIfChanged(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    public final void runIfChanged(String who, Provider<Boolean> changed, Runnable apply) {
        submit(who, changed, apply);
    }

    // Visits this node's upstream nodes, then this node.
    public final void subscribeCallback(Consumer<GraphNode<?>> callback) {
        dispatcher.traverseToNode(getId(), callback);
    }

    @Override
    public final void forEachNode(Consumer<GraphNode<?>> callback) {
        // Visits this node's downstream nodes, then this node.
        dispatcher.traverseFromNode(getId(), callback);
    }

    public final void sendPrimaryRequest(int mark, String ID) {
        // Unlike sendSecondaryRequest, which uses enqueue, this request goes to enqueueFirst.
        dispatcher.stop();
        TriggerRequest req = new TriggerRequest.DisableNodeRequest(getId())
                .setUserTriggerCause(mark, ID).build();
        dispatcher.enqueueFirst(req);
    }

    public final void sendSecondaryRequest(int mark, String ID) {
        dispatcher.stop();
        TriggerRequest req = new TriggerRequest.EnableNodeRequest(getId())
                .setUserTriggerCause(mark, ID).build();
        dispatcher.enqueue(req);
    }

    /**
     * 更新是否可通知状态
     */
    public final void setNotifiable(boolean notifiable) {
        this.notifiable = notifiable;
    }

    /**
     * 更新是否准备着的状态
     */
    public final void setPending(boolean hasInvalidate) {
        // The flag given here becomes what isReleased returns.
        this.pending = hasInvalidate;
    }

    /**
     * Whether a page holds this node from triggering the canvas preview (the crop page while it is
     * the current page), with the page's reason.
     */
    public boolean locked;
    /**
     * Set together with locked by setLocked; nothing in this class reads it.
     */
    public String lockCause;

    public final void setLocked(boolean locked, String cause) {
        this.locked = locked;
        this.lockCause = cause;
    }

    /**
     * Called by release after initialize has released the output.
     */
    public abstract void releaseResources();

    /**
     * The progress of the node's current run, 0..getMaxProgress(); a long-running node sets it
     * before it calls its run callback.
     */
    public int progress;

    /**
     * Gives the top of the progress range, 0..100 unless overridden; setProgress stores its value
     * without clamping.
     */
    public int getMaxProgress() {
        return 100;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * @return Result for current Node
     */
    public abstract OutType createOutput();

    /**
     * The same scheduler that was passed to the constructor.
     */
    public final NodeScheduler getDispatcher() {
        return dispatcher;
    }
}
