/*
 * Moves a project's render settings into the tune model. copyAdjustArgs copies the render model's
 * adjust args into the tune model's adjust set. migrateFilterModel maps a named filter string to a
 * numeric VelvoZo filter id with its default intensity, and moves the old LUT file to a path under
 * the new id on a background thread. It then maps lens ids ND01 to ND03 to VelvoZo filters, and
 * queues a resource download on the UI thread for ND02 and ND03. migrateModel runs the adjust copy
 * before the filter migration.
 */
package app.migrate;

import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.edit.velvozo.FilterResManager;
import app.util2.FileUtils2;
import app.util.ThreadUtils;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterMigration {
    public static void copyAdjustArgs(PrjFileModel origModel) {
        RenderModel renderModel = origModel.getRenderModel();
        AdjustRenderArgs adjustRenderArgs = renderModel.getAdjustRenderArgs();
        // Values flow from the render model's top-level adjust args into the tune model's
        // aggregate through copyValueFrom.
        renderModel.getTuneModel().getAllAdjustRenderArgs().copyValueFrom(adjustRenderArgs);
    }

    public static void migrateFilterModel(PrjFileModel origModel) {
        // Names are matched case-sensitively by TextUtils.equals, so "Canon" matches but "canon"
        // does not. A null or unlisted name leaves the VelvoZo model untouched and queues no file
        // work.
        String filterId = origModel.getRenderModel().getFilterModel().getFilterId();
        FilterResManager filterResManager = FilterResManager.getInstance();
        // A new single-thread executor named "copy lut" is made on each call. It gets at most one
        // task, so the LUT file move runs off the calling thread.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setName("copy lut");
            return thread;
        });
        // -1 marks that no filter name matched; once one does, targetType is set equal to
        // sourceType.
        int sourceType = -1;
        int targetType = -1;
        // For example, "Canon" sets filter id 300002 with intensity
        // VelvoZoModel.getDefIntensity(300002); each branch pairs its id with that id's own
        // default intensity.
        if (TextUtils.equals(filterId, "Canon")) {
            sourceType = 300002;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300002);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300002));
        } else if (TextUtils.equals(filterId, "Nikon")) {
            sourceType = 300001;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300001);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300001));
        } else if (TextUtils.equals(filterId, "fuji")) {
            sourceType = 300003;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300003);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300003));
        } else if (TextUtils.equals(filterId, "sony")) {
            sourceType = 300004;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300004);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300004));
        } else if (TextUtils.equals(filterId, "Olympus")) {
            sourceType = 300005;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300005);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300005));
        } else if (TextUtils.equals(filterId, "Pentax")) {
            sourceType = 300006;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300006);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300006));
        } else if (TextUtils.equals(filterId, "panasonic")) {
            sourceType = 300007;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300007);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300007));
        } else if (TextUtils.equals(filterId, "ricoh")) {
            sourceType = 300008;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300008);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300008));
        } else if (TextUtils.equals(filterId, "kodak")) {
            sourceType = 300009;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300009);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300009));
        } else if (TextUtils.equals(filterId, "sigma")) {
            sourceType = 300010;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300010);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300010));
        } else if (TextUtils.equals(filterId, "lycra_black")) {
            sourceType = 300011;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300011);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300011));
        } else if (TextUtils.equals(filterId, "lycras_nature")) {
            sourceType = 300012;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300012);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300012));
        } else if (TextUtils.equals(filterId, "lycra_bright")) {
            sourceType = 300013;
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300013);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300013));
        }

        if (sourceType != -1) {
            targetType = sourceType;
            // filterId is reassigned to the lens id further down, so it is not effectively final;
            // the lambda needs these final copies.
            final String filterIdCopy = filterId;
            final int targetTypeCopy = targetType;
            executor.execute(() -> {
                // The new LUT path is keyed by the numeric id as text, for example
                // getFallbackPath("300002"). If a file already exists there, nothing is moved or
                // overwritten, so running the migration again is harmless.
                File targetLut = new File(filterResManager.getFallbackPath(String.valueOf(targetTypeCopy)));
                if (!targetLut.exists()) {
                    File oldLut = new File(filterResManager.getFallbackPath(filterIdCopy));
                    // renameTo reports failure by returning false rather than throwing. In that
                    // case the file is copied by path instead, and the old file stays where it
                    // was.
                    boolean renameTo = oldLut.renameTo(new File(filterResManager.getFallbackPath(String.valueOf(targetTypeCopy))));
                    Log.e("TAG", "migrateFilterModel: " + renameTo);
                    if (!renameTo) {
                        FileUtils2.copyFileByPath(filterResManager.getFallbackPath(filterIdCopy), filterResManager.getFallbackPath(String.valueOf(targetTypeCopy)));
                    }
                }
            });
        }
        // shutdown still lets the queued move task run, but accepts no further tasks, so the
        // thread ends once that task is done.
        executor.shutdown();

        // The lens mapping runs whether or not a filter name matched. A matched ND lens replaces
        // the VelvoZo filter id and intensity set above.
        filterId = origModel.getRenderModel().getLensId();
        if (TextUtils.equals(filterId, "ND01")) {
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(300101);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(300101));
            // Each ND branch clears the lens id to "None" once the lens has been moved into the
            // VelvoZo filter; ND01 starts no download.
            origModel.getRenderModel().setLensId("None");
        } else if (TextUtils.equals(filterId, "ND02")) {
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(201301);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(201301));
            origModel.getRenderModel().setLensId("None");

            // The download is posted to the UI thread and keyed by the new filter id 201301, with
            // a root path under SoftFocus.
            ThreadUtils.runOnUiThread(() -> {
                filterResManager.startDownload(String.valueOf(201301), filterResManager.getRootPath("SoftFocus/SOF_F01.jpg"));
            });
        } else if (TextUtils.equals(filterId, "ND03")) {
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(201302);
            origModel.getRenderModel().getTuneModel().getVelvoZoModel().setIntensity(VelvoZoModel.getDefIntensity(201302));
            origModel.getRenderModel().setLensId("None");

            ThreadUtils.runOnUiThread(() -> {
                // The download id matches the filter id set above, 201302.
                filterResManager.startDownload(String.valueOf(201302), filterResManager.getRootPath("SoftFocus/SOF_F02.jpg"));
            });
        }
    }

    /**
     * Adjust args are copied before the filter migration runs; both steps change origModel in
     * place.
     */
    public static void migrateModel(PrjFileModel origModel) {
        copyAdjustArgs(origModel);
        migrateFilterModel(origModel);
    }


}
