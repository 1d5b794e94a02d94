package app.operation;

/**
 * Undo history for the project, kept as a stack of layers; only the top layer is affected by add,
 * undo and redo.
 */
public interface OperationManager {
    void addOperation(Operation operation);

    /** The name most undo builders call. */
    default void addOp(Operation operation) {
        addOperation(operation);
    }
    void removeOperation(Operation operation);
    boolean canUndo();
    boolean canRedo();

    void pushLayer();
    /**
     * Removes the top layer and pushes its undo entries onto the layer below as one composite
     * entry of the given type.
     */
    void mergeLayer(int type, Runnable applyAction, Runnable undoAction);
    void popLayer();
    void revertLayer();

    /** Opens a layer for one edit; the edit pages call pushLayer under this name. */
    default void beginOp() {
        pushLayer();
    }

    /** Closes the edit's layer as one undo entry (mergeLayer). */
    default void commitOp(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    /** Undoes and drops the edit's layer (revertLayer). */
    default void cancelOp() {
        revertLayer();
    }

    /** The other spellings of beginOp, cancelOp and commitOp that the edit panels call. */
    default void begin() {
        pushLayer();
    }

    default void revert() {
        revertLayer();
    }

    default void commit(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    default void apply(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    default void record(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    default void showTip(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    default void showOpTip(int type, Runnable applyAction, Runnable undoAction) {
        mergeLayer(type, applyAction, undoAction);
    }

    /**
     * The spellings of the same three steps that the tune and portrait pages call: refresh() and
     * refreshState() on activate (open the edit's layer), commit() with no arguments on their
     * cancel path (undo and drop it).
     */
    default void refresh() {
        pushLayer();
    }

    default void refreshState() {
        pushLayer();
    }

    default void commit() {
        revertLayer();
    }

    default void undo() {
        undoSteps(1);
    }
    int undoCount();
    /**
     * Reverts up to steps entries; stops early when the top layer's undo stack runs out.
     */
    void undoSteps(int steps);

    void redo();

    /**
     * Opens a fresh layer for a page's edit (MaskEditPage and TuneOverlayEditPage call it on
     * activate, then close it through apply or commit): undo inside the page cannot step back past
     * the state it was entered with.
     */
    void clear();

    /**
     * Opens a layer for the edit of a page that opens (SolvoVexPage before its defaults, the colour
     * grading page on entering), as refresh() does for the tune pages: cancel undoes and drops it,
     * done merges it into one step.
     */
    default void flush() {
        pushLayer();
    }

    String getPrefix();
    String getText();
    boolean isTipShown();
}
