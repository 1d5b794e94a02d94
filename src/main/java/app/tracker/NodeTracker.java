package app.tracker;

import analysis.AnalysisResult;
import app.graph.NodeScheduler;
import app.graph.TaskResult2;
import app.graph.TriggerRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state of one process request while BaseProcessContext walks the graph to its target node:
 * which nodes were visited and the result each node's run gave. A node's run result is pending
 * when it finished with its output in place, success when it asks for its second pass, failure
 * or cancelled otherwise.
 */
public class NodeTracker {

    public final NodeScheduler context;
    public final TriggerRequest trigger;
    private final Map<String, TaskResult2> results = new HashMap<>();
    private final Set<String> visited = new HashSet<>();

    private NodeTracker(NodeScheduler context, TriggerRequest trigger) {
        this.context = context;
        this.trigger = trigger;
    }

    public static NodeTracker create(NodeScheduler context, TriggerRequest trigger) {
        return new NodeTracker(context, trigger);
    }

    public TriggerRequest getTrigger() {
        return trigger;
    }

    public void setResult(String nodeId, TaskResult2 result) {
        results.put(nodeId, result);
    }

    public TaskResult2 getResult(String nodeId) {
        return results.get(nodeId);
    }

    public boolean isVisited(String nodeId) {
        return visited.contains(nodeId);
    }

    public void markVisited(String nodeId) {
        visited.add(nodeId);
    }

    private TaskResult2 targetResult() {
        return results.get(trigger.getTriggerNodeId());
    }

    /**
     * The target node ran and holds its output: the request completed.
     */
    public boolean isException() {
        TaskResult2 result = targetResult();
        return result != null && result.isPending();
    }

    /**
     * The target node finished without an output to hand on (cancelled, or its second pass
     * asked for): the request ends as released.
     */
    public boolean isReleaseRequested() {
        TaskResult2 result = targetResult();
        return result != null && !result.isPending() && !result.isFailure();
    }

    /**
     * A node of this request failed, so nothing after it can run.
     */
    public boolean isAborted() {
        for (TaskResult2 result : results.values()) {
            if (result.isFailure()) {
                return true;
            }
        }
        return false;
    }

    public Throwable getFailureReason() {
        for (TaskResult2 result : results.values()) {
            if (result.isFailure()) {
                return result.getError();
            }
        }
        return null;
    }

    /**
     * The result posted to the creator thread while the request is still running.
     */
    public AnalysisResult buildResult() {
        return AnalysisResult.Factory.start(trigger);
    }
}
