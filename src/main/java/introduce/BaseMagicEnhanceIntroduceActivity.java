package introduce;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext;
import com.weltetec.depthEditor.databinding.ActivityElvoLiaIntroduceBinding;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

/**
 * The magic enhance introduction screen: its demo video, try (pick a photo), the pro interceptor,
 * the recent tasks entry and back. State is kept by the page context; the layout is inflated on
 * its first create or bind event.
 */
public abstract class BaseMagicEnhanceIntroduceActivity extends BaseActivity {
    public ElvoLiaIntroducePageContext pageContext;
    public ActivityElvoLiaIntroduceBinding binding;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(ElvoLiaIntroducePageContext.class);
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
        pageContext.handleBack();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding != null || (event.type != 1 && event.type != 2)) {
            return;
        }
        binding = ActivityElvoLiaIntroduceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivNavBack.setOnClickListener(this::handleClick);
        binding.tvTry.setOnClickListener(this::handleClick);
        binding.clVipInterceptor.setOnClickListener(this::handleClick);
        binding.clRecentTask.setOnClickListener(this::handleClick);
        player = new ExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVolume(0f);
        binding.pvPlayer.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(pageContext.getIntroVideoUrl())));
        player.prepare();
        player.play();
    }

    public void handleClick(View view) {
        if (view == binding.ivNavBack) {
            pageContext.onBackClick();
        } else if (view == binding.tvTry) {
            pageContext.openAlbum();
        } else if (view == binding.clVipInterceptor) {
            pageContext.openPurchase();
        } else if (view == binding.clRecentTask) {
            pageContext.openEnhanceTask();
        }
    }
}
