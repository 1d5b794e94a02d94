/*
 * Custom frame view that inflates the recipe detail item layout into itself and exposes that
 * binding as r for callers to fill.
 */
package app.recipe.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.weltetec.depthEditor.databinding.ItemEditRecipeDetailViewBinding

class RecipeDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val r: ItemEditRecipeDetailViewBinding

    init {
        // Inflating with attachToRoot set to true adds the layout as this frame's child, so the
        // view is complete once constructed.
        r = ItemEditRecipeDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
