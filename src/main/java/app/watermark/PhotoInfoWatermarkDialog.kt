/*
 * Shows an inline panel of four numeric fields (aperture, focal length, ISO and shutter) backed by
 * a WatermarkPhotoInfoHelper. bindState must run before anything else, because every other path
 * reads the lateinit state. handleEvent inflates the panel into a parent while the helper reports
 * it is dirty, and removes it otherwise. Each field gets a length-and-number filter, a watcher
 * that writes a normalized value back to the helper under a mode key, and focus and click handlers
 * that show the keyboard. The Cancel and OK buttons go through handleClick to the helper's commit
 * calls, and each text edit refreshes the labels' and dividers' selected state.
 */
package app.watermark

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCustomPhotoInfoDialogBinding
import app.render4.SimpleErrors
import o30.FontLoader
import app.keyboard.KeyboardHelper
import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern
import toast.ToastUtil

class PhotoInfoWatermarkDialog {

    private var binding: PageEditCustomPhotoInfoDialogBinding? = null
    /**
     * Matches an optional minus, then digits, then an optional fraction with at least one digit;
     * it is applied to BigDecimal.toString(), so exponent forms such as "1E+3" fail.
     */
    private val numberPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")

    /**
     * Reading this before bindState throws UninitializedPropertyAccessException.
     */
    private lateinit var state: WatermarkPhotoInfoHelper

    fun bindState(state: WatermarkPhotoInfoHelper) {
        this.state = state
    }

    private fun handleClick(view: View) {
        val b = binding ?: return

        if (view == b.etAperture) {
            KeyboardHelper.showKeyboard(view.context, b.etAperture)
        } else if (view == b.etFocal) {
            KeyboardHelper.showKeyboard(view.context, b.etFocal)
        } else if (view == b.etIso) {
            KeyboardHelper.showKeyboard(view.context, b.etIso)
        } else if (view == b.etShutter) {
            KeyboardHelper.showKeyboard(view.context, b.etShutter)
        }

        // This chain is separate from the field checks above; Cancel calls commit(), while OK
        // calls commitWithDefaults().
        if (view == b.btnCancel) {
            state.commit()
        }else if (view == b.btnOk) {
            state.commitWithDefaults()
        }
    }

    fun handleEvent(event: Event, parent: ViewGroup) {
        // When the helper is not dirty, the panel's root is detached and the binding is cleared,
        // so a later dirty event inflates a fresh panel.
        if (!state.isDirty()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
                return
            }
            return
        }

        inflateInto(parent)
        syncFieldsFromState()

