/*
 * Shows one tutorial video. The activity takes its EditTutorialShowContext from PageNavigator,
 * builds the layout when event type 1 or 2 arrives, and hands the surface view to the context,
 * which loads or downloads the video. The context reports back through events: type 5 when the
 * first frame is ready and type 6 when the download fails. The activity then updates the preview
 * image and the shared overlay icon. Both classes read the context's state field, which is 0 until
 * onVideoLoaded sets it to 2, and the click handlers act only in those states.
 */
package com.weltetec.depthEditor.app.page.tutorialEditShow;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditTuorialShowBinding;

import common.ErrorReporter;

import app.core2.PageNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import tutorial.Tutorial;

import ui.page.BaseActivity;

/**
 * edit tutorial show.
 */
public class EditTutorialShowActivity extends BaseActivity {

    /**
     * Set from PageNavigator in onCreate; if no page of this type is current, the activity
     * finishes at once.
     */
    public EditTutorialShowContext tutorialContext;
    /**
     * Stays null until the first type 1 or 2 event inflates it, so every handler that touches
     * views relies on that event having come first.
     */
    public ActivityEditTuorialShowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tutorialContext = PageNavigator.getInstance().getCurrentPageOf(EditTutorialShowContext.class);
        if (tutorialContext == null) {
            finish();
            return;
        }
        tutorialContext.onActivityCreated(this, savedInstanceState);
    }

    private void initViewClickEvent() {
        // ivDownloadLoading acts as download button, downloading animation and play icon,
        // depending on which drawable the handlers last set.
        binding.ivDownloadLoading.setOnClickListener(this::onDownloadClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.rlContainer.setOnClickListener(this::onContainerClick);
    }

    private void onDownloadClick(View v) {
        // state 0: video not loaded yet
        if (tutorialContext.getState() == 0) {
            binding.ivDownloadLoading.setImageResource(R.drawable.animte_page_tutorial_show__downloading);
            tutorialContext.prepareTutorial();
        }
    }

    private void onBackClick(View v) {
        tutorialContext.dismiss();
    }

    private void onContainerClick(View v) {
        // getPlayer() returns null once surfaceDestroyed has released the player; the catch logs
        // the resulting exception instead of letting it propagate.
        try {
            // state 2: video loaded, toggle play / pause
            if (tutorialContext.getState() == 2) {
                if (tutorialContext.getPlayer().isPlaying()) {
                    tutorialContext.getPlayer().pause();
                    // Pausing shows the play icon set in onVideoLoaded; resuming goes through
                    // seekExact at the current time and hides the icon again.
                    binding.ivDownloadLoading.setVisibility(View.VISIBLE);
                } else {
                    tutorialContext.getPlayer().seekExact(tutorialContext.getPlayer().getCurrentTime(), true);
                    binding.ivDownloadLoading.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e(tag, "initViewClickEvent: ", e);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // Inflate only once, but showTutorialInfo and the click listeners run again on
                // every type 1 or 2 event.
                if (binding == null) {
                    binding = ActivityEditTuorialShowBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }
                showTutorialInfo();
                initViewClickEvent();
                break;
            case 5:
                // The value stored under this key is an empty string, so a non-null check is
                // enough to tell the key is present.
                if (event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_LOAD_VIDEO_FINISH") != null) {
                    onVideoLoaded();
                }
                break;
            case 6:
                if (event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_TUTORIAL_VIDEO_DOWNLOAD_FAIL") != null) {
                    ToastUtil.show(getString(R.string.page_tutorial_show_net_error));
                    // Restoring the download icon while state is still 0 lets the user retry
                    // through onDownloadClick.
                    binding.ivDownloadLoading.setImageResource(R.drawable.tutorial_tab_icon_download);
                }
                break;
            default:
                break;
        }
    }

    public final Boolean isContextActive() {
        // True while the context still points at this activity as its view.
        return tutorialContext.getView() == this;
    }

    public final void showTutorialInfo() {
        Tutorial tutorial = tutorialContext.getTutorial();
        binding.tvTitle.setText(tutorial.getTutorialTitle());
        // The surface view must be set before prepareTutorial, which reads it when registering
        // surface callbacks and building the player.
        tutorialContext.setSurfaceView(binding.sfVideo);
        tutorialContext.prepareTutorial();
        // The thumbnail path is resolved inside the app's assets folder.
        Glide
                .with(binding.ivPreview)
                .load("file:///android_asset/" + tutorial.geTutorialThumbUrl())
                .into(binding.ivPreview);
    }

    public final void onVideoLoaded() {
        ErrorReporter.check(this::isContextActive);
        binding.ivPreview.setVisibility(View.GONE);
        // State 2 enables the play/pause toggle in onContainerClick and makes onDownloadClick do
        // nothing.
        tutorialContext.setState(2);
        binding.ivDownloadLoading.setImageResource(R.drawable.tutorial_tab_icon_play);
        binding.ivDownloadLoading.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Closing goes through the context instead of the default back handling.
        tutorialContext.dismiss();
    }
}
