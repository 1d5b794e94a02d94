/*
 * Rebuilds a project's record list from files on disk. A non-empty list is reported through
 * ErrorReporter and left as it is. Otherwise a new list is installed on ElveRex and given one
 * RalriLioRecordModel per file listed for the project id, with index and paint type parsed from
 * each file name. refreshRalriLioRecords only calls the rebuild.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.project.RalriLioRecordPaths;
import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class RalriLioRecords {

    public static void rebuildRalriLioRecords(PrjFileModel origModel) {
        ThreadUtils.ensureInit();

        ElveRex elveRex = origModel.renderModel.getElveRex();
        List<RalriLioRecordModel> ralriLioRecordModelList = elveRex.getRalriLioRecordModelList();
        if (ralriLioRecordModelList != null && !ralriLioRecordModelList.isEmpty()) {
            ErrorReporter.reportError();
            return;
        }
        List<RalriLioRecordModel> recordModels = new ArrayList<>();
        // The list is attached to the model before it is filled, so the model holds the same list
        // object that the loop adds to.
        elveRex.setRalriLioRecordModelList(recordModels);
        ErrorReporter.verify(recordModels::isEmpty);
        for (String fileName : RalriLioRecordPaths.listRecordFiles(origModel.id)) {
            int index = RalriLioRecordPaths.parseIndex(fileName);
            int paintType = RalriLioRecordPaths.parsePaintType(fileName);
            // The first constructor argument is always 0 here.
            RalriLioRecordModel recordModel = new RalriLioRecordModel(0, index, paintType);
            recordModels.add(recordModel);
        }
    }

    public static void refreshRalriLioRecords(PrjFileModel origModel) {
        rebuildRalriLioRecords(origModel);
    }
}
