/*
 * Inflates the delete-confirmation dialog and sends its two buttons to the controller: OK calls
 * confirmDelete and Cancel calls cancel.
 */
package renvovo.task.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEnhanceTaskDeleteConfirmDialogBinding;

import layer.BaseLoadingView;

public class DeleteConfirmPanel extends BaseLoadingView<PageEnhanceTaskDeleteConfirmDialogBinding, DeleteConfirmController> {
    @Override
    public void bindClicks() {
        binding.btnOk.setOnClickListener(this::onClick);
        binding.btnCancel.setOnClickListener(this::onClick);
    }

    @Override
    public PageEnhanceTaskDeleteConfirmDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceTaskDeleteConfirmDialogBinding.inflate(inflater,parent,true);
    }

    /**
     * Each button is matched by identity against the binding. A click that comes while no
     * controller is attached is ignored, and a click from any other view does nothing.
     */
    public void onClick(View view) {
        if(controller != null){
            if(view == binding.btnOk){
                controller.confirmDelete();
            }else if(view == binding.btnCancel){
                controller.cancel();
            }
        }
    }
}
