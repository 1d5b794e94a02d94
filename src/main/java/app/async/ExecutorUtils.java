/*
 * Runs work off the calling thread: createExecutor builds a lazily started single-worker pool
 * whose threads come from NamedThreadFactory and set their Android priority, executeAsync wraps a
 * Callable in CallbackTask so its result is posted back through a Handler, and submitAndWait
 * blocks on a submitted task with a timeout.
 */
package app.async;

import android.os.Handler;
import android.os.Process;

import app.pool2.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.util.StackTraces;

public class ExecutorUtils {

    /**
     * With zero core threads and an unbounded queue, the pool starts one worker when none is alive
     * and queues the rest, so tasks run one at a time in submission order. keepAliveTime is in
     * milliseconds and must be positive, since allowCoreThreadTimeOut rejects zero.
     */
    public static ThreadPoolExecutor createExecutor(String name, int priority, int keepAliveTime) {
        NamedThreadFactory factory = new NamedThreadFactory(name, priority);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, keepAliveTime, TimeUnit.MILLISECONDS, workQueue, factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static <T> void executeAsync(Executor executor, Callable<T> task, final Consumer<T> callback) {
        // The Handler is fetched on the caller's thread before the task is queued, so the callback
        // runs wherever that Handler posts.
        Handler handler = HandlerProvider.getHandler();
        executor.execute(new CallbackTask<T>(handler, task, callback));
    }

    /**
     * A task that throws gives null after its cause is printed, and a timeout surfaces as an
     * InterruptedException with the message "timeout".
     */
    public static <T> T submitAndWait(ExecutorService executor, Callable<T> task, int timeoutMillis) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw e;
        } catch (ExecutionException e) {
            StackTraces.print(e);
            return null;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    public static class CallbackTask<T> implements Runnable {

        public Callable<T> task;
        public Consumer<T> callback;
        public Handler handler;

        public CallbackTask(Handler handler, Callable<T> task, Consumer<T> callback) {
            this.task = task;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            // If call throws, result stays null and the callback still runs, receiving null.
            T result = null;
            try {
                result = task.call();
            } catch (Exception e) {
            }
            final Consumer<T> consumer = callback;
            final T value = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    consumer.accept(value);
                }
            });
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public String threadName;
        public int priority;

        public NamedThreadFactory(String name, int priority) {
            this.threadName = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, threadName, priority);
        }

        public static class PriorityThread extends Thread {

            public final int priority;

            public PriorityThread(Runnable target, String name, int priority) {
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // setThreadPriority without a thread id affects the calling thread, so it has to
                // run here on the new thread and not in the constructor, which runs on the
                // creating thread.
                Process.setThreadPriority(priority);
                super.run();
            }
        }
    }
}
