/*
 * Drives a full-screen preview overlay for captured media, with play controls, a seek bar, and
 * watermark or purchase actions that are sent to the view model. bindState inflates the overlay
 * when the page state is shown. That in turn loads the preview frame and installs all listeners,
 * and for videos it loads the media off the main thread, adds a TextureView on the main thread and
 * lets SurfaceListener build the player. Playback state such as the player, surface and position
 * lives in fields that SurfaceListener reaches through the static accessors. Hiding the state
 * removes the view and clears binding, which most methods check before touching views.
 */
package app.watermark2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoWatermarkPreviewState;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding;

import analytics.ReportSetOne;
import app.util.ThreadUtils;
import media.MediaMetadata;
import media.MediaType2;
import app.shader.DensityUtil;
import app.util2.ContextUtils;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timeline.TimelineAudioNode;
import preview.PreviewController;

public class WatermarkPreviewController {

    /**
     * Screen width in pixels, used as the container width when fitting the TextureView.
     */
    public int containerWidth = DensityUtil.screenWidth();

    public PageCameraOverlayFeatureWatermarkPreviewViewBinding binding;

    public BaseCameraViewModel viewModel;

    public CameraVideoWatermarkPreviewState pageState;

    public TextureView textureView;

    public SurfaceTexture surfaceTexture;

    public Surface surface;

    /**
     * Playback time stored by play(), seekTo() or the player's onStarted reset; pause() passes it,
     * with an added offset, to the player's play call.
     */
    public long position;

    public MediaMetadata videoSource;

    /**
     * Set by the player's finish callback; the ivPause click acts only once this is true.
     */
    public boolean ended;

    public PreviewController.PreviewListener playerListener;

    public PlaybackListener progressListener;

    public TimelineAudioNode player;

    public TimelineAudioNode.FinishCallback playerStartListener;

    /**
     * These static accessors let SurfaceListener and the anonymous listeners read and write this
     * controller's fields.
     */
    public static Surface getSurface(WatermarkPreviewController controller) {
        return controller.surface;
    }

    public static SurfaceTexture getSurfaceTexture(WatermarkPreviewController controller) {
        return controller.surfaceTexture;
    }

    public static MediaMetadata getVideoSource(WatermarkPreviewController controller) {
        return controller.videoSource;
    }

    public static PlaybackListener getProgressListener(WatermarkPreviewController controller) {
        return controller.progressListener;
    }

    public static PreviewController.PreviewListener getPlayerListener(WatermarkPreviewController controller) {
        return controller.playerListener;
    }

    public static TimelineAudioNode getPlayer(WatermarkPreviewController controller) {
        return controller.player;
    }

    public static TimelineAudioNode.FinishCallback getPlayerStartListener(WatermarkPreviewController controller) {
        return controller.playerStartListener;
    }

    public static PageCameraOverlayFeatureWatermarkPreviewViewBinding getBinding(WatermarkPreviewController controller) {
        return controller.binding;
    }

    public static void setEnded(WatermarkPreviewController controller, boolean ended) {
        controller.ended = ended;
    }

    public static void setSurface(WatermarkPreviewController controller, Surface surface) {
        controller.surface = surface;
    }

    public static void setSurfaceTexture(WatermarkPreviewController controller, SurfaceTexture surfaceTexture) {
        controller.surfaceTexture = surfaceTexture;
    }

    public static void setPosition(WatermarkPreviewController controller, long position) {
        controller.position = position;
    }

    public static void setPlayer(WatermarkPreviewController controller, TimelineAudioNode player) {
        controller.player = player;
    }

    /**
     * Runs on the main thread after loadVideo, and returns when the context is no longer valid or
     * the overlay was removed in the meantime.
     */
    public final void addTextureView(Context context) {
        if (ContextUtils.isContextInvalid(context)) {
            return;
        }
        if (binding == null) {
            return;
        }
        if (progressListener != null) {
            // The duration is reported first, so the seek bar maximum and the total time text are
            // set before any playback progress arrives.
            progressListener.onDurationChanged(videoSource.durationMillis);
        }
        textureView = new TextureView(context);
        // Index 0 places the TextureView beneath the other children of rlContainer, so the
        // controls stay on top.
        binding.rlContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posting defers sizing until rlContainer has been laid out and has a height.
        textureView.post(this::onPostLayout);
        // The listener is attached after the view is added; the SurfaceTexture becomes available
        // only once the view is attached and drawn, which happens after this method returns on the
        // main thread.
        textureView.setSurfaceTextureListener(new SurfaceListener(this));
    }

