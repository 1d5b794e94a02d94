/*
 * Shows the rename dialog for a DraftRenameController inside a parent view group. show is called
 * with each page event; while the controller is pending, it inflates the layout once and copies
 * the controller's draft name into the text field. Once the controller is no longer pending, show
 * removes the layout and drops the binding, so the next pending show builds it again. Typed text
 * flows back through a TextWatcher to controller.onTextChanged, and the cancel and OK buttons call
 * controller.cancel and confirm. The field is single-line and limited to 8 characters, with a
 * toast when input is cut, and the soft keyboard follows focus.
 */
package app.draft;

import app.keyboard.KeyboardHelper;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageAlbumDraftRenameDialogBinding;

import java.util.Locale;

import o30.FontLoader;

import toast.ToastUtil;

public class DraftRenameDialog {
    public PageAlbumDraftRenameDialogBinding binding;
    public DraftRenameController controller;

    public final void inflateView(ViewGroup parent) {
        // Guards against a second inflation, which would add another layout to the parent and
        // attach every listener twice.
        if (this.binding != null) {
            return;
        }
        Context context = parent.getContext();
        this.binding = PageAlbumDraftRenameDialogBinding.inflate(LayoutInflater.from(context), parent, true);
        this.binding.et.setSingleLine(true);
        this.binding.et.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // LengthFilter does the truncation; this override only adds the toast.
                        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
                        // added is the net growth: inserted length minus replaced length. Example:
                        // with dest "abcdefg" (7 chars), typing "xy" with no selection gives added
                        // 2, and 2 + 7 = 9 > 8, so the toast shows and super keeps only "x".
                        // Deleting gives added <= 0 and no toast.
                        int added = (end - start) - (dend - dstart);
                        boolean exceedLength = added > 0 && added + dest.length() > 8;
                        if (exceedLength) {
                            String tips = context.getString(R.string.draft_album_custom_name_word_limit_toast);
                            // Locale.US keeps the digits of the limit ASCII regardless of the
                            // device locale.
                            tips = String.format(Locale.US, tips, 8);
                            ToastUtil.show(tips);
                        }
                        return filtered;
                    }
                }
        });
        this.binding.et.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(context, v, hasFocus));
        this.binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The controller may be cleared or replaced through setController after the view
                // was built.
                if (controller != null) {
                    controller.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        KeyboardHelper.showKeyboard(context, this.binding.et);
        this.binding.et.setTypeface(FontLoader.getInstance()
                .getTypeface("font/poppins_regular.ttf", context));
        this.binding.et.setOnClickListener(this::onClick);
        this.binding.btnCancel.setOnClickListener(this::onClick);
        this.binding.btnOk.setOnClickListener(this::onClick);
    }

    public final void onFocusChanged(Context context, View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardHelper.showKeyboard(context, this.binding.et);
        } else {
            KeyboardHelper.hideKeyboard(this.binding.et);
        }
    }

    public void show(Event event, ViewGroup parent) {
        if (this.controller == null) {
            return;
        }
        // This branch runs on every event while pending, so the work in it must be cheap and
        // repeatable.
        if (this.controller.isPending()) {
            inflateView(parent);
            // update draft name
            String name = this.controller.getDraftName();
            String currentText = this.binding.et.getText() == null ? "" : this.binding.et.getText().toString();
            // Setting the text only when it differs avoids resetting the cursor on each event and
            // refiring the watcher with the same value.
            if (!TextUtils.equals(currentText, name)) {
                this.binding.et.setText(name);
                EditText et = this.binding.et;
                // Puts the cursor after the last character.
                et.setSelection(et.getText() == null ? 0 : this.binding.et.getText().length());
            }
        } else {
            if (this.binding != null) {
                // Removing the root and nulling binding means the next pending show builds a fresh
                // layout.
                parent.removeView(this.binding.getRoot());
                this.binding = null;
            }
        }
    }

    public final void onClick(View v) {
        if (this.controller == null) {
            return;
        }
        // Tapping an already focused field fires no focus change, so the keyboard is requested
        // here.
        if (v == this.binding.et) {
            KeyboardHelper.showKeyboard(v.getContext(), this.binding.et);
        } else if (v == this.binding.btnCancel) {
            this.controller.cancel();
        } else if (v == this.binding.btnOk) {
            this.controller.confirm();
        }
    }

    public void setController(DraftRenameController controller) {
        this.controller = controller;
    }
}
