/*
 * Shows and hides a text input for naming a recipe inside a given parent, driven by dialog view
 * states. updateState stores each state and either inflates the view once or removes it. The typed
 * text is written back into state.recipeName, and the OK and Cancel buttons send actions to
 * viewModel. viewModel must be assigned before a button is pressed, and updateState must run
 * before anything reads state.
 */
package app.camera.recipe

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMenuAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import toast.ToastUtil
import java.util.Locale

class RecipeNameInputPanel {
    private var binding: PageCameraRecipeNameInputBinding? = null
    /**
     * Replaced on every updateState; the text watcher and the OK button read whichever state is
     * current at that moment.
     */
    private lateinit var state: CameraSaveRecipeDialogViewState
    lateinit var viewModel: CameraViewModel2

    private fun onOkClick(v: View) {
        // Sends the name held in state, which afterTextChanged keeps in step with the typed text.
        viewModel.onRecipeAction(CameraMenuAction.ClickOkBtnAction(state.recipeName))
    }

    private fun onCancelClick(v: View) {
        // Cancel only sends the empty menu action; the view is removed only when updateState later
        // receives a state with show false.
        viewModel.onRecipeAction(CameraMenuAction.EmptyMenuAction)
    }

    private fun focusAndShowKeyboard(binding: PageCameraRecipeNameInputBinding, parent: ViewGroup) {
        binding.et.requestFocus()
        // Puts the cursor at the end of the prefilled name.
        binding.et.setSelection(state.recipeName.length)
        val inputMethodManager = parent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.et, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inflateView(parent: ViewGroup) {
        // If the view is already shown, further states with show true keep the existing view and
        // its text instead of inflating again.
        if (binding != null) return
        // Inflated with attachToRoot true, so the view joins parent at once; this is why hiding
        // removes binding.root from the same parent.
        binding = PageCameraRecipeNameInputBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding?.run {
            et.setText(state.recipeName)
            btnCancel.setOnClickListener { onCancelClick(it) }
            btnOk.setOnClickListener { onOkClick(it) }
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Warn once the name reaches the 15 character limit
                    if (s != null && s.length >= 15) {
                        val tipMessage = App.instance.getString(R.string.draft_album_custom_name_word_limit_toast)
                        ToastUtil.show(String.format(Locale.US, tipMessage, 15))
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    state.recipeName = s.toString()
                }

            })
            // Deferred with post, so focus and the keyboard request run on a later pass of the
            // main loop rather than during inflation.
            et.post { focusAndShowKeyboard(this,parent) }
        }
    }

    fun updateState(parent: ViewGroup, state: CameraSaveRecipeDialogViewState) {
        this.state = state
        if (state.show) {
            inflateView(parent)
        } else {
            // Clearing binding lets the next show state inflate a fresh view with the name current
            // at that time.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
