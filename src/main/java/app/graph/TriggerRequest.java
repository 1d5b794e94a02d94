/*
 * Describes one request to the node scheduler. It holds the id of the node that triggers it, a
 * kind code from 1 to 7, an optional cause code and text, and two flags that only
 * process-to-target requests use. Requests can be made directly or through the nested builders,
 * each of which fixes the kind. The shared setter sets the cause, and only ProcessTargetRequest
 * accepts the two flags. describe renders the fields as text, and the is* checks test the kind.
 */
package app.graph;

import app.render4.SimpleErrors;

public class TriggerRequest {
    private final String triggerNodeId;
    /**
     * One of the TRIGGER_FOR_* codes below; it cannot change once the request is made.
     */
    private final int triggerForWhat;

    /**
     * Stays 0 unless setUserTriggerCause is called on a builder.
     */
    private int userTriggerCauseCode = 0;
    private String userTriggerCauseDesc = "";

    // only works for TRIGGER_FOR_PROCESS_TO_TARGET_NODE
    private boolean clearUnRun = false;
    // only works for TRIGGER_FOR_PROCESS_TO_TARGET_NODE
    private boolean requireTempOutputForCreateThread;


    /**
     * Makes a request with cause code 0 and neither flag set. No kind code is checked here, so an
     * unknown code reaches describeTrigger's default branch when describe runs.
     */
    public TriggerRequest(String triggerNodeId, int triggerForWhat) {
        this.triggerNodeId = triggerNodeId;
        this.triggerForWhat = triggerForWhat;
    }

    public static final int TRIGGER_FOR_PROCESS_TO_TARGET_NODE = 1;

    /**
     * RELEASE_CONTEXT and RELEASE_NODE_OUTPUT have no builder subclass and no is* check here; the
     * public constructor is the way to make them.
     */
    public static final int TRIGGER_FOR_RELEASE_CONTEXT = 2;

    public static final int TRIGGER_FOR_INVALIDATE_NODE_OUTPUT = 3;

    public static final int TRIGGER_FOR_RELEASE_NODE_OUTPUT = 4;

    public static final int TRIGGER_FOR_RELEASE_NODE = 5;

    public static final int TRIGGER_FOR_ENABLE_NODE = 6;

    public static final int TRIGGER_FOR_DISABLE_NODE = 7;

    public static final class EnableNodeRequest extends RequestBuilder {
        public EnableNodeRequest(String triggerNodeId) {
            super(triggerNodeId, TRIGGER_FOR_ENABLE_NODE);
        }
    }

    public static final class DisableNodeRequest extends RequestBuilder {
        public DisableNodeRequest(String triggerNodeId) {
            super(triggerNodeId, TRIGGER_FOR_DISABLE_NODE);
        }
    }

    public static final class ReleaseNodeRequest extends RequestBuilder {
        public ReleaseNodeRequest(String triggerNodeId) {
            super(triggerNodeId, TRIGGER_FOR_RELEASE_NODE);
        }
    }

    public static final class InvalidateOutputRequest extends RequestBuilder {
        public InvalidateOutputRequest(String triggerNodeId) {
            super(triggerNodeId, TRIGGER_FOR_INVALIDATE_NODE_OUTPUT);
        }
    }
    /**
     * The only builder that overrides the two flag setters; each returns this, so calls can be
     * chained before build.
     */
    public static final class ProcessTargetRequest extends RequestBuilder {
        public ProcessTargetRequest(String triggerNodeId) {
            super(triggerNodeId, TRIGGER_FOR_PROCESS_TO_TARGET_NODE);
        }

        @Override
        public RequestBuilder clearUnRun(boolean clearUnRun) {
            TriggerRequest.setClearUnRun(request, clearUnRun);
            return this;
        }

        @Override
        public RequestBuilder requireTempOutputForCreateThread(boolean need) {
            TriggerRequest.setRequireTempOutputForCreateThread(request, need);
            return this;
        }
    }

    public abstract static class RequestBuilder {
        /**
         * Created in the builder's constructor; every setter writes into this one object.
         */
        public final TriggerRequest request;

        public RequestBuilder(String triggerNodeId, int triggerForWhat) {
            request = new TriggerRequest(triggerNodeId, triggerForWhat);
        }

        public RequestBuilder setUserTriggerCause(int code, String desc) {
            TriggerRequest.setUserTriggerCauseCode(request, code);
            TriggerRequest.setUserTriggerCauseDesc(request, desc);
            return this;
        }

        /**
         * Returns the same object each time, so builder calls made after build still change a
         * request that was already handed out.
         */
        public TriggerRequest build() {
            return request;
        }

        /**
         * Throws UnsupportedOperationException for every kind except process-to-target, which
         * overrides it.
         */
        public RequestBuilder clearUnRun(boolean clearUnRun) {
            throw new UnsupportedOperationException();
        }

