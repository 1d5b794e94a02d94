package ui.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;
import com.weltetec.depthEditor.databinding.ActivityEnhanceIntroduceBinding;

import java.io.File;

import app.core2.PageNavigator;

import enhance.EnhanceTaskManager;

import ui.page.BaseActivity;

/**
 * The enhance introduction screen: the demo video of the chosen mode (ultra HD or portrait), the
 * mode switch, the start button and the recent tasks entry. State is kept by the page context; the
 * layout is inflated on its first create or bind event.
 */
public abstract class BaseEventActivity extends BaseActivity {
    public EnhanceIntroducePageContext pageContext;
    public ActivityEnhanceIntroduceBinding binding;
    public ExoPlayer player;
    public String playingPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(EnhanceIntroducePageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
        pageContext.stop();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        pageContext.dismiss();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding == null) {
            if (event.type != 1 && event.type != 2) {
                return;
            }
            binding = ActivityEnhanceIntroduceBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.ivBack.setOnClickListener(this::handleClick);
            binding.llUltraHd.setOnClickListener(this::handleClick);
            binding.llPortraitHd.setOnClickListener(this::handleClick);
            binding.rlUseBt.setOnClickListener(this::handleClick);
            binding.rlRecentTask.setOnClickListener(this::handleClick);
        }
        boolean hd = pageContext.getEnhanceMode() == 1;
        binding.llUltraHd.setSelected(hd);
        binding.llPortraitHd.setSelected(!hd);
        binding.ivVipIcon.setVisibility(pageContext.isVip() ? View.GONE : View.VISIBLE);
        binding.ivRecentTaskDot.setVisibility(EnhanceTaskManager.getInstance().hasCompletedUnviewed() ? View.VISIBLE : View.GONE);
        binding.rlRecentTask.setVisibility(EnhanceTaskManager.getInstance().isEmpty() ? View.GONE : View.VISIBLE);
        playVideo(pageContext.getVideoPath());
    }

    public void handleClick(View view) {
        if (view == binding.ivBack) {
            onBackPressed();
        } else if (view == binding.llUltraHd) {
            pageContext.switchToHdMode();
        } else if (view == binding.llPortraitHd) {
            pageContext.switchToPortraitMode();
        } else if (view == binding.rlUseBt) {
            pageContext.onEnhanceClicked();
        } else if (view == binding.rlRecentTask) {
            pageContext.openTaskPage();
        }
    }

    /**
     * Loops the demo video; a path that is not ready yet (null) leaves the player as it is.
     */
    public final void playVideo(String path) {
        if (path == null || path.equals(playingPath)) {
            return;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setVolume(0f);
            binding.playerView.setPlayer(player);
        }
        playingPath = path;
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.prepare();
        player.play();
    }
}
