/*
 * Shows an intro screen for the HD enhance feature whose state lives in an
 * EnhanceIntroducePageContext taken from PageNavigator; with no current page context the activity
 * finishes at once. The page context drives the screen by sending events: type 1 builds the layout
 * once and wires the click handlers, type 4 is ignored, and every other event only refreshes the
 * UI once a layout exists. A refresh updates the banner helpers, the use button, the
 * remaining-tries tip, the recent-task dot and the mode tabs from page-context state. An
 * ExoPlayer, created lazily and looping a single item, plays the video file the page context names
 * and is released in onDestroy.
 */
package app.garnorex;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.enhance.dialog.RestoreTimeDialog;
import banner.TopBannerView;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;
import com.weltetec.depthEditor.databinding.ActivityEnhanceIntroduceBinding;
import enhance.EnhanceTaskManager;
import app.core2.PageNavigator;
import app.portrait.PortraitTipsView;
import ui.page.BaseActivity;
import common.ViewVisibilityUtil;

import java.io.File;

public class EnhanceIntroduceActivity extends BaseActivity {

    public ActivityEnhanceIntroduceBinding binding;
    public EnhanceIntroducePageContext pageContext;

    public final TopBannerView topBanner = new TopBannerView();
    public final RestoreTimeDialog promoBanner = new RestoreTimeDialog();
    public final PortraitTipsView timeTipHelper = new PortraitTipsView();

    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageNavigator pageNavigator = PageNavigator.getInstance();
        pageContext = pageNavigator.getCurrentPageOf(EnhanceIntroducePageContext.class);

        if (pageContext == null) {
            finish();
            return;
        }

        // Hands control to the page context, which is expected to send the events that build the
        // layout.
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the decoder and other player resources and clears the field so no released
        // player is reused.
        if (player != null) {
            player.release();
            player = null;
        }
        if (pageContext != null) {
            pageContext.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        pageContext.dismiss();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (event.type == 1) {
            // Inflates only once, so repeated type-1 events keep the same views and just attach
            // the click listeners again.
            if (binding == null) {
                binding = ActivityEnhanceIntroduceBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
            }
            bindClickListeners();
        } else if (event.type == 4) {
            return;
        }

        // A null binding means no type-1 event has arrived yet; the update methods below
        // dereference binding, so nothing is refreshed until then.
        if (binding != null) {
            // The player is set up only when the event carries an EVENT_SWITCH_VIDEO extra, not on
            // every refresh.
            if (event.getExtraInfoAs(Object.class, "EVENT_SWITCH_VIDEO") != null) {
                setupPlayer();
            }
            // Each helper is given its current state from the page context before it redraws
            // against the root view.
            topBanner.setState(pageContext.getUnlockTip());
            topBanner.handleEvent(event, binding.getRoot());
            promoBanner.setState(pageContext.getDownloadManager());
            promoBanner.handleEvent(event, binding.getRoot());
            timeTipHelper.setState(pageContext.getSizeLimitDialog());
            timeTipHelper.refresh(binding.getRoot());
            updateUseButton();
            updateHdLeftTimeTip();
            updateRecentTaskDot();
            updateModeSelection();
        }
    }

    public final void setupPlayer() {
        if (binding == null) return;
        // The player is built once; later calls only swap in a new media item on the same
        // instance.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            binding.playerView.setPlayer(player);
        }
        String videoPath = pageContext.getVideoPath();
        // A null path or a missing file leaves the player showing whatever it had before.
        if (videoPath != null && new File(videoPath).exists()) {
            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(videoPath)));
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the video when the activity comes back into view after being stopped.
        setupPlayer();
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

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.rlRecentTask.setOnClickListener(this::onRecentTaskClick);
        binding.rlUseBt.setOnClickListener(this::onUseClick);
        binding.llPortraitHd.setOnClickListener(this::onPortraitHdClick);
        binding.llUltraHd.setOnClickListener(this::onUltraHdClick);
    }

    public final void onBackClick(View v) {
        pageContext.dismiss();
    }

    public final void onRecentTaskClick(View v) {
        pageContext.openTaskPage();
    }

    private void onUseClick(View v) {
        pageContext.onEnhanceClicked();
    }

    private void onPortraitHdClick(View v) {
        pageContext.switchToPortraitMode();
    }

    private void onUltraHdClick(View v) {
        pageContext.switchToHdMode();
    }

    private void updateUseButton() {
        // VIP users see the VIP icon and the unlimited-access label; everyone else gets the
        // standard use label.
        boolean unlimited = pageContext.isVip();
        ViewVisibilityUtil.showOrGone(unlimited, binding.ivVipIcon);
        if (unlimited) {
            binding.tvUseItNow.setText(R.string.ultra_hd_use_unlimited_access);
        } else {
            binding.tvUseItNow.setText(R.string.ultra_hd_page_intro_use);
        }
    }

    public final void updateRecentTaskDot() {
        // Uses showOrHide here rather than the showOrGone call used for the other views.
        boolean has = EnhanceTaskManager.getInstance().hasHdCompleted();
        ViewVisibilityUtil.showOrHide(has, binding.ivRecentTaskDot);
    }

    public final void updateModeSelection() {
        int mode = pageContext.getEnhanceMode();
        // mode 1 is the ultra HD mode, anything else portrait HD
        if (mode == 1) {
            binding.llUltraHd.setSelected(true);
            binding.llPortraitHd.setSelected(false);
            binding.tvModeTips.setText(R.string.ultra_hd_page_intro_hdmode_intro);
        } else {
            binding.llUltraHd.setSelected(false);
            binding.llPortraitHd.setSelected(true);
            binding.tvModeTips.setText(R.string.ultra_hd_page_portrait_hd_intro);
        }
    }

    public final void updateHdLeftTimeTip() {
        // The tip only appears for non-VIP users while enhance is available; in every other case
        // it is hidden.
        if (pageContext.isEnhanceAvailable() && !pageContext.isVip()) {
            int leftTime = pageContext.getProCardCount();
            boolean show = leftTime > 0;
            ViewVisibilityUtil.showOrGone(show, binding.tvHdLeftTimeTip);
            if (show) {
                String tip;
                // With 3 tries left, the formatted plural string gets 3; with exactly 1, the fixed
                // single-try string is shown; with 0, the tip is hidden by showOrGone and no text
                // is set.
                if (leftTime > 1) {
                    tip = String.format(getString(R.string.ultra_hd_page_intro_time_try), leftTime);
                } else {
                    tip = getString(R.string.ultra_hd_page_intro_1_try);
                }
                binding.tvHdLeftTimeTip.setText(tip);
            }
        } else {
            binding.tvHdLeftTimeTip.setVisibility(View.GONE);
        }
    }
}
