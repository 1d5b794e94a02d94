/*
 * Runs a dependency graph of GraphNode objects on its own HandlerThread, while the public API is
 * called from the thread that built the context. Nodes are registered with addNode before
 * initialize and wired with forEachOutput, which records an OutputBinding per edge. After that,
 * the trigger methods wrap work in Runnables and queue them on ProcessHandler. On the process
 * thread, processToNode walks every upstream node depth-first, reusing or computing each output
 * and recording results in a NodeTracker. AnalysisResult objects go back to the creator thread and
 * reach subscribers registered with notifyTrigger through a private EventBus. stop() guards
 * creator-thread calls and start2() guards process-thread calls.
 */
package app.process

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import app.util.StateChecks
import app.cancel.CancelException
import app.video.DebugLog
import org.greenrobot.eventbus.EventBus
import app.graph.EglContextHolder
import app.graph.GraphNode
import app.graph.NodeOutput
import app.graph.NodeScheduler
import app.graph.OutputBinding
import app.graph.Disposable
import app.graph.TriggerRequest
import app.graph.TaskResult2
import logging.Logger
import app.pool2.Consumer
import di.Provider
import app.render4.SimpleErrors
import common.ErrorReporter
import analysis.AnalysisResult
import app.tracker.NodeTracker

abstract class BaseProcessContext(val name: String, val resourceManager: EglContextHolder) :
    NodeScheduler {

    /**
     * Handed out by getStatus and then incremented, so issued codes start at 1; checkCode accepts
     * 0 through idCounter - 1, with 0 as the default code.
     */
    private var idCounter: Int = 1
    /**
     * Both stay null until initialize; schedule and scheduleDelayed dereference handler with !!,
     * so they need initialize to have run.
     */
    private var processThread: HandlerThread? = null
    private var handler: ProcessHandler? = null
    /**
     * quit is terminal: after quit() every assertNotQuit fails, and initialize cannot restart the
     * context.
     */
    private var initialized: Boolean = false
    private var quit: Boolean = false
    /**
     * Keyed by node id and only filled before initialize, because addNode asserts the context is
     * not initialized.
     */
    private val nodes = HashMap<String, GraphNode<*>>()
    /**
     * Keyed by (source id, target id); linkInputs looks each enabled edge up with !!, so every
     * such edge needs a binding registered through forEachOutput.
     */
    private val links = HashMap<Pair<String, String>, OutputBinding<NodeOutput<*>, GraphNode<*>>>()
    private var debug: Boolean = false
    /**
     * Set from the creator thread by cancel() and read on the process thread by throwIfCancelled;
     * both traversals reset it to false in finally, so a cancel only affects the traversal that is
     * running or the next one.
     */
    @Volatile
    private var cancelled: Boolean = false
    private val creatorThread: Thread = Thread.currentThread()

    private val creatorHandler: Handler

    private val dispatcher: EventBus

    init {
        // The constructing thread must have a Looper, or requireNotNull throws
        // IllegalArgumentException; post() delivers results back on this looper.
        creatorHandler = Handler(requireNotNull(Looper.myLooper()) {
            "??? ${Thread.currentThread()}"
        })
        // With throwSubscriberException(true), a subscriber's exception propagates out of
        // dispatcher.post into dispatchTask, whose finally still recycles finished results.
        dispatcher = EventBus.builder()
            .throwSubscriberException(true)
            .build()
    }

    /**
     * isRunning checks that it is on the process thread and returns the cancel flag, so this
     * throws CancelException only after cancel() and outside traversal cleanup.
     */
    fun throwIfCancelled() {
        if (isRunning()) {
            throw CancelException()
        }
    }

    /**
     * Post-order depth-first walk: it recurses into each dependency's subtree first, then visits
     * the direct dependencies. Example: A depends on B and C, and B depends on D; iterating B then
     * C gives D, B, C, and traverseToNode then visits A. Shared nodes can be visited more than
     * once, so visitors dedupe through tracker.isVisited. No visited set is kept here, so the
     * graph must be acyclic.
     */
    fun traverseInputs(node: GraphNode<*>, visitor: Consumer<GraphNode<*>>) {
        val inputSet = node.dependencies
        inputSet.forEach { traverseInputNode(visitor, it) }
        inputSet.forEach { visitor.accept(it) }
    }

    fun traverseInputNode(visitor: Consumer<GraphNode<*>>, node: GraphNode<*>) {
        traverseInputs(node, visitor)
    }

    /**
     * Mirrors traverseInputs over node.parents, visiting the farthest downstream nodes first.
     */
    fun traverseOutputs(node: GraphNode<*>, visitor: Consumer<GraphNode<*>>) {
        val outputSet = node.parents
        outputSet.forEach { traverseOutputNode(visitor, it) }
        outputSet.forEach { visitor.accept(it) }
    }

    fun traverseOutputNode(visitor: Consumer<GraphNode<*>>, node: GraphNode<*>) {
        traverseOutputs(node, visitor)
    }

    /**
     * Returns early on a never-initialized context without setting quit, so such a context is not
     * marked quit.
     */
    fun quit() {
        assertNotQuit()
        stop()

        if (!initialized) {
            return
        }

        // A snapshot is handed to the queued releaseAll so that it does not read the live map.
        val allNode = HashMap(nodes)
        scheduleNow { releaseAll(allNode) }

        // quitSafely lets messages already due, including the queued release, run before the
        // looper stops.
        processThread!!.quitSafely()
        initialized = false
        quit = true
    }

    fun assertInitialized() = check(initialized) { "???" }

    /**
     * Only logs a warning and never throws. Example: after two getStatus calls idCounter is 3, so
     * codes 0, 1 and 2 pass and 3 warns.
     */
    fun checkCode(code: Int) {
        val isValidStatus = code < idCounter && code >= 0
        if (!isValidStatus) {
            Logger.warn("??? 防呆， 请检查code是否由本对象生成")
        }
    }

    final override fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Runs after the handler exists but before initialized becomes true, so subclasses can still
     * call addNode and wire edges here.
     */
    abstract fun onInitialize()

    fun onInitialized() {}

    /**
     * Disabled nodes must hold no compiled output; disableNode invalidates and releases the target
     * before clearing isEnabled.
     */
    fun assertNoOutput(node: GraphNode<*>) {
        check(!node.isCompiled) { "???" }
    }

    fun assertNotQuit() = check(!quit) { "???" }

    fun assertNotInitialized() = check(!initialized) { "???" }

    /**
     * Calling it again on an initialized context does nothing. The thread is started before the
     * handler is built because HandlerThread.getLooper only returns once the thread is running.
     */
    fun initialize() {
        assertNotQuit()
        stop()
        if (initialized) {
            return
        }
        val thread = HandlerThread(name)
        processThread = thread
        thread.start()
        handler = ProcessHandler(thread.looper)
        scheduleNow { resourceManager.init() }
        onInitialize()
        onInitialized()
        initialized = true
    }

    /**
     * CameraEditHolder's spelling of initialize().
     */
    fun start3() = initialize()

    /**
     * Wraps failures from releaseNodeOutput; runNodeProcessing records it as the node's failure
     * instead of retrying the exception path.
     */
    class ProcessException(throwable: Throwable) : Exception(throwable)

    /**
     * Runs msg.obj when it is a Runnable and logs any Exception, so a failing task does not stop
     * the looper; obj is cleared only after a successful run.
     */
    class ProcessHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                val obj = msg.obj
                if (obj is Runnable) {
                    obj.run()
                    msg.obj = null
                }
            } catch (e: Exception) {
                Log.e("BaseProcessContext", "handleMessage: ", e)
            }
        }
    }

    fun isDebug(): Boolean {
        return debug
    }

    /**
     * Runs on the creator thread; after quit the runnable is dropped and only logged in debug
     * mode.
     */
    final override fun post(run: Runnable) {
        if (quit) {
            if (isDebug()) Log.e("BaseProcessContext", "runInCreateThread: abandoned, msg quit")
            return
        }
        creatorHandler.post(run)
    }

    /**
     * Only process-target triggers are honoured; others are logged and dropped. The trigger's
     * cause code becomes the message code, so with clearUnRun a newer request replaces queued runs
     * that share the code.
     */
    final override fun dispatch(trigger: TriggerRequest) {
        assertNotQuit()
        stop()
        assertInitialized()

        if (trigger.isProcessTargetTrigger) {
            val clearUnRun = trigger.clearUnRun
            val node = trigger.triggerNodeId
            schedule(trigger.userTriggerCauseCode, clearUnRun) { processToNode(node, trigger) }
        } else {
            Logger.warn("???")
        }
    }

    /**
     * Accepts only enable-node triggers; enqueueFirst below accepts only disable-node ones.
     */
    override fun enqueue(trigger: TriggerRequest) {
        assertNotQuit()
        stop()
        assertInitialized()

        if (trigger.isEnableNodeTrigger) {
            scheduleNow { enableNode(trigger) }
        } else {
            Logger.warn("???")
        }
    }

    override fun enqueueFirst(trigger: TriggerRequest) {
        assertNotQuit()
        stop()
        assertInitialized()

        if (trigger.isDisableNodeTrigger) {
            scheduleNow { disableNode(trigger) }
        } else {
            Logger.warn("???")

        }
    }

    final override fun scheduleRelease(trigger: TriggerRequest, predicate: Provider<Boolean>?, andThenDo: Runnable?) {
        assertNotQuit()
        stop()
        assertInitialized()

        if (trigger.isReleaseNodeTrigger) {
            scheduleNow { releaseOrInvalidateDownstream(predicate, trigger, andThenDo) }
        } else {
            Logger.warn("???")
        }
    }

    final override fun scheduleInvalidate(trigger: TriggerRequest, predicate: Provider<Boolean>?, andThenDo: Runnable?) {
        assertNotQuit()
        stop()
        assertInitialized()

        if (trigger.isInvalidateOutputTrigger) {
            scheduleNow { invalidateWithPredicate(predicate, trigger, andThenDo) }
        } else {
            Logger.warn("???")
        }
    }

    /**
     * A duplicate id fails the check with IllegalStateException and leaves the first node
     * registered.
     */
    fun addNode(node: GraphNode<*>) {
        assertNotQuit()
        stop()
        assertNotInitialized()

        val id = node.id
        check(nodes[id] == null) { "???" }
        nodes[id] = node
    }

    /**
     * binding.nodeId is the upstream source and binding.outputId the downstream target. Both must
     * already be registered; otherwise the missing id is reported and nothing is linked.
     * Registering the same pair again overwrites the stored binding.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun <OUT_TYPE : NodeOutput<*>, NODE_TYPE : GraphNode<*>> forEachOutput(binding: OutputBinding<OUT_TYPE, NODE_TYPE>) {
        assertNotQuit()
        stop()
        val fromNodeId = binding.nodeId
        val toNodeId = binding.outputId
        val fromNode = getNode(fromNodeId)
        if (fromNode != null) {
            val toNode = getNode(toNodeId)
            if (toNode != null) {
                fromNode.addChild(toNode)
                toNode.addDependency(fromNode)
                links[Pair.create(fromNodeId, toNodeId)] = binding as OutputBinding<NodeOutput<*>, GraphNode<*>>
                return
            }
            StateChecks.report("??? ", toNodeId)
            return
        }
        StateChecks.report("???", fromNodeId)
    }

    fun cancel() {
        assertNotQuit()
        stop()
        assertInitialized()
        setCancelled(true)
    }

    /**
     * Runs on the creator thread and calls startOnQueue on every registered node.
     */
    fun notifyNodes(event: Int, extra: String) {
        assertNotQuit()
        stop()
        assertInitialized()
        nodes.forEach { _, node -> node.startOnQueue(event, extra, null, null) }
    }

    /**
     * The isRegistered check matters because EventBus rejects registering the same subscriber
     * twice.
     */
    final override fun notifyTrigger(event: Any) {
        assertNotQuit()
        stop()
        if (!dispatcher.isRegistered(event)) {
            dispatcher.register(event)
        }
    }

    final override fun notifyRelease(event: Any) {
        assertNotQuit()
        stop()
        dispatcher.unregister(event)
    }

    open fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * With clearUnRun, pending messages with the same code are removed before queueing. Code 0
     * cannot be cleared: the request is dropped with a warning and nothing is queued. Example:
     * code 3 with two pending runs removes both and queues the new one.
     */
    final override fun schedule(msgCode: Int, clearUnRun: Boolean, r: Runnable?) {
        assertNotQuit()
        stop()
        checkCode(msgCode)

        if (clearUnRun) {
            if (msgCode == 0) {
                Logger.warn("默认的code不允许清除。")
                return
            } else {
                handler!!.removeMessages(msgCode)
            }
        }

        val obtainMessage = handler!!.obtainMessage(msgCode)

        obtainMessage.obj = r
        handler!!.sendMessage(obtainMessage)
    }

    // Drops any pending message with the same code before queuing the new one.
    final override fun scheduleDelayed(msgCode: Int, r: Runnable?) {
        assertNotQuit()
        stop()
        checkCode(msgCode)

        handler!!.removeMessages(msgCode)

        val obtainMessage = handler!!.obtainMessage(msgCode)

        obtainMessage.obj = r
        handler!!.sendMessage(obtainMessage)
    }

    /**
     * Only valid on the process thread, which start2 checks; the value returned is the cancel
     * flag.
     */
    final override fun isRunning(): Boolean {
        start2()
        return cancelled
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    /**
     * Hops to the creator thread, where dispatchTask hands the result to subscribers.
     */
    fun postResult(result: AnalysisResult) {
        post { dispatchTask(result) }
    }

    /**
     * Runs on the process thread. It posts a start result, then either short-circuits (target
     * disabled, or output already compiled) or walks every upstream node. It then maps the tracker
     * state to one final result: isException gives completed, isReleaseRequested gives released,
     * and isAborted gives failed. The target id must be registered, because of the !! below.
     */
    fun processToNode(targetNodeId: String, request: TriggerRequest) {
        val targetNode = getNode(targetNodeId)
        postResult(AnalysisResult.Factory.start(request))
        val tracker = NodeTracker.create(this, request)

        if (!targetNode!!.isEnabled) {
            if (debug) Log.e("BaseProcessContext", "reqProcessToNode: 目标结点关闭， 不运行")
            postResult(AnalysisResult.Factory.disabled(request))
            return
        }
        // A compiled target reuses its output; the Disposable is attached only when the request
        // asks for requireTempOutputForCreateThread.
        if (targetNode.isCompiled) {
            if (debug) Log.e("BaseProcessContext", "reqProcessToNode: 目标结点当前输出可用， 不运行")
            postResult(
                AnalysisResult.Factory.completed(
                    request,
                    getNodeState(request.requireTempOutputForCreateThread, targetNode)
                )
            )
            return
        }

        try {
            logTriggerStart(request)
            traverseToNode(targetNodeId) { node: GraphNode<*> -> processUpstreamNode(tracker, node) }
        } catch (e: CancelException) {
            postResult(AnalysisResult.Factory.cancelled(request))
            logTriggerEnd(request)
            return
        } catch (e: Throwable) {
            val result: AnalysisResult
            if (tracker.isException) {
                result = AnalysisResult.Factory.completed(
                    request,
                    getNodeState(request.requireTempOutputForCreateThread, targetNode)
                )
            } else if (tracker.isReleaseRequested) {
                result = AnalysisResult.Factory.released(
                    request,
                    getNodeState(request.requireTempOutputForCreateThread, targetNode)
                )
            } else if (tracker.isAborted) {
                result = AnalysisResult.Factory.failed(request, tracker.failureReason)
            } else {
                SimpleErrors.throwMessage("should not reach here.")
                return
            }
            postResult(result)
            logTriggerEnd(request)
            throw e
        }

        val result: AnalysisResult
        if (tracker.isException) {
            result = AnalysisResult.Factory.completed(
                request,
                getNodeState(request.requireTempOutputForCreateThread, targetNode)
            )
        } else if (tracker.isReleaseRequested) {
            result = AnalysisResult.Factory.released(
                request,
                getNodeState(request.requireTempOutputForCreateThread, targetNode)
            )
        } else if (tracker.isAborted) {
            result = AnalysisResult.Factory.failed(request, tracker.failureReason)
        } else {
            SimpleErrors.throwMessage("should not reach here.")
            return
        }

        postResult(result)
        logTriggerEnd(request)
    }

    fun processUpstreamNode(tracker: NodeTracker, node: GraphNode<*>) {
        processNodeOutput(node, tracker)
    }

    /**
     * Exposes the node's output target only when the caller asked for it; otherwise result
     * consumers get null.
     */
    fun getNodeState(temp: Boolean, node: GraphNode<*>): Disposable? {
        return if (temp) node.output.target else null
    }

    /**
     * Runs one uncompiled node. Its order is: free the old output, reset the state to 0, push the
     * inputs through their bindings, run the node with deliverResult as the progress callback, and
     * record the result. A non-pending result frees the output again. A successful result also
     * runs runExceptionProcess, and then finishNode copies the result onto the node and posts
     * progress.
     */
    fun runNodeProcessing(node: GraphNode<*>, tracker: NodeTracker) {
        var needsReRun = false

        check(!node.isCompiled) { "should not reach here." }

        val nodeId = node.id
        try {
            DebugLog.log("aaa")
            releaseNodeOutput(node)
            DebugLog.log("bbb")
            node.setState(0)
            linkInputs(node)

            val start = System.currentTimeMillis()
            val result = node.run { deliverResult(tracker) }

            if (debug) Log.e(
                "BaseProcessContext",
                "runNodeProcessing: runProcess: " + nodeId + " cost:" + (System.currentTimeMillis() - start)
            )

            DebugLog.log("ccc")
            tracker.setResult(nodeId, result)

            if (!result.isPending) {
                releaseNodeOutput(node)
                DebugLog.log("ddd")
            }

            // Checked after recording the result so that a cancel skips the exception process and
            // finishNode.
            throwIfCancelled()

            if (result.isSuccess) {
                // Marks that the exception process has started; if the catch below then sees a
                // failure, it records it without trying runExceptionProcess a second time.
                needsReRun = true
                if (debug) {
                    Log.e("BaseProcessContext", "runNodeProcessing: runExceptionProcess: $nodeId")
                }

                node.runExceptionProcess()
                DebugLog.log("eee")
            }

            finishNode(node, tracker)
        } catch (e: ProcessException) {
            Log.e("BaseProcessContext", "runNodeProcessing: ", e)
            tracker.setResult(nodeId, TaskResult2.Results.failure(e))
        } catch (e: CancelException) {
            // The CancelException is rethrown only while the flag is still set; if the flag was
            // cleared, the node is left without a finished result.
            throwIfCancelled()
        } catch (e: Exception) {
            Log.e("BaseProcessContext", "runNode1111: ", e)
            var processException: ProcessException? = null
            try {
                if (needsReRun) {
                    tracker.setResult(nodeId, TaskResult2.Results.failure(e))
                    releaseNodeOutput(node)
                    DebugLog.log("fff")
                    return
                } else {
                    tracker.setResult(nodeId, TaskResult2.Results.pending())
                }
            } catch (ex2: ProcessException) {
                processException = ex2
            }

            if (processException == null) {
                try {
                    node.runExceptionProcess()
                    finishNode(node, tracker)
                    return
                } catch (e2: Exception) {
                    try {
                        Log.e("BaseProcessContext", "runNode: ", e2)
                        tracker.setResult(nodeId, TaskResult2.Results.failure(e2))
                        releaseNodeOutput(node)
                        DebugLog.log("ggg")
                        return
                    } catch (ex3: ProcessException) {
                        processException = ex3
                    }
                }
            }
            Log.e("BaseProcessContext", "runNodeProcessing: ", processException)
            tracker.setResult(nodeId, TaskResult2.Results.failure(processException!!))
        }
    }

    /**
     * Requires a result already in the tracker; error() throws IllegalStateException otherwise.
     * The result is stored on node.output, the state is set to node.order, and a progress snapshot
     * is posted.
     */
    fun finishNode(node: GraphNode<*>, tracker: NodeTracker) {
        node.reset2()
        val result = tracker.getResult(node.id)
        if (result != null) {
            node.output.setResult(result)
            node.setState(node.order)
            postResult(tracker.buildResult())
        } else {
            error("should not reach here.")
        }
    }

    /**
     * Progress callback passed to node.run; each call posts the tracker's current snapshot to the
     * creator thread.
     */
    fun deliverResult(tracker: NodeTracker) {
        postResult(tracker.buildResult())
    }

    /**
     * After quit, isIdle is true and results are dropped without being recycled. Finished results
     * are recycled right after delivery, even if a subscriber threw, so subscribers must not keep
     * them.
     */
    fun dispatchTask(result: AnalysisResult) {
        if (isIdle()) {
            return
        }

        try {
            dispatcher.post(result)
        } finally {
            if (result.isFinished) {
                result.recycle()
            }
        }
    }

    final override fun isIdle(): Boolean {
        return quit
    }

    /**
     * Visits each node at most once per tracker and stops entirely once the tracker is aborted.
     * Disabled nodes are skipped. If the trigger's root node was disabled mid-run, the node is
     * recorded as cancelled. A compiled node reuses its stored result, and any other node is
     * computed.
     */
    fun processNodeOutput(node: GraphNode<*>, tracker: NodeTracker) {
        val id = node.id
        if (tracker.isAborted || tracker.isVisited(id)) {
            return
        }

        tracker.markVisited(id)

        if (!node.isEnabled) {
            assertNoOutput(node)
            return
        }

        val rootNode = getNode(tracker.trigger.triggerNodeId)

        try {
            throwIfCancelled()
            if (!rootNode!!.isEnabled) {
                tracker.setResult(id, TaskResult2.Results.cancelled())
                return
            }

            if (node.isCompiled) {
                val result = node.output.result
                check(result != null) { "should not reach here." }
                tracker.setResult(id, result)

                // A compiled node is expected to have priority equal to order, which finishNode
                // establishes through setState(node.order).
                if (node.priority != node.order) {
                    throw IllegalStateException("should not reach here.")
                }
            } else {
                runNodeProcessing(node, tracker)
            }
        } finally {
            // Runs even when processing throws, so upstream outputs that are no longer needed are
            // still freed.
            releaseAutomatically(node, tracker)
        }
    }

    /**
     * Disabled dependencies are skipped and contribute no input.
     */
    fun linkInputs(node: GraphNode<*>) {
        val dependencies = node.dependencies

        val targetNodeId = node.id

        for (dep in dependencies) {

            if (!dep.isEnabled) continue

            val edgeId = Pair.create(dep.id, targetNodeId)
            links[edgeId]!!.handle(dep.output, node)
        }
    }

    /**
     * Frees a dependency flagged isReleased or isProcessing once all of its parents are visited in
     * this tracker. Released ones get release(); the others only have their output freed. Example:
     * D feeds B and C; after B runs, C is unvisited, so D is kept, and after C runs, D is freed. A
     * ProcessException stops the loop, leaving later dependencies unchecked.
     */
    fun releaseAutomatically(node: GraphNode<*>, tracker: NodeTracker) {

        for (dep in node.dependencies) {

            val released = dep.isReleased
            val computed = dep.isProcessing
            if (released || computed) {

                var hasUnprocessed = false
                for (bb in dep.parents) {

                    if (!tracker.isVisited(bb.id)) {
                        hasUnprocessed = true
                        break
                    }
                }

                if (!hasUnprocessed) {
                    if (released) {

                        DebugLog.log("autoReleasePre")
                        Log.d("nodetrace", "node auto release : " + dep.id)
                        Log.e("BaseProcessContext", "node auto release : " + dep.id)
                        dep.release()
                        DebugLog.log("autoReleasePost")
                    } else if (computed) {
                        try {
                            DebugLog.log("autoReleaseOutputPre")

                            if (debug) Log.e(
                                "BaseProcessContext",
                                "node output auto release: " + dep.id
                            )

                            releaseNodeOutput(dep)
                            DebugLog.log("autoReleaseOutputPost")
                        } catch (e: ProcessException) {
                            app.util.StackTraces.print(e)
                            break
                        }
                    }
                }
            }
        }
    }

    // Wraps any failure while freeing the node's output into a ProcessException.
    @Throws(ProcessException::class)
    fun releaseNodeOutput(node: GraphNode<*>) {
        try {
            node.initialize()
        } catch (e: Throwable) {
            throw ProcessException(e)
        }
    }

    /**
     * Already-disabled targets are a no-op. Every downstream node is invalidated, but only the
     * target itself is released and disabled, so assertNoOutput holds for it.
     */
    fun disableNode(request: TriggerRequest) {
        val nodeId = request.triggerNodeId
        val node = getNode(nodeId)

        if (!node!!.isEnabled) {
            return
        }

        try {
            logTriggerStart(request)
            traverseFromNode(nodeId) { nodeX: GraphNode<*> ->
                nodeX.invalidate()
                if (TextUtils.equals(nodeX.id, nodeId)) {
                    nodeX.release()
                    nodeX.isEnabled = false
                }
            }
        } finally {
            logTriggerEnd(request)
        }
    }

    /**
     * Downstream outputs are invalidated so they are recomputed with the re-enabled node's output
     * on the next processToNode.
     */
    fun enableNode(request: TriggerRequest) {
        val nodeId = request.triggerNodeId
        val node = getNode(nodeId)
        if (node!!.isEnabled) {
            return
        }

        try {
            logTriggerStart(request)
            traverseFromNode(nodeId) { p: GraphNode<*> ->
                p.invalidate()
                if (TextUtils.equals(p.id, nodeId)) {
                    p.isEnabled = true
                }
            }
        } finally {
            logTriggerEnd(request)
        }
    }

    /**
     * Deduplicates through the tracker because traverseFromNode can reach shared nodes more than
     * once.
     */
    fun invalidateNodeOutput(node: GraphNode<*>, tracker: NodeTracker) {
        if (debug) {
            Log.e("BaseProcessContext", "runNodeInvalidateOutput: " + node.id)
        }

        if (tracker.isVisited(node.id)) {
            return
        }
        tracker.markVisited(node.id)

        if (!node.isEnabled) {
            assertNoOutput(node)
            return
        }
        node.invalidate()
    }

    fun releaseNode(node: GraphNode<*>, tracker: NodeTracker) {
        if (debug) {
            Log.e("BaseProcessContext", "runNodeRelease: " + node.id)
        }
        if (tracker.isVisited(node.id)) {
            return
        }
        tracker.markVisited(node.id)

        if (!node.isEnabled) {
            assertNoOutput(node)
            return
        }
        node.release()
    }

    /**
     * A null predicate counts as true. andThenDo runs before the invalidation walk, whereas
     * releaseOrInvalidateDownstream runs it afterwards in finally. A false predicate skips both.
     */
    fun invalidateWithPredicate(
        predicate: Provider<Boolean>?,
        trigger: TriggerRequest,
        andThenDo: Runnable?
    ) {
        val start = System.currentTimeMillis()
        if (predicate == null || predicate.get()) {
            Log.e("BaseProcessContext", "reqInvalidateNodeOutput: predicate: ${trigger.triggerNodeId},useTime: ${System.currentTimeMillis() - start}")
            andThenDo?.run()
            Log.e("BaseProcessContext", "reqInvalidateNodeOutput: andThenDo: ${trigger.triggerNodeId},useTime: ${System.currentTimeMillis() - start}")
        } else {
            return
        }
        val tracker = NodeTracker.create(this, trigger)

        try {
            logTriggerStart(trigger)
            traverseFromNode(trigger.triggerNodeId) { node: GraphNode<*> ->
                invalidateDownstreamNode(tracker, node)
            }
        } finally {
            logTriggerEnd(trigger)
        }

    }

    fun releaseOrInvalidateDownstream(
        predicate: Provider<Boolean>?,
        trigger: TriggerRequest,
        andThenDo: Runnable?
    ) {
        // Proceeds only when the predicate is null or returns true.
        if (predicate == null || predicate.get()) {
        } else {
            return
        }

        val tracker = NodeTracker.create(this, trigger)

        try {
            logTriggerStart(trigger)
            val nodeId = trigger.triggerNodeId
            traverseFromNode(nodeId) { node: GraphNode<*> ->
                releaseOrInvalidate(nodeId, tracker, node)
            }
        } finally {
            andThenDo?.run()
            logTriggerEnd(trigger)
        }

    }

    /**
     * Visits all upstream nodes and then the root. The id must be registered, because of the !!.
     * The cancel flag is cleared in finally whether the walk completes, is cancelled or throws.
     */
    final override fun traverseToNode(nodeId: String, visitor: Consumer<GraphNode<*>>) {
        val start = System.currentTimeMillis()
        if (debug) Log.e(
            "BaseProcessContext",
            "traverseToNode:$nodeId===================================================\n"
        )

        val rootNode = getNode(nodeId)

        try {
            traverseInputs(rootNode!!, visitor)
            visitor.accept(rootNode)
        } finally {
            setCancelled(false)
            if (debug) Log.e(
                "BaseProcessContext",
                "traverseToNode: ----------------------------------------------" + (System.currentTimeMillis() - start)
            )
        }
    }

    /**
     * Mirror of traverseToNode: visits downstream nodes first, then the root, and clears the
     * cancel flag afterwards.
     */
    final override fun traverseFromNode(nodeId: String, visitor: Consumer<GraphNode<*>>) {
        val start = System.currentTimeMillis()
        if (debug) Log.e(
            "BaseProcessContext",
            "traverseFromNode:$nodeId============================\n"
        )

        val rootNode = getNode(nodeId)
        try {
            traverseOutputs(rootNode!!, visitor)
            visitor.accept(rootNode)
        } finally {
            setCancelled(false)
            if (debug) Log.e(
                "BaseProcessContext",
                "traverseFromNode: ----------------------------" + (System.currentTimeMillis() - start)
            )
        }
    }

    fun invalidateDownstreamNode(tracker: NodeTracker, node: GraphNode<*>) {
        invalidateNodeOutput(node, tracker)
    }

    fun logTriggerStart(request: TriggerRequest) {
        if (debug) Log.e(
            "BaseProcessContext",
            "===============================================================\n$request"
        )
    }

    /**
     * Only the trigger's own node is released; every other downstream node just has its output
     * invalidated.
     */
    fun releaseOrInvalidate(targetNodeId: String, tracker: NodeTracker, node: GraphNode<*>) {
        if (TextUtils.equals(targetNodeId, node.id)) {
            releaseNode(node, tracker)
            return
        }

        invalidateNodeOutput(node, tracker)
    }

    fun logTriggerEnd(request: TriggerRequest) {
        if (debug) Log.e("BaseProcessContext", "logTriggerEnd: -----------------------------------------------------")
    }

    /**
     * resourceManager.destroy runs in finally, so the context holder is torn down even if a node's
     * release throws.
     */
    fun releaseAll(nodes: HashMap<String, GraphNode<*>>) {
        try {
            nodes.forEach { (_, node) -> node.release() }
        } finally {
            resourceManager.destroy()
        }
    }

    /**
     * Returns the current value and then increments it, so the first call returns 1; guarded to
     * the creator thread.
     */
    final override fun getStatus(): Int {
        stop()
        return idCounter++
    }

    final override fun getContextHolder(): EglContextHolder {
        return resourceManager
    }

    final override fun getNode(nodeId: String): GraphNode<*>? {
        return nodes[nodeId]
    }

    /**
     * Process-thread guard; from any other thread it reports through ErrorReporter.fail with the
     * handler.
     */
    final override fun start2() {
        if (Thread.currentThread() == processThread) {
            return
        }
        ErrorReporter.fail("??? ", handler)
    }

    /**
     * Creator-thread guard; from any other thread it hands off to SimpleErrors.throwMessage.
     */
    final override fun stop() {
        if (Thread.currentThread() == creatorThread) {
            return
        }
        SimpleErrors.throwMessage("???")
    }
}
