/*
 * Transparent dialog that plays the "save_icon" frame sequence when it is created. After a delay
 * it dismisses itself and then runs dismissListener.
 */
package purchase2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding;

import app.util2.ContextUtils;
import frames.FrameModel2;
import app.util.ThreadUtils;

/**
 * 保存结果弹框
 */
public class SaveResultDialog extends Dialog {

    public PageResultSavedTipViewBinding binding;
    public final Context context;
    public final FrameModel2 saveIconModel;
    public Runnable dismissListener;

    public SaveResultDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.saveIconModel = new FrameModel2("save_icon");
        this.context = context;
    }

    /**
     * 展示动画总时长
     */
    public long getDuration() {
        return saveIconModel.getDuration();
    }

    public final void startPlayback() {
        // The model is set only on the first playback. Later calls reuse it and restart from frame
        // 0.
        if (binding.serialFrameView.getModel() == null) {
            binding.serialFrameView.setModel(saveIconModel, null);
        }
        binding.serialFrameView.seekAndRefresh(0L);
        binding.serialFrameView.play();
        // The delay is the model duration divided by 1000 with integer division, so 1500 becomes
        // 1.
        ThreadUtils.runDelayed(this::finishAndNotify, getDuration() / 1000L);
    }

    public final void finishAndNotify() {
        // Skips everything if the context is destroyed or the dialog was already closed. In that
        // case dismissListener does not run.
        if (ContextUtils.isDestroyed(context)) return;
        if (!isShowing()) return;

        dismiss();
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    public void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageResultSavedTipViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startPlayback();
    }
}
