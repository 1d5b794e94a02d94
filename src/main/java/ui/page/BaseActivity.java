/*
 * Base FragmentActivity that wraps each page's layout in a shared notch-compatible container,
 * counts nested requests to block touches and to show a loading dialog, and measures the top
 * screen inset after layout. onCreate sets the system bar mode from isFullScreenMode and
 * shouldAdaptNotch. Unless AppHolder.finishIfNotInitialized returns true, it then registers a
 * global layout listener. adjustForVisibleFrame does nothing until setContentView has set
 * contentContainer; after that it records the inset once and removes its listener. Touch blocking
 * and the wait screen are counters, so each disable or wait call needs a matching enable or
 * release call on the main thread.
 */
package ui.page;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import analytics.DevDebugLog;

import app.core2.PageEventReceiver;
import purchase2.LoadingDialog;
import app.display.EdgeToEdgeKt;
import app.focus.FocusManager;
import app.screen.ScreenInset;
import app.util.ThreadUtils;
import app.shader.DensityUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.AppHolder;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

import util.StatusBarHelper;

/**
 * 1. disable touch
 * 2. track the top inset of the visible window frame
 * 3. display loading dialog
 *
 */
public abstract class BaseActivity extends FragmentActivity implements PageEventReceiver {

    /**
     * This is the runtime subclass's simple name, so each page logs under its own tag.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Read in onResume and passed to setStatusBarStyle, but only when the page is not full screen
     * and shouldAdaptNotch returns true.
     */
    public boolean lightStatusBar = false;

    /**
     * Net count of disable calls minus enable calls; the touch blocker stays attached while this
     * is positive.
     */
    public int touchDisableCount;
    /**
     * Updated on every setActivityTouchEnabled2 call, before the main-thread check.
     */
    public long lastTouchTime;
    /**
     * Count of setWaitScreen(true) calls not yet matched by a false; updateLoadingDialog shows the
     * dialog while this is above zero.
     */
    public final AtomicInteger waitCount = new AtomicInteger();
    public LoadingDialog loadingDialog;
    public View touchBlocker;
    public FrameLayout notchContainer;
    public FrameLayout contentContainer;
    /**
     * Kept so adjustForVisibleFrame can unregister the same instance; it is null after removal.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Subclasses handle page events here; the annotation asks EventBus to deliver on the main
     * thread.
     */
    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onReceiveEvent(Event event);

    // Catch-all subscriber to avoid a crash
    @org.greenrobot.eventbus.Subscribe
    public void onReceiveEventForAvoidCrash(Object obj){

    }

