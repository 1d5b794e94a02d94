/*
 * Keeps the saved recipes in memory and stores them as one JSON list under the app's files
 * directory. Loads and saves run on a single-thread executor, so file work leaves the caller's
 * thread and runs in submission order. loadAsync queues callbacks and starts a load; loadRecipes
 * replaces the list, then runs and drops the queued callbacks. Each add, remove and rename edits
 * the list and queues a save of the whole list, and upgrade migrates one recipe's render model
 * step by step by version.
 */
package app.recipe;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util2.FileUtils2;
import app.solvovex.SceneMode;
import app.solvovex.SolvoVexPresets;
import app.tune4.ValvoVelUtils;
import app.util2.FileUtils2;
import app.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecipeManager {
    public static final RecipeManager INSTANCE = new RecipeManager();

    public static RecipeManager getInstance() {
        return INSTANCE;
    }

    /**
     * A recipe below FIRST_VERSION gets the mask migration in upgrade, and one below
     * CURRENT_VERSION gets the scene-mode step; a version-0 recipe takes both and ends at 2.
     */
    public static int FIRST_VERSION = 1;

    public static int CURRENT_VERSION = 2;

    /**
     * A copy-on-write list lets the executor thread serialise or refill it while other threads
     * read; each iteration walks a snapshot.
     */
    public List<RecipeBean> recipes = new CopyOnWriteArrayList<>();

    /**
     * Set when a load is scheduled and cleared in the finally block of loadRecipes, so only one
     * load is queued at a time.
     */
    public boolean init = false;

    public List<Runnable> callbacks = new ArrayList<>();

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("ProjectRecipeManager");
        return thread;
    });


    public void addRecipe(RecipeBean recipe) {
        if (recipe == null) return;

        recipe.setVersion(getCurrentVersion());
        // The newest recipe goes first, stamped with the current version so upgrade has nothing to
        // migrate.
        recipes.add(0, recipe);

        saveAsync();
    }

    public void removeRecipe(RecipeBean recipe) {
        if (recipe == null) return;

        // Matches by id and removes only the first match; the save below is queued even when
        // nothing matched.
        Iterator<RecipeBean> it = recipes.iterator();
        while (it.hasNext()) {
            RecipeBean bean = it.next();
            if (TextUtils.equals(bean.getId(), recipe.getId())) {
                recipes.remove(bean);
                break;
            }
        }

        saveAsync();
    }

    public RecipeBean findRecipe(String id) {
        for (RecipeBean recipe : recipes) {
            if (TextUtils.equals(recipe.getId(), id)) {
                return recipe;
            }
        }

        return null;
    }

    public String getRecipeFile(RecipeBean recipe) {
        if (recipe == null) return null;
        return App.instance.getFilesDir() + File.separator + "config/project/recipe/" + recipe.getId();
    }

    public int getCurrentVersion() {
        return CURRENT_VERSION;
    }

    public List<RecipeBean> getRecipes() {
        return recipes;
    }


    public void loadAsync(Runnable callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        // When the list already has entries no load starts, and the callback waits in the queue
        // for a later load that reaches the list refill.
        if (!init && recipes.isEmpty()) {
            init = true;
            executor.execute(this::loadRecipes);
        }

    }

    public final void loadRecipes() {
        try {
            String recipeFile = App.instance.getFilesDir() + File.separator + "config/project/recipe/recipe.json";
            File file = new File(recipeFile);
            // Without a file the load ends here: the list stays as is and queued callbacks are not
            // run.
            if (!file.exists()) {
                return;
            }

            String jsonStr = FileUtils2.readStringFromFile(recipeFile);
            Log.d("ProjectRecipeManager", "initRecipeBeanList: " + jsonStr.length());

            List<RecipeBean> list = JsonUtil.readJsonParametric(jsonStr, ArrayList.class, RecipeBean.class);
            // Clear and addAll are two steps, so a reader between them can see an empty list.
            recipes.clear();
            recipes.addAll(list);
            // Callbacks run on the executor thread, not on the thread that called loadAsync.
            for (Runnable callback : callbacks) {
                callback.run();
            }
            callbacks.clear();

        } catch (RuntimeException e) {
            // 读取失败时保持原列表
        } finally {
            // Runs on every exit, including the early return and a caught failure, so a later
            // loadAsync can try again.
            init = false;
        }
    }


    public final void saveRecipes() {
        try {
            String recipeFile = App.instance.getFilesDir() + File.separator + "config/project/recipe/recipe.json";
            Log.e("Debug--------", "ing save: " + RecipeManager.getInstance().recipes);
            // If serialising throws, writeText is never reached and the error is only printed.
            FileUtils2.writeText(JsonUtil.toJsonOrThrow(recipes), recipeFile);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }


    public void saveAsync() {
        executor.execute(this::saveRecipes);
    }


    public void upgrade(RecipeBean recipeBean) {
        RenderModel renderModel = recipeBean.getRenderModel();

        if (recipeBean.getVersion() < FIRST_VERSION) {
            // region 升级为蒙版调节版本，数据赋值给3个蒙版
            ValvoVelInfo tuneFrontMaskInfo = ValvoVelUtils.createMask(MaskType.SUBJECT, true);
            ValvoVelInfo tuneBackMaskInfo = ValvoVelUtils.createMask(MaskType.BACK, true);
            ValvoVelInfo tuneSkyMaskInfo = ValvoVelUtils.createMask(MaskType.SKY, true);
            tuneFrontMaskInfo.getAdjustRenderArgs().copyValueFrom(renderModel.getTuneModel().getFrontAdjustRenderArgs());
            tuneBackMaskInfo.getAdjustRenderArgs().copyValueFrom(renderModel.getTuneModel().getBackAdjustRenderArgs());
            tuneSkyMaskInfo.getAdjustRenderArgs().copyValueFrom(renderModel.getTuneModel().getSkyAdjustRenderArgs());
            // endregion 升级为蒙版调节版本

            renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList().add(tuneFrontMaskInfo);
            renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList().add(tuneBackMaskInfo);
            renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList().add(tuneSkyMaskInfo);

            recipeBean.setVersion(FIRST_VERSION);
        }

        if (recipeBean.getVersion() < CURRENT_VERSION) {

            // Applies only when the effect is unsupported but the recipe uses it: the scene falls
            // back to General with the General preset params, and with no General preset the
            // params stay as they were.
            if (!FeatureFlags.isSolvoVexSupported() && renderModel.getTuneModel().getSolvoVexModel().getUseSolvoVexEffect()) {
                // 使用默认模式的默认值
                renderModel.getTuneModel().setDefaultSceneMode(SceneMode.General);
                renderModel.getTuneModel().getSolvoVexModel().setSceneMode(SceneMode.General);
                List<SceneModeParams> sceneModeParamsList = SolvoVexPresets.INSTANCE.copySceneParams();
                for (int i = 0; i < sceneModeParamsList.size(); i++) {
                    if (sceneModeParamsList.get(i).getSceneMode() == SceneMode.General) {
                        renderModel.getTuneModel().getSolvoVexModel().setSceneModeParams(sceneModeParamsList.get(i));
                        break;
                    }
                }
            }

            // The version rises to CURRENT_VERSION even when the fallback above did not apply.
            recipeBean.setVersion(CURRENT_VERSION);
        }


        // A save of the whole list is queued on every call, even for a recipe already at the
        // current version.
        RecipeManager.getInstance().saveAsync();
    }


    public void renameRecipe(RecipeBean recipeBean) {
        if (recipeBean == null)
            return;

        // Only the name of the first recipe with a matching id changes, and a save is queued even
        // with no match.
        for (RecipeBean recipe : recipes) {
            if (TextUtils.equals(recipe.getId(), recipeBean.getId())) {
                recipe.setRecipeName(recipeBean.getRecipeName());
                break;
            }
        }
        saveAsync();
    }
}