    /**
     * Runs on a background thread. A null or invalid source stops here, and no view is added.
     */
    public final void loadVideo(CameraMediaBean cameraMediaBean, Context context) {
        videoSource = MediaMetadata.create(MediaType2.VIDEO, cameraMediaBean.getPath(), null);
        if (videoSource != null && videoSource.isValid()) {
            ThreadUtils.runOnMain(() -> addTextureView(context));
        }
    }

    /**
     * Routes each click by comparing the clicked view with the binding's views. Back and
     * save-with-watermark both hide the preview. The pro and watermark-icon clicks send
     * GetProClickAction or WatermarkIconClickAction when the feature flag is on, and otherwise
     * open the purchase view state for the current media.
     */
    public final void onClick(View v) {
        if (v == binding.ivPause) {
            if (ended) {
                pause();
                binding.ivPlay.setSelected(false);
            }
        } else if (v == binding.ivBack) {
            if (viewModel != null) {
                viewModel.dispatchAction(new CameraAction.HideVideoWatermarkPreviewAction(pageState.getCameraMediaBean()));
            }
        } else if (v == binding.tvGetPro || v == binding.llPriceLoading) {
            if (viewModel != null) {
                if (FeatureFlags.INSTANCE.isEnabled()) {
                    //flag显示
                    viewModel.dispatchAction(CameraAction.GetProClickAction.INSTANCE);
                } else {
                    //flag不显示
                    viewModel.dispatchAction(new CameraAction.OnUpdatePurchaseViewStateAction(true, pageState.getCameraMediaBean()));
                }
            }
        } else if (v == binding.llSaveWithWatermark) {
            ReportSetOne.reportSaveWithWatermarkClick();
            if (viewModel != null) {
                viewModel.dispatchAction(new CameraAction.HideVideoWatermarkPreviewAction(pageState.getCameraMediaBean()));
            }
        } else if (v == binding.ivPlay) {
            // The selected state is toggled first, so a now-selected button calls play() and an
            // unselected one calls pause().
            binding.ivPlay.setSelected(!binding.ivPlay.isSelected());
            if (binding.ivPlay.isSelected()) {
                play();
            } else {
                pause();
            }
        } else if (v == binding.ivCameraWatermark) {
            if (FeatureFlags.INSTANCE.isEnabled()) {
                //flag显示
                viewModel.dispatchAction(CameraAction.WatermarkIconClickAction.INSTANCE);
            } else {
                //flag不显示
                viewModel.dispatchAction(new CameraAction.OnUpdatePurchaseViewStateAction(true, pageState.getCameraMediaBean()));
            }
        }
    }

    /**
     * Shows ivPause and, only while the player is scheduled, pauses it and records the current
     * frame time into position.
     */
    public void play() {
        binding.ivPause.setVisibility(View.VISIBLE);
        if (player != null && player.isScheduled()) {
            player.pausePlayback();
            position = player.getCurrentFrameTime();
        }
    }

    /**
     * Hides ivPause and rlIv, then calls the player's play with position plus 32 * 1000 and the
     * source duration.
     */
    public void pause() {
        binding.ivPause.setVisibility(View.INVISIBLE);
        binding.rlIv.setVisibility(View.INVISIBLE);
        if (player != null) {
            player.play(position + 32 * 1000, videoSource.durationMillis);
        }
    }

    /**
     * Requires binding to be inflated. Without a watermark the get-pro button is hidden, and this
     * method never shows it again.
     */
    public final void updateSaveButton() {
        if (pageState == null) {
            return;
        }
        boolean showWatermark = pageState.getShowWatermark();
        if (showWatermark) {
            binding.tvSave.setText(R.string.camera_video_watermark_first_popup_save_with);
        } else {
            binding.tvSave.setText(R.string.camera_video_watermark_first_popup_save_without);
            binding.tvGetPro.setVisibility(View.GONE);
        }
        layoutWatermark();
    }

