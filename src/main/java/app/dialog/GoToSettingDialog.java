/*
 * Shows a dialog whose confirm button opens the system details screen for this app and whose
 * cancel button dismisses it.
 */
package app.dialog;

import base.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.weltetec.depthEditor.databinding.DialogGoToSettingBinding;

public class GoToSettingDialog extends BaseDialog {

    public DialogGoToSettingBinding binding;

    public GoToSettingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created in onCreate rather than in the constructor, and initListeners
        // must run after this assignment because it reads binding.
        binding = DialogGoToSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
    }

    public final void initListeners() {
        binding.btnGotoSetting.setOnClickListener(this::openAppSettings);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    public final void openAppSettings(View v) {
        // 获取当前包名，用来打开应用详情界面。
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI takes the form package:<package name>, which tells the details action which
        // app to show.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        // Started from the dialog's context, and nothing here dismisses the dialog, so it stays
        // open behind the settings screen.
        getContext().startActivity(intent);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

}
