package app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.util.JsonUtil;

/**
 * An edit project saved through the editor's auto-save (start, edit, stop) and read back through
 * PrjFileManager comes back equal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrjFileSaveLoadTest {

    @Test
    public void savedProjectReadsBackEqual() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        App app = new App();
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, context));
        App.instance = app;
        MMKV.initialize(context);
        PrjFilePaths.rootFolder = new File(context.getFilesDir(), "PrjFileRootFolder").getPath();

        PrjFileManager manager = PrjFileManager.getInstance();
        FileLocation photo = new FileLocation("/sdcard/DCIM/photo.jpg", 0);
        PrjFileModel created = manager.newModelFactory().createModel(photo);
        new File(PrjFilePaths.getPrjFolder(created.id)).mkdirs();
        PrjFileStore.writeModel(created);
        manager.store.putPrjFileId(photo, created.id);

        PrjFileModel edited = new PrjFileModel(created.id, photo);
        RenderModel renderModel = edited.getRenderModel();
        renderModel.setLensId("lens_02");
        renderModel.setOneClickPresetId("preset_07");
        renderModel.getEvlaVelModel().setFlareId("flare_3");
        renderModel.getEvlaVelModel().setOpacity(35);
        renderModel.getPresetModel().setPresetId("preset_07");
        renderModel.getLanvaVoModel().setFeather(0.3f);
        renderModel.getLanvaVoModel().setMaskInvert(true);
        edited.depthBitmapPath = "/data/depth.png";
        edited.setCurUsedImagePath("/sdcard/DCIM/photo_edit.jpg");

        AtomicInteger saves = new AtomicInteger();
        manager.setCurrentProject(created.id);
        manager.addListener(model -> {
            model.copyValueFrom(edited);
            saves.incrementAndGet();
        });
        waitFor(() -> saves.get() >= 1, manager);
        manager.reloadPrjList();
        manager.closeCurrentProject();
        waitFor(() -> saves.get() >= 2, manager);

        AtomicReference<PrjFileModel> loaded = new AtomicReference<>();
        manager.readModelAsync(created.id, loaded::set);
        waitFor(() -> loaded.get() != null, manager);

        PrjFileModel read = loaded.get();
        assertNotNull(read);
        assertTrue(read.getRenderModel().isTheSameAsAno(edited.getRenderModel()));
        assertEquals(JsonUtil.toJson(edited), JsonUtil.toJson(read));
    }

    /** Runs the main looper and drains the project IO queue until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier done, PrjFileManager manager) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            manager.store.runOnIoAndWait(() -> { });
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        manager.store.runOnIoAndWait(() -> { });
        assertTrue(done.getAsBoolean());
    }
}
