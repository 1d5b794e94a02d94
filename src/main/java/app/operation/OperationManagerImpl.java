/*
 * Keeps undo and redo history as a list of layers, each with its own undo and redo lists. Undo,
 * redo and the counts read only the last layer, so a page that pushes a layer cannot step back
 * past the entries below it. A layer is closed in one of three ways: its undo entries are merged
 * into one CompositeOperation on the layer beneath, it is dropped, or all of it is undone and then
 * dropped. Each undo or redo locks the current page, moves entries between the lists, shows a
 * short tip and refreshes the page.
 */
package app.operation;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.core2.PageNavigator;
import common.ErrorReporter;
import app.undo.DepthCommand;
import app.undo.LanvaVoOp;
import app.util.ThreadUtils;

public class OperationManagerImpl implements OperationManager {

    public final PageNavigator host;
    public final PrjFileModel model;
    // One undo/redo stack pair per layer; the last layer is the active one.
    public final List<OperationStack> layers = new LinkedList<>();

    /**
     * Cleared while a layer is dropped or reverted; showTip returns early while it is false, so
     * the many undone steps show no tip.
     */
    public boolean tipEnabled = true;
    /**
     * Time the current tip was shown; it doubles as a token, so a pending hide check for an older
     * tip does nothing.
     */
    public long tipTime;
    public String tipPrefix;
    public String tipText;
    /**
     * Set by showTip and cleared by checkHideTip once the tip has been visible for its delay.
     */
    public boolean tipShown;

    /**
     * Set by recordRalriLio when the model had depth records to replay, and cleared when it had
     * none.
     */
    public boolean depthFixed = false;

    /**
     * Set the same way by recordLanvaVo; hasChanges reads it to choose how changes are detected.
     */
    public boolean regionFixed = false;

    public static class OperationStack {
        public final LinkedList<Operation> undoStack = new LinkedList<>();
        public final LinkedList<Operation> redoStack = new LinkedList<>();
    }

    public OperationManagerImpl(PageNavigator host, PrjFileModel model) {
        this.host = host;
        this.model = model;
        // The base layer. The list is never left empty: the merge, pop and revert methods refuse
        // to remove the last layer, and resetStacks adds a fresh one, so undoStack and redoStack
        // can always index the last element.
        layers.add(new OperationStack());
    }

    @Override
    public void addOperation(Operation operation) {
        ThreadUtils.assertMainThread();

        final LinkedList<Operation> undoStack = undoStack();
        final LinkedList<Operation> redoStack = redoStack();

        undoStack.add(operation);
        // A new edit ends the active layer's redo branch, so redo cannot replay steps that were
        // undone before this edit.
        redoStack.clear();

        final BasePageContext currentPage = host.getCurrentPage();
        if (currentPage != null) {
            // The current page gets a pause event after history changes here and in the other
            // mutators; with no page, the error is reported and the stacks stay updated.
            currentPage.dispatchEvent(Event.EventTypes.pause);
        } else {
            ErrorReporter.report();
        }
    }

    @Override
    public void removeOperation(Operation operation) {
        // Searches every layer, not only the active one, so an operation is removed wherever it
        // was recorded.
        for (OperationStack layer : layers) {
            final LinkedList<Operation> undoStack = layer.undoStack;
            final LinkedList<Operation> redoStack = layer.redoStack;

            removeFromLists(operation, undoStack);
            removeFromLists(operation, redoStack);
        }
    }

    @Override
    public boolean canUndo() {
        ThreadUtils.assertMainThread();
        // Only the active layer counts, so inside a freshly pushed layer this is false until
        // something is recorded there.
        return undoCount() > 0;
    }

    @Override
    public boolean canRedo() {
        ThreadUtils.assertMainThread();
        return redoCount() > 0;
    }

    @Override
    public void pushLayer() {
        layers.add(new OperationStack());
    }

