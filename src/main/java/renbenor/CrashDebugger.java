/*
 * Installs debug crash and ANR capture for an app. init hooks a crash-collector interface loaded
 * by reflection, so uncaught throwables it receives are stored by CrashRecorder. A background
 * watchdog thread checks whether the main looper still handles messages within five seconds. If it
 * does not, the main thread's stack is recorded together with the last resumed activity. That
 * activity name is kept in a volatile static that the lifecycle callback writes and the watchdog
 * reads.
 */
package renbenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CrashDebugger {
    /**
     * Written from lifecycle callbacks on the main thread and read from the watchdog thread, hence
     * volatile.
     */
    public static volatile String currentActivity;

    public static String getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(String value) {
        currentActivity = value;
    }

    public static void init(boolean initOnly, Application application) {
        // Nothing is installed unless the flag is true.
        if (!initOnly) {
            return;
        }
        installCrashCollector();
        registerActivityCallbacks(application);
    }

    public static void registerActivityCallbacks(Application application) {
        // Each call starts another watchdog thread, which loops for the life of the process.
        new Thread(new AnrWatchdog()).start();
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity,
                            Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // getCanonicalName is null for anonymous or local activity classes, and
                        // reportAnr then stores an empty scene.
                        setCurrentActivity(activity.getClass().getCanonicalName());
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity,
                            Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    public static void installCrashCollector() {
        try {
            // The collector interface and Capturer are reached only through Class.forName. Any
            // failure, such as a missing class or method, is printed and swallowed, so startup
            // continues without crash capture.
            Object proxy = Proxy.newProxyInstance(
                    Class.forName("com.prilaren.capturer.CrashCollector").getClassLoader(),
                    new Class<?>[]{Class.forName("com.prilaren.capturer.CrashCollector")},
                    new CrashCollectorHandler());
            Class.forName("com.prilaren.capturer.Capturer")
                    .getDeclaredMethod("init",
                            Class.forName("com.prilaren.capturer.CrashCollector"))
                    .invoke(Class.forName("com.prilaren.capturer.Capturer"), proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AnrWatchdog implements Runnable {

        /**
         * Incremented only on the main looper, so it stops advancing while the main thread is
         * blocked.
         */
        public volatile int tick = 0;
        /**
         * Starts at -1 so the first stall, at any tick value, is reported.
         */
        public volatile int lastReportedTick = -1;

        @SuppressLint("HandlerLeak")
        public Handler mainHandler = new AnrHandler(this, Looper.getMainLooper());

        public final long timeoutMs = 5000;

        public static class AnrHandler extends Handler {
            private final AnrWatchdog watchdog;

            public AnrHandler(AnrWatchdog watchdog, Looper looper) {
                super(looper);
                this.watchdog = watchdog;
            }

            @Override
            public void handleMessage(Message msg) {
                watchdog.tick++;
            }
        }

        @Override
        public void run() {
            // Each round posts one message, sleeps timeoutMs, and then compares ticks.
            while (true) {
                // 1. 记录当前Tick
                int startingTick = tick;

                // 2. 发送Tick给主线程
                mainHandler.sendMessage(Message.obtain());

                // 3. 超过5秒后还没有收到主线程的回应, 就说明发生ANR了
                try {
                    Thread.currentThread().sleep(timeoutMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Say tick is 7 when a round starts and still 7 after five seconds, with
                // lastReportedTick at -1: a stall is reported and lastReportedTick becomes 7. If
                // the main thread is still stuck in the next round, tick is still 7 and equals
                // lastReportedTick, so the same stall is not reported again.
                if (tick == startingTick && tick != lastReportedTick) {
                    // 过了5秒, 主线程还是沒有处理Message, 說明主线程已经阻塞了, 发生了ANR
                    // 4. 获取主线程的堆栈

                    Log.e("CrashDebugger", "run: ANR happened");

                    lastReportedTick = tick;
                    // The stack is read from the main looper's thread, because the watchdog's own
                    // stack would show only this loop.
                    Thread mainThread = Looper.getMainLooper().getThread();

                    try {
                        // 5. 记录主线程的堆栈信息
                        CrashRecorder.getInstance()
                                .reportAnr(CrashDebugger.getCurrentActivity(),
                                        mainThread.getStackTrace());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static class CrashCollectorHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Calls with no arguments are logged and return null without recording anything.
            if (args == null || args.length == 0) {
                Log.e("CrashDebugger", "invoke: args is null");
                return null;
            }

            Object first = args[0];
            // Only a Throwable as the first argument is recorded; other calls return null
            // silently.
            if (first instanceof Throwable) {
                Throwable throwable = (Throwable) first;
                CrashRecorder.getInstance().reportCrash(throwable, null);
                try {
                    // CrashRecorder writes on its executor, so this pause gives that write half a
                    // second before control returns to the collector.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

}