    /**
     * The position is kept even without a player, so a later pause() starts from it.
     */
    public void seekTo(int position) {
        this.position = position;
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Glide loads frame 0 of the media path into iv as a still preview. inJustDecodeBounds makes
     * decodeFile read only the image dimensions into options, without allocating a bitmap. Type 1
     * shows the play controls and reads the video thumbnail; type 0 hides them; any other type
     * leaves visibility unchanged.
     */
    public void bindMedia(CameraMediaBean mediaBean, ViewGroup parent) {
        Glide.with(parent.getContext()).applyDefaultRequestOptions(new RequestOptions().frame(0L)
        ).load(mediaBean.getPath()).into(binding.iv);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (mediaBean.getType() == 1) {
            binding.ivPause.setVisibility(View.VISIBLE);
            binding.rlControl.setVisibility(View.VISIBLE);
            BitmapFactory.decodeFile(mediaBean.getVideoThumbPath(), options);
        } else if (mediaBean.getType() == 0) {
            BitmapFactory.decodeFile(mediaBean.getPath(), options);
            binding.rlControl.setVisibility(View.INVISIBLE);
            binding.ivPause.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Showing inflates only once, so repeated show states just refresh the save button. Hiding
     * removes the root from the same parent and clears binding, so the next show inflates and sets
     * everything up again.
     */
    public void bindState(ViewGroup parent, CameraVideoWatermarkPreviewState state) {
        this.pageState = state;
        if (state.getShow()) {
            inflateBinding(parent);
            updateSaveButton();
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    /**
     * When the watermark is shown, the icon stays GONE until layoutWatermarkIcon has positioned it
     * after the next layout pass, so it never appears at its unpositioned spot.
     */
    public void layoutWatermark() {
        CameraMediaBean mediaBean = pageState.getCameraMediaBean();
        final int sourceWidth = mediaBean.getWidth();
        final int sourceHeight = mediaBean.getHeight();
        boolean isVideo = mediaBean.isVideo();
        boolean showWatermark = pageState.getShowWatermark();
        if (showWatermark) {
            binding.ivCameraWatermark.setVisibility(View.GONE);
            final RelativeLayout.LayoutParams currentLayoutParams = (RelativeLayout.LayoutParams) binding.rlContainer.getLayoutParams();
            if (isVideo) {
                // Videos reserve 50 dp below the container; photos use no bottom margin.
                currentLayoutParams.bottomMargin = DensityUtil.dpToPx(50);
            } else {
                currentLayoutParams.bottomMargin = 0;
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivCameraWatermark.getLayoutParams();
            if (FeatureFlags.isChinaRegion()) {
                binding.ivCameraWatermark.setImageResource(R.drawable.export_cn_watermark_delete);
            } else {
                binding.ivCameraWatermark.setImageResource(R.drawable.export_cn_watermark_delete_en);
            }
            // The icon is sized to 140 by 23 dp before the posted layout places it.
            lp.height = DensityUtil.dpToPx(23);
            lp.width = DensityUtil.dpToPx(140);
            binding.ivCameraWatermark.setLayoutParams(lp);
            // Posted so that rlContainer has its final width and height when the icon position is
            // computed; the source sizes are captured as finals for the lambda.
            binding.rlContainer.post(() -> {
                layoutWatermarkIcon(sourceWidth, sourceHeight);
            });
        } else {
            binding.ivCameraWatermark.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the video inside the container, keeping its aspect ratio, and centers it.
     */
    public final void layoutTextureView() {
        if (binding == null) {
            return;
        }
        int height = binding.rlContainer.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
        // Height over width of the container, compared with the video's height over width.
        float areaRatio = height * 1.0f / containerWidth;
        float videoRatio = videoSource.getHeight() * 1.0f / videoSource.getWidth();
        // Example with a 1080 x 1920 container (areaRatio 1.78): a 1080 x 2400 video (videoRatio
        // 2.22) is relatively taller, so its width becomes 1920 / 2.22 = 864 with leftMargin 108.
        // A 1920 x 1080 video (0.5625) gets height 607 and topMargin (1920 - 607) / 2 = 656. The
        // else branch leaves leftMargin as it was.
        if (videoRatio > areaRatio) {
            layoutParams.width = (int) (height / videoRatio);
            layoutParams.height = height;
            layoutParams.leftMargin = (containerWidth - layoutParams.width) / 2;
        } else {
            layoutParams.height = (int) (containerWidth * videoRatio);
            layoutParams.width = containerWidth;
        }
        layoutParams.topMargin = (height - layoutParams.height) / 2;
        textureView.setLayoutParams(layoutParams);
    }

    /**
     * The value goes into Date as an epoch offset and is printed as mm:ss in GMT+0, so the device
     * time zone adds no hours. Only minutes and seconds are shown, so an hour or more wraps
     * around.
     */
    public String formatTime(long timeSecond) {
        DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return dateFormat.format(new Date(timeSecond));
    }

    /**
     * Type 0 media gets no player. For other media, the finish callback is prepared and the play
     * button marked selected before the media is loaded on a tagged background thread.
     * setupListeners must already have run, so the listeners exist when addTextureView and
     * SurfaceListener read them.
     */
    public void setupPlayer(ViewGroup parent) {
        Context ctx = parent.getContext();
        CameraMediaBean mediaBean = pageState.getCameraMediaBean();
        if (mediaBean.getType() == 0) {
            return;
        }
        playerStartListener = new TimelineAudioNode.FinishCallback() {
            @Override
            public void onFinished() {
                ended = true;
            }
        };
        binding.ivPause.setVisibility(View.VISIBLE);
        binding.ivPlay.setSelected(true);
        ThreadUtils.runTagged("", () -> loadVideo(mediaBean, ctx));
    }

    /**
     * Every clickable view shares onClick. The seek bar and the two playback listeners are built
     * here, and the progress listener keeps parent for its main-thread UI updates.
     */
    public final void setupListeners(ViewGroup parent) {
        binding.ivPause.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
        binding.tvGetPro.setOnClickListener(this::onClick);
        binding.ivPlay.setOnClickListener(this::onClick);
        binding.llSaveWithWatermark.setOnClickListener(this::onClick);
        binding.ivCameraWatermark.setOnClickListener(this::onClick);
        binding.llPriceLoading.setOnClickListener(this::onClick);
        binding.seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // True only between the start and the stop of a touch, so progress set by code during
            // playback does not seek.
            public boolean tracking;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (tracking) {
                    seekTo(progress);
                    getBinding(WatermarkPreviewController.this).tvTimePlay.setText(formatTime(progress / 1000));
                }
            }

            // Grabbing the thumb selects ivPlay and calls play() before tracking starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                getBinding(WatermarkPreviewController.this).ivPlay.setSelected(true);
                play();
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
            }
        });

        // Receives player callbacks on the main handler and forwards them to progressListener.
        playerListener = new PreviewController.PreviewListener() {

            public long lastUpdateTime;

            @Override
            public Handler getHandler() {
                return ThreadUtils.MAIN_HANDLER;
            }

            // Only a non-looping player resets position to 0, shows ivPause and resets the
            // progress UI when it starts.
            @Override
            public void onStarted() {
                if (getPlayer(WatermarkPreviewController.this) != null && !getPlayer(WatermarkPreviewController.this).isLooping()) {
                    setPosition(WatermarkPreviewController.this, 0);
                    getBinding(WatermarkPreviewController.this).ivPause.setVisibility(View.VISIBLE);
                    if (getProgressListener(WatermarkPreviewController.this) != null) {
                        getProgressListener(WatermarkPreviewController.this).onReset();
                    }
                }
            }

            @Override
            public void onProgress(long timeUs) {
                // While the player is absent or scheduled, updates within 40 ms of the last one
                // are dropped; when a player exists but is not scheduled, every update goes
                // through. Example: while scheduled, calls at 0, 30 and 50 ms pass at 0 and 50.
                long now = System.currentTimeMillis();
                if (getPlayer(WatermarkPreviewController.this) != null && !getPlayer(WatermarkPreviewController.this).isScheduled()) {
                } else if (now - lastUpdateTime <= 40) {
                    return;
                }
                lastUpdateTime = now;
                if (getProgressListener(WatermarkPreviewController.this) != null) {
                    getProgressListener(WatermarkPreviewController.this).onProgress(timeUs);
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onPaused() {
            }
        };

        // Turns progress into seek bar and time text updates. onReset and onProgress hop to the
        // main thread, while onDurationChanged runs on the caller's thread, which is the main
        // thread when it is called from addTextureView.
        progressListener = new PlaybackListener() {
            @Override
            public void onReset() {
                ThreadUtils.runOnMain(() -> resetProgressUi(parent));
            }

            @Override
            public void onProgress(long progressMs) {
                ThreadUtils.runOnMain(() -> updateProgressUi(parent, progressMs));
            }

            @Override
            public void onDurationChanged(long durationUs) {
                if (getBinding(WatermarkPreviewController.this) == null) {
                    return;
                }
                getBinding(WatermarkPreviewController.this).tvTimeWhole.setText(formatTime(durationUs / 1000));
                // The seek bar maximum is the duration cast to int, in the same units as the
                // progress values later passed to setProgress.
                getBinding(WatermarkPreviewController.this).seekBarProgress.setMax((int) durationUs);

            }

            // Both UI helpers return when the context is gone or the overlay was removed, since
            // they run later on the main thread.
            public final void resetProgressUi(ViewGroup parent) {
                if (ContextUtils.isContextInvalid(parent.getContext())) {
                    return;
                }
                if (getBinding(WatermarkPreviewController.this) == null) {
                    return;
                }
                getBinding(WatermarkPreviewController.this).tvTimePlay.setText(formatTime(0));
                getBinding(WatermarkPreviewController.this).seekBarProgress.setProgress(0);
                getBinding(WatermarkPreviewController.this).ivPlay.setSelected(true);
            }

            public final void updateProgressUi(ViewGroup parent, long progressMs) {
                if (ContextUtils.isContextInvalid(parent.getContext())) {
                    return;
                }
                if (getBinding(WatermarkPreviewController.this) == null) {
                    return;
                }
                getBinding(WatermarkPreviewController.this).tvTimePlay.setText(formatTime(progressMs / 1000));
                getBinding(WatermarkPreviewController.this).seekBarProgress.setProgress((int) progressMs);
            }
        };
    }

    /**
     * Does nothing while binding exists. binding must be set before bindMedia, setupListeners and
     * setupPlayer, which all touch its views, and listeners are set up before the player so that
     * loading can find them.
     */
    public final void inflateBinding(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayFeatureWatermarkPreviewViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        bindMedia(pageState.getCameraMediaBean(), parent);
        setupListeners(parent);
        setupPlayer(parent);
        if (FeatureFlags.INSTANCE.isEnabled()) {
            // With the feature flag on, the button shows the price from BillingManager; otherwise
            // it shows a fixed string resource.
            binding.tvGetPro.setText(BillingManager.getWatermarkPrice());
        } else {
            binding.tvGetPro.setText(R.string.camera_video_watermark_price_remove);
        }
    }

    /**
     * Computes the rectangle the source media occupies when fitted into rlContainer, and
     * translates the icon to near its bottom-right corner. Example: a 1000 x 2000 container and a
     * 4000 x 3000 source (ratio 1.33 > 0.5) give 1000 x 750 content. offsetY is then (750 + 2000)
     * / 2 = 1375 minus 22 dp, and offsetX is (1000 + 1000) / 2 = 1000 minus 139 dp.
     */
    public final void layoutWatermarkIcon(int sourceWidth, int sourceHeight) {
        // binding is checked because this runs from a posted task, after the overlay may have been
        // removed.
        if (binding != null) {
            int currentWidth = binding.rlContainer.getWidth();
            int currentHeight = binding.rlContainer.getHeight();
            float ratio = sourceWidth / (float) sourceHeight;
            float apparentRatio = currentWidth / (float) currentHeight;
            int scaleToWidth;
            int scaleToHeight;
            if (ratio > apparentRatio) {//更宽，上下留白
                scaleToWidth = currentWidth;
                scaleToHeight = (int) (currentWidth / ratio);
            } else if (ratio < apparentRatio) {//更长，左右留白
                scaleToWidth = (int) (currentHeight * ratio);
                scaleToHeight = currentHeight;
            } else {//一样，满屏贴图
                scaleToWidth = currentWidth;
                scaleToHeight = currentHeight;
            }
            int offsetY = (scaleToHeight + currentHeight) / 2 - DensityUtil.dpToPx(22);
            int offsetX = (scaleToWidth + currentWidth) / 2 - DensityUtil.dpToPx(139);
            binding.ivCameraWatermark.setTranslationX(offsetX);
            binding.ivCameraWatermark.setTranslationY(offsetY);
            // The icon becomes visible only after it is positioned, and only if the state still
            // asks for the watermark.
            if (pageState.getShowWatermark()) {
                binding.ivCameraWatermark.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void onPostLayout() {
        layoutTextureView();
    }


    /**
     * Progress callbacks fed by playerListener and addTextureView and turned into seek bar and
     * time text updates.
     */
    public interface PlaybackListener {
        void onReset();

        void onProgress(long progressMs);

        void onDurationChanged(long progressMs);
    }
}
