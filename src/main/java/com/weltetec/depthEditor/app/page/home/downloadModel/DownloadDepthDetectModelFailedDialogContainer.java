/*
 * Download-failed dialog: each HomePageContext event, delivered on the main thread, makes it show
 * or hide itself from the controller's visible flag. Its try-again text calls the controller's
 * handleAction. The controller comes from the first event's context through getPurchaseController
 * and is kept after that, so clicks before any event do nothing.
 */
package com.weltetec.depthEditor.app.page.home.downloadModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.studio.depth.app.page.home.download.DownloadModelFailedController;
import com.weltetec.depthEditor.databinding.PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding;

import com.weltetec.depthEditor.app.page.home.HomePageContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载AI模型失败
 */
public class DownloadDepthDetectModelFailedDialogContainer extends RelativeLayout {

    public PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding binding;
    public DownloadModelFailedController controller;

    public DownloadDepthDetectModelFailedDialogContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadDepthDetectModelFailedDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvTryAgain.setOnClickListener(this::onActionClicked);
    }

    private void onActionClicked(View v) {
        if (controller != null)
            controller.handleAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(HomePageContext pageContext) {
        // Only the first event supplies the controller, so that event's context must not be null
        // or the lookup throws.
        if (controller == null) {
            controller = pageContext.getPurchaseController();
        }

        boolean toVisible = controller.isVisible();
        boolean visible = getVisibility() == View.VISIBLE;
        if (toVisible) {
            // An already-visible dialog is left untouched; this view does no per-show setup.
            if (!visible) {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
