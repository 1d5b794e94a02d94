/*
 * Keeps the app's page stack and moves between pages, most of them backed by an Activity. Opening
 * pushes a page and starts its Activity from the current top page; closing pops the top into a
 * pending slot and finishes its Activity after a delay, and takePendingPage hands that page out
 * once. The navigator also owns the application reference and the lifetime of the main process
 * context and config helper, each created and released on the main thread.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import analytics.DevDebugLog;

import baselib.BaseLibInit;

import app.context2.AppContextHolder;

import config.ConfigHelper;

import app.depth2.ProcessContext;

import app.render4.SimpleErrors;

import app.lowlevel.FeatureConfig;

import common.ErrorReporter;
import app.util.ThreadUtils;

import modules.ModuleInit;

import plugins.PluginInit;

import app.process.BaseProcessContext;

import settings.BuildFlags;

import toast.ToastUtil;


import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 页面跳转控制器，用于控制APP内部的页面跳转
 */
public class PageNavigator {
    public static final boolean channelMatches = Objects.equals(BuildFlags.DEFAULT_VALUE, BuildFlags.VALUE_ONE);
    public static final boolean enableLogs = BuildFlags.FLAG_OFF;

    public PageNavigator() {
    }

    public static PageNavigator getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Filled during class init through the holder, so it is the same object getInstance returns.
     */
    public static final PageNavigator instance = getInstance();

    public static PageNavigator instance() {
        return getInstance();
    }

    public static class SingletonHolder {
        public static final PageNavigator INSTANCE = new PageNavigator();

        public static PageNavigator getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Dispatch the default event to the page on top of the stack.
     */
    public static void dispatchDefaultEvent() {
        BasePageContext<?> currentPage = getInstance().getCurrentPage();
        if (null != currentPage) {
            currentPage.dispatchEvent(Event.EventTypes.pause);
        }
    }

    public Application application;

    public ProcessContext mainController;

    // 保存上下文所有的page
    public final List<BasePageContext<?>> pageStack = new ArrayList<>();

    /**
     * Set to the page that was on top when openPageAnimated launched a new Activity; pendingPage
     * holds the page closePage last popped until takePendingPage or clearPendingPage clears it.
     */
    public BasePageContext<?> lastPage;
    public BasePageContext<?> pendingPage;

    public ConfigHelper configHelper;

    public BasePageContext<?> getCurrentPage() {
        return getCurrentPageOf(BasePageContext.class);
    }

    public void openPage(BasePageContext<?> page) {
        openPageAnimated(page, false);
    }

    /**
     * A missing current page is reported and ignored, and a page without an Activity is an error.
     * Translucent pages are only pushed and stay in the current Activity; otherwise the current
     * page must be Activity-backed and at least STARTED, the new page is pushed before
     * startActivity so getCurrentPage already returns it, and lastPage records the page it came
     * from.
     */
    public void openPageAnimated(BasePageContext<?> page, boolean animated) {
        BasePageContext<?> currentPage = getCurrentPage();
        if (null == currentPage) {
            ErrorReporter.reportUnexpected();
            return;
        }

        if (!page.requiresActivity()) {
            SimpleErrors.throwMessage("undefined.");
            return;
        }

        if (page.isTranslucent()) {
            // 半透明界面，不跳转Activity
            pushPage(page);

        } else {
            if (currentPage.requiresActivity()) {
                // 跳新的Activity
                Activity activity = (Activity) currentPage.getView();
                PageEventReceiver view = currentPage.getView();
                if (null == view) {
                    ToastUtil.show("获取当前的Activity？ ");
                    return;
                }
                Lifecycle.State lifecycleState = view.getLifecycleState();
                if (null == lifecycleState || !lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                    Log.e("AppContext", "openPage: 页面不可见， 不能跳其他页面");
                    ToastUtil.show("页面不可见， 不能跳其他页面");
                    return;
                }

                if (animated) {
                    currentPage.dismissDelayed(300);
                }

                pushPage(page);

                lastPage = currentPage;
                Class<? extends Activity> activityClass = page.getActivityClass();
                Intent intent = new Intent(activity, activityClass);
                activity.startActivity(intent);
                DevDebugLog.PageLifecycleLog.logPageOpened(page);
            } else {
                SimpleErrors.throwMessage("undefined.");
            }
        }
    }

    public final BasePageContext<?> popPageStack() {
        return pageStack.remove(pageStack.size() - 1);
    }

    public void pushPage(BasePageContext<?> page) {
        pageStack.add(page);
    }

    /**
     * Replaces the whole stack with page: each page above the root is dismissed, and the loop can
     * only end if dismiss removes the top entry. The root's Activity then starts the new page's
     * Activity and is finished 30 ms later; if the root has no Activity view, nothing changes.
     */
    public void resetTo(BasePageContext<?> page) {
        if (pageStack.isEmpty()) {
            ErrorReporter.reportIllegalState();
            return;
        }

        BasePageContext<?> firstPage = pageStack.get(0);
        if (null != firstPage.getView() && firstPage.getView() instanceof Activity) {
            // pop until the first
            for (; pageStack.size() > 1; ) {
                BasePageContext<?> currentPage = getCurrentPage();
                currentPage.dismiss();
            }

            Activity activity = (Activity) firstPage.getView();

            // The stack is rebuilt before startActivity, so page is already the sole current page
            // when the new Activity starts.
            pageStack.clear();
            pageStack.add(page);

            firstPage.onEnter();
            Intent intent = new Intent(activity, page.getActivityClass());
            activity.startActivity(intent);
            ThreadUtils.runDelayed(
                activity::finish,
                30
            );
        }
    }

