/*
 * Runs the overlay that previews a captured photo, live photo or video. bind shows it by inflating
 * the layout once in initView and refreshing its paid-feature state, or hides it by resetting info
 * and dropping binding. initView copies the session into info and then binds the still image, the
 * listeners, playback, the media chips and the resource thumbnails, in that order, so
 * playbackListener and progressListener exist before any renderer is made. Playback reads metadata
 * in openMedia on a background thread, then startVideoSurface adds a TextureView whose
 * SurfaceListener builds the renderer. GestureHandler and SurfaceListener write this class's
 * public fields directly, and button clicks become CameraAction dispatches on controller.
 */
package app.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.accordion.pro.camera.R;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent5;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureVipResourcePreviewViewBinding;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import analytics.MainEventTracker;
import app.shader.FileSizeUtils;
import app.shader.DensityUtil;
import app.util.ThreadUtils;
import app.util2.ContextUtils;
import util.DateUtil;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import preview.PreviewController;
import media.MediaMetadata;
import media.MediaType2;
import timeline.TimelineAudioNode;
import util.ViewUtils;
import gesture.TouchGestureListener;

public class VideoPreviewPage {

    /**
     * Latest state handed to bind; the click and save paths read media, exif and bytes from it
     * rather than from info.
     */
    public CameraVipResourcePreviewState session;
    public BaseCameraViewModel controller;

    /**
     * Per-show copy of the session data plus the effect and purchase flags; cleared by reset when
     * bind hides the page.
     */
    public final CameraPageState info = new CameraPageState();

    /**
     * Read once when the page object is built; updateTextureLayout uses it as the texture's full
     * width.
     */
    public int screenWidth = DensityUtil.getScreenWidth();

    public boolean vipSelected = false;

    /**
     * Pan and zoom shared with GestureHandler and applied to rlIv and, for live photos and videos,
     * to textureView; scale stays within [0.5, 2].
     */
    public float offsetX = 0;
    public float offsetY = 0;
    public float scale = 1f;

    /**
     * Set by onPlaybackReady; until then pause clicks and long clicks do nothing.
     */
    public boolean readyToPlay;
    /**
     * Cleared in startPlayback so the first ready callback of each playback auto-plays a live
     * photo only once.
     */
    public boolean livePlayed;
    public MediaMetadata mediaSource;
    /**
     * Start point for play calls: set by seekTo and resumePlayback, and zeroed when playback
     * reports it has started.
     */
    public long seekPosition;

    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Created and released by SurfaceListener and null whenever no surface is attached, which the
     * playback methods check before use.
     */
    public TimelineAudioNode renderer;
    /**
     * Built in startPlayback and handed to each renderer that SurfaceListener creates.
     */
    public TimelineAudioNode.FinishCallback renderCallback;
    public PreviewController.PreviewListener playbackListener;
    public ProgressListener progressListener;

    /**
     * Null while hidden; posted callbacks test it because they can run after bind has dropped it.
     */
    public PageCameraOverlayFeatureVipResourcePreviewViewBinding binding;

    /**
     * Owned by GestureHandler: made on press, then cancelled and set to null on release or on a
     * long drag.
     */
    public Timer longPressTimer;
    public long gestureStartTime;
    public float touchDeltaX;
    public float touchDeltaY;

    public final TouchGestureListener gestureListener = new GestureHandler(this);

    /**
     * Rebuilds llVipResource from info's thumbnail pairs, whose first value is matched against
     * image paths and whose second is matched against a label. The watermark entry is left out
     * once watermark removal is owned. Each of the four portrait-mode thumbnails, matched in its
     * cn or en form, becomes a CameraOverlayView bound with the matching _camera image, and every
     * other pair becomes a VipResourceItemView. Clearing the list first keeps repeated calls from
     * stacking items.
     */
    public final void addResourceThumbs() {
        binding.llVipResource.removeAllViews();
        for (Pair<String, String> item : info.getThumbnails()) {
            if (TextUtils.equals(item.second, binding.getRoot().getContext().getString(R.string.camera_vip_resource_watermark))
                    && BillingManager.getInstance().hasWatermarkRemoval()) {
                continue;
            }
            if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else {
                VipResourceItemView itemView = new VipResourceItemView(binding.getRoot().getContext());
                itemView.setItemData(item);
                binding.llVipResource.addView(itemView);
            }
        }
    }

