/*
 * Download-success dialog: each HomePageContext event, delivered on the main thread, makes it show
 * or hide itself from the controller's visible flag. Its OK text calls the controller's confirm.
 * The controller comes from the first event's context through getResourceController and is kept
 * after that, so a click before any event does nothing.
 */
package com.weltetec.depthEditor.app.page.home.downloadModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.studio.depth.app.page.home.download.DownloadModelSuccessController;
import com.weltetec.depthEditor.databinding.PageHomeDownloadDepthDetectModelSuccessDialogBinding;

import com.weltetec.depthEditor.app.page.home.HomePageContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载AI模型成功
 */
public class DownloadDepthDetectModelSuccessDialogContainer extends RelativeLayout {

    public PageHomeDownloadDepthDetectModelSuccessDialogBinding binding;
    public DownloadModelSuccessController controller;

    public DownloadDepthDetectModelSuccessDialogContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadDepthDetectModelSuccessDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = PageHomeDownloadDepthDetectModelSuccessDialogBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvBtnOk.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        if (controller != null)
            controller.confirm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(HomePageContext pageContext) {
        if (controller == null) {
            // The lookup happens once, and that first event's context must not be null or this
            // line throws.
            controller = pageContext.getResourceController();
        }

        boolean toVisible = controller.isVisible();
        boolean visible = getVisibility() == View.VISIBLE;
        if (toVisible) {
            // Visibility is only changed on the hidden-to-visible step; repeated events while
            // showing change nothing.
            if (!visible) {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
