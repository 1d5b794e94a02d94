/*
 * Remembers an initial flare position for each source file location and later applies it to a
 * flare model whose project has a matching original file. Both methods lock on the class, so only
 * one thread at a time reaches the static map.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import android.graphics.PointF;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.HashMap;
import java.util.Map;

public class LensFlareInitPosHelper {
    
    private static final Map<FileLocation, PointF> map = new HashMap<>();
    
    /**
     * Synchronized so puts from several threads do not corrupt the shared HashMap; reads are
     * synchronized too.
     */
    public static synchronized void put(FileLocation fileLocation, PointF initFlarePos) {
        map.put(fileLocation, initFlarePos);
    }
    
    public static synchronized void setInitPosToModel(PrjFileModel prjFileModel, BaseMNLensFlareModel model) {
        PointF initPos = map.get(prjFileModel.origFile);
        if (initPos == null) {
            return;
        }
        // A stored point at y 0.25 is applied as it is, while one at y 0.5 resets the flare to (0,
        // 0).
        if (initPos.y <= 0.3f) {
            model.setFlareX(initPos.x);
            model.setFlareY(initPos.y);
        } else {
            model.setFlareX(0f);
            model.setFlareY(0f);
        }
    }
}
