/*
 * Moves an old Koloro lens choice into the tune overlay model for version 9 projects. A fixed
 * table maps each Koloro lens id to an overlay id. migrate copies the old overlay settings, sets
 * the overlay id from that table and clears the lens when the id was a Koloro one. It keeps the
 * overlay only if its resources are downloaded, computing its vertex data from the original image
 * size.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.KoloroOverlayModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.overlay.res.OverlayResManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 将之前的 lensId 改为 overlayId
 *
 * 缺点. 如果没有下载对应的 overlay 资源, 对应设置会丢失.
 */
public class KoloroOverlayMigration {

    /**
     * Keyed by the old lens id; getKoloroOverlayId and the lens-clearing check in migrate both
     * read it.
     */
    public final static Map<String, Long> koloroOverlayIds = new HashMap<>();

    static {
        koloroOverlayIds.put("KoloroSN01", 101609L);
        koloroOverlayIds.put("KoloroSN02", 101601L);
        koloroOverlayIds.put("KoloroRD05", 102405L);
        koloroOverlayIds.put("KoloroRD07", 102407L);
        koloroOverlayIds.put("KoloroCF01", 102301L);
        koloroOverlayIds.put("KoloroCF02", 102302L);
        koloroOverlayIds.put("KoloroFI01", 100201L);
        koloroOverlayIds.put("KoloroFI04", 100204L);
    }

    public static long getKoloroOverlayId(String lensId) {
        Long id = koloroOverlayIds.get(lensId);
        // Unknown ids, including null, give -1, which migrate treats as no overlay.
        if (id == null) {
            return -1L;
        }
        return id;
    }

    /**
     * Version 9 to 10. When the tune model has no overlay model, a new one is created and attached
     * here.
     */
    public static void migrate(PrjFileModel project) {
        LensModel lensModel = project.getRenderModel().getLensModel();
        KoloroOverlayModel koloroOverlayModel = lensModel.getKoloroOverlayModel();

        TuneOverlayModel tuneOverlayModel = project.getRenderModel().getTuneModel().getTuneOverlayModel();
        if (tuneOverlayModel == null) {
            tuneOverlayModel = new TuneOverlayModel();
            project.getRenderModel().getTuneModel().setTuneOverlayModel(tuneOverlayModel);
        }

        // Without an old Koloro model, the overlay keeps its existing or default intensity,
        // background and flip values.
        if (koloroOverlayModel != null) {
            tuneOverlayModel.intensity = koloroOverlayModel.opacity;
            tuneOverlayModel.onlyBg = koloroOverlayModel.backgroundEnabled;
            tuneOverlayModel.flipH = koloroOverlayModel.horFlip;
            tuneOverlayModel.flipV = koloroOverlayModel.verFlip;
        }
        // Set unconditionally, so a project whose lens is not in the table ends with overlayId -1
        // even if the overlay model already held an id.
        tuneOverlayModel.overlayId = getKoloroOverlayId(project.getRenderModel().getLensId());

        if (koloroOverlayIds.containsKey(project.getRenderModel().getLensId())) {
            project.getRenderModel().setLensId("None");
            lensModel.setFilterId(-1);
        }

        if (tuneOverlayModel.overlayId != -1L) {
            OverlayResManager overlayResManager = OverlayResManager.INSTANCE;
            // When the resource is missing, the id is dropped and the method returns before
            // computing overlayVertex, while the copied intensity and flip settings stay in place.
            if (!overlayResManager.isDownloaded(tuneOverlayModel.overlayId)) {
                tuneOverlayModel.overlayId = -1L;
                return;
            }
            tuneOverlayModel.overlayVertex = overlayResManager.getOverlayMatrix(
                    tuneOverlayModel.overlayId,
                    project.getOrigFileMmd().width,
                    project.getOrigFileMmd().height,
                    tuneOverlayModel.flipH,
                    tuneOverlayModel.flipV,
                    null,
                    null
            );
        }
    }
}
