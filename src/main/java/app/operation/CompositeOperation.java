/*
 * Groups several operations into one undo entry. Apply runs the children in insertion order and
 * then applyAction; revert runs them in reverse order and then undoAction, so the last child
 * applied is the first one undone. Either action may be null, and it is then skipped.
 */
package app.operation;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class CompositeOperation extends Operation{
    public Runnable applyAction;
    public Runnable undoAction;
    public final LinkedList<Operation> children = new LinkedList<>();

    public CompositeOperation(int type) {
        super(type);
    }

    public static CompositeOperation create(int type, Runnable applyAction, Runnable undoAction, Operation... children) {
        CompositeOperation operation = new CompositeOperation(type);
        operation.applyAction = applyAction;
        operation.undoAction = undoAction;
        // The varargs elements are copied into the children list, so later writes to the array do
        // not reach it.
        operation.children.addAll(Arrays.asList(children));
        return operation;
    }

    @Override
    public void apply(PrjFileModel prjDir) throws Exception {
        for (Operation child : children) {
            child.apply(prjDir);
        }
        if (applyAction != null) {
            applyAction.run();
        }
    }

    @Override
    public void revert(PrjFileModel prjDir) throws Exception {
        Iterator<Operation> iterator = children.descendingIterator();
        while (iterator.hasNext()) {
            iterator.next().revert(prjDir);
        }
        if (undoAction != null) {
            undoAction.run();
        }
    }

    public LinkedList<Operation> getChildren() {
        return children;
    }
}