        public RequestBuilder requireTempOutputForCreateThread(boolean need) {
            throw new UnsupportedOperationException();
        }
    }

    public String getTriggerNodeId() {
        return triggerNodeId;
    }


    /**
     * For example, new ProcessTargetRequest("n1").setUserTriggerCause(3, "tap").build().describe()
     * gives TriggerRequest{triggerNodeId='n1', triggerForWhat=TRIGGER_FOR_PROCESS_TO_TARGET_NODE,
     * userTriggerCauseCode=3, userTriggerCauseDesc='tap', clearUnRun=false,
     * requireTempOutputForCreateThread=false}. Other kinds stop after the cause text.
     */
    public final String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("TriggerRequest");
        builder.append("{");
        builder.append("triggerNodeId=")
                .append("'")
                .append(triggerNodeId)
                .append("'");
        builder.append(", ");
        builder.append("triggerForWhat=")
                .append(describeTrigger(triggerForWhat));
        builder.append(", ");
        builder.append("userTriggerCauseCode=")
                .append(userTriggerCauseCode);
        builder.append(", ");
        builder.append("userTriggerCauseDesc=")
                .append("'")
                .append(userTriggerCauseDesc)
                .append("'");
        // The two flags are printed only for process-to-target requests, since no other builder
        // can set them.
        if(isProcessTargetTrigger()) {
            builder.append(", ");
            builder.append("clearUnRun=")
                    .append(clearUnRun);
            builder.append(", ");
            builder.append("requireTempOutputForCreateThread=")
                    .append(requireTempOutputForCreateThread);
        }
        builder.append("}");
        return builder.toString();
    }

    @Override
    public String toString() {
        return describe();
    }

    /**
     * Maps a kind code to its constant's name. Any code outside 1 to 7 goes to
     * SimpleErrors.throwMessage, and null is returned only if that call returns.
     */
    public static String describeTrigger(int trigger) {
        switch (trigger) {
            case TRIGGER_FOR_PROCESS_TO_TARGET_NODE:return "TRIGGER_FOR_PROCESS_TO_TARGET_NODE";
            case TRIGGER_FOR_RELEASE_CONTEXT:return "TRIGGER_FOR_RELEASE_CONTEXT";
            case TRIGGER_FOR_INVALIDATE_NODE_OUTPUT:return "TRIGGER_FOR_INVALIDATE_NODE_OUTPUT";
            case TRIGGER_FOR_RELEASE_NODE_OUTPUT:return "TRIGGER_FOR_RELEASE_NODE_OUTPUT";
            case TRIGGER_FOR_RELEASE_NODE:return "TRIGGER_FOR_RELEASE_NODE";
            case TRIGGER_FOR_ENABLE_NODE:return "TRIGGER_FOR_ENABLE_NODE";
            case TRIGGER_FOR_DISABLE_NODE:return "TRIGGER_FOR_DISABLE_NODE";
            default:{
                SimpleErrors.throwMessage("should not reach here.");
                return null;
            }
        }
    }

    public int getUserTriggerCauseCode() {
        return userTriggerCauseCode;
    }

    public boolean getClearUnRun() {
        return clearUnRun;
    }

    public boolean getRequireTempOutputForCreateThread() {
        return requireTempOutputForCreateThread;
    }

    /**
     * These private static setters are the only writers of the mutable fields after construction,
     * and the builders call them.
     */
    private static void setClearUnRun(TriggerRequest request, boolean clearUnRun) {
        request.clearUnRun = clearUnRun;
    }

    private static void setUserTriggerCauseDesc(TriggerRequest request, String c) {
        request.userTriggerCauseDesc = c;
    }

    private static void setUserTriggerCauseCode(TriggerRequest request, int c) {
        request.userTriggerCauseCode = c;
    }

    private static void setRequireTempOutputForCreateThread(TriggerRequest request, boolean need) {
        request.requireTempOutputForCreateThread = need;
    }

    /**
     * True only for kind 1; isReleaseNodeTrigger and the checks below each compare against their
     * own single code in the same way.
     */
    public boolean isProcessTargetTrigger() {
        return triggerForWhat == TRIGGER_FOR_PROCESS_TO_TARGET_NODE;
    }

    public boolean isReleaseNodeTrigger() {
        return triggerForWhat == TRIGGER_FOR_RELEASE_NODE;
    }

    public boolean isEnableNodeTrigger() {
        return triggerForWhat == TRIGGER_FOR_ENABLE_NODE;
    }

    public boolean isDisableNodeTrigger() {
        return triggerForWhat == TRIGGER_FOR_DISABLE_NODE;
    }

    public boolean isInvalidateOutputTrigger() {
        return triggerForWhat == TRIGGER_FOR_INVALIDATE_NODE_OUTPUT;
    }

}
