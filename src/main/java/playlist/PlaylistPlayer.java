package playlist;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.context2.AppContextHolder;
import media.MediaSource;
import videoplayer.VideoPlayer;

/**
 * Plays one clip of a fixed list at a time (media3's ExoPlayer, muted), each clip on its own
 * until playClip switches to another. Create, call and release it on the main thread.
 */
public class PlaylistPlayer implements VideoPlayer {
    private static final long PROGRESS_INTERVAL_MS = 50;

    public final List<MediaSource> sources;
    /**
     * How many clips of the list the player keeps; the rest are not opened.
     */
    public final int clipCount;
    public final ExoPlayer player;
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int currentClip = -1;
    public long lastPositionUs;
    public boolean released;

    public PlaylistPlayer(List<MediaSource> sources, int clipCount) {
        this.sources = new ArrayList<>(sources);
        this.clipCount = Math.min(clipCount, sources.size());
        player = new ExoPlayer.Builder(AppContextHolder.context).build();
        player.setVolume(0f);
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    lastPositionUs = player.getCurrentPosition() * 1000L;
                    notifyCallbacks(Callback::onPlay);
                    handler.post(progressTicker);
                } else {
                    handler.removeCallbacks(progressTicker);
                    notifyCallbacks(player.getPlaybackState() == Player.STATE_ENDED ? Callback::onStop : Callback::onPause);
                }
            }
        });
    }

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (released || !player.isPlaying()) {
                return;
            }
            long positionUs = player.getCurrentPosition() * 1000L;
            long diff = positionUs >= lastPositionUs ? positionUs - lastPositionUs : positionUs;
            lastPositionUs = positionUs;
            notifyCallbacks(callback -> callback.onProgress(diff));
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private void notifyCallbacks(CallbackCall call) {
        for (Callback callback : callbacks) {
            Handler h = callback.getHandler();
            if (h == null) {
                call.call(callback);
            } else {
                h.post(() -> call.call(callback));
            }
        }
    }

    private interface CallbackCall {
        void call(Callback callback);
    }

    /**
     * Opens the clip and shows its first frame without playing it.
     */
    public void prepareClip(int index) {
        if (released || index < 0 || index >= clipCount) {
            return;
        }
        if (index != currentClip) {
            MediaSource source = sources.get(index);
            MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(source.getUri()));
            if (source.endUs != Long.MAX_VALUE) {
                item.setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setEndPositionMs(source.endUs / 1000L).build());
            }
            player.setMediaItem(item.build());
            player.prepare();
            currentClip = index;
        }
        player.seekTo(0);
    }

    /**
     * Plays the clip from its start, over and over when loop is set.
     */
    public void playClip(int index, boolean loop) {
        if (released || index < 0 || index >= clipCount) {
            return;
        }
        prepareClip(index);
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.play();
    }

    @Override
    public void setSurface(Surface surface, int width, int height) {
        if (released) {
            return;
        }
        if (surface == null) {
            player.clearVideoSurface();
        } else {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public boolean isPlaying() {
        return !released && player.isPlaying();
    }

    @Override
    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacks(progressTicker);
        callbacks.clear();
        player.release();
    }
}
