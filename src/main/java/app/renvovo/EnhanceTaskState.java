package app.renvovo;

/**
 * Which image the enhance flow was started for, and from where: state 1 when started from the
 * album (the image is still to be edited), 2 when started from the result page (the enhanced
 * image goes back to it), 3 and 4 for the other entries and for a flow that has been left.
 */
public class EnhanceTaskState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PROCESSING = 1;
    public static final int STATE_COMPLETED = 2;

    private static final EnhanceTaskState instance = new EnhanceTaskState();

    public int state = STATE_IDLE;
    public String filePath;

    public static EnhanceTaskState getInstance() {
        return instance;
    }

    public void startImageTask(int state, String filePath) {
        this.state = state;
        this.filePath = filePath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isProcessing() {
        return state == STATE_PROCESSING;
    }

    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    public void reset() {
        state = STATE_IDLE;
        filePath = null;
    }
}
