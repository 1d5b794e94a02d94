/*
 * Base for undoable edits: apply performs the change on the project model, revert undoes it, and
 * type is shown as a tip string resource.
 */
package app.operation;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public abstract class Operation {

    public final int type;

    public Operation(int type) {
        this.type = type;
    }

    public abstract void apply(PrjFileModel prjDir) throws Exception;
    public abstract void revert(PrjFileModel prjDir) throws Exception;

    public int getType() {
        return type;
    }
}
