/*
 * Hosts the preview surface and the compare line and keeps them in step with page events. Dragging
 * the line sends a type-5 event tagged EVENT_USER_DRAG_LINE to the page context, which comes back
 * through onReceiveEvent. For event types 1, 2 and 5, onReceiveEvent chooses whether the line is
 * shown, writes the line's position into the ZoomPanHandler as its scale factor, and refreshes the
 * preview. An event carrying the animate extra also plays a sweep of the line while the page's
 * work is paused. setState must come before any event or drag, because both read state and
 * pageContext.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;
import com.weltetec.depthEditor.databinding.PageEnhanceCanvasAreaBinding;

import app.page.zoom.ZoomPageHelper;
import app.page.zoom.ZoomPanHandler;

import common.ErrorReporter;

import app.shader.IntervalGate;

@SuppressLint("NonConstantResourceId")
public class EnhancePageCanvasAreaView extends RelativeLayout {

    public EnhancePageCanvasAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhancePageCanvasAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached to this RelativeLayout; binding holds both the
        // preview and the compare line.
        binding = PageEnhanceCanvasAreaBinding.inflate(LayoutInflater.from(context), this, true);

        // The listener is registered at construction, but it reads pageContext only when it sends,
        // so a drag before setState has no page context to dispatch to.
        setupCompareListener();
    }

    public final void setupCompareListener() {
        binding.enhanceCompareLine.setCompareChangeListener(new EnhanceCompareView.CompareChangeListener() {
            @Override
            public void onDragging() {
                // Moves are dropped while IntervalGate.isWithinInterval(25L) is true;
                // onDragFinished has no such check, so the final position is always sent.
                if (IntervalGate.isWithinInterval(25L)) {
                    return;
                }

                sendDragEvent();
            }

            @Override
            public void onDragFinished() {
                sendDragEvent();
            }

            public final void sendDragEvent() {
                // The EVENT_USER_DRAG_LINE extra makes onReceiveEvent keep the line's current
                // bounds instead of re-reading them from the touch handler.
                Event event = new Event(5);
                event.putExtraInfo("EVENT_USER_DRAG_LINE", "");
                pageContext.dispatchEvent(event);
            }
        });
    }

    /**
     * For each animation frame the line moves first, so getRelativeSeparate reflects the new value
     * before it goes into the handler and the preview redraws.
     */
    public final void onSeparateAnimated(ValueAnimator valueAnimator) {
        binding.enhanceCompareLine.setSeparate((Float) valueAnimator.getAnimatedValue());
        state.getTouchHandler().setScaleFactor(binding.enhanceCompareLine.getRelativeSeparate());
        binding.svEnhancePreview.refresh();
    }

    public void onReceiveEvent(Event event, ViewGroup uiContainer) {
        if (state == null) {
            ErrorReporter.report("onReceiveEvent-EnhancePageCanvasAreaView");
            return;
        }
        // Any non-null value under this key starts the sweep; the value itself is not used.
        Object check = event.getExtraInfoAs(Object.class, "EVENT_INFO_ENHANCE_COMPARE_LINE_ANIMATE");
        if (check != null) {
            // The keyframes are evenly spaced, so over 1500 ms the line goes 1 to 0 in the first
            // 750 ms, then 0 to 0.5. At 375 ms it is at 0.5, and at 1125 ms it is at 0.25.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f, 0.5f);
            animator.setDuration(1500L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this::onSeparateAnimated);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The page context is read from state on each callback. Work is paused for the
                    // sweep and resumed in onAnimationEnd, which a ValueAnimator also calls after
                    // a cancel.
                    if (state.getPageContext() instanceof BaseImageEnhancePageContext) {
                        ((BaseImageEnhancePageContext)state.getPageContext()).pause();
                    } else if (state.getPageContext() instanceof ElvoLiaPageContext) {
                        ((ElvoLiaPageContext)state.getPageContext()).pauseWork();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (state.getPageContext() instanceof BaseImageEnhancePageContext) {
                        ((BaseImageEnhancePageContext)state.getPageContext()).resume();
                    } else if (state.getPageContext() instanceof ElvoLiaPageContext) {
                        ((ElvoLiaPageContext)state.getPageContext()).resumeWork();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }

        // Types 1, 2 and 5 refresh the preview; type 5 includes the line-drag events sent above.
        if (event.type == 1
                || event.type == 2
                || event.type == 5
        ) {
            ZoomPanHandler touchHandler = state.getTouchHandler();
            // Handing the handler over each time is cheap after the first call, because the
            // preview sets up its viewport only once.
            binding.svEnhancePreview.setState(touchHandler);
            // Without a valid size, neither visibility nor the scale factor is touched.
            if (touchHandler.hasValidSize()) {
                // Enhance page with compare turned on and not showing the original: the line
                // follows the image.
                if (pageContext instanceof BaseImageEnhancePageContext && ((BaseImageEnhancePageContext) pageContext).isCompareEnabled()
                        && !((BaseImageEnhancePageContext) pageContext).isOriginalMode()
                ) {
                    // With no image path the scale factor is 1 and the line is hidden.
                    if (touchHandler.getImagePath() == null) {
                        touchHandler.setScaleFactor(1f);
                        binding.enhanceCompareLine.setVisibility(INVISIBLE);
                    } else {
                        // While the page reports a press, the line is hidden and the scale factor
                        // keeps its last value.
                        if (!((BaseImageEnhancePageContext) pageContext).isPressed()) {
                            binding.enhanceCompareLine.setVisibility(VISIBLE);
                            // Bounds are re-read from the transformed image rect unless the event
                            // is a line drag; a type-1 event re-reads them either way.
                            if (event.getExtraInfoAs(Object.class, "EVENT_USER_DRAG_LINE") == null || event.type == 1) {
                                tempRect.set(touchHandler.getTransformedRect());
                                binding.enhanceCompareLine.setCompareBounds(tempRect);
                            }
                            // The position is passed as a fraction of the image width, not of the
                            // visible area.
                            touchHandler.setScaleFactor(binding.enhanceCompareLine.getRelativeSeparate());
                        } else {
                            binding.enhanceCompareLine.setVisibility(INVISIBLE);
                        }
                    }
                } else if (pageContext instanceof ElvoLiaPageContext && ((ElvoLiaPageContext) pageContext).isAutoSaveEnabled()
                        && !((ElvoLiaPageContext) pageContext).isSaveEnabled()
                ) {
                    // Same flow for the ElvoLia page when auto-save is on and save is off, with
                    // isCompareLineHidden in place of isPressed.
                    if (touchHandler.getImagePath() == null) {
                        touchHandler.setScaleFactor(1f);
                        binding.enhanceCompareLine.setVisibility(INVISIBLE);
                    } else {
                        if (!((ElvoLiaPageContext) pageContext).isCompareLineHidden()) {
                            binding.enhanceCompareLine.setVisibility(VISIBLE);
                            if (event.getExtraInfoAs(Object.class, "EVENT_USER_DRAG_LINE") == null || event.type == 1) {
                                tempRect.set(touchHandler.getTransformedRect());
                                binding.enhanceCompareLine.setCompareBounds(tempRect);
                            }
                            touchHandler.setScaleFactor(binding.enhanceCompareLine.getRelativeSeparate());
                        } else {
                            binding.enhanceCompareLine.setVisibility(INVISIBLE);
                        }
                    }
                } else if (pageContext instanceof BaseImageEnhancePageContext || pageContext instanceof ElvoLiaPageContext) {
                    // Compare is not active: the line is hidden, and the scale factor drops to 0
                    // unless the enhance page is in original mode or pressed, or the ElvoLia page
                    // has save enabled or the line hidden.
                    if (pageContext instanceof BaseImageEnhancePageContext) {
                        if (!((BaseImageEnhancePageContext) pageContext).isOriginalMode() && !((BaseImageEnhancePageContext) pageContext).isPressed()) {
                            touchHandler.setScaleFactor(0f);
                        }
                    } else {
                        if (!((ElvoLiaPageContext) pageContext).isSaveEnabled() && !((ElvoLiaPageContext) pageContext).isCompareLineHidden()) {
                            touchHandler.setScaleFactor(0f);
                        }
                    }
                    binding.enhanceCompareLine.setVisibility(INVISIBLE);
                }
                // Runs after every branch that had a valid size.
                binding.svEnhancePreview.refresh();
            }
        }
    }

    /**
     * The page context is cached once here; the animation listener reads state.getPageContext()
     * fresh instead.
     */
    public void setState(ZoomPageHelper state) {
        this.state = state;
        this.pageContext = state.getPageContext();
    }

    public PageEnhanceCanvasAreaBinding binding;

    public BasePageContext pageContext;
    public ZoomPageHelper state;
    /**
     * Reused for every bounds update so no RectF is allocated per event.
     */
    public final RectF tempRect = new RectF();
}
