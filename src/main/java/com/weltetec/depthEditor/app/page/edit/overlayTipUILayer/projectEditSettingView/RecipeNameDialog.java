/*
 * Dialog item for naming a recipe, used both to save a new recipe and to rename an existing one.
 * It works on its own RecipeBean built by setRecipe, and writeValue renames that instance. confirm
 * either sends the user to purchase, renames, or adds the recipe and exports its thumbnail; the
 * export callback then shows a toast and ends editing. stopEditing clears the rename flag and
 * cached name so that the next session starts fresh.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView;

import analytics.EditorEvents;
import analytics.PurchaseTracker;
import analytics.RecipeEvents;

import app.lowlevel.FeatureConfig;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.core2.PageNavigator;
import app.watermark.EditItem;

import app.recipe.RecipeManager;

import toast.ToastUtil;

public class RecipeNameDialog extends EditItem {
    public String recipeName;
    public PrjFileModel projectFile;
    public boolean presetMode;
    public RecipeBean recipe;
    public boolean updateExisting;

    public RecipeNameDialog(BasePageContext<?> context, PrjFileModel projectFile) {
        super(context, projectFile);
        this.projectFile = projectFile;
    }

    @Override
    public void writeValue(String name) {
        recipe.setRecipeName(name);
        recipeName = name;
    }

    @Override
    public boolean isEnabled() {
        // Renaming an existing recipe is allowed without a subscription. Only creating a new one
        // is gated by subscription or free mode.
        return BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isFreeMode() || updateExisting;
    }

    @Override
    public int getTitleResId() {
        return R.string.page_edit_recipe_name_dialog_title;
    }

    @Override
    public String getValue() {
        // The default name is built lazily and cached. With three saved recipes it becomes the
        // pre-name string followed by 4. It is cached until stopEditing or showSavedToast clears
        // it.
        if (recipeName == null) {
            recipeName = App.instance.getString(R.string.page_edit_recipe_pre_name) + (RecipeManager.getInstance().getRecipes().size() + 1);
        }
        return recipeName;
    }

    @Override
    public int getOpTipResId() {
        return 0;
    }

    @Override
    public void stopEditing() {
        // This guard makes a repeated cancel or stop harmless, because the op cancel and the
        // resets run only while editing.
        if (!isEditing()) {
            return;
        }

        super.stopEditing();
        clearPending();
        // Discards the operation left pending on the project file when the dialog closes.
        projectFile.getOpManager().cancelOp();

        // Resetting here means markUpdate must be called again for each rename session.
        updateExisting = false;
        recipeName = null;
    }

    @Override
    public void cancel() {
        stopEditing();
    }

    @Override
    public void confirm() {
        if (!isEnabled()) {
            // Not enabled here means a new recipe without a subscription, so the fixed page label
            // passed to the purchase page records where the purchase was triggered.
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create(
                    "保存配方"
            );
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        } else {
            if (updateExisting) {
                RecipeManager.getInstance().renameRecipe(recipe);
                stopEditing();
            } else {
                // In the add path, editing is ended only by showSavedToast after the thumbnail
                // export. If the context is not a BaseEditPageContext, nothing on this path calls
                // stopEditing.
                RecipeManager.getInstance().addRecipe(recipe);
                if (context instanceof BaseEditPageContext) {
                    ((BaseEditPageContext) context).getLayerManager().thumbExporter.exportThumbToPath(
                            this::showSavedToast,
                            recipe.getThumbnail()
                    );
                }
                // The analytics event depends on where the dialog was opened: preset mode reports
                // a recipe save, otherwise a saved-recipe creation is reported.
                if (presetMode) {
                    RecipeEvents.reportRecipeSaved();
                } else {
                    EditorEvents.reportSavedRecipeCreate();
                }
            }
        }
    }

    public void markUpdate() {
        updateExisting = true;
    }

    public final void showSavedToast() {
        recipeName = null;
        stopEditing();
        // The original-text toast is shown only when neither preset mode nor free mode is on.
        // Either flag selects the preset toast.
        if (!presetMode && !FeatureConfig.getInstance().isFreeMode()) {
            ToastUtil.showToast(R.string.page_edit_recipe_saved_toast_original);
        } else {
            ToastUtil.showToast(R.string.page_edit_recipe_saved_toast_preset);
        }
    }

    public void setPresetMode(boolean preset) {
        this.presetMode = preset;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public void setRecipe(RecipeBean recipe) {
        // Stores a new RecipeBean built from the argument, so later writeValue calls rename that
        // instance rather than the object passed in.
        this.recipe = new RecipeBean(recipe);
    }
}
