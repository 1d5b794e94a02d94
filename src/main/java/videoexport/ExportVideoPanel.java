/*
 * Shows the export overlay of an ExportVideoController inside a container passed in by the caller.
 * refreshView is the entry point and does nothing until setController has run: while the
 * controller is running it inflates the view once and updates the bar and estimate, and once it
 * stops it removes the view and drops the binding so the next run inflates anew. Image mode fills
 * the bar and hides the estimate.
 */
package videoexport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.databinding.PageCameraAlbumExportVideoViewBinding;

import java.util.Locale;

public class ExportVideoPanel {
    public PageCameraAlbumExportVideoViewBinding binding;
    public ExportVideoController controller;


    public final void inflateView(ViewGroup container){
        if(binding==null){
            // Inflated straight into the container, so refreshView must later remove it from that
            // same container.
            binding = PageCameraAlbumExportVideoViewBinding.inflate(LayoutInflater.from(container.getContext()),container, true);
            binding.tvCancel.setOnClickListener(this::onCancelClicked);//取消导出
            // The mode is read only at inflation; image mode gets another title and no cancel
            // button.
            if(!controller.isVideoMode()){
                binding.tvTitle.setText(R.string.camera_video_watermark_export_title_2);
                binding.tvCancel.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void onCancelClicked(View v){
        if(v==binding.tvCancel){
            controller.cancelExport();
        }
    }

    //刷新界面
    public void refreshView(ViewGroup container){
        if(controller!=null){
            if(controller.isRunning()){
                inflateView(container);
                updateProgress();
                updateEstimateTime();
            }else if(binding!=null){
                container.removeView(binding.getRoot());
                binding = null;
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public final void updateEstimateTime() {
        if(controller.isVideoMode()){
            int estimateTime = controller.getEstimateTime();
            // 0 means no estimate yet, so the line stays hidden until the controller computes one;
            // the formatted text gets an s suffix.
            if(estimateTime!=0){
                binding.tvEstimateTime.setVisibility(View.VISIBLE);
                binding.tvEstimateTime.setText(
                        String.format(Locale.US, App.context.getString(R.string.camera_video_watermark_export_time)
                                ,String.valueOf(controller.getEstimateTime()))
                                +"s");
            }else {
                binding.tvEstimateTime.setVisibility(View.GONE);
            }
        }else {
            binding.tvEstimateTime.setVisibility(View.GONE);
        }


    }

    public final void updateProgress() {
        if(controller.isVideoMode()){
            binding.vExportVideo.setProgress(controller.getProgress());
        }else {
            binding.vExportVideo.setProgress(1.0f);
        }

    }


    public void setController(ExportVideoController controller) {
        this.controller = controller;
    }
}
