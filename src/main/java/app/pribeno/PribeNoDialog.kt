/*
 * Builds an inline rename panel and forwards each edit to a PribeNoEditor, so the name changes as
 * the user types. The panel has a single-line field capped at 8 characters, plus OK and Cancel
 * buttons. refresh controls the panel's lifetime: while the editor reports editing, it attaches
 * the panel once, syncs the field from the editor's display name and sets the title. Once editing
 * ends, refresh removes the panel and drops the binding, so the next session inflates a new one.
 * setEditor must come first, since refresh and every click return early without an editor.
 */
package app.pribeno

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import app.keyboard.KeyboardHelper
import o30.FontLoader
import toast.ToastUtil
import java.util.Locale

class PribeNoDialog {

    private var binding: PageEditCustomDeviceNameDialogBinding? = null
    private var editor: PribeNoEditor? = null

    /**
     * Keeps the standard LengthFilter truncation and adds a toast naming the limit whenever an
     * edit would push the text past maxLength.
     */
    class LengthLimitFilter(private val maxLength: Int, private val context: Context) : InputFilter.LengthFilter(maxLength) {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The truncated result from LengthFilter is returned unchanged below; the toast is
            // only a side effect.
            val result = super.filter(source, start, end, dest, dstart, dend)
            // Net growth of the text: characters inserted minus characters replaced. With 7
            // characters already present, typing 2 more gives delta 2, and 2 + 7 = 9 > 8 shows the
            // toast while LengthFilter keeps only 1 of them.
            val delta = (end - start) - (dend - dstart)
            // Tell the user when the input would exceed the length limit
            if (delta > 0 && delta + dest.length > maxLength) {
                context.getString(R.string.create_lens_name_dialog_word_limit_toast)
                    .format(Locale.US, maxLength)
                    .also { str ->
                        ToastUtil.show(str)
                    }
            }
            return result
        }
    }

    fun onCancelClick(view: View) {
        onViewClick(view)
    }

    /**
     * Relies on binding being set, which holds because the listener is only installed by attach.
     */
    fun onFocusChange(context: Context, view: View, hasFocus: Boolean) {
        val binding = binding!!
        val et = binding.et
        if (hasFocus) {
            KeyboardHelper.showKeyboard(context, et)
        } else {
            KeyboardHelper.hideKeyboard(et)
        }
    }

    fun onEditTextClick(view: View) {
        onViewClick(view)
    }

    fun onOkClick(view: View) {
        onViewClick(view)
    }

    fun getEditor(): PribeNoEditor? {
        return editor
    }

    /**
     * The early return makes repeated refresh calls cheap; inflate with attachToParent true adds
     * the panel straight into container.
     */
    fun attach(container: ViewGroup) {
        if (binding != null) {
            return
        }
        val context = container.context
        val inflater = LayoutInflater.from(context)
        val inflated = PageEditCustomDeviceNameDialogBinding.inflate(inflater, container, true)
        binding = inflated
        val et = inflated.et
        et.setSingleLine(true)
        // The 8-character cap is enforced only here, through the filter; text set from code also
        // passes through it.
        val filterArray = arrayOf(LengthLimitFilter(8, context))
        et.setFilters(filterArray)
        et.setOnFocusChangeListener { view, hasFocus -> onFocusChange(context, view, hasFocus) }
        // Every accepted change sends the whole current text to the editor, so the stored name is
        // rewritten on each keystroke rather than only on OK.
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editor = getEditor()
                val text = s.toString()
                editor?.onTextInput(text)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Shows the keyboard as soon as the panel appears, without waiting for a tap.
        KeyboardHelper.showKeyboard(context, et)

        val font = FontLoader.getInstance().load("font/poppins_regular.ttf", context)
        et.setTypeface(font)

        et.setOnClickListener({ view -> onEditTextClick(view) })
        inflated.btnCancel.setOnClickListener({ view -> onCancelClick(view) })
        inflated.btnOk.setOnClickListener({ view -> onOkClick(view) })
        inflated.btnCancel.setText(R.string.page_edit_colorlab_filter_lut_name_cancel)
        inflated.btnOk.setText(R.string.page_edit_colorlab_filter_lut_name_save)
    }

    /**
     * With no editor set nothing happens; otherwise the editor's editing flag decides whether the
     * panel exists.
     */
    fun refresh(event: Event?, container: ViewGroup) {
        val ed = getEditor() ?: return
        if (ed.isEditing()) {
            attach(container)
            val binding = binding!!
            val newName = ed.getDisplayName()
            val oldName = binding.et.getText()?.toString() ?: ""
            // setText only runs when the texts differ, because setting text fires the watcher
            // above, which writes the name back, and it resets the cursor.
            if (!TextUtils.equals(oldName, newName)) {
                binding.et.setText(newName)
                val length = binding.et.getText()?.length ?: 0
                // Puts the cursor after the last character of the synced name.
                binding.et.setSelection(length)
            }
            val title = ed.getTitle()
            binding.tvTitle.setText(title)
        } else {
            val binding = binding
            if (binding != null) {
                // Nulling the binding lets the next editing session pass attach's guard and
                // inflate again.
                container.removeView(binding.root)
                this.binding = null
            }
        }
    }

    /**
     * Routes a click by comparing the view with the panel's own views; any other view is ignored.
     * Cancel and OK leave it to the editor to end editing, and a later refresh removes the panel.
     */
    fun onViewClick(view: View?) {
        val editor = getEditor() ?: return
        val binding = binding!!
        when (view) {
            binding.et -> {
                val context = view!!.context
                KeyboardHelper.showKeyboard(context, binding.et)
            }
            binding.btnCancel -> {
                editor.cancelEdit()
            }
            binding.btnOk -> {
                editor.confirmEdit()
            }
        }
    }

    fun setEditor(editor: PribeNoEditor?) {
        this.editor = editor
    }
}
