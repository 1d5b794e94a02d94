/*
 * Shows a recipe summary's detail page inside a host container. setModel stores the model;
 * populate inflates the page once and builds one icon-and-name row per item in four sections;
 * updateView either removes the page or builds it and refreshes the name, depending on whether the
 * model is active. Clicks on cancel, name edit and recipe name forward to the model. The binding
 * field is the shared state telling whether the page is currently attached, and setModel must run
 * before updateView, which returns early while the model is null.
 */
package app.recipe.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.LayoutPageEditRecipeDetailViewBinding

class RecipeDetailPanel {

    private var model: RecipeSummary? = null
    /**
     * Non-null only while the inflated page is attached to the container.
     */
    private var binding: LayoutPageEditRecipeDetailViewBinding? = null

    fun setModel(model: RecipeSummary?) {
        this.model = model
    }

    /** Inflates the detail layout once and fills the four item sections from the model. */
    fun populate(container: ViewGroup) {
        // Only the first call while no binding exists inflates and fills; repeated calls do
        // nothing, so rows are never added twice.
        if (binding == null) {
            binding = LayoutPageEditRecipeDetailViewBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            val model = this.model ?: return
            // Local non-null copy so the lambdas below can use it without nullable checks.
            val binding = this.binding ?: return
            val firstItems = model.apertureItems
            val firstCount = firstItems.size
            val firstPanel = binding.llFirstPanel
            // An empty list hides the whole section; with two aperture items, the panel is shown
            // and two rows are added.
            if (firstCount > 0) {
                firstPanel.visibility = View.VISIBLE
                // Each item gets its own row view, with the icon loaded asynchronously from the
                // item's url.
                firstItems.forEach({ item ->
                    val itemView = RecipeDetailItemView(container.context)
                    Glide.with(itemView.r.ivIcon).load(item.url).into(itemView.r.ivIcon)
                    itemView.r.tvName.text = item.name
                    binding.llFirstContainer.addView(itemView)
                })
            } else {
                firstPanel.visibility = View.GONE
            }

            // The frame lens, tune and beauty sections repeat the same show-or-hide pattern with
            // their own lists and containers.
            val secondItems = model.frameLensItems
            val secondCount = secondItems.size
            val secondPanel = binding.llSecondPanel
            if (secondCount > 0) {
                secondPanel.visibility = View.VISIBLE
                secondItems.forEach({ item ->
                    val itemView = RecipeDetailItemView(container.context)
                    Glide.with(itemView.r.ivIcon).load(item.url).into(itemView.r.ivIcon)
                    itemView.r.tvName.text = item.name
                    binding.llSecondContainer.addView(itemView)
                })
            } else {
                secondPanel.visibility = View.GONE
            }

            val thirdItems = model.tuneItems
            val thirdCount = thirdItems.size
            val thirdPanel = binding.llThirdPanel
            if (thirdCount > 0) {
                thirdPanel.visibility = View.VISIBLE
                thirdItems.forEach({ item ->
                    val itemView = RecipeDetailItemView(container.context)
                    Glide.with(itemView.r.ivIcon).load(item.url).into(itemView.r.ivIcon)
                    itemView.r.tvName.text = item.name
                    binding.llThirdContainer.addView(itemView)
                })
            } else {
                thirdPanel.visibility = View.GONE
            }

            val fourItems = model.beautyItems
            val fourCount = fourItems.size
            val fourPanel = binding.llFourPanel
            if (fourCount > 0) {
                fourPanel.visibility = View.VISIBLE
                fourItems.forEach({ item ->
                    val itemView = RecipeDetailItemView(container.context)
                    Glide.with(itemView.r.ivIcon).load(item.url).into(itemView.r.ivIcon)
                    itemView.r.tvName.text = item.name
                    binding.llFourContainer.addView(itemView)
                })
            } else {
                fourPanel.visibility = View.GONE
            }

            // The listeners capture the model present at inflation, so a later setModel does not
            // change what they act on.
            binding.ivCancel.setOnClickListener(View.OnClickListener { this.onCancelClick(model, it) })
            binding.ivNameEdit.setOnClickListener(View.OnClickListener { this.onNameEditClick(model, it) })

            binding.tvRecipeName.setOnClickListener(View.OnClickListener { this.onRecipeNameClick(model, it) })
            // A missing recipe passes a null source to Glide for the thumbnail.
            Glide.with(binding.ivRecipeThumb).load(model.recipe?.thumbnail).into(binding.ivRecipeThumb)

            binding.tvRecipeName.text = model.recipe?.recipeName
        }
    }

    fun updateView(container: ViewGroup) {
        val model = model ?: return
        // An inactive model removes the page and clears binding, so the next active update
        // inflates and fills a fresh page.
        if (!model.isActive()) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
        } else {
            // If the page already exists, populate does nothing, and only the recipe name is
            // refreshed from the current model.
            populate(container)
            updateRecipeName()
        }
    }

    private fun onNameEditClick(model: RecipeSummary, it: View) {
        model.saveRecipe()
    }

    private fun onCancelClick(model: RecipeSummary, it: View) {
        model.reset()
    }

    private fun onRecipeNameClick(model: RecipeSummary, it: View) {
        model.handleTap()
    }

    /**
     * Does nothing unless both the page and a model exist; a null recipe sets the name text to
     * null.
     */
    fun updateRecipeName() {
        binding?.let { binding ->
            model?.let { model ->
                binding.tvRecipeName.text = model.recipe?.recipeName
            }
        }
    }
}
