/*
 * Holds the ExecutorSupplier used to create executors. DEFAULT is built once, and supplier starts
 * as DEFAULT but can be replaced. Because supplier is volatile, a replacement is seen by every
 * thread on its next getSupplier call. The default supplier makes a one-thread pool for each
 * newExecutorService call.
 */
package executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static final ExecutorSupplier DEFAULT = new DefaultExecutorSupplier();
    public static volatile ExecutorSupplier supplier = DEFAULT;

    /**
     * Returns the {@link ExecutorSupplier} currently in use.
     */
    public static ExecutorSupplier getSupplier() {
        return supplier;
    }

    public static class DefaultExecutorSupplier implements ExecutorSupplier {

        public DefaultExecutorSupplier() {
        }

        @Override
        public ExecutorService newExecutorService(ThreadFactory tf, CameraEvent p) {
            return createExecutor(1, tf, p);
        }

        @SuppressLint("ThreadPoolCreation")
        public ExecutorService createExecutor(
                int corePoolSize,
                ThreadFactory factory, CameraEvent p) {
            // Equal core and maximum sizes with an unbounded queue mean extra tasks wait in line
            // rather than start threads or get rejected. A corePoolSize below 1 makes the
            // constructor throw.
            final ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            corePoolSize,
                            corePoolSize,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            factory);
            // Allow core threads to time out so that idle threads end
            // when there are no tasks in the queue and no threads leak.
            executor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(executor);
        }

    }
}
