/*
 * Lists saved recipes as rows with a name and thumbnail, using a list taken from RecipeManager.
 * Tapping a row asks the EditSettingController to validate that recipe, and tapping its delete
 * icon asks the controller to show a delete confirmation. Clicks do nothing while no controller is
 * set.
 */
package recipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.EditSettingController;
import com.weltetec.depthEditor.databinding.RecycleItemRecipeViewBinding;

import app.recipe.RecipeManager;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter <RecipeAdapter.RecipeViewHolder>{

    /**
     * The list reference is fetched once when the adapter is created; item count and binding then
     * read from that same reference.
     */
    public final List <RecipeBean> recipes = RecipeManager.getInstance().getRecipes();
    public EditSettingController listener;

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemRecipeViewBinding binding = RecycleItemRecipeViewBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new RecipeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    public void setListener(EditSettingController listener) {
        this.listener = listener;
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public RecycleItemRecipeViewBinding binding;
        public RecipeViewHolder(RecycleItemRecipeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            RecipeBean recipeBean = recipes.get(position);
            // A null entry returns early, so a recycled holder keeps the name, image and click
            // handlers of the row it showed before.
            if (recipeBean == null) {
                return;
            }
            binding.tvRecipeName.setText(recipeBean.getRecipeName());
            // Glide.with(view) ties the image load to that view, and loading into the same
            // ImageView replaces any earlier request for it.
            Glide.with(binding.ivRecipeThumb).load(recipeBean.getThumbnail())
                    .into(binding.ivRecipeThumb);
            // Handlers are set again on every bind so they capture the bean now shown in this
            // holder, not one from an earlier position.
            binding.llContainer.setOnClickListener(lstn->{
                onItemClick(recipeBean, lstn);
            });
            binding.ivDeleteRecipe.setOnClickListener(lstn->{
                onDeleteClick(recipeBean, lstn);
            });
        }

        public final void onItemClick(RecipeBean recipeBean, View v) {
            if (listener != null) {
                listener.validateRecipe(recipeBean);
            }
        }

        public final void onDeleteClick(RecipeBean recipeBean, View v) {
            if (listener != null) {
                listener.showDeleteRecipeDialog(recipeBean);
            }
        }
    }
}
