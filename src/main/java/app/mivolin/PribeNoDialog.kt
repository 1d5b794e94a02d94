/*
 * Shows a one-line rename box inside a given parent for the editor set in controller, which
 * renames an imported LUT. updateView is the entry point: while the editor is editing, it inflates
 * the layout once and copies the editor's name and title into it; otherwise it removes the layout
 * from parent and drops the binding. Every text change in the field is written straight to the
 * editor, and all three click listeners route through handleClick.
 */
package app.mivolin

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
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import o30.FontLoader
import app.keyboard.KeyboardHelper
import toast.ToastUtil
import java.util.Locale

class PribeNoDialog {

    private var binding: PageEditCustomDeviceNameDialogBinding? = null
    var controller: PribeNoEditor? = null

    fun createView(parent: ViewGroup) {
        // Guards against a second inflate, since updateView calls this on every refresh while
        // editing.
        if (binding != null) return
        val ctx = parent.context
        // Inflating with attachToParent true adds the root to parent; updateView later removes
        // that same root from the parent passed to it.
        binding = PageEditCustomDeviceNameDialogBinding.inflate(LayoutInflater.from(ctx), parent, true).also { b ->
            b.et.setSingleLine(true)
            b.et.filters = arrayOf(LengthLimitFilter(8, ctx))
            b.et.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) KeyboardHelper.showKeyboard(ctx, b.et) else KeyboardHelper.hideKeyboard(b.et)
            }
            b.et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    controller?.textChanged(s.toString())
                }
                override fun afterTextChanged(s: Editable) {}
            })
            KeyboardHelper.showKeyboard(ctx, b.et)
            b.et.typeface = FontLoader.getInstance().loadTypeface("font/poppins_regular.ttf", ctx)
            b.et.setOnClickListener { handleClick(it) }
            b.btnCancel.setOnClickListener { handleClick(it) }
            b.btnOk.setOnClickListener { handleClick(it) }
            b.btnCancel.setText(R.string.page_camera_color_lut_name_cancel)
            b.btnOk.setText(R.string.page_camera_color_lut_name_save)
        }
    }

    fun updateView(parent: ViewGroup) {
        val ctrl = controller ?: return
        if (ctrl.isEditing) {
            createView(parent)
            val name = ctrl.name
            val b = binding!!
            val current = b.et.text?.toString() ?: ""
            // Comparing first keeps the cursor where the user left it. setText also fires
            // onTextChanged, which writes the same name back to the editor, so the next compare
            // finds the two equal. For example, with field "ab" and name "abc", the text is set
            // and the selection goes to 3.
            if (TextUtils.equals(current, name).not()) {
                b.et.setText(name)
                b.et.setSelection(b.et.text?.length ?: 0)
            }
            b.tvTitle.text = ctrl.title
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun handleClick(v: View) {
        val ctrl = controller ?: return
        val b = binding!!
        when (v) {
            b.et -> {
                KeyboardHelper.showKeyboard(v.context, b.et)
            }
            b.btnCancel -> {
                ctrl.confirm()
            }
            b.btnOk -> {
                ctrl.cancel()
            }
        }
    }

    class LengthLimitFilter(private val maxLength: Int, private val context: Context) : InputFilter.LengthFilter(maxLength) {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val result = super.filter(source, start, end, dest, dstart, dend)
            // Characters added minus characters replaced. For example, with a dest of length 7 and
            // "xy" typed at the end: 2 - 0 = 2, and 2 + 7 = 9 > 8, so the toast shows while super
            // keeps only "x". Deletions give a negative count and no toast.
            val newInputLen = end - start - (dend - dstart)
            if (newInputLen > 0 && newInputLen + dest.length > maxLength) {
                ToastUtil.show(String.format(Locale.US, context.getString(R.string.create_lens_name_dialog_word_limit_toast), maxLength))
            }
            return result
        }
    }
}