        binding?.ivVip?.visibility = if (state.isSupported()) View.GONE else View.VISIBLE
    }

    private fun inflateInto(parent: ViewGroup) {
        // Repeated events reuse the existing binding, so listeners, hints and the initial focus
        // are applied once per inflation.
        if (binding != null) return

        val ctx = parent.context
        val b = PageEditCustomPhotoInfoDialogBinding.inflate(
            LayoutInflater.from(ctx),
            parent,
            true
        )
        binding = b

        // setupField compares against binding!!, so it must run after binding is assigned above.
        listOf(b.etAperture, b.etFocal, b.etIso, b.etShutter).forEach {
            setupField(it, ctx)
        }

        b.etAperture.hint = state.getDefaultAperture()
        b.etFocal.hint = state.getDefaultFocal()
        b.etIso.hint = state.getDefaultIso()
        b.etShutter.hint = state.getDefaultShutter()

        b.btnCancel.setOnClickListener(::onCancelClick)
        b.btnOk.setOnClickListener(::onOkClick)

        // 焦点
        val focusTarget = when (state.getCurrentMode()) {
            "watermark_photo_info_shutter" -> b.etShutter
            "watermark_photo_info_focal" -> b.etFocal
            "watermark_photo_info_aperture" -> b.etAperture
            "watermark_photo_info_iso" -> b.etIso
            else -> null
        }

        // post defers the focus until the view is attached; a mode matching none of the four keys
        // leaves focusTarget null and reaches SimpleErrors.throwMessage.
        focusTarget?.post { selectAllAndFocus(focusTarget) }
            ?: SimpleErrors.throwMessage("should not reach here")
    }

    private fun selectAllAndFocus(editText: EditText) {
        editText.requestFocus()
        // Places the cursor after the last character, for example at 3 for "2.8".
        editText.setSelection(editText.text?.length ?: 0)
    }

    /**
     * setText is called only when the text differs, because setText fires FieldTextWatcher, which
     * writes back into the state and moves the cursor.
     */
    private fun syncFieldsFromState() {
        state.getAperture().also {
            if ((binding!!.etAperture.text?.toString().orEmpty()) != it) binding?.etAperture?.setText(it)
        }
        state.getFocal().also {
            if ((binding!!.etFocal.text?.toString().orEmpty()) != it) binding?.etFocal?.setText(it)
        }
        state.getIso().also {
            if ((binding!!.etIso.text?.toString().orEmpty()) != it) binding?.etIso?.setText(it)
        }
        state.getShutter().also {
            if ((binding!!.etShutter.text?.toString().orEmpty()) != it) binding?.etShutter?.setText(it)
        }
    }

    private fun onCancelClick(view: View) {
        handleClick(view)
    }

    private fun onOkClick(view: View) {
        handleClick(view)
    }

    private fun setupField(editText: EditText, context: Context) {
        editText.setSingleLine(true)

        // ISO and shutter allow 5 characters, while focal length and aperture allow 4.
        val maxLength = when (editText) {
            binding!!.etIso, binding!!.etShutter -> 5
            binding!!.etFocal, binding!!.etAperture -> 4
            else -> {
                SimpleErrors.throwMessage("should not reach here")
                return
            }
        }

        editText.filters = arrayOf(InputLengthFilter(maxLength, context))

        editText.setOnFocusChangeListener { view, hasFocus ->
            onFieldFocusChange(context, editText, view, hasFocus)
        }

        // These keys are the same strings that inflateInto matches against getCurrentMode() to
        // choose the field to focus.
        val key = when (editText) {
            binding!!.etAperture -> "watermark_photo_info_aperture"
            binding!!.etFocal -> "watermark_photo_info_focal"
            binding!!.etIso -> "watermark_photo_info_iso"
            binding!!.etShutter -> "watermark_photo_info_shutter"
            else -> null
        }

        editText.addTextChangedListener(FieldTextWatcher(key, editText))

        editText.typeface = FontLoader.getInstance().loadTypeface("font/poppins_regular.ttf", context)

        editText.setOnClickListener(::onFieldClick)
    }

    private fun onFieldFocusChange(context: Context, editText: EditText, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            KeyboardHelper.showKeyboard(context, editText)
        } else {
            KeyboardHelper.hideKeyboard(editText)
        }
    }

    private fun onFieldClick(view: View) {
        handleClick(view)
    }

    private inner class FieldTextWatcher(
        private val key: String?,
        private val editText: EditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val resolvedKey = key ?: return
            val b = binding ?: return

            // Aperture is parsed as a Float and the other fields as Int, and then printed back:
            // "2.80" becomes "2.8", "5" becomes "5.0", and "08" in ISO becomes "8". Empty or
            // unparseable text gives null.
            val normalized = if (editText == b.etAperture) {
                s?.toString()?.toFloatOrNull()?.toString()
            } else {
                s?.toString()?.toIntOrNull()?.toString()
            }

            state.setPhotoInfo(resolvedKey, normalized)
        }

        override fun afterTextChanged(s: Editable?) {
            updateDividers()
        }
    }

    private inner class InputLengthFilter(
        private val maxLength: Int,
        private val context: Context
    ) : InputFilter.LengthFilter(maxLength) {

        /**
         * Builds the would-be text by splicing the inserted text into the old text at dstart..dend;
         * an invalid result drops the whole insertion and shows a toast.
         */
        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            // LengthFilter returns null to accept the input, "" when there is no room left, or a
            // truncated source; that answer is returned unless the number check rejects the edit.
            val lenSuper = super.filter(source, start, end, dest, dstart, dend)

            val insertedLength = end - start
            val replacedLength = dend - dstart
            val delta = insertedLength - replacedLength

            // Only edits that grow the text are validated, so deletions and same-length
            // replacements pass straight through.
            if (delta > 0) {
                val destStr = dest?.toString() ?: ""
                val srcStr  = source?.subSequence(start, end)?.toString() ?: ""
                // For example, dest "2.8" with an insertion of "5" at 3..3 gives "2.85". Inserting
                // "." at the same spot gives "2.8.", which fails, so a toast is shown and nothing
                // is inserted.
                val result  = destStr.substring(0, dstart) + srcStr + destStr.substring(dend)

                if (!isValidNumber(result)) {
                    ToastUtil.showToast(context.getString(R.string.page_edit_watermark_w10_dialog_number_toast))
                    return ""
                }

                // With a maximum of 4 and dest "1234", inserting "5" gives newLen 5. The toast
                // appears, and lenSuper is "" because no room is left.
                val newLen = (dest?.length ?: 0) + delta
                if (newLen > maxLength) {
                    val template = context.getString(
                        R.string.page_result_watermark_setting_custom_date_and_author_name_dialog_author_name_length_limit_tip
                    )
                    ToastUtil.showToast(String.format(Locale.US, template, maxLength))
                }
            }
            return lenSuper
        }
    }

    private fun isValidNumber(str: String): Boolean {
        // Any parse failure, including on an empty string, counts as invalid.
        val bd: BigDecimal = try {
            BigDecimal(str)
        } catch (_: Exception) {
            return false
        }
        // Checking the canonical form rejects inputs like "1e3", which BigDecimal prints as
        // "1E+3".
        return numberPattern.matcher(bd.toString()).matches()
    }

    private fun updateDividers() {
        val b = binding ?: return

        // Each label is selected while its own field has text; both shutter labels follow the
        // shutter field.
        val apertureEmpty = b.etAperture.text.isNullOrEmpty()
        val focalEmpty = b.etFocal.text.isNullOrEmpty()
        val isoEmpty = b.etIso.text.isNullOrEmpty()
        val shutterEmpty = b.etShutter.text.isNullOrEmpty()

        // The three split views are selected as soon as any one field has text.
        val allEmpty = apertureEmpty && focalEmpty && isoEmpty && shutterEmpty

        b.tvAperture.isSelected = !apertureEmpty

        b.tvFocal.isSelected = !focalEmpty

        b.tvIso.isSelected = !isoEmpty

        b.tvShutter1.isSelected = !shutterEmpty
        b.tvShutter2.isSelected = !shutterEmpty

        b.split1.isSelected = !allEmpty
        b.split2.isSelected = !allEmpty
        b.split3.isSelected = !allEmpty
    }
}
