package app.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Saved recipes (the editor's "save recipe", rename, delete) are written to the recipe file and read back. */
@RunWith(RobolectricTestRunner.class)
public class RecipeManagerTest {

    @Test
    public void savedRecipesReadBackNewestFirstAfterRenameAndDelete() throws Exception {
        RecipeManager manager = RecipeManager.getInstance();
        manager.recipes.clear();
        RecipeBean warm = new RecipeBean();
        warm.setRecipeName("warm");
        warm.getRenderModel().setLensId("lens_02");
        RecipeBean cold = new RecipeBean();
        cold.setRecipeName("cold");
        RecipeBean dropped = new RecipeBean();
        manager.addRecipe(warm);
        manager.addRecipe(cold);
        manager.addRecipe(dropped);
        RecipeBean renamed = new RecipeBean(cold);
        renamed.setRecipeName("cool");
        manager.renameRecipe(renamed);
        manager.removeRecipe(dropped);
        manager.executor.submit(() -> { }).get();

        manager.recipes.clear(); // a later start reads the list from the file
        CountDownLatch loaded = new CountDownLatch(1);
        manager.loadAsync(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        List<RecipeBean> read = manager.getRecipes();
        assertEquals(2, read.size());
        assertEquals(cold.getId(), read.get(0).getId());
        assertEquals("cool", read.get(0).getRecipeName());
        assertEquals(warm.getId(), read.get(1).getId());
        assertEquals("lens_02", read.get(1).getRenderModel().getLensId());
        assertEquals(RecipeManager.CURRENT_VERSION, read.get(1).getVersion());
    }

    @Test
    public void recipeSavedWhileTheListIsWalkedIsKept() throws Exception {
        RecipeManager manager = RecipeManager.getInstance();
        manager.recipes.clear();
        manager.addRecipe(new RecipeBean());
        RecipeBean added = new RecipeBean();
        // The recipe file's save (or a panel) walks the list while the user saves one more.
        for (RecipeBean walked : manager.getRecipes()) {
            manager.addRecipe(added);
        }
        manager.executor.submit(() -> { }).get();
        assertEquals(2, manager.getRecipes().size());
        assertEquals(added.getId(), manager.getRecipes().get(0).getId());
    }

    @Test
    public void firstVersionRecipeGetsItsRegionAdjustmentsAsThreeMasks() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RecipeBean old = new RecipeBean();
        old.setVersion(0);
        TuneModel tune = old.getRenderModel().getTuneModel();
        tune.getFrontAdjustRenderArgs().getAdjustValuesMap().put(3L, 0.7);
        tune.getSkyAdjustRenderArgs().getAdjustValuesMap().put(5L, 0.2);

        RecipeManager.getInstance().upgrade(old);

        List<ValvoVelInfo> masks = tune.getValvoVelModel().getValvoVelInfoList();
        assertEquals(3, masks.size());
        assertEquals(MaskType.SUBJECT, masks.get(0).getMaskType());
        assertEquals(MaskType.BACK, masks.get(1).getMaskType());
        assertEquals(MaskType.SKY, masks.get(2).getMaskType());
        assertEquals(0.7, masks.get(0).getAdjustRenderArgs().getAdjustValuesMap().get(3L), 0);
        assertTrue(masks.get(1).getAdjustRenderArgs().getAdjustValuesMap().isEmpty());
        assertEquals(0.2, masks.get(2).getAdjustRenderArgs().getAdjustValuesMap().get(5L), 0);
        assertEquals(RecipeManager.CURRENT_VERSION, old.getVersion());
    }
}
