/*
 * Runs a paged guide overlay. It inflates the overlay, stacks a cover and one content page per
 * GuideConfigModel, and turns pages on arrow taps, cover buttons or horizontal swipes. Navigation
 * state lives in the shared GuideState, which setGuideState must supply before refreshGuide builds
 * anything. A turn sets busy and disables the buttons, then replays a frame animation by reposting
 * one step at a time through ThreadUtils.postDelayed while it clips the current page. Only the
 * last step clears busy, so turns asked for in the meantime are dropped.
 */
package app.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.databinding.PageHomeGuideViewBinding;

import frames.FrameModel2;
import gesture.TouchGestureListener;

import app.shader.DensityUtil;
import app.util.ThreadUtils;

import java.util.List;

public class GuideController {
    public PageHomeGuideViewBinding binding;
    public GuideState state;
    public GuideCoverView coverView;

    /**
     * Sums horizontal movement from touch-down: past 10 dp to the right it goes back a page, and
     * past 10 dp to the left it goes forward. swipeHandled stays true until one turn happens and
     * is reset on the next down, so a gesture turns at most one page.
     */
    public final TouchGestureListener touchListener = new TouchGestureListener() {
        public float accumulatedX;
        public float accumulatedY;
        public boolean swipeHandled;

        @Override
        public void onTouchDown(View view, MotionEvent event, float x, float y) {
            super.onTouchDown(view, event, x, y);
            this.accumulatedX = 0.0f;
            this.accumulatedY = 0.0f;
            this.swipeHandled = true;
        }

        @Override
        public void onTouchMove(View view, MotionEvent event, float totalDx, float totalDy, float dx,
            float dy) {
            super.onTouchMove(view, event, totalDx, totalDy, dx, dy);
            this.accumulatedX += dx;
            this.accumulatedY += dy;

            // a horizontal swipe past the threshold turns the page once per gesture
            if (accumulatedX > DensityUtil.dp2px(10.0f) & this.swipeHandled) {
                goToPrevious();
                this.swipeHandled = false;
            } else if (accumulatedX < -DensityUtil.dp2px(10.0f) && this.swipeHandled) {
                goToNext();
                this.swipeHandled = false;
            }
        }
    };

    public final void disableNavButtons() {
        binding.ivNext.setEnabled(false);
        binding.ivBack.setEnabled(false);
        binding.tvSkip.setEnabled(false);
    }

    public final void enableNavButtons() {
        binding.ivNext.setEnabled(true);
        binding.ivBack.setEnabled(true);
        binding.tvSkip.setEnabled(true);
    }

    /**
     * Builds the overlay only while binding is null. The cover becomes page view 0 at child index
     * 0. Content pages added later at index 0 land beneath it, so each page covers the next and
     * hiding it reveals the one below.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initGuideView(ViewGroup parent) {
        if (this.binding != null) {
            return;
        }
        binding = PageHomeGuideViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        coverView = new GuideCoverView(parent.getContext());
        coverView.setCoverClickListener(new GuideCoverView.CoverClickListener() {
            @Override
            public void onBack() {
                goToPrevious();
            }

            @Override
            public void onNext() {
                goToNext();
            }
        });
        state.getPageViews().add(coverView);
        binding.getRoot().addView(coverView, 0);

        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvSkip.setOnClickListener(this::onSkipClick);
        binding.ivNext.setOnClickListener(this::onNextClick);
        binding.tvEnd.setOnClickListener(this::onEndClick);

        binding.getRoot().setOnTouchListener(touchListener::handleTouch);
    }

    public final void onBackClick(View v) {
        goToPrevious();
    }

    public final void onSkipClick(View v) {
        state.dismissGuide();
    }

    public final void onNextClick(View v) {
        goToNext();
    }

    /**
     * On the last content page, goToNext finds the index equal to the model count and dismisses
     * the guide.
     */
    public final void onEndClick(View v) {
        goToNext();
    }

    public final void runForwardFrame() {
        playForwardAnimation();
    }

    public final void runBackwardFrame() {
        playBackwardAnimation();
    }

