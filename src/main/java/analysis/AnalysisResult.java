package analysis;

import app.graph.Disposable;
import app.graph.TriggerRequest;

/**
 * Outcome of one processing request through the node graph, as posted back to the creator
 * thread: started (still running), disabled, completed or released with the target node's output,
 * cancelled, or failed with the reason.
 */
public class AnalysisResult {

    public enum State {
        STARTED, DISABLED, COMPLETED, RELEASED, CANCELLED, FAILED
    }

    public final TriggerRequest request;
    public final State state;
    /** The target node's output when the request asked for it; null otherwise. */
    public final Disposable output;
    public final Throwable error;

    public AnalysisResult(TriggerRequest request, State state, Disposable output, Throwable error) {
        this.request = request;
        this.state = state;
        this.output = output;
        this.error = error;
    }

    public static final class Factory {
        private Factory() {
        }

        public static AnalysisResult start(TriggerRequest request) {
            return new AnalysisResult(request, State.STARTED, null, null);
        }

        public static AnalysisResult disabled(TriggerRequest request) {
            return new AnalysisResult(request, State.DISABLED, null, null);
        }

        public static AnalysisResult completed(TriggerRequest request, Disposable output) {
            return new AnalysisResult(request, State.COMPLETED, output, null);
        }

        public static AnalysisResult released(TriggerRequest request, Disposable output) {
            return new AnalysisResult(request, State.RELEASED, output, null);
        }

        public static AnalysisResult cancelled(TriggerRequest request) {
            return new AnalysisResult(request, State.CANCELLED, null, null);
        }

        public static AnalysisResult failed(TriggerRequest request, Throwable reason) {
            return new AnalysisResult(request, State.FAILED, null, reason);
        }
    }

    /**
     * Frees the output handed to the creator thread; BaseProcessContext calls it once a finished
     * result has been posted, so the result is not read after that.
     */
    public void recycle() {
        if (output != null) {
            output.dispose();
        }
    }

    public TriggerRequest getRequest() {
        return request;
    }

    /** Started and not finished yet. */
    public boolean isPending() {
        return state == State.STARTED;
    }

    public boolean isFinished() {
        return state != State.STARTED;
    }

    public boolean isDone() {
        return isFinished();
    }

    public boolean isSuccess() {
        return state == State.COMPLETED;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isSucceeded() {
        return isSuccess();
    }

    public boolean isSaveSuccess() {
        return isSuccess();
    }

    public boolean isValid() {
        return isSuccess();
    }

    public boolean isFailed() {
        return state == State.FAILED;
    }

    public boolean hasError() {
        return isFailed();
    }

    public boolean isError() {
        return isFailed();
    }

    public boolean isCancelled() {
        return state == State.CANCELLED;
    }

    public Throwable getError() {
        return error;
    }

    /** The target node holds its output: the request completed, or handed the output over. */
    public boolean hasResult() {
        return state == State.COMPLETED || output != null;
    }

    public boolean hasOutput() {
        return hasResult();
    }

    public Disposable getOutput() {
        return output;
    }

    public Disposable getData() {
        return output;
    }

    /** The output as the given type, or null when there is none of that type. */
    public <T> T getResult(Class<T> type) {
        return type.isInstance(output) ? type.cast(output) : null;
    }

    public <T> T getOutput(Class<T> type) {
        return getResult(type);
    }

    public <T> T getOutputOf(Class<T> type) {
        return getResult(type);
    }

    /** A started result reports progress; the request is not finished yet. */
    public boolean isProgressUpdate() {
        return isPending();
    }

    /** 0 while the request runs, 1 once it has finished. */
    public float getProgress() {
        return isFinished() ? 1f : 0f;
    }
}
