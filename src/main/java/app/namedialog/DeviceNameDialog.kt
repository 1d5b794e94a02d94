/*
 * Lens-name input dialog driven by a LensNameController. updateView inflates it while the
 * controller is editing and removes it otherwise. Each keystroke goes straight to the controller,
 * so the name is saved as it is typed. The cancel button calls confirm(), which puts back the name
 * cached when editing began. The OK button calls cancel(), which only ends editing and keeps the
 * typed name. Input is capped at 8 characters, and a toast reports the limit.
 */
package app.namedialog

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
import o30.FontLoader
import app.keyboard.KeyboardHelper
import toast.ToastUtil
import java.util.Locale

/**
 * 镜头名称创建弹窗
 */
class DeviceNameDialog {
    private var controller: LensNameController? = null
    private var binding: PageEditCustomDeviceNameDialogBinding? = null

    fun getController(): LensNameController? {
        return controller
    }

    fun setController(controller: LensNameController?) {
        this.controller = controller
    }

    fun createView(viewer: ViewGroup) {
        // Skips set-up when the dialog is already shown, so listeners and the keyboard request are
        // not attached twice.
        if (binding != null) return

        val context = viewer.context
        binding = PageEditCustomDeviceNameDialogBinding.inflate(
            LayoutInflater.from(context), viewer, true
        ).apply {
            et.setSingleLine(true)
            // Replaces any existing filters; the cap counts characters the way LengthFilter does.
            et.filters = arrayOf(WordLimitFilter(8, context))
            et.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    KeyboardHelper.showKeyboard(context, et)
                } else {
                    KeyboardHelper.hideKeyboard(et)
                }
            }

            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Runs on every change, including the setText in updateView, so loading a name
                    // also writes it back through the controller.
                    controller?.updateLensName(s.toString())
                }
            })
            KeyboardHelper.showKeyboard(context, et)
            et.typeface = FontLoader.getInstance().getTypeface("font/poppins_regular.ttf", context)
            et.setOnClickListener {
                handleClick(it)
            }

            btnCancel.setOnClickListener {
                handleClick(it)
            }
            btnOk.setOnClickListener {
                handleClick(it)
            }

            btnCancel.setText(R.string.create_lens_name_dialog_cancel)
            btnOk.setText(R.string.create_lens_name_dialog_save)
        }
    }

    /**
     * Keeps LengthFilter's truncation and adds a toast when an edit would push the text past the
     * cap.
     */
    class WordLimitFilter(private val maxLength: Int, private val context: Context) :
        InputFilter.LengthFilter(maxLength) {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            val result = super.filter(source, start, end, dest, dstart, dend)
            // Net characters added, meaning inserted minus replaced. Typing one letter into 8
            // gives 1 - 0 = 1, and 1 + 8 > 8 shows the toast. Deletions give a length of 0 or less
            // and never toast.
            val length = end - start - (dend - dstart)
            if (length > 0 && length + dest.length > maxLength) {
                ToastUtil.show(
                    String.format(
                        Locale.US, context.getString(
                            R.string.create_lens_name_dialog_word_limit_toast
                        ), maxLength
                    )
                )
            }
            return result
        }
    }

    fun updateView(event: Event?, viewer: ViewGroup) {
        // With no controller set, the view is left as it is, whether shown or not.
        controller?.let {
            if (it.isEditing()) {
                createView(viewer)
                val newText = it.getInitialName()
                val oldText = binding!!.et.text?.toString() ?: ""
                // Comparing first avoids resetting the text and cursor on each update while the
                // user is typing.
                if (!TextUtils.equals(oldText, newText)) {
                    binding!!.et.setText(newText)
                    // Moves the cursor to the end of the loaded name.
                    binding!!.et.setSelection(binding!!.et.text?.length ?: 0)
                }
                binding!!.tvTitle.text = it.getDialogTitle()
            } else {
                binding?.let { binding ->
                    viewer.removeView(binding.root)
                    this.binding = null
                }
            }
        }
    }

    fun handleClick(view: View) {
        controller?.let {
            // Tapping the field asks for the keyboard again, for example after it was dismissed
            // while the field kept focus.
            if (view == binding!!.et) {
                val context = view.context
                KeyboardHelper.showKeyboard(context, binding!!.et)
            } else if (view == binding!!.btnCancel) {
                // Cancel button: confirm() puts back the cached name and ends editing.
                it.confirm()
            } else if (view == binding!!.btnOk) {
                // OK button: cancel() only ends editing, so the text already applied by typing
                // stays.
                it.cancel()
            }
        }
    }
}
