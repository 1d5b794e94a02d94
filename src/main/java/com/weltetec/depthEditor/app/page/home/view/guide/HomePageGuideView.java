/*
 * Multi-page onboarding guide: a cover page and pages built from loaded configs share one list,
 * and each page turn clips the current page frame by frame through TURN_PAGE_FRAMES while an
 * animation view is stepped to the same clock. Every animation advances one frame per UiThreadUtil
 * post about 33 ms apart and uses elapsedTime as its clock. The turn animations also disable the
 * controls and re-enable them at the end. Buttons, cover callbacks and horizontal swipes all go
 * through goPrevious and goNext, which move pageIndex. Finishing or skipping runs skipTask or
 * plays the start animation backward to hide the view.
 */
package com.weltetec.depthEditor.app.page.home.view.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.context2.AppContextHolder;
import app.guide.GuideCoverView;
import com.studio.depth.app.page.home.view.guide.GuidePageView;
import com.studio.depth.app.page.home.view.guide.config.GuideConfigManager;
import com.studio.depth.app.util.anim.AnimConfig;
import com.studio.depth.databinding.ViewHomePageGuideBinding;
import com.studio.depth.ui.touch.SimpleTouchListener;
import app.shader.DensityUtil;
import com.common.base.util.UiThreadUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.home.view.guide.bean.GuideConfigModel;

import java.util.ArrayList;
import java.util.List;

public class HomePageGuideView extends RelativeLayout {

    public ViewHomePageGuideBinding binding;
    public final Context context;

