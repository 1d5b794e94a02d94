/*
 * Draws the bottom delete bar. refreshView puts the selected-file count into the label and dims
 * the OK button when nothing is selected. Clicks on OK or Cancel go through onClick to the
 * controller's deleteFiles or cancel.
 */
package renvovo.task.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.databinding.PageEnhanceTaskBottomDeleteBinding;

import common.FilterNameHelper;
import common.ViewVisibilityUtil;

import layer.BaseLoadingView;

public class BottomDeletePanel extends BaseLoadingView<PageEnhanceTaskBottomDeleteBinding, BottomDeleteController> {

    @Override
    public void bindClicks() {
        binding.btnOk.setOnClickListener(this::onClick);
        binding.btnCancel.setOnClickListener(this::onClick);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        int count = controller.getSelectedCount();
        String format = FilterNameHelper.getString(R.string.ultra_hd_page_recent_task_delete_files);
        // The count is passed to the format as a String, so 3 selected items put the text "3" into
        // the resource's message.
        String text = String.format(format, count + "");
        binding.tvDeleteTheseFiles.setText(text);
        // With zero selected, OK is disabled at half opacity. Any positive count enables it again
        // at full opacity.
        if (count < 1) {
            ViewVisibilityUtil.setEnabledAlpha(false,0.5f,binding.btnOk);
        } else {
            ViewVisibilityUtil.setEnabledAlpha(true,1.0f,binding.btnOk);
        }
    }

    @Override
    public PageEnhanceTaskBottomDeleteBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceTaskBottomDeleteBinding.inflate(inflater, parent, true);
    }

    public void onClick(View v) {
        if (controller != null) {
            if (v == binding.btnOk) {
                controller.deleteFiles();
            } else if (v == binding.btnCancel){
                controller.cancel();
            }
        }
    }
}
