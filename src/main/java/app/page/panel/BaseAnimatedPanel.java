/*
 * Slides a panel view up into its parent and back down, driven by whether its state object is
 * active. handleEvent calls showPanel or hidePanel according to that state. Each of those returns
 * at once if the shown flag already matches; otherwise it queues an animation on the shared
 * animator queue. Touches on the current page's activity are turned off when the animation is set
 * up, and turned back on when it ends. Both methods check that they run on the main thread.
 */
package app.page.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.animation.AnimatorQueue;
import app.core2.PageEventReceiver;
import app.core2.PageNavigator;
import app.util3.MathUtils;
import app.util.ThreadUtils;
import common.ErrorReporter;
import ui.page.BaseActivity;

import com.weltetec.depthEditor.app.page.Event;

public abstract class BaseAnimatedPanel<S extends BasePanelState> {

  public final String tag = getClass().getSimpleName();

  public S data;
  public boolean shown;
  public PanelListener listener = null;

  public final void setData(S data) {
    this.data = data;
  }

  public final S getModel() {
    return data;
  }

  /** The same state as getModel(), for the panels that read it as getState(). */
  public final S getState() {
    return data;
  }

  /** The same state again, for the panels that read it as getController(). */
  public final S getController() {
    return data;
  }

  /** The same state again, for the panels that read it as getPage(). */
  public final S getPage() {
    return data;
  }

  /**
   * Reads the height from the layout params as set, so MATCH_PARENT or WRAP_CONTENT give their
   * negative constants rather than a measured size; subclasses can override it.
   */
  public int getViewHeight(View view) {
    return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).height;
  }

  public abstract View createView(ViewGroup parent);

  public abstract void onPanelRemoved(ViewGroup parent);

  public final void applyHideFrame(float endValue, View view, ValueAnimator animator) {
    Float val = (Float) animator.getAnimatedValue();

    // Moves from 0 to endValue as the fraction goes from 0 to 1; for example, height 400 and
    // bottom margin 20 give endValue 420, and halfway through the view sits at 210.
    float curVal = MathUtils.lerp(0f, endValue, val);
    view.setTranslationY(curVal);

    // Each frame calls onUpdate, which in BasePanelState dispatches a pause event on the current
    // page.
    data.onUpdate();
  }

  public void setListener(PanelListener listener) {
    this.listener = listener;
  }

  public final void showPanel(ViewGroup parent) {
    ThreadUtils.checkMainThread();

    if (shown) {
      return;
    }
    shown = true;

    View v = createView(parent);
    // The tag links the view back to this panel, and clickable makes the view consume taps so they
    // do not reach views beneath it.
    v.setTag(this);
    v.setClickable(true);

    // createView must return a view whose layout params are MarginLayoutParams, or this cast
    // fails.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

    lp.height = getViewHeight(v);
    v.setLayoutParams(lp);

    // Starts just below the panel's own bottom edge, for example 400 + 20 = 420 pixels down, so
    // the view slides up to 0.
    float endTransY = lp.height + lp.bottomMargin;
    v.setTranslationY(endTransY);

    ValueAnimator animation = ValueAnimator.ofFloat(0.0f, 1.0f);
    animation.addUpdateListener(animator -> applyShowFrame(endTransY, v, animator));

    pauseRendering();

    animation.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (listener != null) {
          listener.onStart();
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        v.setTranslationY(0);

        getPageData(BaseAnimatedPanel.this).onRefresh();
        refreshState(BaseAnimatedPanel.this);

        if (listener != null) {
          listener.onEnd();
        }
      }
    });
    animation.setDuration(data.getAnimDuration());

    getAnimator().enqueue(animation);
  }

  public final void hidePanel(ViewGroup parent) {
    ThreadUtils.checkMainThread();

    if (!shown) {
      return;
    }
    shown = false;

    // The subclass hook runs before the view is fetched and the slide-out is queued.
    prepareHide();

    View panel = createView(parent);
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();

    lp.height = getViewHeight(panel);

    float endTransY = lp.height + lp.bottomMargin;
    panel.setTranslationY(0);

    ValueAnimator animation = ValueAnimator.ofFloat(0.0f, 1.0f);
    animation.addUpdateListener(animator -> applyHideFrame(endTransY, panel, animator));
    animation.setDuration(data.getAnimDuration());

    pauseRendering();

    animation.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The view is removed only after the slide-out finishes, then subclasses are notified.
        // Skipped when the panel was shown again while this animation ran, since the view is reused.
        if (!shown) {
          parent.removeView(panel);
          panel.setTranslationY(endTransY);
          onPanelRemoved(parent);
        }

        getPageData(BaseAnimatedPanel.this).onRefresh();
        refreshState(BaseAnimatedPanel.this);
      }
    });
    animation.setDuration(data.getAnimDuration());

    getAnimator().enqueue(animation);
  }

  public final AnimatorQueue getAnimator() {
    return AnimatorQueue.getInstance();
  }

  public final void handleEvent(Event event, ViewGroup parent) {
    if (data == null) {
      return;
    }

    if (data.isActive()) {
      showPanel(parent);
      // onDataEvent is called on every event while the state is active, even when the panel is
      // already shown and showPanel returns at once; an inactive state gets no onDataEvent.
      onDataEvent(event, data);
    } else {
      hidePanel(parent);
    }
  }

  public interface PanelListener {
    void onStart();
    void onEnd();
  }

  public final void applyShowFrame(float startTransY, View view, ValueAnimator animator) {
    Float val = (Float) animator.getAnimatedValue();

    float curVal = MathUtils.lerp(startTransY, 0, val);
    view.setTranslationY(curVal);

    data.onUpdate();
  }

  public void onPrepareHide() {
  }

  public final void prepareHide() {
    onPrepareHide();
  }

  public abstract void onDataEvent(Event event, S data);

  public static BasePanelState getPageData(BaseAnimatedPanel panel) {
    return panel.data;
  }

  public static void refreshState(BaseAnimatedPanel panel) {
    panel.resumeRendering();
  }

  public final void pauseRendering() {
    // The page's touches are blocked while the panel animates. If the current page's view is not
    // a BaseActivity, nothing is blocked and an error is reported.
    PageEventReceiver comp = PageNavigator.getInstance().getCurrentPage().getView();
    if (comp instanceof BaseActivity) {
      BaseActivity surfaceContainer = (BaseActivity) comp;
      surfaceContainer.setActivityTouchEnabled2(false);
    } else {
      ErrorReporter.report();
    }
  }

  /**
   * Returns without change when there is no current page or no page view, for example when the
   * page closed before the animation ended.
   */
  public final void resumeRendering() {
    if (PageNavigator.getInstance().getCurrentPage() == null
            || PageNavigator.getInstance().getCurrentPage().getView() == null) {
      return;
    }

    PageEventReceiver comp = PageNavigator.getInstance().getCurrentPage().getView();
    if (comp instanceof BaseActivity) {
      BaseActivity surfaceContainer = (BaseActivity) comp;
      surfaceContainer.setActivityTouchEnabled2(true);
    } else {
      ErrorReporter.report();
    }
  }
}
