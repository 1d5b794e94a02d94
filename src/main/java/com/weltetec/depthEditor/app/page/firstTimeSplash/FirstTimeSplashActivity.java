/*
 * Shows the first-run splash pages driven by the BaseFirstTimeSplashPageContext that is current in
 * the page navigator. Events dispatched by that context build the layout and video player, redraw
 * the screen, or tear the player down. Button taps and horizontal swipes call back into the
 * context, and refreshUI then places the buttons on the ring and, for a committed page, switches
 * title, content, still preview and video clip. A still preview covers the video until playback
 * reports progress.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import com.weltetec.depthEditor.databinding.ActivityFirstTimeSplashBinding;

import gesture.TouchGestureListener;

import java.util.Arrays;

import media.MediaSource;
import media.MediaSourceManager;
import media.MediaType2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import playlist.PlaylistPlayer;

import app.util2.ScreenUtils;

import videoplayer.VideoPlayer;

public class FirstTimeSplashActivity extends BaseActivity {

    public ActivityFirstTimeSplashBinding binding;
    public BaseFirstTimeSplashPageContext pageContext;
    /**
     * Indexed by committed page, 0 or 1.
     */
    public static final int[] titleResIds = new int[]{R.string.page_first_time_splash_title_second, R.string.page_first_time_splash_title_first};
    public static final int[] contentResIds = new int[]{R.string.page_first_time_splash_content_second, R.string.page_first_time_splash_content_first};

    /**
     * Both start at -1 so the first refresh always swaps in a preview and the first sync always
     * starts a clip; lastPageIndex is the page refreshUI last handled, lastPlayedIndex the clip
     * last started.
     */
    public int lastPageIndex = -1;
    public int lastPlayedIndex = -1;

    @Override
    public void onBackPressed() {
        // disable back button press
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
        refreshUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must already be the navigator's current page; without one the activity
        // closes before pageContext is used.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(BaseFirstTimeSplashPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        // Type 1 or 2 inflates the layout only on the first such event, then makes sure a player
        // exists and redraws; type 4 drops the bitmaps, hides the surface and frees the player,
        // which a later 1 or 2 rebuilds.
        switch (event.type) {
            case 1:
            case 2:
                if (binding == null) {
                    binding = ActivityFirstTimeSplashBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                    setupListeners();
                    surfaceCallback = new SurfaceCallback();
                    binding.surfaceView.getHolder().addCallback(surfaceCallback);
                }
                initPlayer();
                refreshUI();
                break;
            case 5:
                refreshUI();
                break;
            case 4:
                binding.aperturePreview.setImageBitmap(null);
                binding.depthPreview.setImageBitmap(null);
                binding.backgroundImage.setImageBitmap(null);
                binding.overlayImage.setImageBitmap(null);
                binding.surfaceView.setVisibility(View.GONE);
                releasePlayer();
                break;
        }
    }

    public MediaSource depthVideoSource;// new
    public MediaSource apertureVideoSource;// old
    public PlaylistPlayer player;
    public VideoPlayer.Callback playerListener;
    public SurfaceCallback surfaceCallback;

    public static PlaylistPlayer getPlayer(FirstTimeSplashActivity activity) {
        return activity.player;
    }

    public static BaseFirstTimeSplashPageContext getPageContext(FirstTimeSplashActivity activity) {
        return activity.pageContext;
    }

    public static void refreshSelection(FirstTimeSplashActivity activity) {
        activity.syncPlayerToPage();
    }

    /**
     * Clip index equals page index because initPlayer lists aperture then depth, and page 2 has no
     * clip. A changed page starts its clip, while the same page is restarted only if playback
     * stopped. Repeated surface callbacks and refreshes therefore leave a running clip alone.
     */
    public final void syncPlayerToPage() {
        if (pageContext == null) {
            return;
        }
        if (player == null) {
            return;
        }
        int pageIndex = pageContext.getCommittedIndex();
        if (pageIndex > 1) {
            return;
        }
        if (lastPlayedIndex != pageIndex) {
            lastPlayedIndex = pageIndex;
            player.playClip(pageIndex, true);// 从ini 或 0 -> 1 或 1 -> 0
        } else {
            if (!player.isPlaying()) {
                player.playClip(pageIndex, true);
            }
        }
    }

    /**
     * Hands every new or resized surface to the player and then syncs, so playback starts once a
     * surface exists; on destruction the player gets a null surface sized 1x1.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this) != null) {
                FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this).setSurface(holder.getSurface(),
                    binding.surfaceView.getWidth(), binding.surfaceView.getHeight());
                refreshSelection(FirstTimeSplashActivity.this);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this) != null) {
                FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this).setSurface(holder.getSurface(),
                    width, height);
                refreshSelection(FirstTimeSplashActivity.this);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this) != null) {
                FirstTimeSplashActivity.getPlayer(FirstTimeSplashActivity.this).setSurface(null,
                    1, 1);
            }
        }
    }

    /**
     * Builds at most one player until releasePlayer clears it; the folder matches
     * getSplashVideoDir. The listener is kept across rebuilds so removeCallback can find it.
     */
    public final void initPlayer() {
        if (player != null) {
            return;
        }
        String dir;
        dir = getFilesDir() + "/" + "firstTimeSplash";
        MediaSourceManager mediaManager = MediaSourceManager.getInstance();
        depthVideoSource = mediaManager.createSource(MediaType2.VIDEO, new FileLocation(dir + "/" + BaseFirstTimeSplashPageContext.DEPTH_VIDEO_FN, 0), Long.MAX_VALUE);
        apertureVideoSource = MediaSourceManager.getInstance().createSource(MediaType2.VIDEO, new FileLocation(dir + "/" + BaseFirstTimeSplashPageContext.APERTURE_VIDEO_FN, 0), Long.MAX_VALUE);
        player = new PlaylistPlayer(Arrays.asList(new MediaSource[]{apertureVideoSource, depthVideoSource}), 2);
        if (playerListener == null) {
            playerListener = new PlayerListener();
        }
        player.addCallback(playerListener);
    }

    /**
     * Hides the still previews 300 ms after the first progress report; scheduled blocks further
     * posts until onStop, so a stream of reports posts the task once.
     */
    public class PlayerListener implements VideoPlayer.Callback {

        @Override
        public void onPlay() {
        }

        @Override
        public void onProgress(long positionDiffUs) {
            if (scheduled)// already scheduled
                return;
            handler.postDelayed(hidePreviewTask, 300);
            scheduled = true;
        }

        @Override
        public void onPause() {
        }

        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public void onStop() {
            scheduled = false;
        }

        public boolean scheduled;
        public final HidePreviewTask hidePreviewTask = new HidePreviewTask();
        /**
         * Bound to the looper of the thread that builds the listener; initPlayer runs from
         * onReceiveEvent on the main thread, so the hide task runs there too.
         */
        public final Handler handler = new Handler();

        public class HidePreviewTask implements Runnable {
            @Override
            public void run() {
                // Previews stay when the committed page is 2 or there is no context.
                if (FirstTimeSplashActivity.getPageContext(FirstTimeSplashActivity.this) == null) {
                    return;
                }
                if (FirstTimeSplashActivity.getPageContext(FirstTimeSplashActivity.this).getCommittedIndex() == 0 ||
                    FirstTimeSplashActivity.getPageContext(FirstTimeSplashActivity.this).getCommittedIndex() == 1) {
                    binding.aperturePreview.setVisibility(View.GONE);
                    binding.depthPreview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The ring and the root share one touch listener, so a swipe on either turns the pages.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        binding.depthButton.setOnClickListener(this::onPageButtonClick);
        binding.apertureButton.setOnClickListener(this::onPageButtonClick);
        binding.enterButton.setOnClickListener(this::onPageButtonClick);

        // 驱动环形滑动
        binding.ringView.setOnTouchListener(touchListener::onTouch);

        binding.getRoot().setOnTouchListener(touchListener::onTouch);
    }

    // 点击新旧按钮，则滚动到点击的这一方，并且animator
    public final void onPageButtonClick(View view) {
        int committedIndex = pageContext.getCommittedIndex();
        if (view == binding.depthButton) {
            pageContext.shiftPage(1 - committedIndex);// 点了newer, 尝试滚到committedIndex=1
        } else if (view == binding.apertureButton) {
            pageContext.shiftPage(0 - committedIndex);// 点了older, 尝试滚到committedIndex=0
        } else if (view == binding.enterButton) {
            pageContext.skip();
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public final TouchGestureListener touchListener = new TouchGestureListener() {

        @Override
        public void onDown(View view, MotionEvent event, float x, float y) {
            super.onDown(view, event, x, y);
            dragDistance = 0;
        }

        // Only a release with isInside false counts as a swipe, and the net horizontal drag must
        // pass 3dp. Dragging 40px left gives -40, past the negative threshold, so goNext runs,
        // entering the app from the last page. A rightward drag goes back.
        @Override
        public void onUp(View view, MotionEvent event, float x, float y, boolean isInside) {
            super.onUp(view, event, x, y, isInside);
            if (isInside) {
                return;
            }
            int threshold = ScreenUtils.dp2px(3f);
            if (dragDistance > threshold) {// 向右滑动
                getPageContext(FirstTimeSplashActivity.this).goPrevious();
            } else if (dragDistance < -threshold) {// 向左滑动
                getPageContext(FirstTimeSplashActivity.this).goNext();
            }
        }

        @Override
        public void onMove(View view, MotionEvent event, float x, float y, float dx, float dy) {
            super.onMove(view, event, x, y, dx, dy);
            dragDistance += dx;
        }

        public float dragDistance;
    };

    /**
     * Rebuilds the whole screen from the context, so it can run on every rotation frame.
     */
    public final void refreshUI() {
        // 设置环日位置
        {
            ViewGroup.LayoutParams lpSun = binding.ringView.getLayoutParams();
            // The cast needs the ring's parent to give margin params; the ring is a square of side
            // 2*centerX, raised by gradientHeight through a negative top margin.
            ViewGroup.MarginLayoutParams mlpSun = (ViewGroup.MarginLayoutParams) lpSun;
            lpSun.width = pageContext.getCenterX() * 2;
            mlpSun.topMargin = -pageContext.getGradientHeight();
            lpSun.height = lpSun.width;
            binding.ringView.setLayoutParams(lpSun);
            binding.ringView.setGradientHeight(pageContext.getGradientHeight());
        }
        // button的位置由circle的位置决定
        {
            // Ring item 0 is the aperture button, 1 the depth button and 2 the enter button.
            placeView(binding.depthButton, pageContext.getOrbitPosition(1));
            placeView(binding.apertureButton, pageContext.getOrbitPosition(0));
            placeView(binding.enterButton, pageContext.getOrbitPosition(2));
        }
        // text
        {
            // Everything starts hidden and unselected; the branch for the committed page turns its
            // own parts back on.
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.contentText.setVisibility(View.INVISIBLE);
            binding.depthButton.setSelected(false);
            binding.apertureButton.setSelected(false);
            binding.enterButton.setSelected(false);
            // The target page's clip is prepared before the page commits; a failure ends the
            // refresh here, leaving texts hidden and button visibility unchanged.
            if (pageContext.isScrolling()) {// 滚动中预先切换到目标页的视频
                try {
                    int currentIndex = pageContext.getCurrentIndex();
                    if (currentIndex == 0 || currentIndex == 1) {
                        player.prepareClip(pageContext.getCurrentIndex());
                    }
                } catch (Exception e) {
                    return;
                }
            }
            int committedIndex = pageContext.getCommittedIndex();
            if (committedIndex == 0) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.contentText.setVisibility(View.VISIBLE);
                binding.titleText.setText(titleResIds[0]);
                binding.contentText.setText(contentResIds[0]);
                binding.apertureButton.setSelected(true);
                // Preview and video change only when the committed page differs from the last
                // refresh, so refreshes on every rotation frame keep the running clip.
                if (lastPageIndex != committedIndex) {
                    binding.depthPreview.setVisibility(View.GONE);
                    binding.backgroundImage.setVisibility(View.GONE);
                    binding.overlayImage.setVisibility(View.GONE);
                    binding.aperturePreview.setVisibility(View.VISIBLE);
                    binding.aperturePreview.setImageBitmap(pageContext.getApertureBitmap());
                    syncPlayerToPage();
                }
            } else if (committedIndex == 1) {
                Log.e(tag, "refreshUI: " + committedIndex);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.contentText.setVisibility(View.VISIBLE);
                binding.titleText.setText(titleResIds[1]);
                binding.contentText.setText(contentResIds[1]);
                binding.depthButton.setSelected(true);
                if (lastPageIndex != committedIndex) {
                    binding.aperturePreview.setVisibility(View.GONE);
                    binding.backgroundImage.setVisibility(View.GONE);
                    binding.overlayImage.setVisibility(View.GONE);
                    binding.depthPreview.setVisibility(View.VISIBLE);
                    binding.depthPreview.setImageBitmap(pageContext.getDepthBitmap());
                    syncPlayerToPage();
                }
            } else if (committedIndex == 2) {
                // do nothing.
            } else {
                throw new RuntimeException("should not reach here.");
            }
            lastPageIndex = committedIndex;
            // Without a purchase all three buttons show; with one only the enter button.
            binding.apertureButton.setVisibility(pageContext.isPageVisible(0) ? View.VISIBLE : View.GONE);
            binding.depthButton.setVisibility(pageContext.isPageVisible(1) ? View.VISIBLE : View.GONE);
            binding.enterButton.setVisibility(pageContext.isPageVisible(2) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clearing player lets the next initPlayer build a new one.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.removeCallback(playerListener);
            player.release();
            player = null;
        }
    }

    /**
     * Centres the view on the point using layout-param width and height, so those must be explicit
     * pixel sizes, not match_parent or wrap_content.
     */
    public final void placeView(ImageView image, int[] center) {
        image.setX(center[0] - image.getLayoutParams().width / 2f);
        image.setY(center[1] - image.getLayoutParams().height / 2f);
    }
}
