/*
 * Shows a single-line text dialog for the EditItem being edited and keeps the two in step. refresh
 * inflates the dialog while the item is editing, copies the item's value into the field only when
 * it differs, and removes the dialog when editing stops. Every text change is pushed back through
 * applyValue, and the cancel and OK buttons call the item's cancel or confirm. Input is capped at
 * 15 characters, and a toast appears when an edit would go past that limit.
 */
package app.watermark;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding;

import java.util.Locale;

import app.keyboard.KeyboardHelper;
import o30.FontLoader;
import toast.ToastUtil;

public class CustomNameDialog {

    public PageEditCustomDeviceNameDialogBinding binding;
    public EditItem item;

    public void refresh(Event event, ViewGroup entry) {
        if (item == null) {
            return;
        }
        if (item.isEditing()) {
            inflateView(entry);
            String newValue = item.getValue();
            String viewText = binding.et.getText() == null ? "" : binding.et.getText().toString();
            // Each keystroke already writes its text to the item, so the next refresh finds the
            // two equal and leaves the field alone. Without this check, setText would reset the
            // cursor and fire onTextChanged again.
            if (!TextUtils.equals(viewText, newValue)) {
                binding.et.setText(newValue);
                // Moves the cursor to the end of the new text.
                binding.et.setSelection(binding.et.getText() == null ? 0 : binding.et.getText().length());
            }
            binding.tvTitle.setText(item.getTitleResId());
            // The VIP marker shows only when the item reports that it is not enabled. The base
            // EditItem always reports enabled.
            binding.ivVip.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
        } else {
            if (binding != null) {
                entry.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public final void inflateView(ViewGroup group) {
        if (binding != null) {
            return;
        }
        Context context = group.getContext();
        binding = PageEditCustomDeviceNameDialogBinding.inflate(LayoutInflater.from(context), group, true);
        binding.et.setSingleLine(true);
        binding.et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The parent LengthFilter does the truncation, and this override only adds the
                // warning.
                CharSequence filter = super.filter(source, start, end, dest, dstart, dend);
                // Warn only when the edit adds characters beyond the limit.
                int dInc = end - start - (dend - dstart);
                // For example, with 14 characters present and 3 pasted over nothing, dInc is 3 and
                // 3 + 14 exceeds 15, so the toast shows. A deletion gives a negative dInc and
                // never warns.
                if (dInc > 0 && dInc + dest.length() > 15) {
                    String tip = context.getString(R.string.page_result_watermark_setting_custom_date_and_author_name_dialog_author_name_length_limit_tip);
                    String s = String.format(Locale.US, tip, 15);
                    ToastUtil.show(s);
                }
                return filter;
            }
        }});
        // Focus drives the soft keyboard: gaining focus shows it and losing focus hides it.
        binding.et.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(context, v, hasFocus));
        binding.et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (item != null) {
                    // Each keystroke updates the model at once, before OK or cancel is pressed.
                    item.applyValue(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the keyboard as soon as the dialog is inflated.
        KeyboardHelper.showKeyboard(context, binding.et);
        binding.et.setTypeface(FontLoader.getInstance().getTypeface("font/poppins_regular.ttf", context));
        binding.et.setOnClickListener(this::onClick);
        binding.btnCancel.setOnClickListener(this::onClick);
        binding.btnOk.setOnClickListener(this::onClick);
    }

    public final void onFocusChanged(Context context, View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardHelper.showKeyboard(context, binding.et);
        } else {
            KeyboardHelper.hideKeyboard(binding.et);
        }
    }

    public final void onClick(View v) {
        if (item == null) {
            return;
        }
        if (v == binding.et) {
            KeyboardHelper.showKeyboard(v.getContext(), binding.et);
        } else if (v == binding.btnCancel) {
            item.cancel();
        } else if (v == binding.btnOk) {
            item.confirm();
        }
    }

    public void setItem(EditItem item) {
        this.item = item;
    }
}
