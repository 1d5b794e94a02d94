package com.weltetec.depthEditor.app.page.camera.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.accordion.pro.camera.R;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Camera presets of one's own: numbered names, a discarded one gives its number back, saved and read back newest first. */
@RunWith(RobolectricTestRunner.class)
public class CameraRecipeManagerTest {

    @Test
    public void savedPresetsReadBackNewestFirst() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CameraRecipeManager presets = CameraRecipeManager.INSTANCE;
        presets.getRecipes().clear();
        File saved = new File((String) ReflectionHelpers.getField(presets, "configFilePath"));
        saved.delete();
        CameraRecipeBean night = presets.createNewRecipe();
        night.setIso(0.9f);
        presets.saveRecipe(night);
        CameraRecipeBean discarded = presets.createNewRecipe();
        presets.decrementIdCounter();
        CameraRecipeBean portrait = presets.createNewRecipe();
        assertEquals(discarded.getId(), portrait.getId());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.camera_presets_mine_name_default)
                + portrait.getId(), portrait.getName());
        presets.saveRecipe(portrait);
        night.setName("Night");
        presets.saveRecipe(night); // a rename moves it to the top
        presets.saveRecipesAsync();
        waitFor(() -> saved.exists() && saved.length() > 0);

        presets.getRecipes().clear(); // a later start reads the presets file
        presets.loadRecipesAsync();
        waitFor(() -> presets.getRecipes().size() == 2);
        List<CameraRecipeBean> read = presets.getRecipes();
        assertEquals("Night", read.get(0).getName());
        assertEquals(0.9f, read.get(0).getIso(), 0);
        assertEquals(portrait.getId(), read.get(1).getId());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }
}