    /**
     * Uses the same mapping as addResourceThumbs, but each added item is drawn at half alpha;
     * updateVipState uses it when the effect is off.
     */
    public final void addDimmedResourceThumbs() {
        binding.llVipResource.removeAllViews();
        for (Pair<String, String> item : info.getThumbnails()) {
            if (TextUtils.equals(item.second, binding.getRoot().getContext().getString(R.string.camera_vip_resource_watermark))) {
                VipResourceItemView itemView = new VipResourceItemView(binding.getRoot().getContext());
                itemView.setItemData(item);
                continue;
            }
            if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.setAlpha(0.5f);
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.setAlpha(0.5f);
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.setAlpha(0.5f);
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp")
                    || TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")) {
                CameraOverlayView humanCutItemView = new CameraOverlayView(binding.getRoot().getContext());
                humanCutItemView.setAlpha(0.5f);
                humanCutItemView.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp");
                binding.llVipResource.addView(humanCutItemView);
            } else {
                VipResourceItemView itemView = new VipResourceItemView(binding.getRoot().getContext());
                itemView.setAlpha(0.5f);
                itemView.setItemData(item);
                binding.llVipResource.addView(itemView);
            }
        }
    }


    /**
     * Live photos dispatch SaveVipLiveInPreviewAction. Other media are saved as an image only when
     * the session has exif, and otherwise nothing is saved. PlainActionF1 is dispatched afterwards
     * in every case.
     */
    public void dispatchBackAction() {
        if (session.getCameraMediaBean().isLivePhoto()) {
            CameraMediaBean mediaType = session.getCameraMediaBean();
            controller.dispatchAction(new CameraAction.SaveVipLiveInPreviewAction(mediaType));
        } else {
            if (session.getExif() != null) {
                controller.dispatchAction(new CameraAction.SaveVipImageInPreviewAction(session.getCameraMediaBean(), session.getExif()));
            }
        }
        controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
    }

    /**
     * Runs only when purchases are allowed. The watermark stays hidden until positionWatermark
     * places it. Its image is chosen by build and sized 140x23 dp, and placement is posted to
     * rlContainer so that it reads the container's laid-out size. Media width and height are read
     * before the post.
     */
    public final void updateWatermarkLayout() {
        CameraMediaBean media = info.getMedia();
        if (media == null || binding == null) return;

        int width = media.getWidth();
        int height = media.getHeight();

        if (ConfigManager.getInstance().isPurchaseAllowed()) {
            binding.ivWatermark.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivWatermark.getLayoutParams();

            if (FeatureFlags.isDomesticBuild()) {
                binding.ivWatermark.setImageResource(R.drawable.export_cn_watermark_delete);
            } else {
                binding.ivWatermark.setImageResource(R.drawable.export_cn_watermark_delete_en);
            }
            params.height = DensityUtil.dp2px(23);
            params.width = DensityUtil.dp2px(140);

            binding.rlContainer.post(() -> {
                positionWatermark(width, height);
            });
        }
    }

    /**
     * True while NewUserDemoManager reports at least one camera benefit left; the save path
     * consumes one benefit per use.
     */
    public final boolean hasNewUserBenefitCount() {
        return NewUserDemoManager.instance.getCameraBenefitsTimes() > 0;
    }

    /**
     * Fits the texture into the container. ct is the container height over the screen width, and
     * mt is the media height over width. For example, with a 1080-wide screen, a 1440-high
     * container and a 4:3 video, mt is 0.75 and ct is 1.33, so the texture is sized 1080x810 with
     * a top margin of 315.
     */
    public final void updateTextureLayout() {
        int containerHeight = binding.rlContainer.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureView.getLayoutParams();

        float ct = containerHeight * 1.0f / screenWidth;
        float mt = mediaSource.getHeight() * 1.0f / mediaSource.getWidth();
        // Media taller than the container's shape fill the height and are centred horizontally.
        // Example: a 1080 screen, a 1440 container and a 9:16 video give mt 1.78, width 810 and a
        // leftMargin of 135.
        if (mt > ct) {
            params.width = (int) (containerHeight / mt);
            params.height = containerHeight;

            params.leftMargin = (screenWidth - params.width) / 2;
        } else {
            // Otherwise the texture spans the screen width, and leftMargin is left as it was.
            params.height = (int) (mt * screenWidth);
            params.width = screenWidth;
        }

        // Zero in the height-filling branch, since there the height equals the container height.
        params.topMargin = (containerHeight - params.height) / 2;

        textureView.setLayoutParams(params);
    }

    /**
     * Fills the info row with resolution and date text and a file size loaded off the main thread,
     * then appends chips to llMediaInfo. Non-live videos get a resolution-label chip and an FPS
     * chip. All other media get lens, aperture, shutter and ISO chips, plus a Live badge for live
     * photos. Chips are appended without clearing, and initView calls this once per inflated
     * binding.
     */
    @SuppressLint("SetTextI18n")
    public final void bindMediaInfo(ViewGroup parent) {
        CameraMediaBean cameraMediaBean = info.getMedia();
        binding.tvResolution.setText(cameraMediaBean.getWidth() + "x" + cameraMediaBean.getHeight());

        // 设置拍照日期
        Date date = new Date(cameraMediaBean.getTime());
        // getTime is passed to Date as milliseconds since the epoch and shown as year.month.day.
        binding.tvDate.setText(DateUtil.formatDate(date, "yyyy.MM.dd"));

        // The file size is read on a background thread, and loadFileSize posts it back.
        ThreadUtils.runInBackground("readFileSize", () -> {
            loadFileSize(cameraMediaBean);
        });

        if (cameraMediaBean.isVideo() && !cameraMediaBean.isLivePhoto()) {
            //设置视频分辨率和FPS
            for (int i = 0; i < 2; i++) {
                AppUIRegularTextView appUIRegularTextView = new AppUIRegularTextView(parent.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = DensityUtil.dp2px(60);
                params.height = DensityUtil.dp2px(20);
                params.rightMargin = DensityUtil.dp2px(2);
                appUIRegularTextView.setLayoutParams(params);
                appUIRegularTextView.setGravity(Gravity.CENTER);
                appUIRegularTextView.setTextSize(10f);
                appUIRegularTextView.setTextColor(Color.parseColor("#9a9a9a"));
                appUIRegularTextView.setBackgroundResource(R.drawable.shape_bg_242425_3_radius);
                appUIRegularTextView.setPadding(0, DensityUtil.dp2px(2), 0, 0);
                if (i == 0) {
                    appUIRegularTextView.setText(info.getResolutionLabel());
                } else {
                    appUIRegularTextView.setText(info.getVideoFps() + "FPS");
                }
                binding.llMediaInfo.addView(appUIRegularTextView);
            }
        } else {
            //设置照片Exif信息
            for (int i = 0; i < 4; i++) {
                AppUIRegularTextView appUIRegularTextView = new AppUIRegularTextView(parent.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = DensityUtil.dp2px(60);
                params.height = DensityUtil.dp2px(20);
                params.rightMargin = DensityUtil.dp2px(2);
                appUIRegularTextView.setLayoutParams(params);
                appUIRegularTextView.setGravity(Gravity.CENTER);
                appUIRegularTextView.setTextSize(10f);
                appUIRegularTextView.setTextColor(Color.parseColor("#9a9a9a"));
                appUIRegularTextView.setPadding(0, DensityUtil.dp2px(2), 0, 0);
                appUIRegularTextView.setBackgroundResource(R.drawable.shape_bg_242425_3_radius);
                if (i == 0) {
                    float zoomValue = cameraMediaBean.getZoomValue();
                    // A zoom of 2.0 or less is labelled 26mm, and anything above that 78mm.
                    if (zoomValue <= 2.0f) {
                        appUIRegularTextView.setText("26mm");
                    } else {
                        appUIRegularTextView.setText("78mm");
                    }
                } else if (i == 1) {
                    try {
                        // The aperture is read from the file's EXIF. A missing tag or an
                        // IOException skips this chip through continue, so the row may hold only
                        // three chips.
                        ExifInterface exifInterface = new ExifInterface(cameraMediaBean.getPath());
                        String fNumber = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
                        if (fNumber == null) {
                            continue;
                        }
                        appUIRegularTextView.setText("f" + fNumber);
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                } else if (i == 2) {
                    appUIRegularTextView.setText(cameraMediaBean.getSsValueString());
                } else {
                    appUIRegularTextView.setText("ISO " + cameraMediaBean.getIsoValueString());
                }
                binding.llMediaInfo.addView(appUIRegularTextView);
            }

            if (cameraMediaBean.isLivePhoto()) {
                //添加Live标签
                LinearLayout layout = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(65), DensityUtil.dp2px(20));
                layout.setLayoutParams(params);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                layout.setBackgroundResource(R.drawable.shape_bg_242425_3_radius);

                ImageView imageview = new ImageView(parent.getContext());
                LinearLayout.LayoutParams aparams = new LinearLayout.LayoutParams(DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                imageview.setLayoutParams(aparams);
                imageview.setImageResource(R.drawable.export_icon_live);

                AppUIRegularTextView appUIRegularTextView = new AppUIRegularTextView(parent.getContext());
                ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
                appUIRegularTextView.setLayoutParams(params1);
                appUIRegularTextView.setText("Live");
                appUIRegularTextView.setTextColor(Color.parseColor("#9a9a9a"));
                appUIRegularTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                appUIRegularTextView.setPadding(0, DensityUtil.dp2px(1), 0, 0);

                layout.addView(imageview);
                layout.addView(appUIRegularTextView);

                binding.llMediaInfo.addView(layout);
            }
        }
    }

    /**
     * Media that is absent or of type 0 returns here without a texture view. livePlayed is
     * cleared, and renderCallback captures this media so that onPlaybackReady can auto-play live
     * photos. Metadata is then read on a background thread by openMedia.
     */
    public void startPlayback(ViewGroup parent) {
        Context ctx = parent.getContext();
        CameraMediaBean mediaInfo = info.getMedia();
        if (mediaInfo == null || mediaInfo.getType() == 0) {
            return;
        }

        livePlayed = false;
        renderCallback = () -> {
            onPlaybackReady(mediaInfo);
        };
        if (!mediaInfo.isLivePhoto()) {
            binding.ivPause.setVisibility(View.VISIBLE);
        }
        binding.ivPlay.setSelected(true);
        ThreadUtils.runInBackground("", () -> {
            openMedia(mediaInfo, ctx);
        });
    }

    /**
     * Sends clicks to onViewClick and container touches to gestureListener. Long clicks are wired
     * only for live photos, and the seek bar gets its own listener. It then builds
     * playbackListener and progressListener, which SurfaceListener and startVideoSurface read
     * later, so it must run before startPlayback.
     */
    public final void bindListeners(ViewGroup parent) {
        binding.ivPause.setOnClickListener(this::onViewClick);
        binding.ivBack.setOnClickListener(this::onViewClick);
        binding.btnSave.setOnClickListener(this::onViewClick);
        binding.ivPlay.setOnClickListener(this::onViewClick);
        binding.rlUseVipFeature.setOnClickListener(this::onViewClick);
        binding.ivWatermark.setOnClickListener(this::onViewClick);

        binding.rlContainer.setOnTouchListener((view, motionEvent) -> {
            // The value returned by gestureListener decides whether the touch is consumed, and so
            // whether the view's own long-click handling still sees it.
            boolean ret = gestureListener.onTouch(view, motionEvent);
            return ret;
        });

        if (this.info.getMedia().isLivePhoto()) {
            binding.rlContainer.setOnLongClickListener(this::onContainerLongClick);
        }

        binding.seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // True only between the start and the stop of a user drag, so setProgress calls from
            // progress updates do not seek.
            public boolean tracking;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (tracking) {
                    seekTo(progress);
                    // 更新播放时间 xx:xx 的文本部分
                    binding.tvTimePlay.setText(info.formatDuration(progress / 1000L));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.ivPlay.setSelected(true);
                // resumePlayback stops a scheduled renderer and records its frame time, so
                // playback holds while the thumb moves and seekTo sets the new start.
                VideoPreviewPage.this.resumePlayback();
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });

        playbackListener = new PreviewController.PreviewListener() {
            // Time of the last forwarded progress event.
            public long lastUpdateTime;

            @Override
            public void onStarted() {
                // Starts reported while looping, or with no renderer, leave the UI untouched.
                if (renderer == null || renderer.isLooping()) return;

                seekPosition = 0;
                if (!info.getMedia().isLivePhoto()) {
                    binding.ivPause.setVisibility(View.VISIBLE);
                }

                if (progressListener != null) {
                    progressListener.onStarted();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onProgress(long progress) {
                long now = System.currentTimeMillis();

                // Throttles progress to about one event per 40 ms while the renderer is scheduled,
                // and lets every event through when it is not. Example with a scheduled renderer:
                // events at t, t+20 and t+45 forward the first and the third. The first event
                // always passes because lastUpdateTime starts at 0.
                if ((renderer != null && !renderer.isScheduled()) || now - lastUpdateTime > 40L) {
                    lastUpdateTime = now;

                    if (progressListener != null) {
                        progressListener.onProgress(progress);
                    }
                }
            }

            @Override
            public Handler getHandler() {
                // Hands the controller the main-thread handler.
                return ThreadUtils.mainHandler;
            }
        };

        progressListener = new ProgressListener() {
            @Override
            public void onStarted() {
                // UI work is moved to the main thread through ThreadUtils.
                ThreadUtils.runOnMainThread(() -> {
                    resetPlaybackUi(parent);
                });
            }

            @Override
            public void onProgress(long progress) {
                ThreadUtils.runOnMainThread(() -> {
                    updatePlaybackProgress(parent, progress);
                });
            }

            @Override
            public void onDurationChanged(long duration) {
                // Called from startVideoSurface on the main thread, so nothing is posted. The seek
                // bar max takes the raw duration, while the label shows duration / 1000 through
                // formatDuration.
                if (binding == null) return;

                binding.tvTimeWhole.setText(info.formatDuration(duration / 1000L) + "");
                binding.seekBarProgress.setMax((int) duration);
            }

            // The posted call can run after bind has hidden the page and dropped binding.
            public final void resetPlaybackUi(ViewGroup parent) {
                // 界面已销毁直接返回
                if (ContextUtils.isContextDestroyed(parent.getContext())
                        || info == null
                        || binding == null) {
                    return;
                }
                binding.tvTimePlay.setText(info.formatDuration(0L) + "");
                binding.seekBarProgress.setProgress(0);
                binding.ivPlay.setSelected(true);
            }

            public final void updatePlaybackProgress(ViewGroup parent, long progress) {
                // 界面已销毁直接返回
                if (ContextUtils.isContextDestroyed(parent.getContext())
                        || binding == null) {
                    return;
                }
                binding.tvTimePlay.setText(info.formatDuration(progress / 1000L) + "");
                binding.seekBarProgress.setProgress((int) progress);
            }
        };
    }

    /**
     * Runs once per inflated binding; later show states only refresh through updateVipState. The
     * session's media, bytes, exif, mode and thumbnails go into info before inflation, and the
     * layout attaches to parent directly. Listeners are bound before startPlayback because the
     * background load can reach startVideoSurface, which reads progressListener.
     */
    public final void initView(ViewGroup parent) {
        if (binding != null) {
            return;
        }

        // A free-shot event is logged while benefits remain.
        if (NewUserDemoManager.instance.getCameraBenefitsTimes() > 0) {
            MainEventTracker.instance.trackCameraFreeShotCount();
        }

        info.setMedia(session.getCameraMediaBean());
        info.setRawData(session.getBytes());
        info.setExif(session.getExif());
        info.setMode(session.getCameraRenderModel());
        info.replaceThumbnails(session.getVipResourcePair());
        info.applyModeSettings();

        binding = PageCameraOverlayFeatureVipResourcePreviewViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, true
        );
        bindPreviewImage(info.getMedia(), parent);
        bindListeners(parent);
        startPlayback(parent);
        bindMediaInfo(parent);

        refreshVipResources(parent);
    }


    public final void refreshVipResources(ViewGroup parent) {
        addResourceThumbs();
    }

    /**
     * Video sessions first close the video's watermark preview (as the purchase popup does), and
     * then the purchase page is opened.
     */
    public final void notifyExitRequested() {
        // Without a controller or a session the hide action is skipped, but the purchase page
        // still opens.
        if (controller != null && session != null) {
            if (session.getCameraMediaBean() != null
                    && session.getCameraMediaBean().isVideo()) {
                controller.dispatchAction(new CameraAction.HideVideoWatermarkPreviewAction(session.getCameraMediaBean()));
            }
        }

        info.openPurchasePage();
    }

    /**
     * Fits the media into the container to find the rectangle it fills. The watermark's
     * translations are then computed from that rectangle's right and bottom edges minus 139 dp and
     * 22 dp, and the watermark is made visible. Example: 4000x3000 media in a 1080x1440 container
     * give mt 1.33 against ct 0.75 and a 1080x810 rectangle, so x = 1080 - dp(139) and y = 1125 -
     * dp(22).
     */
    public final void positionWatermark(int mediaWidth, int mediaHeight) {
        if (binding == null) return;

        int containerWidth = binding.rlContainer.getWidth();
        int containerHeight = binding.rlContainer.getHeight();

        float mt = mediaWidth * 1.0f / mediaHeight;
        float ct = containerWidth * 1.0f / containerHeight;

        int videoWidth;
        int videoHeight;

        if (mt > ct) {
            videoWidth = containerWidth;
            videoHeight = (int) (videoWidth / mt);
        } else {
            if (mt < ct) {
                videoHeight = containerHeight;
                videoWidth = (int) (videoHeight * mt);
            } else {
                videoWidth = containerWidth;
                videoHeight = containerHeight;
            }
        }

        int y = (containerHeight + videoHeight) / 2 - DensityUtil.dp2px(22);
        int x = (containerWidth + videoWidth) / 2 - DensityUtil.dp2px(139);

        binding.ivWatermark.setTranslationX(x);
        binding.ivWatermark.setTranslationY(y);
        binding.ivWatermark.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the value as FileSizeUtils returned it, followed by MB. It returns early if the page
     * was hidden while the size loaded.
     */
    public final void showFileSize(double sizeMb) {
        if (binding == null) return;
        binding.tvSize.setText(sizeMb + "MB");
    }

    /**
     * Runs on the background thread started in bindMediaInfo and posts the result to the main
     * thread.
     */
    public final void loadFileSize(CameraMediaBean bean) {
        double fileMb = FileSizeUtils.getFileSize(bean.getPath(), 3);
        ThreadUtils.runOnMainThread(() -> {
            showFileSize(fileMb);
        });
    }

    /**
     * Reached through renderCallback when the renderer finishes preparing. Marks playback ready,
     * and for live photos starts playback once per startPlayback, guarded by livePlayed.
     */
    public final void onPlaybackReady(CameraMediaBean bean) {
        readyToPlay = true;
        if (!livePlayed && bean.isLivePhoto()) {
            livePlayed = true;
            restartLivePlayback();
        }
    }

    /**
     * Posted from startVideoSurface so that it runs once the new TextureView is attached, when
     * layout sizes can be read.
     */
    public final void onSurfaceReady() {
        updateTextureLayout();
    }

    /**
     * Main-thread half of openMedia, which leaves early if the context died during loading. It
     * reports the duration and shows the video controls and pause button only for non-live media.
     * It then inserts a new TextureView at index 0 of rlContainer, so it draws beneath the other
     * children, and its SurfaceListener builds the renderer once the surface texture exists.
     */
    public final void startVideoSurface(Context ctx, CameraMediaBean mediaInfo) {
        if (ContextUtils.isContextDestroyed(ctx)) return;

        if (progressListener != null) {
            if (mediaSource != null) {
                progressListener.onDurationChanged(mediaSource.duration);
            } else {
                progressListener.onDurationChanged(0);
            }
        }

        if (mediaInfo.isLivePhoto()) {
            binding.videoController.setVisibility(View.GONE);
            binding.ivPause.setVisibility(View.GONE);
        } else {
            binding.videoController.setVisibility(View.VISIBLE);
            binding.ivPause.setVisibility(View.VISIBLE);
        }

        textureView = new TextureView(ctx);

        binding.rlContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        textureView.post(this::onSurfaceReady);

        textureView.setSurfaceTextureListener(new SurfaceListener(this));
    }

    /**
     * Runs on a background thread. An absent or invalid metadata result stops here, so no
     * TextureView or renderer is created and readyToPlay stays false.
     */
    public final void openMedia(CameraMediaBean mediaInfo, Context ctx) {
        mediaSource = MediaMetadata.create(MediaType2.VIDEO, mediaInfo.getPath(), null);
        if (mediaSource == null || !mediaSource.isValid()) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> {
            startVideoSurface(ctx, mediaInfo);
        });
    }

    /**
     * Always consumes the long click; before the renderer reports ready it does nothing else.
     */
    public final boolean onContainerLongClick(View view) {
        if (!readyToPlay) return true;

        restartLivePlayback();
        return true;
    }

    public final void onViewClick(View view) {
        if (view == binding.ivPause) {
            // pausePlayback hides ivPause and the still image and calls play on the renderer;
            // ivPlay is then shown unselected.
            if (readyToPlay) {
                pausePlayback();
                binding.ivPlay.setSelected(false);
            }
        } else if (view == binding.ivBack) {
            dispatchBackAction();
        } else if (view == binding.btnSave) {
            // For media not of type 1, updateVipState sets this flag true exactly when the effect
            // is off. This branch therefore saves the image with false as the last argument, and
            // no benefit is used.
            if (info.isVipUnlocked()) {
                if (null != session.getExif() && session.getBytes() != null) {
                    controller.dispatchAction(new CameraAction.SaveImageWithWatermarkInPreviewAction(session.getCameraMediaBean(), session.getExif(), session.getBytes(), false));
                }
                controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
            } else {
                // With the effect on and a benefit left, the media is marked as using the benefit
                // and saved by the action that matches its kind. One benefit is then consumed and
                // PlainActionF1 follows. Any other case opens the purchase flow. Type 0 is tested
                // before isLivePhoto, and isLivePhoto before type 1.
                if (info.isEffectEnabled() && this.hasNewUserBenefitCount()) {
                    if (session.getCameraMediaBean().getType() == 0) {
                        session.getCameraMediaBean().setUseNewUserBenefit(true);
                        controller.dispatchAction(new CameraAction.SaveImageWithWatermarkInPreviewAction(session.getCameraMediaBean(), session.getExif(), session.getBytes(), true));
                        NewUserDemoManager.instance.consumeCameraBenefit();
                        controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
                    } else if (session.getCameraMediaBean().isLivePhoto()) {
                        session.getCameraMediaBean().setUseNewUserBenefit(true);
                        CameraMediaBean mediaType = session.getCameraMediaBean();
                        controller.dispatchAction(new CameraAction.SaveLivePhotoInPreviewAction(mediaType));
                        NewUserDemoManager.instance.consumeCameraBenefit();
                        controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
                    } else if (session.getCameraMediaBean().getType() == 1) {
                        session.getCameraMediaBean().setUseNewUserBenefit(true);
                        controller.dispatchAction(new CameraAction.SaveVideoInPreviewAction(session.getCameraMediaBean()));
                        NewUserDemoManager.instance.consumeCameraBenefit();
                        controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
                    } else {
                        notifyExitRequested();
                    }
                } else {
                    notifyExitRequested();
                }
            }
        } else if (view == binding.ivPlay) {
            // The selected state flips first, so the branch acts on the new state: selected calls
            // resumePlayback and unselected calls pausePlayback.
            binding.ivPlay.setSelected(!binding.ivPlay.isSelected());
            if (binding.ivPlay.isSelected()) {
                resumePlayback();
            } else {
                pausePlayback();
            }
        } else if (view == binding.rlUseVipFeature) {
            // Flips info's no-effect path choice and redraws the effect state.
            info.toggleNoEffectPath();
            updateVipState(binding.getRoot());
        } else if (view == binding.ivWatermark) {
            notifyExitRequested();
        }
    }

    /**
     * Shows ivPause for non-live media. If a renderer exists and is scheduled, calls its
     * pausePlayback and keeps the current frame time in seekPosition, where the next play call
     * starts. Otherwise only the button changes.
     */
    public void resumePlayback() {
        if (!info.getMedia().isLivePhoto()) {
            binding.ivPause.setVisibility(View.VISIBLE);
        }

        PreviewController previewRenderer = (PreviewController) renderer;
        if (previewRenderer == null || !previewRenderer.isScheduled()) {
            return;
        }

        previewRenderer.pausePlayback();

        seekPosition = previewRenderer.getCurrentFrameTime();
    }

    /**
     * Hides ivPause and the still image rlIv so the texture is what shows. If a renderer exists,
     * it then plays from seekPosition + 32000 to mediaSource.duration. SurfaceListener builds the
     * renderer from mediaSource, which openMedia set before any surface existed.
     */
    public void pausePlayback() {
        binding.ivPause.setVisibility(View.INVISIBLE);

        binding.rlIv.setVisibility(View.INVISIBLE);

        PreviewController previewRenderer = (PreviewController) renderer;
        if (previewRenderer == null) {
            return;
        }

        previewRenderer.play(seekPosition + 32000L, mediaSource.duration);
    }

    /**
     * Called by the long-press task through the main thread, by long clicks and by the first ready
     * callback. It hides the still image and plays from seekPosition + 32000 only when the
     * renderer is not already scheduled, so a second trigger during playback does nothing.
     */
    public final void restartLivePlayback() {
        binding.rlIv.setVisibility(View.INVISIBLE);

        PreviewController previewRenderer = (PreviewController) renderer;
        if (previewRenderer == null) {
            return;
        }
        if (!previewRenderer.isScheduled()) {
            previewRenderer.play(seekPosition + 32000L, mediaSource.duration);
        }
    }


    public void refreshVipState() {
        updateVipState(binding.getRoot());
    }

    /**
     * Redraws the effect state, then saves. With exif and bytes the media is saved as an image
     * with true as the last argument; otherwise it is saved as a live photo or a video, chosen by
     * isLivePhoto. PlainActionF1 is dispatched last.
     */
    public void applyVipUnlock() {
        updateVipState(binding.getRoot());
        if (session.getExif() != null && session.getBytes() != null) {
            controller.dispatchAction(new CameraAction.SaveImageWithWatermarkInPreviewAction(session.getCameraMediaBean(), session.getExif(), session.getBytes(), true));
        } else {
            CameraMediaBean mediaType = session.getCameraMediaBean();
            if (mediaType.isLivePhoto()) {
                CameraMediaBean mediaType2 = session.getCameraMediaBean();
                controller.dispatchAction(new CameraAction.SaveLivePhotoInPreviewAction(mediaType2));
            } else {
                controller.dispatchAction(new CameraAction.SaveVideoInPreviewAction(session.getCameraMediaBean()));
            }
        }
        controller.dispatchAction(CameraAction.PlainActionF1.INSTANCE);
    }

    /**
     * Called only while the user drags the seek bar. Progress uses the seek bar's scale, whose max
     * is the media duration, and the value also becomes the start for later play calls.
     */
    public void seekTo(int progress) {
        seekPosition = progress;

        PreviewController pc = (PreviewController) renderer;
        if (pc != null) {
            pc.seekTo(seekPosition);
        }
    }

    /**
     * Carries renderer events to the seek bar and time labels; progress and duration share one
     * unit and are divided by 1000 for the labels.
     */
    public interface ProgressListener {
        void onStarted();

        void onProgress(long progress);

        void onDurationChanged(long duration);
    }

    /**
     * Loads the still into iv; the frame(0) option makes Glide take the first frame when the path
     * is a video. Type 1 media hide the paid-feature toggle and show the pause button and controls
     * only when they are not a live photo. Type 0 media hide the controls and show the toggle's
     * selected inner view.
     */
    public void bindPreviewImage(CameraMediaBean bean, ViewGroup parent) {
        com.bumptech.glide.Glide.with(parent.getContext())
                .applyDefaultRequestOptions(new RequestOptions().frame(0L))
                .load(bean.getPath())
                .into(binding.iv);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (bean.getType() == 1) {
            if (bean.isLivePhoto()) {
                binding.ivPause.setVisibility(View.GONE);
                binding.rlControl.setVisibility(View.GONE);
            } else {
                binding.ivPause.setVisibility(View.VISIBLE);
                binding.rlControl.setVisibility(View.VISIBLE);
            }
            binding.rlUseVipFeature.setVisibility(View.GONE);
            BitmapFactory.decodeFile(bean.getVideoThumbPath(), options);
        } else if (bean.getType() == 0) {
            BitmapFactory.decodeFile(bean.getPath(), options);
            binding.rlControl.setVisibility(View.INVISIBLE);
            binding.ivPause.setVisibility(View.INVISIBLE);
            ViewUtils.INSTANCE.setVisibilityInvisible(binding.rlUseVipFeature, !vipSelected);
            binding.rlUseVipFeatureSel.setVisibility(View.VISIBLE);
            binding.rlUseVipFeatureNor.setVisibility(View.GONE);
        }
    }

    public void setVipSelected(boolean vipSelected) {
        this.vipSelected = vipSelected;
    }

    /**
     * Redraws everything that depends on the effect switch, starting with the benefit label hidden
     * on each call. For media not of type 1, both images are loaded and the switch picks one.
     * Effect on shows iv, the full thumbnails, the effect save background and the benefit count,
     * and stores vipUnlocked false. Effect off shows ivNoEffect, the dimmed thumbnails and the
     * watermark unless removal is owned, and stores vipUnlocked true. Type 1 media rebuild the
     * thumbnails, hide the toggle and show the benefit count when any remain.
     */
    public final void updateVipState(ViewGroup parent) {
        CameraMediaBean mediaInfo = info.getMedia();
        if (mediaInfo == null) return;

        binding.tvNewUserBenifitCount.setVisibility(View.INVISIBLE);

        boolean livePhoto = mediaInfo.isLivePhoto();
        // Retouch stays active only for live photos.
        info.setRetouchActive(livePhoto);

        if (mediaInfo.getType() != 1) {
            ViewUtils.INSTANCE.setVisibilityInvisible(binding.rlUseVipFeature, !vipSelected);

            if (mediaInfo.getNoEffectPath() != null) {
                com.bumptech.glide.Glide.with(binding.getRoot().getContext())
                        .load(mediaInfo.getNoEffectPath())
                        .into(binding.ivNoEffect);
            }

            com.bumptech.glide.Glide.with(binding.getRoot().getContext())
                    .load(mediaInfo.getPath())
                    .into(binding.iv);

            boolean liveEnabled = info.isEffectEnabled();
            if (liveEnabled) {
                binding.rlUseVipFeatureNor.setVisibility(View.GONE);
                binding.rlUseVipFeatureSel.setVisibility(View.VISIBLE);
                binding.iv.setVisibility(View.VISIBLE);
                binding.ivNoEffect.setVisibility(View.INVISIBLE);
                addResourceThumbs();
                binding.ivWatermark.setVisibility(View.GONE);

                binding.btnSave.setBackgroundResource(R.drawable.shape_bg_eea135_3_radius);
                binding.tvGetPro.setText(R.string.camera_save_page_vip_save_button2);

                if (hasNewUserBenefitCount()) {
                    binding.tvNewUserBenifitCount.setVisibility(View.VISIBLE);
                    // The remaining count fills the localized tag's placeholder; for example, 3
                    // benefits left insert "3".
                    binding.tvNewUserBenifitCount.setText(
                            String.format(
                                    parent.getContext().getString(R.string.new_user_camera_free_vip_popup_tag),
                                    Integer.toString(NewUserDemoManager.instance.getCameraBenefitsTimes())
                            ));
                    binding.tvGetPro.setText(parent.getContext().getString(R.string.new_user_camera_free_vip_popup_button));
                }
                info.setVipUnlocked(false);
            } else {
                binding.rlUseVipFeatureNor.setVisibility(View.VISIBLE);
                binding.rlUseVipFeatureSel.setVisibility(View.GONE);
                binding.iv.setVisibility(View.INVISIBLE);
                binding.ivNoEffect.setVisibility(View.VISIBLE);
                addDimmedResourceThumbs();

                binding.btnSave.setBackgroundResource(R.drawable.shape_bg_000000_3_radius);

                if (BillingManager.getInstance().hasWatermarkRemoval()) {
                    binding.tvGetPro.setText(R.string.camera_save_page_vip_save_button_without_watermark);
                    binding.ivWatermark.setVisibility(View.GONE);
                } else {
                    binding.tvGetPro.setText(R.string.camera_video_watermark_first_popup_save_with);
                    updateWatermarkLayout();
                }
                info.setVipUnlocked(true);
            }
        } else {
            refreshVipResources(parent);
            binding.rlUseVipFeature.setVisibility(View.GONE);
            if (hasNewUserBenefitCount()) {
                binding.tvNewUserBenifitCount.setVisibility(View.VISIBLE);
                binding.tvNewUserBenifitCount.setText(
                        String.format(
                                parent.getContext().getString(R.string.new_user_camera_free_vip_popup_tag),
                                Integer.toString(NewUserDemoManager.instance.getCameraBenefitsTimes())
                        ));
                binding.tvGetPro.setText(parent.getContext().getString(R.string.new_user_camera_free_vip_popup_button));
            }
        }
    }


    /**
     * Entry point for each new view state. Showing calls initView, which does nothing if the
     * layout is already inflated, and then always refreshes the effect state. Hiding clears info,
     * detaches the root from parent and sets binding to null, so the next show inflates afresh and
     * posted callbacks see the page as gone.
     */
    public void bind(ViewGroup parent, CameraVipResourcePreviewState viewState) {
        session = viewState;

        if (session.getShow()) {
            initView(parent);
            updateVipState(parent);
        } else {
            if (binding != null) {
                info.reset();

                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

}