    public void clearPendingPage() {
        pendingPage = null;
    }

    /**
     * Dismisses pages from the top until one of pageClass is current; the presence check first
     * keeps the loop from dismissing every page. Like resetTo, it relies on dismiss shrinking the
     * stack.
     */
    public void popUntil(Class<? extends BasePageContext<?>> pageClass) {
        boolean contains = hasPageOfType(pageClass);
        if (!contains) {
            ErrorReporter.reportUnexpected();
            return;
        }

        for (; pageStack.size() > 0; ) {
            BasePageContext<?> currentPage = getCurrentPage();
            if (pageClass.isInstance(currentPage)) {
                break;
            }

            currentPage.dismiss();
        }
    }

    /**
     * 关闭当前界面（关闭上下文中的最上层Page）
     */
    public void closePage(long delayedMillis) {
        // Requires a non-empty stack. The top page is popped into pendingPage at once, but its
        // Activity is finished only after delayedMillis, so code running in between sees the
        // previous page as current and can claim the closed one with takePendingPage.
        final BasePageContext<?> page = getCurrentPage();
        if (page.requiresActivity()) {
            Activity activity = (Activity) page.getView();
            if (null == activity) {
                return;
            }

            page.onEnter();
            pendingPage = popPageStack();
            ErrorReporter.check(
                    () -> isPendingPage(page)
            );


            ThreadUtils.postDelayed(
                    activity::finish,
                    delayedMillis
            );

            DevDebugLog.PageLifecycleLog.logPageClosed(page);
        } else {
            SimpleErrors.throwMessage("undefined.");
        }
    }

    /**
     * Hands the page popped by closePage to one caller and clears the slot, so a second call
     * returns null.
     */
    public BasePageContext<?> takePendingPage() {
        ThreadUtils.checkMainThread();
        BasePageContext<?> pendingPage = this.pendingPage;
        this.pendingPage = null;
        return pendingPage;
    }

    /**
     * Quits the helper and drops the reference so createConfigHelper can build a new one; calling
     * it with none is a no-op.
     */
    public void releaseConfigHelper() {
        ThreadUtils.checkMainThread();
        if (null == configHelper) {
            return;
        }
        configHelper.quit();
        configHelper = null;
    }

    public void releaseMainController() {
        ThreadUtils.checkMainThread();
        BaseProcessContext mainController = this.mainController;
        if (null == mainController) {
            return;
        }
        mainController.quit();
        this.mainController = null;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Only the top page is checked; if it is another type the result is null, even when a matching
     * page sits lower in the stack.
     */
    public <P extends BasePageContext<?>> P getCurrentPageOf(Class<P> pageClass) {
        if (pageStack.isEmpty()) {
            return null;
        }

        BasePageContext<?> page = pageStack.get(pageStack.size() - 1);
        if (pageClass.isInstance(page)) {
            return pageClass.cast(page);
        }

        return null;
    }

    public ConfigHelper getConfigHelper() {
        ThreadUtils.checkMainThread();
        return configHelper;
    }

    /**
     * Looks one below the top; with fewer than two pages it returns null, and unlike
     * getCurrentPageOf a page of another type makes the cast throw ClassCastException.
     */
    public <P extends BasePageContext<?>> P getPreviousPage(Class<P> pageClass) {
        int index = pageStack.size() - 2;
        if (index >= 0) {
            P lastPage = pageClass.cast(pageStack.get(index));
            return lastPage;
        }
        return null;
    }

    public ProcessContext getMainController() {
        ThreadUtils.checkMainThread();
        return mainController;
    }

    /**
     * Makes the given page the sole root, dropping whatever the stack held.
     */
    public void initFirstPage(BasePageContext<?> appContext) {
        Log.d("navtrace", "initFirstPageContext: " + pageStack.size());
        pageStack.clear();
        pageStack.add(appContext);
    }

    /**
     * A second call reports "has init" and returns the existing, already started helper instead of
     * making another.
     */
    public ConfigHelper createConfigHelper() {
        ThreadUtils.checkMainThread();
        if (null != configHelper) {
            ErrorReporter.reportMessage("has init");
            return configHelper;
        }

        configHelper = new ConfigHelper();
        configHelper.start();
        return configHelper;
    }

    public final void initModules() {
        // The process context is set first so base init sees it before module and plugin init run.
        AppContextHolder.setAppContext(application);
        BaseLibInit.init(application);
        ModuleInit.init(application);

        PluginInit.init();
    }

    /**
     * A second call returns without restarting; feature flags are applied only after the context
     * has started.
     */
    public void initMainController() {
        ThreadUtils.checkMainThread();
        if (null != mainController) {
            return;
        }

        mainController = new ProcessContext();
        mainController.start();

        FeatureConfig.getInstance().applyFeatureFlags(mainController);
    }

    public boolean containsPage(BasePageContext<?> page) {
        return pageStack.contains(page);
    }

    public boolean hasPageOfType(Class<? extends BasePageContext<?>> pageType) {
        for (BasePageContext<?> page : pageStack) {
            if (pageType.isInstance(page)) {
                return true;
            }
        }

        return false;
    }

    public final Boolean isPendingPage(BasePageContext page) {
        return pendingPage == page;
    }

    /**
     * Stores application before initModules, which passes it to each init step; getContext and
     * getApplication return null until this runs.
     */
    public void init(Application application) {
        this.application = application;
        initModules();
    }
}