    /**
     * Goes back only from an index above 0. Leaving index 1 hides both arrows, since the cover has
     * its own buttons. The index drops before the animation starts, so the page made visible here
     * is the one whose clip playForwardAnimation steps through.
     */
    public final void goToPrevious() {
        if (state.isBusy()) {
            return;
        }
        int idx = this.state.getCurrentIndex();

        if (idx == 1) {
            binding.ivBack.setVisibility(View.GONE);
            binding.ivNext.setVisibility(View.GONE);
        }

        if (idx > 0) {
            this.state.setBusy(true);
            this.state.decrementIndex();
            this.state.getPageViews().get(this.state.getCurrentIndex()).setVisibility(View.VISIBLE);
            playForwardAnimation();
        }
    }

    /**
     * With n models there are n + 1 page views, and the index runs from 0 to n. At n the guide is
     * dismissed. At n - 1 the next arrow is hidden, because the page coming up is the last one.
     * The index itself only rises when playBackwardAnimation finishes.
     */
    public final void goToNext() {
        if (state.isBusy()) {
            return;
        }
        this.state.setBusy(true);
        this.binding.tvSkip.setVisibility(View.VISIBLE);
        int idx = this.state.getCurrentIndex();
        int total = this.state.getGuideModels().size();

        if (idx >= total) {
            if (idx == total) {
                this.state.dismissGuide();
            }
            return;
        }

        if (idx == total - 1) {
            binding.ivNext.setVisibility(View.GONE);
        }
        playBackwardAnimation();
    }

    /**
     * Matches the overlay to state.isActive(). While active, repeated calls add nothing once the
     * overlay and all pages exist. When inactive, the root is removed and binding is set to null,
     * so the next activation inflates everything anew.
     */
    public void refreshGuide(Event event, ViewGroup container) {
        if (this.state == null) {
            return;
        }

        if (this.state.isActive()) {
            initGuideView(container);
            addGuidePages(container);
        } else if (binding != null) {
            container.removeView(binding.getRoot());
            binding = null;
        }
    }

    /**
     * name is a string resource id; it is ignored until initGuideView has made the cover.
     */
    public void setGuideName(int name) {
        if (coverView != null) {
            coverView.binding.tvGuideName.setText(name);
        }
    }

    public void setGuideState(GuideState state) {
        this.state = state;
    }

    /**
     * One step of the animation goToPrevious runs, with frameIndex = elapsed / 33333 - 1 after the
     * step's advance. From elapsed 0, the first step gives 33333 and frame 0. The fifteenth gives
     * 499995 and frame 14 and posts again. The sixteenth reaches 533328 and frame 15, and
     * finishes.
     */
    public void playForwardAnimation() {
        if (binding == null || state == null) {
            return;
        }

        FrameModel2 model = state.getForwardFrames();
        binding.serialFrameView.setVisibility(View.VISIBLE);
        disableNavButtons();

        long elapsed = state.getElapsedTime();
        // Folds time left over from a finished run back below 500000, e.g. 533328 becomes 33328.
        elapsed %= 500000L;
        state.setElapsedTime(elapsed);
        binding.serialFrameView.setModelForced(model, null, true);
        binding.serialFrameView.seekAndRefresh(state.getElapsedTime());
        binding.serialFrameView.setScaleType(1);
        state.setElapsedTime(state.getElapsedTime() + 33333L);

        long timeMicros = state.getElapsedTime();
        int frameIndex = (int) (timeMicros / 33333L - 1L);
        // Frames 0 and 1 use an all-zero clip. Frames 2 to 14 read row 14 - frameIndex of the
        // 14-row table, so frame 2 takes row 12 and frame 14 takes row 0, walking the table
        // backwards.
        if (frameIndex >= 0 && frameIndex < 15) {
            int keyIndex = frameIndex - 1;
            float[] clip;
            if (frameIndex == 1 || frameIndex == 0) {
                clip = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
            } else {
                int index = GuideState.CLIP_KEYFRAMES.length - keyIndex - 1;
                clip = GuideState.CLIP_KEYFRAMES[index];
            }

            List<?> views = state.getPageViews();
            if (state.getCurrentIndex() == 0) {
                ((GuideCoverView) views.get(state.getCurrentIndex()))
                    .setClipRect(clip[0], clip[1], clip[2], clip[3]);
            } else {
                ((GuideContentView) views.get(state.getCurrentIndex()))
                    .setClipRect(clip[0], clip[1], clip[2], clip[3]);
            }
        }

        if (state.getElapsedTime() < 500000L) {
            ThreadUtils.postDelayed(this::runForwardFrame, 33L);
            return;
        }

        if (state.getCurrentIndex() != 0) {
            binding.ivNext.setVisibility(View.VISIBLE);
        }
        binding.tvEnd.setVisibility(View.GONE);
        enableNavButtons();
        state.setBusy(false);
    }

