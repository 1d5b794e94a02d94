/*
 * Plays a 1200 ms animation that drives the render model's morph intensity from 0 to 1 and fires
 * an enter event on every update. At the end the intensity is pinned to 1 and a one-shot static
 * action runs. With auto focus on, a saving state is set through the main controller, and 1500 ms
 * later it is lifted and the layer and touch state are re-enabled.
 */
package app.beauty.preset;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;

import app.core2.PageNavigator;
import app.depth2.ProcessContext;

import app.util.ThreadUtils;

public class MorphAnimator {
    /**
     * Run by the next animation to end and then cleared; because it is static, all animations
     * share it.
     */
    public static Runnable pendingAction;
    public static void startMorphAnimation(BaseEditPageContext context) {
        RenderModel renderModel = context.getRenderModel();
        // The repeated 0 keyframe holds the value at 0 for the first half of the interpolated
        // fraction. AccelerateInterpolator squares the time fraction by default, so that half is
        // reached at about 0.707 of 1200 ms: intensity stays 0 until about 849 ms and then rises
        // to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 0.0f, 1.f);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(value -> {
            float f = (float) value.getAnimatedValue();
            renderModel.setMorphIntensity(f);
            context.dispatchEvent(Event.EventTypes.enter);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets exactly 1 so the final value does not depend on the last update frame.
                renderModel.setMorphIntensity(1.0f);
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }

                if (context.isAutoFocus()) {
                    ProcessContext ctrl = PageNavigator.getInstance().getMainController();
                    if (ctrl != null) {
                        ctrl.runAsync(() -> {
                            ctrl.post(() -> {
                                context.getEditorContext().getProjectState()
                                        .setLastTime(System.currentTimeMillis());
                                context.getEditorContext().getProjectState()
                                        .setSaving(true);
                                context.dispatchEvent(Event.EventTypes.enter);

                                ThreadUtils.postDelayed(() -> {
                                    context.getEditorContext().getProjectState()
                                            .setSaving(false);
                                    context.getEditorContext().getLayerContext()
                                            .setEnabled(true);
                                    context.getLayerManager().getTouchState()
                                            .setActive(true);
                                    context.dispatchEvent(Event.EventTypes.enter);
                                }, 1500);
                            });
                        });
                    }
                }
                context.dispatchEvent(Event.EventTypes.enter);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
        valueAnimator.setDuration(1200);
        valueAnimator.start();
    }
}