    /**
     * While the decor view is null, this call reschedules itself every 100 ms. Once the view
     * exists, it registers the listener that measures the inset.
     */
    public void listenForLayout() {
        View decorView = getWindow().getDecorView();
        if (decorView == null) {
            ThreadUtils.postDelayed(this::listenForLayout, 100);
            return;
        }
        layoutListener = () -> adjustForVisibleFrame(decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Brings the dialog in line with waitCount. With a count of 2, the dialog is created if
     * missing and shown; with 0, it is dismissed and dropped. If show throws, the reference is
     * dropped so the next call builds a fresh dialog.
     */
    public final void updateLoadingDialog() {
        if (waitCount.get() > 0) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            try {
                loadingDialog.show();
            } catch (Exception e) {
                Log.e(tag, "checkLoadingDialog: ", e);
                // activity finish or detached
                loadingDialog = null;
            }
        } else if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Log.e(tag, "checkLoadingDialog: ", e);
            }
            // The reference is cleared even when dismiss fails, so a later wait builds a new
            // dialog.
            loadingDialog = null;
        }
    }

    /**
     * Nesting example: disable, disable gives 2 and attaches the blocker once; enable gives 1 and
     * the blocker stays; enable gives 0 and the blocker is removed. An unmatched enable drops the
     * count to -1 and changes nothing. The next disable then brings it to 0, which takes the
     * removal branch, so touches stay enabled.
     */
    public final void setActivityTouchEnabled2(boolean enable) {
        lastTouchTime = System.currentTimeMillis();
        ThreadUtils.checkMainThread();
        Log.d(tag, "setActivityTouchEnabled() called with: enabled = [" + enable + "]" + touchDisableCount);
        if (enable) {
            --touchDisableCount;
        } else {
            ++touchDisableCount;
        }
        if (touchDisableCount < 0) {
            return;
        }
        if (touchDisableCount == 0) {
            getContentRoot().removeView(touchBlocker);
            return;
        }
        if (touchBlocker == null) {
            touchBlocker = new View(this);
            // A clickable view consumes the touches it receives, so views underneath it get none.
            touchBlocker.setClickable(true);
        }
        // The parent check stops a second attach when the count rises above 1 while the blocker is
        // already in place.
        if (touchBlocker.getParent() == null) {
            // The blocker covers the whole content root.
            getContentRoot().addView(touchBlocker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Returns the window's android.R.id.content frame. The blocker is added to it last, so it sits
     * above the page's views.
     */
    public final ViewGroup getContentRoot() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Subclasses return true to skip the notch wrapper and the inset listener, and to keep the
     * system bars visible.
     */
    public boolean isFullScreenMode() {
        return false;
    }

    /**
     * If the visible frame starts below y=0, its top is used as the inset. Otherwise the inset is
     * derived: for a real height of 2400, a container of 2200 and a navigation bar of 130, the
     * inset is 2400 - (2200 + 130) = 70. The derived value is stored only when it differs from
     * DensityUtil.cachedValue.
     */
    public final void adjustForVisibleFrame(View decorView) {
        if (contentContainer != null) {
            Rect visibleFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            if (visibleFrame.top > 0) {
                ScreenInset.top = visibleFrame.top;
                DensityUtil.cachedValue = visibleFrame.top;
            } else {
                int topInset = DensityUtil.getScreenRealHeight()
                        - (contentContainer.getHeight() + DensityUtil.getNavigationBarHeight(this));
                if (topInset != DensityUtil.cachedValue) {
                    ScreenInset.top = topInset;
                    DensityUtil.cachedValue = topInset;
                }
            }
            // Removal happens only once contentContainer exists, so the listener keeps firing
            // until setContentView has run.
            if (layoutListener != null) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        }
    }

    /**
     * Shows or hides the system navigation bar at the bottom of the screen.
     */
    public void setBottomBarVisible(boolean visible) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (visible) {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        }
    }

    /**
     * With the default of true, onCreate hides the system bars in immersive mode and onResume
     * applies the status bar style.
     */
    public boolean shouldAdaptNotch() {
        return true;
    }

    /**
     * Attaches the inflated views to contentContainer, so setContentView must have built the
     * wrapper first.
     */
    public final void inflateContent(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, contentContainer, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DevDebugLog.ActivityLifecycleLog.logOnCreate(this);

        Log.e(tag, "onCreate: " + shouldAdaptNotch());
        if (!isFullScreenMode()) {
            // Bar modes are set before super.onCreate, so they are in place before any content is
            // set.
            if (shouldAdaptNotch()) {
                EdgeToEdgeKt.hideSystemBarsImmersive(this);
            } else {
                EdgeToEdgeKt.enableEdgeToEdgeAppearance(this);
            }
        } else {
            StatusBarHelper.INSTANCE.setSystemBarsVisible(getWindow());
        }
        super.onCreate(savedInstanceState);
        // When this returns true, the layout listener and the layout-direction change are both
        // skipped.
        if (AppHolder.finishIfNotInitialized(this)) {
            return;
        }
        if (!isFullScreenMode()) {
            listenForLayout();
        }
        try {
            Configuration configuration = getResources().getConfiguration();
            // Sets a left-to-right layout direction whatever the device language; any failure is
            // ignored.
            configuration.setLayoutDirection(new Locale("us"));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        DevDebugLog.ActivityLifecycleLog.logOnDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DevDebugLog.ActivityLifecycleLog.logOnPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DevDebugLog.ActivityLifecycleLog.logOnResume(this);

        super.onResume();
        // Re-syncs the dialog with waitCount, in case a show or dismiss failed while the page was
        // in the background.
        updateLoadingDialog();
        if (isFullScreenMode()) {
            StatusBarHelper.INSTANCE.setSystemBarsVisible(getWindow());
        } else if (shouldAdaptNotch()) {
            StatusBarHelper.INSTANCE.setStatusBarStyle(getWindow(), lightStatusBar);
        }
    }

    @Override
    public void onStart() {
        DevDebugLog.ActivityLifecycleLog.logOnStart(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        DevDebugLog.ActivityLifecycleLog.logOnStop(this);

        super.onStop();
    }

    /**
     * Each true call increments the count and shows the dialog. A false call dismisses it only
     * when the count reaches exactly 0, so true, true, false leaves the dialog up. The true branch
     * shows the dialog without checking the count, unlike updateLoadingDialog.
     */
    public void setWaitScreen(boolean isWaiting) {
        ThreadUtils.ensureMainThread();
        if (isWaiting) {
            waitCount.incrementAndGet();
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            try {
                loadingDialog.show();
            } catch (Exception e) {
                Log.e(tag, "setWaitScreen: ", e);
                loadingDialog = null;
            }
        } else if (waitCount.decrementAndGet() == 0 && loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Log.e(tag, "setWaitScreen: ", e);

            }
            loadingDialog = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isFullScreenMode()) {
            super.setContentView(layoutResID);
            return;
        }
        // Outside full-screen mode, the page layout goes inside the shared base layout, and the
        // notch and content containers are kept for later use.
        super.setContentView(R.layout.activity_notch_compat_base);
        notchContainer = findViewById(R.id.notch_container);
        // The tag lets other code find this container with findViewWithTag.
        notchContainer.setTag("notch_container");
        contentContainer = findViewById(R.id.content_container);
        inflateContent(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        if (isFullScreenMode()) {
            super.setContentView(view);
            return;
        }
        super.setContentView(R.layout.activity_notch_compat_base);
        notchContainer = findViewById(R.id.notch_container);
        notchContainer.setTag("notch_container");
        contentContainer = findViewById(R.id.content_container);
        // addView uses the view's own layout params if it has them, otherwise FrameLayout's
        // default of match_parent in both directions.
        contentContainer.addView(view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains are reported to FocusManager, and before the superclass handles the
        // change; focus loss is not reported.
        if (hasFocus) {
            FocusManager.getInstance().onWindowFocus(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Exposes the activity's current lifecycle state to PageEventReceiver callers.
     */
    @Override
    public Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }
}