    /**
     * One step of the animation goToNext runs, timed like playForwardAnimation. Frames 2 to 14
     * read CLIP_KEYFRAMES[frameIndex - 1], so frame 2 takes row 1 and frame 14 takes row 13.
     * Frames 0 and 1 leave the clip as it is.
     */
    public void playBackwardAnimation() {
        if (binding == null || state == null) {
            return;
        }

        FrameModel2 model = state.getBackwardFrames();
        binding.serialFrameView.setVisibility(View.VISIBLE);
        disableNavButtons();

        long elapsed = state.getElapsedTime();
        elapsed %= 500000L;
        state.setElapsedTime(elapsed);
        binding.serialFrameView.setModelForced(model, null, true);
        binding.serialFrameView.seekAndRefresh(state.getElapsedTime());
        binding.serialFrameView.setScaleType(1);
        state.setElapsedTime(state.getElapsedTime() + 33333L);

        long timeMicros = state.getElapsedTime();
        int frameIndex = (int) (timeMicros / 33333L - 1L);

        List<?> views = state.getPageViews();
        if (frameIndex >= 2 && frameIndex < 15) {
            float[] clip = GuideState.CLIP_KEYFRAMES[frameIndex - 1];
            if (state.getCurrentIndex() == 0) {
                GuideCoverView view = (GuideCoverView) views.get(state.getCurrentIndex());
                view.setClipRect(clip[0], clip[1], clip[2], clip[3]);
            } else {
                ((GuideContentView) views.get(state.getCurrentIndex()))
                    .setClipRect(clip[0], clip[1], clip[2], clip[3]);
            }
        }

        if (state.getElapsedTime() < 500000L) {
            ThreadUtils.postDelayed(this::runBackwardFrame, 33L);
            return;
        }

        // Finished: leaving index n - 1 (with n models) shows the end button instead of the next
        // arrow. The page being left is then hidden and the index raised, uncovering the page
        // beneath.
        binding.ivBack.setVisibility(View.VISIBLE);
        int idx = state.getCurrentIndex();
        int last = state.getGuideModels().size() - 1;
        if (idx != last) {
            binding.ivNext.setVisibility(View.VISIBLE);
        } else {
            binding.tvEnd.setVisibility(View.VISIBLE);
        }

        ((View) views.get(state.getCurrentIndex())).setVisibility(View.GONE);
        state.incrementIndex();
        enableNavButtons();
        state.setBusy(false);
    }

    /**
     * Adds one GuideContentView per model at child index 0, below the pages already there, so page
     * views 1 to n follow model order. Returns early when there are no models, when all pages
     * already exist, or when the container's activity is destroyed or finishing.
     */
    public final void addGuidePages(ViewGroup container) {
        List<GuideConfigModel> models = state.getGuideModels();
        if (models == null || models.isEmpty() || state.isOnLastPage()) {
            return;
        }

        Context context = container.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        for (int i = 0; i < models.size(); i++) {
            GuideContentView view = new GuideContentView(container.getContext());
            view.bindGuideConfig(models.get(i));
            Log.e("TAG", "initView: " + models.get(i).toString());
            state.getPageViews().add(view);
            binding.getRoot().addView(view, 0);
        }

    }
}
