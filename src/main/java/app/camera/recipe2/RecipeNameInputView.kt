/*
 * Shows a name-entry layout for a CameraRecipeSaver. OK saves, Cancel discards, and each text
 * change is copied into the recipe name. setPresenter must be called before inflateInto; otherwise
 * the layout is inflated without listeners, and later calls return early because binding is
 * already set. removeFrom keeps the layout in line with the presenter: it inflates while the
 * presenter is enabled and removes the layout once it is not.
 */
package app.camera.recipe2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import toast.ToastUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import java.util.Locale

class RecipeNameInputView {
    /**
     * A null value means the layout is not currently in the parent.
     */
    private var binding: PageCameraRecipeNameInputBinding? = null
    private var presenter: CameraRecipeSaver? = null

    fun inflateInto(parent: ViewGroup) {
        if (binding != null) return
        val binding =
            PageCameraRecipeNameInputBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding
        val presenter = presenter ?: return
        binding.et.setText(presenter.getName())
        binding.btnCancel.setOnClickListener { view: View -> onCancelClicked(presenter, view) }
        binding.btnOk.setOnClickListener { view: View -> onOkClicked(presenter, view) }
        binding.et.addTextChangedListener(NameLengthWatcher(presenter))
        // Posted so that focus and the keyboard are requested after the view is attached and laid
        // out.
        binding.et.post { focusAndShowKeyboard(binding, presenter, parent) }
    }

    fun removeFrom(parent: ViewGroup) {
        val presenter = presenter
        if (presenter == null) return
        if (presenter.isEnabled) {
            inflateInto(parent)
        } else if (binding != null) {
            parent.removeView(binding!!.root)
            binding = null
        }
    }

    private fun onOkClicked(presenter: CameraRecipeSaver, view: View) {
        presenter.saveRecipe()
    }

    private fun onCancelClicked(p: CameraRecipeSaver, view: View) {
        p.discard()
    }

    fun setPresenter(presenter: CameraRecipeSaver) {
        this.presenter = presenter
    }

    private fun focusAndShowKeyboard(
        binding: PageCameraRecipeNameInputBinding,
        p: CameraRecipeSaver,
        parent: ViewGroup,
    ) {
        binding.et.requestFocus()
        // Places the cursor after the prefilled name.
        binding.et.setSelection(p.getName().length)
        val imm = parent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.et, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the limit toast whenever the text is 15 or more characters long, on every change, and
     * does not shorten the text.
     */
    class NameLengthWatcher(private val presenter: CameraRecipeSaver) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null && s.length >= 15) {
                ToastUtil.showText(java.lang.String.format(Locale.US,
                    App.context.getString(R.string.draft_album_custom_name_word_limit_toast), 15))
            }
        }

        override fun afterTextChanged(s: Editable?) {
            presenter.setName(s.toString())
        }
    }
}