    public HomePageGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        binding = ViewHomePageGuideBinding.inflate(LayoutInflater.from(context), this, true);
        initViews();
    }

    /**
     * Index 0 holds the cover and config pages follow in load order; pageIndex indexes this list.
     */
    public final List<View> pageViews = new ArrayList<>();

    /**
     * param: lineTl, lineBl, lineBr, lineTr
     */
    public static final float[][] TURN_PAGE_FRAMES = {
            new float[]{1, 1, 1, 1},
            new float[]{0.887f, 1, 1, 0.867f},
            new float[]{0.819f, 1, 1, 0.745f},
            new float[]{0.752f, 1, 1, 0.645f},
            new float[]{0.67f, 1, 1, 0.518f},
            new float[]{0.572f, 1, 1, 0.321f},
            new float[]{0.46f, 1, 1, 0.206f},
            new float[]{0.34f, 1, 1, 0.043f},
            new float[]{0.2f, 1, 0.836f, 0},
            new float[]{0.047f, 1, 0.684f, 0},
            new float[]{0, 0.785f, 0.507f, 0},
            new float[]{0, 0.487f, 0.319f, 0},
            new float[]{0, 0.184f, 0.121f, 0},
            new float[]{0, 0, 0, 0},
    };

    public int pageIndex;
    public AnimConfig turnPageAnim;
    public AnimConfig turnPageStartAnim;
    public AnimConfig guideStartAnim;
    /**
     * Shared frame clock, advanced by 33333 (1_000_000 / 30) per frame and compared against
     * 500000; each call first reduces it modulo 500000, which leaves values inside a run unchanged
     * and only wraps what a finished run left over.
     */
    public long elapsedTime;
    public boolean attached;
    /**
     * Set when a backward or forward turn frame arrives while detached; onAttachedToWindow clears
     * them and resumes that chain.
     */
    private boolean introAnimPaused;
    private boolean turnAnimPaused;
    public boolean canInteract = true;
    public GuideCoverView coverView;
    /**
     * Optional host action for skip and for finishing the last page; when null, both fall back to
     * resetToStart.
     */
    public Runnable skipTask;

    public void setSkipTask(Runnable skipTask) {
        this.skipTask = skipTask;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        coverView = new GuideCoverView(context);
        coverView.setVisibility(GONE);
        coverView.setCoverClickListener(new GuideCoverView.CoverClickListener() {
            @Override
            public void onBack() {
                goPrevious();
            }

            @Override
            public void onNext() {
                goNext();
            }
        });
        pageViews.add(coverView);
        binding.getRoot().addView(coverView, 0);
        // Config pages are appended after the cover when the manager calls back, so the cover
        // stays at index 0.
        GuideConfigManager.getInstance().loadConfigs(this::initPageViews);

        binding.btnPrev.setOnClickListener(this::onPrevClicked);
        binding.btnSkip.setOnClickListener(this::onSkipClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);

        // Touches on the root go to touchListener, which turns horizontal drags into page turns.
        binding.getRoot().setOnTouchListener(touchListener::handleTouch);
    }

    private void initPageViews(List<GuideConfigModel> models) {
        for (int i = 0; i < models.size(); i++) {
            GuidePageView pageView = new GuidePageView(context);
            pageView.setConfig(models.get(i));
            Log.e("TAG", "initView: " + models.get(i).toString());
            pageViews.add(pageView);
            pageView.setVisibility(GONE);
            // Inserting at child index 0 puts each new page beneath the ones already added, so the
            // cover and earlier pages draw on top and peeling one away reveals the next.
            binding.getRoot().addView(pageView, 0);
        }
    }

    private void onPrevClicked(View v) {
        goPrevious();
    }

    private void onSkipClicked(View v) {
        // Skip prefers the host's task; without one, the guide plays its start animation backward
        // and hides itself.
        if (skipTask != null) {
            skipTask.run();
        } else {
            resetToStart();
        }
    }

    private void onNextClicked(View v) {
        goNext();
    }

    private void onConfirmClicked(View v) {
        goNext();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A frame that arrived while detached stopped its chain and set this flag, so reattaching
        // restarts it from the current elapsedTime.
        if (introAnimPaused) {
            introAnimPaused = false;
            playIntroAnim();
        }
        if (turnAnimPaused) {
            turnAnimPaused = false;
            playTurnPageAnim();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void playIntroAnimIfAttached() {
        if (!attached) {
            introAnimPaused = true;
            return;
        }
        playIntroAnim();
    }

    private void playStartAnimIfAttached(boolean reverseAnim) {
        // A start-animation frame that arrives while detached is dropped, and no flag is set for
        // reattaching to resume it.
        if (!attached) return;
        playStartAnim(reverseAnim);
    }

    private void playTurnPageAnimIfAttached() {
        if (!attached) {
            turnAnimPaused = true;
            return;
        }
        playTurnPageAnim();
    }

    public void playIntroAnim() {
        if (turnPageStartAnim == null) {
            // Built once and reused; it is a separate config from turnPageAnim, made with the
            // extra true argument.
            turnPageStartAnim = new AnimConfig("guide_turn_page", true);
        }

        binding.animView.setVisibility(VISIBLE);

        float[] lines;
        disableControls();
        elapsedTime %= 500_000L;
        // Each frame reloads the config and seeks to elapsedTime, so the animation view's position
        // follows this method's clock.
        binding.animView.loadAnimConfig(turnPageStartAnim, null, true);
        binding.animView.seekTo(elapsedTime);
        binding.animView.setScaleType(1);

        elapsedTime += 1_000_000 / 30;
        // Example from elapsedTime 0: the k-th call yields frameIndex k - 1, so the 16 calls of a
        // run give 0 to 15, and the run ends once elapsedTime reaches 533328.
        int frameIndex = (int) (elapsedTime / (1_000_000 / 30) - 1);
        if (frameIndex >= 0 && frameIndex < 15) {
            int pageFrameIndex = frameIndex - 1;
            // The first two frames clip the reshown page with all-zero ratios; after that, index
            // 13 - pageFrameIndex walks backward, so frameIndex 2 uses row 12 and frameIndex 14
            // uses row 0.
            if (frameIndex == 1 || frameIndex == 0) {
                lines = new float[]{0, 0, 0, 0};
            } else {
                lines = TURN_PAGE_FRAMES[13 - pageFrameIndex];
            }

            if (pageIndex == 0) {
                GuideCoverView coverView = (GuideCoverView) pageViews.get(pageIndex);
                coverView.setClipRect(lines[0], lines[1], lines[2], lines[3]);
            } else {
                GuidePageView pageView = (GuidePageView) pageViews.get(pageIndex);
                pageView.setClipRatios(lines[0], lines[1], lines[2], lines[3]);
            }
        }
        if (elapsedTime < 500_000L) {
            UiThreadUtil.postDelayed(this::playIntroAnimIfAttached, 1_000 / 30L);
        } else {
            // Back on the cover, the next button stays hidden, because the cover supplies its own
            // back and next callbacks.
            if (pageIndex != 0) {
                binding.btnNext.setVisibility(VISIBLE);
            }
            binding.btnConfirm.setVisibility(GONE);
            enableControls();
        }
    }

    /**
     * 播放开场动画，结束后显示引导页
     */
    public void showIntro() {
        binding.animView.setVisibility(VISIBLE);
        playStartAnim(false);
    }

    public void playStartAnim(boolean reverseAnim) {
        elapsedTime %= 500_000L;
        // The start animation variant depends on the language string resource: "en" uses one asset
        // and any other value uses the other.
        if (AppContextHolder.getContext().getString(R.string.language).equals("en")) {
            guideStartAnim = new AnimConfig("guide_start", reverseAnim);
        } else {
            guideStartAnim = new AnimConfig("guide_start_zh", reverseAnim);
        }
        binding.animView.loadAnimConfig(guideStartAnim, null, true);
        binding.animView.seekTo(elapsedTime);
        binding.animView.setScaleType(1);
        elapsedTime += 1_000_000 / 30;
        if (elapsedTime < 500_000L) {
            UiThreadUtil.postDelayed(() -> this.playStartAnimIfAttached(reverseAnim), 1_000 / 30L);
        } else {

            // Forward, the end of the animation reveals every page, stacked under the cover;
            // reversed, it hides the whole guide, which is how resetToStart ends it.
            if (!reverseAnim) {
                for (View v : pageViews) {
                    v.setVisibility(VISIBLE);
                }
            } else {
                setVisibility(GONE);
            }
            binding.animView.setVisibility(GONE);
        }

    }

    public void playTurnPageAnim() {
        if (turnPageAnim == null) {
            turnPageAnim = new AnimConfig("guide_turn_page");
        }
        binding.animView.setVisibility(VISIBLE);

        float[] lines;
        disableControls();
        elapsedTime %= 500_000L;

        binding.animView.loadAnimConfig(turnPageAnim, null, true);
        binding.animView.seekTo(elapsedTime);
        binding.animView.setScaleType(1);

        elapsedTime += 1_000_000 / 30;
        int frameIndex = (int) (elapsedTime / (1_000_000 / 30) - 1);
        // Frames 0 and 1 leave the page unclipped; from frameIndex 2 to 14, row frameIndex - 1 is
        // used, so frame 14 reaches row 13.
        if (frameIndex >= 2 && frameIndex < 15) {
            int pageFrameIndex = frameIndex - 1;
            lines = TURN_PAGE_FRAMES[pageFrameIndex];

            if (pageIndex == 0) {
                GuideCoverView coverView = (GuideCoverView) pageViews.get(pageIndex);
                coverView.setClipRect(lines[0], lines[1], lines[2], lines[3]);
            } else {
                GuidePageView pageView = (GuidePageView) pageViews.get(pageIndex);
                pageView.setClipRatios(lines[0], lines[1], lines[2], lines[3]);
            }
        }
        if (elapsedTime < 500_000L) {
            UiThreadUtil.postDelayed(this::playTurnPageAnimIfAttached, 1_000 / 30L);
        } else {
            binding.btnPrev.setVisibility(VISIBLE);
            // Turning away from page 8 shows confirm instead of next, because the page that
            // follows is treated as the last one.
            if (pageIndex != 8) {
                binding.btnNext.setVisibility(VISIBLE);
            } else {
                binding.btnConfirm.setVisibility(VISIBLE);
            }

            // The turned page is hidden only after its clip finishes, and the page beneath it
            // becomes current by the increment below.
            pageViews.get(pageIndex).setVisibility(GONE);
            pageIndex++;
            enableControls();
        }
    }

    public final void goPrevious() {
        // Leaving page 1 for the cover hides both arrow buttons; the cover then drives navigation
        // through its own callbacks.
        if (pageIndex == 1) {
            binding.btnPrev.setVisibility(GONE);
            binding.btnNext.setVisibility(GONE);
        }
        if (pageIndex > 0) {
            pageIndex--;
            // The earlier page is made visible before the backward clip runs over it.
            pageViews.get(pageIndex).setVisibility(VISIBLE);
            playIntroAnim();
        }
    }

    public final void goNext() {
        // Example: from pageIndex 8 the next button is hidden before the turn, and the turn ends
        // on 9 showing confirm; from 9, goNext finishes the guide.
        if (pageIndex < 9) {
            if (pageIndex == 8) {
                binding.btnNext.setVisibility(GONE);
            }
            playTurnPageAnim();
        } else if (pageIndex == 9) {
            if (skipTask == null) {
                resetToStart();
            } else {
                skipTask.run();
            }
        }
    }


    public final void resetToStart() {
        for (View v : pageViews) {
            v.setVisibility(GONE);
        }
        binding.animView.setVisibility(VISIBLE);
        playStartAnim(true);
    }

    public final void disableControls() {
        // canInteract gates swipes in touchListener, and the buttons are disabled as well, so
        // neither can start another animation while one runs.
        canInteract = false;
        binding.btnConfirm.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrev.setEnabled(false);
        binding.btnSkip.setEnabled(false);
    }

    public final void enableControls() {
        canInteract = true;
        binding.btnConfirm.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrev.setEnabled(true);
        binding.btnSkip.setEnabled(true);
    }

    public final SimpleTouchListener touchListener = new SimpleTouchListener() {
        // Drag offsets summed since the last touch-down, in pixels.
        public float accumulatedY;
        public float accumulatedX;
        // Set on each touch-down and cleared after a turn, so one gesture turns at most one page.
        public boolean swipeArmed;

        @Override
        public void onTouchDown(View sender, MotionEvent event, float startX, float startY) {
            super.onTouchDown(sender, event, startX, startY);
            accumulatedY = 0;
            accumulatedX = 0;
            swipeArmed = true;
        }


        @Override
        public void onTouchMove(View sender, MotionEvent event, float startX, float startY, float offsetX, float offsetY) {
            super.onTouchMove(sender, event, startX, startY, offsetX, offsetY);
            accumulatedY += offsetY;
            accumulatedX += offsetX;

            // Offsets keep accumulating while an animation runs, so a drag made during a turn can
            // fire on the first move after the controls come back.
            if (!canInteract) return;

            // 横向滑动超过 10dp 时翻页，每次按下只触发一次
            if (accumulatedX > DensityUtil.dp2px(10) & swipeArmed) {
                // A rightward drag goes back and a leftward drag goes forward.
                goPrevious();
                swipeArmed = false;

            } else if (accumulatedX < -DensityUtil.dp2px(10) && swipeArmed) {
                goNext();
                swipeArmed = false;
            }
        }
    };

    /**
     * Makes every page visible at once, the same state the forward start animation leaves; it does
     * not touch clip ratios or pageIndex.
     */
    public void showAllPageViews(){
        for (View v : pageViews) {
            v.setVisibility(VISIBLE);
        }
    }

}
