package queue;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.graph.TriggerRequest;
import app.process.BaseProcessContext;
import app.process.BaseProcessNode;
import gl.preview.BaseSurfacePreviewNode;

/**
 * Ties a page's SurfaceView to one preview node of a process context: the view's surface is
 * handed to the node, and each render request processes the graph up to that node. The code is
 * the queue's own message code (from the context's getStatus()), so a newer request replaces one
 * that has not run yet. Main thread only, like the context it talks to.
 */
public class NodeQueue {

    private BaseSurfacePreviewNode node;
    private int code;
    private SurfaceHolder holder;
    private final List<Consumer<BaseProcessNode<?>>> listeners = new ArrayList<>();

    public void bind(BaseSurfacePreviewNode node, int code) {
        // A rebind moves the current surface to the new node, so the page keeps showing.
        BaseSurfacePreviewNode old = this.node;
        this.node = node;
        this.code = code;
        if (old != node && holder != null) {
            if (old != null) {
                old.setPreviewSurface(code, null, 0, 0);
            }
            node.setPreviewSurface(code, holder.getSurface(), holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
        }
    }

    public BaseSurfacePreviewNode getNode() {
        return node;
    }

    /** A listener that sees each preview node added to this queue (addNode). */
    public void addListener(Consumer<BaseProcessNode<?>> listener) {
        listeners.add(listener);
    }

    /**
     * Makes the node this queue's preview node, with this queue's code, after every listener has
     * seen it.
     */
    public void addNode(BaseSurfacePreviewNode node) {
        for (Consumer<BaseProcessNode<?>> listener : new ArrayList<>(listeners)) {
            listener.accept(node);
        }
        bind(node, code);
    }

    /**
     * A preview node's display values (its margins, placement and how it shows the picture),
     * handed to that node through its own setters.
     */
    public interface State {
        void applyTo(BaseSurfacePreviewNode node);
    }

    /**
     * Hands the display values to the preview node bound now. They go through the node's setters on
     * the creator thread after the work already posted there, so a call made while the context is
     * still initializing (a bind in onInitialize) takes effect once the context is up.
     */
    public void setState(State state) {
        BaseSurfacePreviewNode target = node;
        post(() -> {
            if (target.getDispatcher().isInitialized()) {
                state.applyTo(target);
            }
        });
    }

    /** CameraEditHolder's spelling of setState. */
    public void setParams(State params) {
        setState(params);
    }

    public void onSurfaceCreated(SurfaceView view, SurfaceHolder holder) {
        this.holder = holder;
    }

    public void onSurfaceChanged(SurfaceView view, SurfaceHolder holder) {
        this.holder = holder;
        if (node == null) {
            return;
        }
        node.setPreviewSurface(code, holder.getSurface(), view.getWidth(), view.getHeight());
        requestRender();
    }

    public void onSurfaceDestroyed(SurfaceView view, SurfaceHolder holder) {
        this.holder = null;
        if (node == null) {
            return;
        }
        node.setPreviewSurface(code, null, 0, 0);
    }

    /**
     * Processes the graph up to the bound preview node; a request of this queue that is still
     * waiting is dropped in favour of this one.
     */
    public void requestRender() {
        if (node == null) {
            return;
        }
        BaseProcessContext context = (BaseProcessContext) node.getDispatcher();
        if (!context.isInitialized()) {
            return;
        }
        context.dispatch(new TriggerRequest.ProcessTargetRequest(node.getId())
                .setUserTriggerCause(code, "requestRender")
                .clearUnRun(true)
                .build());
    }

    public void refresh() {
        requestRender();
    }

    public void flush() {
        requestRender();
    }

    /**
     * Runs the step on the thread that created the context (the main thread), after the work
     * already posted there.
     */
    public void post(Runnable step) {
        if (node == null) {
            return;
        }
        node.getDispatcher().post(step);
    }
}