    @Override
    public void mergeLayer(int type, Runnable applyAction, Runnable revertAction) {
        // The base layer has nothing to merge into, so it is never removed; the call is reported
        // and ignored.
        if (layers.size() <= 1) {
            ErrorReporter.report();
            return;
        }
        final OperationStack operationStack = layers.remove(layers.size() - 1);
        // An empty layer is dropped without adding an entry. Otherwise its undo entries become one
        // composite on the layer below: three recorded steps become one entry that undoes the
        // three in reverse and then runs revertAction. The layer's redo entries are discarded.
        if (!operationStack.undoStack.isEmpty()) {
            pushBatch(type, operationStack.undoStack, applyAction, revertAction);
        }

        final BasePageContext currentPage = host.getCurrentPage();
        currentPage.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * The composite goes on whatever layer is active at call time, which after mergeLayer's
     * removal is the layer below; adding it clears that layer's redo list.
     */
    public final void pushBatch(int type, LinkedList<Operation> children, Runnable applyAction, Runnable undoAction) {
        final LinkedList<Operation> undoStack = undoStack();
        final LinkedList<Operation> redoStack = redoStack();

        undoStack.add(CompositeOperation.create(type, applyAction, undoAction, children.toArray(new Operation[0])));
        redoStack.clear();
    }

    @Override
    public void popLayer() {
        if (layers.size() <= 1) {
            ErrorReporter.report();
            return;
        }
        // Drops the top layer with its entries left applied, unlike revertLayer, which undoes them
        // first.
        setTipEnabled(false);
        layers.remove(layers.size() - 1);
        setTipEnabled(true);

        final BasePageContext currentPage = host.getCurrentPage();
        currentPage.dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public void revertLayer() {
        if (layers.size() <= 1) {
            ErrorReporter.report();
            return;
        }
        setTipEnabled(false);
        // undoSteps works on the active layer, which is the one being reverted, and asks for
        // exactly as many steps as it holds.
        undoSteps(undoStack().size());
        // Checked again because a failure inside undoSteps resets to a single layer, and that
        // layer must not be removed.
        if (layers.size() > 1) {
            layers.remove(layers.size() - 1);
        }
        setTipEnabled(true);

        final BasePageContext currentPage = host.getCurrentPage();
        currentPage.dispatchEvent(Event.EventTypes.pause);

    }

    @Override
    public int undoCount() {
        ThreadUtils.assertMainThread();
        return undoStack().size();
    }

    @Override
    public void undoSteps(int steps) {
        ThreadUtils.assertMainThread();
        // With an empty active undo list nothing runs, not even the page refresh in finally.
        if (!canUndo()) {
            return;
        }
        final BasePageContext currentPage = host.getCurrentPage();
        try {
            // The page stays locked for the whole batch and is unlocked in finally, even when a
            // revert throws.
            currentPage.lock();
            final LinkedList<Operation> undoStack = undoStack();
            final LinkedList<Operation> redoStack = redoStack();
            int expect = steps;
            // Stops early when the list runs out: steps = 5 with two entries undoes two. Steps of
            // zero or less undo nothing but still refresh the page.
            while (expect > 0 && canUndo()) {
                Operation operation = undoStack.remove(undoStack.size() - 1);
                // The entry moves to the redo list before revert runs, so redo can apply it again.
                redoStack.add(operation);
                operation.revert(model);
                showUndoTip(operation);
                expect--;
            }
        } catch (Exception e) {
            Log.e("OpManager", "undo: ", e);
            // Any failing revert discards the history of every layer, leaving one empty layer.
            resetStacks();
        } finally {
            currentPage.unlock();

            currentPage.dispatchEvent(Event.EventTypes.pause);
            // Edit pages also get their render refreshed and, when the VelvoZo page is active, its
            // onUndo hook; other pages only get the pause event.
            if (currentPage instanceof BaseEditPageContext) {
                final BaseEditPageContext page = (BaseEditPageContext) currentPage;
                page.getEditorContext().refreshRender();
                // The open filter menu syncs its bottom buttons with the undone step.
                if (page.getServiceManager().getVelvoZoPage().isActive()) {
                    page.getServiceManager().getVelvoZoPage().onUndo();
                }
            }
        }
    }

    @Override
    public void redo() {
        ThreadUtils.assertMainThread();
        if (!canRedo()) {
            return;
        }
        final BasePageContext currentPage = host.getCurrentPage();
        try {
            currentPage.lock();
            final LinkedList<Operation> redoStack = redoStack();
            final LinkedList<Operation> undoStack = undoStack();
            // Takes one entry from the end of the active redo list and puts it back on the undo
            // list before applying it, the mirror of one undoSteps iteration.
            Operation operation = redoStack.remove(redoStack.size() - 1);
            undoStack.add(operation);
            operation.apply(model);
            showRedoTip(operation);
        } catch (Exception e) {
            Log.e("OpManager", "redo: ", e);
            // As in undoSteps, a failing apply discards all layers.
            resetStacks();
        } finally {
            currentPage.unlock();

            currentPage.dispatchEvent(Event.EventTypes.pause);
            if (currentPage instanceof BaseEditPageContext) {
                final BaseEditPageContext page = (BaseEditPageContext) currentPage;
                page.getEditorContext().refreshRender();
                if (page.getServiceManager().getVelvoZoPage().isActive()) {
                    page.getServiceManager().getVelvoZoPage().onRedo();
                }
            }
        }

    }

    /**
     * Runs after a failed undo or redo. Any layers a page had pushed are gone, so that page's
     * later mergeLayer or revertLayer calls find only the base layer and are reported instead.
     */
    public final void resetStacks() {
        layers.clear();
        layers.add(new OperationStack());
    }

    @Override
    public void clear() {
        // Pushing a layer keeps the earlier history in the layers below instead of deleting it.
        pushLayer();
    }

    @Override
    public String getPrefix() {
        return tipPrefix;
    }

    @Override
    public String getText() {
        return tipText;
    }

    @Override
    public boolean isTipShown() {
        return tipShown;
    }

    public final void setTipEnabled(boolean enabled) {
        this.tipEnabled = enabled;
    }

    public int redoCount() {
        ThreadUtils.assertMainThread();
        return redoStack().size();
    }

    public final void showRedoTip(Operation operation) {
        showTip(R.string.op_tip_redo_prefix, operation.getType());
    }

    public final void showUndoTip(Operation operation) {
        showTip(R.string.op_tip_undo_prefix, operation.getType());
    }

    /**
     * type is resolved with getString, so every Operation type that reaches a tip must be a string
     * resource id, as must the prefix.
     */
    public final void showTip(int prefix, int type) {
        if (!tipEnabled) {
            return;
        }
        final Context context = host.getApplication();
        if (context == null) {
            return;
        }
        final Resources resources = context.getResources();
        this.tipText = resources.getString(type);
        this.tipPrefix = resources.getString(prefix);
        this.tipShown = true;
        // This timestamp becomes the token the hide check compares against.
        this.tipTime = System.currentTimeMillis();
        final BasePageContext currentPage = host.getCurrentPage();
        currentPage.dispatchEvent(Event.EventTypes.pause);

        // Hides the tip after one second, unless a newer tip replaces this one first.
        postCheckHideTip(this.tipTime, 1000);
    }

    public final void postCheckHideTip(final long startTime, long delay) {
        Log.e("OpManager", "postCheckHideOpTip: delay " + delay);
        ThreadUtils.postDelayed(() -> this.checkHideTip(startTime, delay), delay);
    }

    public final void checkHideTip(long startTime, long delay) {
        // A newer tip has changed tipTime, so this check belongs to an older tip and ends; the
        // newer tip has its own check.
        if (startTime != tipTime) {
            return;
        }
        long current = System.currentTimeMillis();
        long past = current - startTime;
        Log.e("OpManager", "postCheckHideOpTip: past " + past);

        // If the post ran early, it waits out the rest: a tip shown at 0 with delay 1000 and
        // checked at 900 posts again after 100.
        if(past >= delay) {
            Log.e("OpManager", "postCheckHideOpTip: hide");
            tipShown = false;
            final BasePageContext currentPage = host.getCurrentPage();
            currentPage.dispatchEvent(Event.EventTypes.pause);
        } else {
            Log.e("OpManager", "postCheckHideOpTip: post again");
            ThreadUtils.postDelayed(() -> this.checkHideTip(startTime, delay), delay - past);
        }
    }

    public final void removeFromLists(Operation operation, List<Operation> list) {
        // Composites to drop are collected first and removed after the loop, so the indexed loop
        // is not disturbed.
        List<Operation> ops2remove = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Operation op = list.get(i);
            if (op instanceof CompositeOperation) {
                CompositeOperation cop = (CompositeOperation) op;
                // Removes the operation from nested composites too; any composite with no children
                // left, including one that had none to begin with, is dropped from this list.
                removeFromLists(operation, cop.getChildren());
                if (cop.getChildren().isEmpty()) {
                    ops2remove.add(op);
                }
            }
        }
        list.removeAll(ops2remove);
        // Removes only the first matching occurrence at this level.
        list.remove(operation);
    }

    public final LinkedList<Operation> undoStack() {
        return layers.get(layers.size() - 1).undoStack;
    }

    public final LinkedList<Operation> redoStack() {
        return layers.get(layers.size() - 1).redoStack;
    }

    /**
     * Replays a model's depth records as separate undo entries on the active layer: one entry from
     * the full record list to an empty one, then one per record that grows the list by one. With
     * three records that adds four entries: all to none, none to r0, r0 to r0 r1, and r0 r1 to all
     * three. A model with no records adds nothing and clears depthFixed.
     */
    public void recordRalriLio(PrjFileModel originModel) {
        ThreadUtils.assertMainThread();

        if (originModel != null) {
            final LinkedList<Operation> undoStack = undoStack();

            ElveRex originalModel = originModel.getRenderModel().getElveRex();
            // Extreme mode keeps a separate record list, and the same choice of list is used for
            // every entry below.
            boolean extremeMode = originalModel.isExtremeMode();
            int amount;

            if (extremeMode) {
                amount = originalModel.getExtremeModeRalriLioRecordModelList().size();
            } else {
                amount = originalModel.getRalriLioRecordModelList().size();
            }

            if (amount == 0) {
                depthFixed = false;
                return;
            }
            depthFixed = true;

            List<RalriLioRecordModel> originRecordList;
            {
                //原始
                DepthCommand.Builder op = new DepthCommand.Builder(originModel, R.string.op_tip_depth_fix_path);
                final ElveRex origin = new ElveRex(originalModel);
                final ElveRex updated = new ElveRex(originalModel);
                List<RalriLioRecordModel> updatedRecordList;
                if (extremeMode) {
                    originRecordList = originalModel.getExtremeModeRalriLioRecordModelList();
                    updatedRecordList = updated.getExtremeModeRalriLioRecordModelList();
                } else {
                    originRecordList = originalModel.getRalriLioRecordModelList();
                    updatedRecordList = updated.getRalriLioRecordModelList();
                }
                // Only the updated copy is emptied, so this first entry goes from the full list to
                // none.
                updatedRecordList.clear();

                undoStack.add(op.withOriginalModel(origin)
                        .withUpdatedModel(updated).detach());
            }

            // Each step goes from the first i records to the first i + 1 records.
            for (int i = 0; i < amount; i++) {
                DepthCommand.Builder op = new DepthCommand.Builder(originModel, R.string.op_tip_depth_fix_path);
                final ElveRex origin = new ElveRex(originalModel);
                final ElveRex updated = new ElveRex(originalModel);

                List<RalriLioRecordModel> originCopyRecordList;
                List<RalriLioRecordModel> updatedRecordList;
                if (extremeMode) {
                    updatedRecordList = updated.getExtremeModeRalriLioRecordModelList();
                    originCopyRecordList = origin.getExtremeModeRalriLioRecordModelList();
                } else {
                    updatedRecordList = updated.getRalriLioRecordModelList();
                    originCopyRecordList = origin.getRalriLioRecordModelList();
                }
                original:
                {
                    originCopyRecordList.clear();
                    if (i != 0) {
                        // The sublists are views of the live model's list, and addAll copies their
                        // elements into each entry's own list. With i = 0 the origin stays empty,
                        // matching where the reset entry ends.
                        originCopyRecordList.addAll(originRecordList.subList(0, i));
                    }
                }
                updated:
                {
                    updatedRecordList.clear();
                    updatedRecordList.addAll(originRecordList.subList(0, i + 1));
                }

                undoStack.add(op.withOriginalModel(origin)
                        .withUpdatedModel(updated).detach());
            }
        }
    }

    /**
     * Collapses the active layer's DepthCommand entries into the first one, whose updated model
     * takes the values of each later one in turn and so ends as the last; other entries keep their
     * order. After recordRalriLio with three records, the four entries become one that goes from
     * the full list to all three records.
     */
    public void mergeDepthFixes() {
        final LinkedList<Operation> undoStack = undoStack();
        if (undoStack.size() <= 1) {
            return;
        }
        List<Operation> ops = new LinkedList<>();
        DepthCommand last = null;
        for (Operation operation : undoStack()) {
            if (operation instanceof DepthCommand) {
                if (last == null) {
                    last = (DepthCommand) operation;
                    ops.add(last);
                } else {
                    // copyValueFrom changes the first entry's updated model in place, and this
                    // later command is dropped.
                    last.getUpdatedModel().copyValueFrom(((DepthCommand) operation).getUpdatedModel());
                }
            } else {
                ops.add(operation);
            }
        }
        undoStack().clear();
        undoStack().addAll(ops);
    }

    public boolean isNotDepthFixed() {
        return !depthFixed;
    }

    /**
     * Works like recordRalriLio for region records: one reset entry to an empty list, then one
     * entry per record that extends the prefix by one.
     */
    public void recordLanvaVo(PrjFileModel originModel) {
        ThreadUtils.assertMainThread();

        if (originModel != null) {
            final LinkedList<Operation> undoStack = undoStack();

            LanvaVoModel originalModel = originModel.renderModel.getLanvaVoModel();
            int amount;


            amount = originalModel.getLanvaVoRecordModelList().size();


            if (amount == 0) {
                regionFixed = false;
                return;
            }
            regionFixed = true;

            {
                //原始
                LanvaVoOp.LanvaVoBuilder op = new LanvaVoOp.LanvaVoBuilder(originModel, R.string.op_tip_depth_fix_path);
                final LanvaVoModel origin = new LanvaVoModel(originalModel);
                final LanvaVoModel updated = new LanvaVoModel(originalModel);
                // The reset entry: its undo model keeps every record and its redo model has none.
                updated.getLanvaVoRecordModelList().clear();

                undoStack.add(op.withUndoModel(origin)
                        .withRedoModel(updated).getOp());
            }

            // With two records this adds none to r0 and r0 to r0 r1 after the reset entry, three
            // entries in all.
            for (int i = 0; i < amount; i++) {
                LanvaVoOp.LanvaVoBuilder op = new LanvaVoOp.LanvaVoBuilder(originModel, R.string.op_tip_depth_fix_path);
                final LanvaVoModel origin = new LanvaVoModel(originalModel);
                final LanvaVoModel updated = new LanvaVoModel(originalModel);

                List<LanvaVoRecordModel> originRecordList;
                // Prefixes come from the live model's list, not from the copies.
                originRecordList = originalModel.getLanvaVoRecordModelList();

                original:
                {
                    origin.getLanvaVoRecordModelList().clear();
                    if (i != 0) {
                        origin.getLanvaVoRecordModelList().addAll(originRecordList.subList(0, i));
                    }
                }
                updated:
                {
                    updated.getLanvaVoRecordModelList().clear();
                    updated.getLanvaVoRecordModelList().addAll(originRecordList.subList(0, i + 1));
                }

                undoStack.add(op.withUndoModel(origin)
                        .withRedoModel(updated).getOp());
            }
        }
    }

    /**
     * Works like mergeDepthFixes for LanvaVoOp: the first entry keeps its undo model and takes
     * the redo model of the last one.
     */
    public void mergeRegionFixes() {
        final LinkedList<Operation> undoStack = undoStack();
        if (undoStack.size() <= 1) {
            return;
        }
        List<Operation> ops = new LinkedList<>();
        LanvaVoOp last = null;
        for (Operation operation : undoStack()) {
            if (operation instanceof LanvaVoOp) {
                if (last == null) {
                    last = (LanvaVoOp) operation;
                    ops.add(last);
                } else {
                    // The first entry's redo model is overwritten in place; later LanvaVoOp
                    // entries are dropped, and other entries keep their order.
                    last.getRedoModel().copyValueFrom(((LanvaVoOp) operation).getRedoModel());
                }
            } else {
                ops.add(operation);
            }
        }
        undoStack().clear();
        undoStack().addAll(ops);
    }

    public boolean isNotRegionFixed() {
        return !regionFixed;
    }

    /**
     * When regionFixed is set, every entry on the top stack is cast to LanvaVoOp, so the stack
     * must hold only region fixes. One entry or fewer counts as changed.
     */
    public boolean hasChanges() {
        final LinkedList<Operation> undoStack = undoStack();
        boolean modelsAreEqual;
        if (regionFixed) {
            if (undoStack.size() <= 1) {
                return true;
            }
            LanvaVoOp first = (LanvaVoOp) undoStack.getFirst();
            LanvaVoOp last = (LanvaVoOp) undoStack.getLast();

            final LanvaVoModel undoModel = first.getUndoModel();
            final LanvaVoModel redoModel = last.getRedoModel();
            // Compares the state before the first fix with the state after the last, so a run of
            // fixes that ends where it began counts as no change.
            modelsAreEqual = undoModel.isTheSameAsAno(redoModel);
        } else {
            // Without region fixes, any entry on the active layer's undo list counts as a change.
            modelsAreEqual = undoStack.isEmpty();
        }
        return !modelsAreEqual;
    }
}
