/*
 * Shows one captured media item (photo, video or live photo) in a full-screen preview and handles
 * touch gestures on it. setCameraMediaBean must be called first: it loads the first frame with
 * Glide and computes the fitted size used by the gesture maths. setupPlayer then builds an
 * ExoPlayer for video types and reports readiness, progress and completion to a PlaybackListener.
 * onTouchEvent turns one-finger drags into paging hand-off, panning or drag-to-dismiss, and
 * two-finger moves into pinch zoom. On release, handleDragRelease either reports a dismiss to the
 * MoveListener or animates the image and player views back. resetView restores transforms and
 * releases the player.
 */
package preview2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultLoadControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.databinding.PreviewDisplayViewBinding;

import app.shader.DensityUtil;

import app.shader.UriUtils;

public class PreviewDisplayView extends FrameLayout {

    /**
     * Distance used as the full drag-to-dismiss range; with a 2000px screen it is 1000px, so a
     * 400px downward drag scales the content to 0.8.
     */
    public static final int halfScreenHeight = DensityUtil.getScreenHeight() / 2;

    private PreviewDisplayViewBinding binding;
    public Context context;


    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 500ms after a finger goes down, so holding on a live photo starts its playback; any
     * move beyond 20px, a second finger or lifting the finger cancels it.
     */
    private final Runnable longPressRunnable = this::resumeLivePhoto;
    /**
     * Set when a live photo first reaches STATE_READY so it auto-plays once per setupPlayer call;
     * setupPlayer clears it again.
     */
    public boolean livePhotoPlayed = false;
    /**
     * Zero in both lastRawX and lastRawY marks that no move has been seen yet in the current
     * gesture; ACTION_DOWN resets them to that state.
     */
    float lastRawX;
    float lastRawY;
    /**
     * Only changed by pinch zoom, and only to values strictly between 0.5 and 5; the zoomed pan
     * branch uses it to compute how far the content overflows the screen.
     */
    private float currentScale = 1f;        // 当前缩放比例
    /**
     * Scale of the image at gesture start, captured on ACTION_DOWN and again on the first move
     * after a second finger lifts; pinch and dismiss scaling multiply from it.
     */
    private float baseScale = 1f;        // 基准缩放比例
    private float startTranslationX = 0f;
    private float startTranslationY = 0f;
    private ExoPlayer player;
    private CameraMediaBean mediaBean;
    private AnimatorSet animatorSet = new AnimatorSet();
    private Runnable livePhotoTipsRunnable;
    /**
     * Screen width and usable preview height (screen height minus 190dp) are the box that the
     * media is fitted into.
     */
    private int screenWidth = DensityUtil.getScreenWidth();
    private int previewHeight = DensityUtil.getScreenHeight() - DensityUtil.dp2px(190.0F);
    //视频图片适应宽度
    private int fitWidth;
    //视频图片适应高度
    private int fitHeight;
    /**
     * Receives player events; it is stored by setupPlayer even when that method returns early for
     * images.
     */
    private PlaybackListener listener;//只观察状态变化
    /**
     * Guards play/pause taps and overlay hiding until the player reaches STATE_READY; resetView
     * sets it back to false.
     */
    private boolean prepared;   // 播放器就绪后置 true


    /**
     * Created in setupPlayer on the calling thread's looper; drives the 30ms progress polling
     * loop.
     */
    private Handler handler;
    private Runnable progressRunnable;

    /**
     * Decides which horizontal drag direction this view keeps for itself: 0 keeps rightward drags
     * (dragX > 0), 1 keeps leftward drags; the other direction is left to the parent.
     */
    private int posType;   // 0 lastMedia  1 nextMedia

    private float downRawX, downRawY;
    private long downTime;
    /**
     * Set after one of two fingers lifts, so the next move re-bases the down point and baseScale
     * instead of jumping by the old offset.
     */
    private boolean needsDownRecord;
    /**
     * Finger distance at the start of a pinch; the pinch scale is baseScale times the ratio of the
     * current distance to this one.
     */
    private float pinchStartDistance;   // 双指缩放起始距离
    // 当前偏移量
    private float deltaX;
    /**
     * Offset of the current finger from the down point in raw screen pixels.
     */
    private float deltaY;
    /**
     * Target translation: translation at gesture start plus the finger offset. animateRestore also
     * reads these as its start values.
     */
    private float dragX;
    private float dragY;


