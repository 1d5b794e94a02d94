package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityElvoLiaProcessBinding;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

/**
 * The magic enhance processing screen: the image being processed, the stage text and progress,
 * cancel, view later and retry. All state is kept by ElvoLiaPageContext; the layout is inflated on
 * its first create or bind event.
 */
public class ElvoLiaActivity extends BaseActivity {
    // The longer side the preview is decoded to.
    private static final int PREVIEW_SIZE = 2048;

    public ElvoLiaPageContext pageContext;
    public ActivityElvoLiaProcessBinding binding;
    public String shownPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(ElvoLiaPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        pageContext.resumeTask();
        pageContext.finishPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding == null) {
            if (event.type != 1 && event.type != 2) {
                return;
            }
            binding = ActivityElvoLiaProcessBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.ivCancel.setOnClickListener(this::handleClick);
            binding.tvCancel.setOnClickListener(this::handleClick);
            binding.tvViewLater.setOnClickListener(this::handleClick);
            binding.clRetry.setOnClickListener(this::handleClick);
        }
        if (event.hasAnyExtraInfo() && event.extraInfoMap.containsKey(ElvoLiaPageContext.updateBitmapKey)) {
            shownPath = null;
        }
        updateImage();
        updateState();
    }

    public void handleClick(View view) {
        if (view == binding.ivCancel || view == binding.tvCancel) {
            pageContext.resumeTask();
            pageContext.finishPage();
        } else if (view == binding.tvViewLater) {
            pageContext.openTaskPage();
        } else if (view == binding.clRetry) {
            pageContext.resetTask();
        }
    }

    public final void updateImage() {
        String path = pageContext.getReprocessFile() != null ? pageContext.getReprocessFile() : pageContext.getCurrentPath();
        if (path == null || path.equals(shownPath)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > PREVIEW_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            binding.ivEnhanceCanvasArea.setImageBitmap(bitmap);
            shownPath = path;
        }
    }

    public final void updateState() {
        boolean failed = pageContext.taskStatus == 4;
        binding.clRetry.setVisibility(failed ? View.VISIBLE : View.GONE);
        binding.clProcessingText.setVisibility(failed ? View.GONE : View.VISIBLE);
        binding.tvStage.setText(pageContext.getLoadingText());
        binding.tvProgress.setText(pageContext.progress + "%");
        binding.tvWaitingText.setVisibility(pageContext.uploadHint ? View.VISIBLE : View.GONE);
        binding.tvViewLater.setVisibility(pageContext.taskStatus == 2 ? View.VISIBLE : View.GONE);
    }
}
