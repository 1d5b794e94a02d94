/*
 * Creates a project model with a fresh random UUID as its id and the given original file location;
 * createModel never uses the store it takes from the manager.
 */
package app.project;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.UUID;

public class PrjFileModelFactory {

    public final PrjFileStore store;

    public PrjFileModelFactory(PrjFileManager pfm) {
        store = pfm.store;
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    public PrjFileModel createModel(FileLocation origFile) {
        String id = newUuid();
        PrjFileModel model = new PrjFileModel(id, origFile);
        return model;
    }

}
