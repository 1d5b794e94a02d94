/*
 * Builds the file names and paths of record images inside a project's ralriLioRecord folder, which
 * is the project folder plus ralriLioRecord. It also parses the index and paint type back out of
 * older file names.
 */
package app.project;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.render4.SimpleErrors;

public class RalriLioRecordPaths {

    public static String fileName(RalriLioRecordModel r) {
        int version = r.getVersion();
        // Version 0 names carry both index and paint type: index 3 with paint type 2 gives
        // 3#2.png. Version 1 names carry only the index, giving 3.png. Any other version goes to
        // throwMessage, and null is returned if that call returns.
        if (version == 0) {
            int paintType = r.getPaintType();
            return String.format(Locale.US, "%d#%d.png", r.getIndex(), paintType);
        }
        if (version == 1) {
            return String.format(Locale.US, "%d.png", r.getIndex());
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static String ralriLioRecordDir(String prjId) {
        return PrjFilePaths.getPrjFolder(prjId) + File.separator + "ralriLioRecord";
    }

    public static String filePath(String prjId, RalriLioRecordModel r) {
        String dir = PrjFileManager.getInstance().getRalriLioRecordDir(prjId);
        return dir + File.separator + fileName(r);
    }

    @Deprecated
    public static List<String> listRecordFiles(String prjId) {
        String dir = PrjFileManager.getInstance().getRalriLioRecordDir(prjId);
        File ralriLioRecordDir = new File(dir);
        String[] pathList = ralriLioRecordDir.list();
        if (pathList == null || pathList.length == 0) {
            return new ArrayList<>();
        }
        List<String> pathList1 = new ArrayList<>(Arrays.asList(pathList));
        // Sorts numerically by the index before '#', so 10#1.png follows 2#0.png. A name without a
        // leading number makes parseInt throw NumberFormatException. The list holds bare names,
        // not full paths.
        Collections.sort(pathList1, (o1, o2) -> {
            String fileName1 = new File(o1).getName();
            String fileName2 = new File(o2).getName();
            return Integer.compare(parseIndex(fileName1), parseIndex(fileName2));
        });
        return pathList1;
    }

    @Deprecated
    public static int parseIndex(String fileName) {
        String s = baseName(fileName);
        String[] splits = s.split("#");
        int index = Integer.parseInt(splits[0]);
        return index;
    }

    @Deprecated
    public static int parsePaintType(String fileName) {
        String s = baseName(fileName);
        // Needs a '#' in the name: 3#2.png gives 2.
        String[] splits = s.split("#");
        int paintType = Integer.parseInt(splits[1]);
        return paintType;
    }

    public static String baseName(String fileName) {
        // Keeps the text before the first dot: 3#2.png gives 3#2.
        String[] strings = fileName.split("\\.");
        return strings[0];
    }
}