    /**
     * Receives dismiss-drag scale updates and the final drag-end report.
     */
    private MoveListener moveListener;

    // 构造方法
    public PreviewDisplayView(Context context) {
        this(context, null);
    }

    public PreviewDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and wires the pause button; runs from every constructor because the
        // two shorter ones delegate here.
        initView(context);
    }


    /**
     * Tap handler for plain videos only. The visibility of the pause icon serves as the paused
     * flag: visible means paused, so a tap resumes, otherwise it pauses.
     */
    private void togglePlayPause() {
        if (mediaBean.getType() != 1 || mediaBean.isLivePhoto()) return;

        if (binding.ivPause.getVisibility() == View.VISIBLE) {
            hideOverlay();
            if (listener != null && prepared) {
                listener.onPlayStateChanged(true); // 表示从暂停→播放
            }
        } else {
            pausePlayback();
            if (listener != null) {
                listener.onPlayStateChanged(false); // 表示从播放→暂停
            }
        }
    }

    /**
     * 从 Player 拿到当前毫秒并回调
     */
    private void notifyProgress() {
        // Reads the field once so a concurrent reset cannot null it between the check and the
        // position read; nothing is reported while the player is paused.
        Player p = player;
        if (p == null || !p.isPlaying()) return;
        if (listener != null) {
            listener.onProgress(p.getCurrentPosition());
        }
    }

    /**
     * 计算双指距离
     */
    private float pointerDistance(MotionEvent event) {
        // Uses pointer indices 0 and 1, so it assumes the event carries at least two pointers.
        // Example: points (0,0) and (30,40) give 50.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout directly to this FrameLayout, so the binding views are this
        // view's children.
        binding = PreviewDisplayViewBinding.inflate(inflater, this, true);
        setupClickListeners();
    }

    /**
     * 注册点击事件
     */
    private void setupClickListeners() {
        // 点击暂停 → 播放
        binding.ivPause.setOnClickListener(this::onPauseClicked);
    }

    /**
     * 初始化播放器并绑定回调
     */
    public void setupPlayer(PlaybackListener  listener) {
        // Stored before the type check, so later calls such as seekTo can still report to it when
        // no player is built.
        this.listener = listener;

        // Type 0 is a still image and needs no player; a missing media bean also stops here.
        if (mediaBean == null || mediaBean.getType() == 0) {

            return; // 从未设置 or 类型不支持
        }
        // A fresh player gets one automatic live-photo start again.
        livePhotoPlayed = false;

        // 1. 创建 ExoPlayer
        player = new ExoPlayer.Builder(context)
                .setLoadControl(new DefaultLoadControl.Builder()
                        .setPrioritizeTimeOverSizeThresholds(false)
                        .build())
                .build();

        // 2. 把本地文件转 Uri 并 setMediaItem
        MediaItem mediaItem = MediaItem.fromUri(UriUtils.getFileUri(mediaBean.getPath()));
        // The player loads the media asynchronously after prepare; the listener below reacts when
        // it reaches READY or ENDED.
        player.setMediaItem(mediaItem);
        player.prepare();
        // All reactions to playback state depend on a PlaybackListener being set; without one, the
        // end of playback neither pauses nor rewinds.
        player.addListener(new Player.Listener() {

            /**
             * Called when the player state changes.
             *
             * @param playbackState The new state.
             */
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // At the end, a live photo shows its still cover while a normal video shows the
                // pause icon; both rewind to 0 so the next play starts from the beginning.
                if (playbackState == Player.STATE_ENDED) {
                    // 播放结束 → 暂停并回到开头
                    if (listener != null) {
                        if (mediaBean.isLivePhoto()) {
                            showLivePhotoTips();
                        } else {
                            pausePlayback();
                        }
                        player.seekTo(0L);
                        listener.onCompleted();
                    }
                } else if (playbackState == Player.STATE_READY) {
                    // 播放器真正准备好才允许交互 &  回调给外部拿到 duration
                    if (listener != null) {
                        // The duration is only reliable once the player is READY, which is why it
                        // is reported here and not after prepare.
                        listener.onPrepared(player.getDuration());
                    }
                    prepared = true;                       // 现在才允许点击切换
                    // A live photo starts playing once automatically when first ready; later plays
                    // come from the long-press runnable.
                    if (mediaBean.isLivePhoto() && !livePhotoPlayed) {
                        livePhotoPlayed = true;
                        resumeLivePhoto();
                    }

                }

            }

            /**
             * Called when the value returned from {@link Player#isPlaying()} changes.
             *
             * @param isPlaying Whether the player is playing.
             */
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                // 播放时开始轮询进度
                if (isPlaying) {
                    // Starts the self-reposting progressTick loop; each tick reports the position
                    // and schedules the next in 30ms until playback stops.
                    handler.post(progressRunnable);
                } else {
                    // 暂停时移除回调，避免浪费资源
                    handler.removeCallbacks(progressRunnable);
                }
            }
        });
        // Binds the player to the layout's video surface so frames show on screen.
        binding.playerView.setPlayer(player);
        // 3. 准备进度轮询
        handler = new Handler();
        // The runnable is a single instance so removeCallbacks can cancel exactly the scheduled
        // ticks.
        progressRunnable = this::progressTick;


    }


    public boolean isAnimating() {
        // Tracks only the most recent restore animation, because animateRestore replaces this set
        // on each call.
        return animatorSet.isRunning();
    }


    /**
     * 点击暂停按钮
     */
    private void onPauseClicked(View v) {
        // Taps before the player is ready are ignored so play is never requested on an unprepared
        // player.
        if (!prepared) return;    // 1. 未就绪则不处理
        hideOverlay();              // 2. 隐藏遮罩
        if (listener != null) {
            listener.onPlayStateChanged(true); // 3. 告知外部：从暂停→播放
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during a restore animation are ignored so a new drag does not fight the running
        // animators.
        if (isAnimating()) {
            return false;
        }

        // Masking removes the pointer index bits so secondary pointer events match their base
        // actions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Records gesture start: finger position, current image translation and scale, and
                // time for tap detection.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = binding.iv.getTranslationX();
                startTranslationY = binding.iv.getTranslationY();
                baseScale = binding.iv.getScaleX();
                downTime = System.currentTimeMillis();
                lastRawX = 0;
                lastRawY = 0;

                uiHandler.removeCallbacks(longPressRunnable);
                // Restarts the long-press timer; removing first prevents two pending starts.
                uiHandler.postDelayed(longPressRunnable, 500);
                // Only DOWN returns true; this makes the view receive the rest of the gesture,
                // while later cases return false.
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指按下，记录距离
                if (event.getPointerCount() == 2) {
                    // The pinch base is taken when the second finger lands.
                    pinchStartDistance = pointerDistance(event);
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                // After a finger lift the next move becomes the new origin, so the remaining
                // finger continues from where it is.
                if (needsDownRecord) {
                    needsDownRecord = false;
                    //更新downRawX，downRawY，基准缩放值,都是重新落地第一次时判断
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    baseScale = binding.iv.getScaleX();

                }

                // 请求父布局停止拦截事件
                ViewParent parent = getParent();
                // Claims the gesture by default; the branches below give it back to the parent
                // when the drag should page instead.
                parent.requestDisallowInterceptTouchEvent(true);// disallow intercept


                // 单指拖动
                if (event.getPointerCount() == 1) {
                    // Example: down at x=100, now at 160, starting translation 0 gives deltaX 60
                    // and dragX 60.
                    deltaX = event.getRawX() - downRawX;
                    deltaY = event.getRawY() - downRawY;
                    dragX = startTranslationX + deltaX;
                    dragY = startTranslationY + deltaY;

                    // 20px of slack keeps a slightly shaky hold counted as a long press.
                    if (Math.abs(deltaX) > 20 || Math.abs(deltaY) > 20) {
                        uiHandler.removeCallbacks(longPressRunnable);   // 一旦移动就取消长按
                    }


                    float deltaMoveX;
                    float deltaMoveY;
                    // 这次相对于上一次的位移值和距离
                    // 这里确保只有在第一次进入时才会去取起始点的值
                    // 后面就一直是以上次的位置为起始点
                    if (lastRawX == 0 && lastRawY == 0) {
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        deltaMoveX = lastRawX - downRawX;
                        deltaMoveY = lastRawY - downRawY;
                    } else {
                        deltaMoveX = event.getRawX() - lastRawX;
                        deltaMoveY = event.getRawY() - lastRawY;
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    }

                    //移动主要方向X大于Y，就是横向移动
                    boolean isHorizontalMove = Math.abs(deltaMoveX) > Math.abs(deltaMoveY);
                    // Not zoomed means the fitted size times baseScale fits the screen; e.g.
                    // fitWidth 1080 with baseScale 1 on a 1080px screen still counts as fitting.
                    if (fitWidth * baseScale <= screenWidth && fitHeight * baseScale <= DensityUtil.getScreenHeight()) {
                        //没放大，图片完整显示,上下滑动，缩放，退出预览
                        // 原图未缩放并且横向滑动
                        if (isHorizontalMove && binding.iv.getScaleX() == 1) {
                            // 滑到边缘拦截父类并拖动
                            if (((dragX > 0 && posType == 0) || (dragX < 0 && posType == 1)) && binding.iv.getTranslationY() == 0) {
                                //让视图自己处理，不要外界干预
                                getParent().requestDisallowInterceptTouchEvent(true);
                                binding.iv.setTranslationX(dragX);

                                if (this.isVideo()) {
                                    binding.playerView.setTranslationX(dragX);
                                }
                            } else {
                                //让外界处理，不要视图干预
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            //处理退出预览和缩放
                            if (binding.iv.getTranslationX() == 0) {
                                if (dragY > 0) {
                                    // Beyond half the screen height the view stops following, so
                                    // the scale never goes below 0.5 times baseScale.
                                    if (dragY < halfScreenHeight) {
                                        binding.iv.setTranslationY(dragY);
                                        // 屏幕高度一半，缩放范围0.5-1
                                        float scale = (float) (1 - dragY * 1.0f / halfScreenHeight * 0.5);
                                        scale *= baseScale;
                                        binding.iv.setScaleX(scale);
                                        binding.iv.setScaleY(scale);

                                        if (this.isVideo()) {
                                            binding.playerView.setTranslationY(dragY);
                                            binding.playerView.setScaleX(scale);
                                            binding.playerView.setScaleY(scale);
                                        }
                                        // The value sent to the listener leaves out baseScale, so
                                        // it only describes drag progress from 1 down to 0.5.
                                        scale = 1 - dragY * 1.0f / halfScreenHeight * 0.5f;
                                        //回调缩放
                                        if (moveListener != null) {
                                            moveListener.onDragScale(scale);
                                        }
                                    }
                                } else {
                                    // Upward drags move the content without scaling.
                                    binding.iv.setTranslationY(dragY);
                                    //向上拖动只平移，不缩放
                                    if (this.isVideo()) {
                                        binding.playerView.setTranslationY(dragY);
                                    }
                                }
                            }
                        }
                    } else {
                        //放大
                        float deltaXMax = fitWidth * currentScale - screenWidth;
                        float deltaYMax = fitHeight * currentScale - DensityUtil.getScreenHeight();
                        // Content larger than the screen in both directions pans freely within
                        // half the horizontal overflow.
                        if (deltaXMax > 0 && deltaYMax > 0) {
//                            同时放大宽高超出屏幕

                            if (Math.abs(dragX) <= deltaXMax / 2) {//中间部分，上下左右拖动
                                getParent().requestDisallowInterceptTouchEvent(true);
                                binding.iv.setTranslationX(dragX);
                                binding.iv.setTranslationY(dragY);
                                if (this.isVideo()) {
                                    binding.playerView.setTranslationX(dragX);
                                    binding.playerView.setTranslationY(dragY);
                                }
                            } else {
                                //左右滑动到边缘
                                if (((dragX > deltaXMax / 2) && posType == 0) || (dragX < (-deltaXMax / 2) && posType == 1)) {
                                    //滑动到边缘
                                    binding.iv.setTranslationX(dragX);

                                    if (this.isVideo()) {
                                        binding.playerView.setTranslationX(dragX);
                                    }
                                } else {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else {
                            //有一个小于0，不拦截，交给下一个处理
                            //宽度超出屏幕
                            if (deltaXMax > 0) {
                                if (isHorizontalMove) {//滑动X大
                                    // While the view is moved vertically, horizontal steps are not
                                    // handled here.
                                    if (binding.iv.getTranslationY() != 0) {
                                        return false;
                                    }
                                    if (Math.abs(dragX) <= deltaXMax / 2) {//中间部分，左右拖动
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                        binding.iv.setTranslationX(dragX);
                                        if (this.isVideo()) {
                                            binding.playerView.setTranslationX(dragX);
                                        }
                                    } else {
                                        //左右滑动到边缘
                                        if (((dragX > deltaXMax / 2) && posType == 0) || (dragX < (-deltaXMax / 2) && posType == 1)) {
                                            //滑动到边缘
                                            binding.iv.setTranslationX(dragX);
                                            if (this.isVideo()) {
                                                binding.playerView.setTranslationX(dragX);
                                            }
                                        } else {
                                            getParent().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }
                                } else {
                                    // Vertical moves apply only when there is no sideways offset.
                                    if (binding.iv.getTranslationX() == 0) {
                                        binding.iv.setTranslationY(dragY);
                                        if (this.isVideo()) {
                                            binding.playerView.setTranslationY(dragY);
                                        }
                                    }
                                }
                            } else {
                                //宽度未超出屏幕
                                if (isHorizontalMove) {//滑动X大
                                    // Same edge rule as the unzoomed case: the kept direction
                                    // moves the view, the other goes to the parent.
                                    if (dragX > 0 && posType == 0 || (dragX < 0 && posType == 1)) {
                                        //滑动到边缘
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                        binding.iv.setTranslationX(dragX);
                                        if (this.isVideo()) {
                                            binding.playerView.setTranslationX(dragX);
                                        }
                                    } else {
                                        getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                } else {
                                    if (binding.iv.getTranslationX() == 0) {
                                        binding.iv.setTranslationY(dragY);

                                        if (this.isVideo()) {
                                            binding.playerView.setTranslationY(dragY);
                                        }
                                    }
                                }
                            }
                        }
                    }


                } else if (event.getPointerCount() == 2) {
                    // 双指缩放
                    uiHandler.removeCallbacks(longPressRunnable);

                    float newDistance = pointerDistance(event);

                    // Example: baseScale 1, start distance 200, now 300 gives 1.5. Values outside
                    // (0.5, 5) are dropped, and so are the Infinity or NaN that a zero start
                    // distance produces, so the scale stays unchanged.
                    float s = baseScale * newDistance / pinchStartDistance;
                    if (s < 5 && s > 0.5) {
                        currentScale = s;
                        binding.iv.setScaleY(currentScale);
                        binding.iv.setScaleX(currentScale);
                        if (this.isVideo()) {
                            binding.playerView.setScaleX(currentScale);
                            binding.playerView.setScaleY(currentScale);
                        }

                    }
                }
                return false;

            case MotionEvent.ACTION_UP:
                // 收手指时，如果处于缩小了，直接回中位置
                dragX = binding.iv.getTranslationX();
                dragY = binding.iv.getTranslationY();

                // Gives the gesture back to the parent before the release handling.
                getParent().requestDisallowInterceptTouchEvent(false);
                // 处理抬起时的回弹和回中逻辑
                handleDragRelease();
                // 单击判断
                if (System.currentTimeMillis() - downTime < 300) {
                    togglePlayPause();
                }

                // Lifting the finger on a live photo brings the still cover back and rewinds,
                // ending the long-press playback.
                if (mediaBean.isLivePhoto()) {
                    showLivePhotoTips();
                    if (player != null) player.seekTo(0L);
                }

                uiHandler.removeCallbacks(longPressRunnable);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            default:
                return false;

        }
        // Only UP and POINTER_UP reach here, so two pointers means one of two fingers is lifting.
        // The remaining finger's next move is re-based.
        if (event.getPointerCount() == 2) {
            pinchStartDistance = pointerDistance(event);
            needsDownRecord = true;

        }
        return false;

    }

    /**
     * 每 30ms 轮询一次当前毫秒并回调
     */
    private void progressTick() {
        // Reposts itself every 30ms; onIsPlayingChanged removes the pending tick when playback
        // stops.
        notifyProgress();
        if (handler != null) {
            handler.postDelayed(progressRunnable, 30);   // 30ms 刷新一次，可调
        }
    }

    private boolean isVideo() {
        // Type 1 covers both plain videos and live photos, so the player surface moves together
        // with the image for both.
        return mediaBean.getType() == 1;
    }

    public void pausePlayback() {
        // Live photos never show the pause icon; their paused state shows the cover instead.
        if (!mediaBean.isLivePhoto()) binding.ivPause.setVisibility(VISIBLE);
        if (player != null) player.pause();
    }

    /**
     * 展示提示并暂停播放
     */
    public void showLivePhotoTips() {
        // Runs the caller-supplied hint first, then shows the still cover over the video and
        // pauses.
        if (livePhotoTipsRunnable != null) livePhotoTipsRunnable.run();
        binding.rlIv.setVisibility(VISIBLE);
        if (player != null) player.pause(); // 先暂停播放器
    }

    public void setCameraMediaBean(CameraMediaBean mediaBean) {
        this.mediaBean = mediaBean;

        // frame(0) makes Glide show the first frame when the path is a video.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().frame(0L)).
                load(mediaBean.getPath()).into(binding.iv);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 这个属性是只读取图片的尺寸
        options.inJustDecodeBounds = true;
        if (mediaBean.getType() == 1 && !mediaBean.isLivePhoto()) {
//            视频
            binding.ivPause.setVisibility(VISIBLE);
            BitmapFactory.decodeFile(mediaBean.getVideoThumbPath(), options);
        } else if (mediaBean.getType() == 0) {
//            图片
            BitmapFactory.decodeFile(mediaBean.getPath(), options);
            binding.ivPause.setVisibility(INVISIBLE);
        }
        //view的高宽比例
        float viewRatio = previewHeight * 1.0f / screenWidth;
        //媒体的高宽比例
        float mediaRatio = options.outHeight * 1.0f / options.outWidth;
        Log.d("PreviewDisplayView", "setCameraMediaBean: mediaRatio" + mediaRatio + "viewRatio" + viewRatio);
        // A taller media than the box fits to the preview height, otherwise to the screen width.
        // Example: 3000x4000 (ratio 0.75) gives fitWidth 1080 and fitHeight 810; 1000x3000 (ratio
        // 3) gives fitHeight 1800 and fitWidth 600.
        if (mediaRatio > viewRatio) {
//高度适应view
            fitHeight = previewHeight;
            fitWidth = (int) (fitHeight * 1.0f / options.outHeight * options.outWidth);
        } else {
//宽度适应view
            fitWidth = screenWidth;
            fitHeight = (int) (fitWidth * 1.0f / options.outWidth * options.outHeight);
        }

    }

    public void setLivePhotoLongPressTips(Runnable runnable) {
        // Invoked each time showLivePhotoTips runs, before the cover is shown.
        livePhotoTipsRunnable = runnable;
    }

    public void setMoveCallBack(MoveListener listener) {
        moveListener = listener;
    }

    /**
     * 设置位置类型，决定允许向哪个方向拖动
     */
    public void setPosType(int posType) {
        // Set by the caller to say which side holds the neighbouring item; it controls the edge
        // drag direction in onTouchEvent.
        this.posType = posType;
    }

    public void hideOverlay() {
        // Before the player is ready this does nothing, so the pause icon stays visible.
        if (prepared) {                     // 只有播放器就绪后才响应隐藏
            binding.ivPause.setVisibility(INVISIBLE);
            binding.rlIv.setVisibility(INVISIBLE);
            if (player != null) player.play();        // 立即开播 / 继续播
        }
    }

    public void resumeLivePhoto() {
        // 必须保护
        if (!prepared || !mediaBean.isLivePhoto()) return;
        binding.rlIv.setVisibility(INVISIBLE);
        // Skips play when already playing, so repeated long presses do not restart playback.
        if (player != null && !player.isPlaying()) {    // 未在播放时才开播
            player.play();
        }
    }


    private void animateRestore(View view) {
        if (view == null) return;
        // A new set per call means isAnimating only reflects the latest view restored; for videos
        // that is the player view.
        animatorSet = new AnimatorSet();
        // 动画持续时间
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        float scaleX = view.getScaleX();
        // 创建平移和缩放动画
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, 0);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, 0);

        // 设置图片缩放动画
        ObjectAnimator mScaleXAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", scaleX, 1f);
        // Both axes start from scaleX because the gestures always scale uniformly.
        ObjectAnimator mScaleYAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", scaleX, 1f);

        // Shrunk or unscaled content goes back to the centre at scale 1.
        if (scaleX <= 1) {// 如果当前缩放小于1，回到中心，缩放也得变化
            animatorSet.playTogether(translationXAnimator, translationYAnimator, mScaleXAnimator, mScaleYAnimator);
        } else {
            //放大模式
            // 当前位移偏离的距离
            float deltaX = fitWidth * scaleX - screenWidth;
            float deltaY = fitHeight * scaleX - DensityUtil.getScreenHeight();

            // Zoomed but fitting on both axes: it recentres, and only rescales to baseScale if it
            // was dragged down.
            if (deltaX < 0 && deltaY < 0) {        // 宽高没有一个超出范围，才可以缩放到原图
                // 重置到原图
                if (binding.iv.getTranslationY() > 0) {
                    // 缩放动画
                    ObjectAnimator animatorX;
                    ObjectAnimator animatorY;
                    animatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleX, baseScale);
                    animatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleX, baseScale);
                    animatorSet.playTogether(translationXAnimator, translationYAnimator, animatorX, animatorY);
                } else {
                    animatorSet.playTogether(translationXAnimator, translationYAnimator);
                }

            } else {
                // 还有没超出范围的这里就需要判断回弹了
                if (deltaX > 0) {
                    // Within half the overflow the position is kept. Example: overflow 1080 and
                    // dragX 700 exceed 540, so it snaps to 540.
                    if (Math.abs(dragX) <= deltaX / 2) {
                        // 不超过一半，保持当前位置
                        translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, dragX);
                    } else {
                        //判断方向回弹
                        if (dragX > 0) {
                            //向右
                            translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, deltaX / 2);
                        } else {
                            translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, (-deltaX / 2));

                        }
                    }
                }
                // Same snap rule on the vertical axis.
                if (deltaY > 0) {
                    if (Math.abs(dragY) <= deltaY / 2) {
                        // 不超过一半，保持当前位置
                        translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, dragY);
                    } else {
                        //判断方向回弹
                        if (dragY > 0) {
                            //向下
                            translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, deltaY / 2);
                        } else {
                            translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, (-deltaY / 2));
                        }
                    }
                }

                // In the overflow case scale is kept, only translations snap back.
                animatorSet.playTogether(translationXAnimator, translationYAnimator);
            }
        }


        // 启动动画
        animatorSet.start();
    }


    /**
     * Puts the view back to an unzoomed, centred state, e.g. when the item goes off screen.
     */
    public void resetView() {
        if (binding == null){
            if(player != null){
                player.release();
            }
            return;
        }

        // 还原图片放大缩小
        binding.rlIv.setVisibility(VISIBLE);
        binding.iv.setTranslationX(0);
        binding.iv.setTranslationY(0);
        binding.iv.setScaleX(1);
        binding.iv.setScaleY(1);
        binding.playerView.setScaleX(1);
        binding.playerView.setScaleY(1);
        binding.playerView.setTranslationX(0);
        binding.playerView.setTranslationY(0);
        // For videos this also stops progress polling and releases the player; a later setupPlayer
        // call is needed before playback can run again.
        if (mediaBean.getType() == 1) {
            if (!mediaBean.isLivePhoto()) {
                binding.ivPause.setVisibility(VISIBLE);
            }
            if (handler != null) {
                handler.removeCallbacks(progressRunnable);
            }
            if (player != null) {
                player.release();
            }
            // Until a new player reports ready, taps and hideOverlay are ignored.
            prepared = false;
        } else if (mediaBean.getType() == 0) {
            binding.ivPause.setVisibility(INVISIBLE);
        }
    }


    /**
     * 跳转到指定位置并回调进度
     */
    public void seekTo(int value) {
        // Reports the position right after seeking so the progress UI updates even while paused,
        // when the polling loop is not running.
        Player p = player;
        if (p == null) return;
        p.seekTo(value);
        if (listener != null) {
            listener.onProgress(p.getCurrentPosition());
        }
    }


    /**
     * 监听器回调
     */
    public interface PlaybackListener {
        void onPlayStateChanged(boolean playing);   // 播放/暂停状态切换
        void onPrepared(long durationMs);           // 播放器准备完毕
        void onCompleted();                         // 视频播完
        void onProgress(long currentMs);            // 进度回调
    }

    /**
     * Dismiss applies when the content was dragged down more than a third of halfScreenHeight
     * (e.g. 333px of 1000) and was not zoomed at gesture start.
     */
    private void handleDragRelease() {
        if (binding.iv.getTranslationY() > halfScreenHeight / 3 && baseScale * fitWidth <= screenWidth && baseScale * fitHeight <= DensityUtil.getScreenHeight()) {
            if (moveListener != null) {
                float scaleX = binding.iv.getScaleX();
                float translationXRecord = binding.iv.getTranslationX();

                float translationYRecord = binding.iv.getTranslationY();
                // Same 1 to 0.5 mapping as during the drag, passed as alpha. Example: translationY
                // 500 with halfScreenHeight 1000 gives 0.75.
                float scale = 1 - translationYRecord * 1.0f / halfScreenHeight * 0.5f;
                // Resets vertical offset and scale at once without animating, leaving the dismiss
                // visuals to the listener; the horizontal offset is left as it is.
                binding.iv.setTranslationY(0);
                binding.iv.setScaleY(1);
                binding.iv.setScaleX(1);
                if (this.isVideo()) {
                    binding.playerView.setTranslationY(0);
                    binding.playerView.setScaleX(1);
                    binding.playerView.setScaleY(1);
                }
                // Returns without a restore animation; if no MoveListener is set, it falls through
                // to the normal restore below.
                moveListener.onDragEnd(translationXRecord, translationYRecord, scaleX, scale);
                return;
            }
        } else {
            if (moveListener != null) {
                // Tells the listener the drag is cancelled so anything it scaled goes back to
                // full.
                moveListener.onDragScale(1);
            }
        }
        // Videos restore both the image and the player surface so they stay aligned.
        if (mediaBean.getType() == 1) {
            animateRestore(binding.iv);
            animateRestore(binding.playerView);
        } else {
            if (mediaBean.getType() == 0) {
                // 恢复
                animateRestore(binding.iv);
            }
        }
    }


    /**
     * Skips loading when the hosting activity is destroyed or finishing.
     */
    public void loadThumbnail() {
        if (context instanceof Activity) {
            boolean isActivityDestroyed = ((Activity) context).isDestroyed();
            boolean isActivityFinishing = ((Activity) context).isFinishing();
            // 检查Activity是否处于非销毁状态且没有正在finishing
            if (isActivityDestroyed || isActivityFinishing) {
                return;
            }
        }
        // 加载图片
        Glide.with(context)
                .load(mediaBean.getPath())
                .into(binding.iv);
    }

    /**
     * Callbacks for the drag-to-dismiss gesture.
     */
    public interface MoveListener {
        /**
         * Called during a downward drag with a value from 1 to 0.5, and with 1 when a release does
         * not dismiss.
         */
        void onDragScale(float scale);

        /**
         * The view's horizontal and vertical offset and scale at release, plus an alpha from the 1
         * to 0.5 drag mapping.
         */
        void onDragEnd(float dragX, float dragY, float scale, float alpha);
    }
}
