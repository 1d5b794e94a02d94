/*
 * Shows the option popup for one task at the coordinates stored by bindTask. Save is visible only
 * when the task is complete. Clicks route through onClick2 to saveTask or deleteTask.
 */
package renvovo.task.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEnhanceTaskOptionDialogBinding;

import common.ViewVisibilityUtil;

import layer.BaseLoadingView;

public class OptionPanel extends BaseLoadingView<PageEnhanceTaskOptionDialogBinding, EnhanceResultController> {
    @Override
    public void bindRootClick() {
        super.bindRootClick();
        // This is set after the super call, so a tap on the root view runs clearTask, which drops
        // the bound task and dismisses the layer.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.clearTask();
            }
        });
    }

    @Override
    public void bindClicks() {
        binding.popSave.setOnClickListener(this::onClick2);
        binding.popDelete.setOnClickListener(this::onClick2);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        int[] position = controller.getPosition();
        // The coordinates are applied as translations in pixels, so they shift the container from
        // its laid-out place.
        binding.rlPopOptionContainer.setTranslationX(position[0]);
        binding.rlPopOptionContainer.setTranslationY(position[1]);
        ViewVisibilityUtil.setVisible(controller.isTaskComplete(),binding.popSave);
    }

    @Override
    public PageEnhanceTaskOptionDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceTaskOptionDialogBinding.inflate(inflater,parent,true);
    }

    public void onClick2(View v){
        if(controller != null){
            if(v == binding.popSave){
                controller.saveTask();
            }else if(v == binding.popDelete){
                controller.deleteTask();
            }
        }
    }
}
