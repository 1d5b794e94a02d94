/*
 * A background loop gathers retry-eligible tasks of one type from EnhanceTaskManager and hands
 * each batch to the listener. It pauses up to three seconds between rounds and ends as soon as a
 * round finds none.
 */
package enhance;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时查询是否有需要重试的任务，如果有则交给监听者处理
 */
public class RetryTaskPoller implements Runnable {

    public interface TaskListListener {
        void onTasksReady(List<EnhanceTask> tasks);
    }

    public final int taskType;
    public final TaskListListener listener;
    public final Object lock = new Object();
    public boolean running;

    public RetryTaskPoller(int taskType, TaskListListener listener) {
        this.taskType = taskType;
        this.listener = listener;
    }

    /**
     * This only checks running, and running is set inside run on the new thread. Two quick calls
     * can therefore start two threads, and run's own check lets just one of them proceed.
     */
    public void start4() {
        synchronized (lock) {
            if (!running) {
                new Thread(this).start();
            }
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
        }

        // Each round passes the listener a freshly built list. When a round finds nothing, running
        // is cleared so that a later start4 can launch a new thread.
        while (true) {
            List<EnhanceTask> retryTasks = collectRetryTasks();
            if (!retryTasks.isEmpty()) {
                listener.onTasksReady(retryTasks);
                waitBriefly();
            } else {
                synchronized (lock) {
                    running = false;
                }
                break;
            }
        }
    }

    /**
     * 获取需要重新提交的任务
     */
    public final List<EnhanceTask> collectRetryTasks() {
        List<EnhanceTask> tasks = EnhanceTaskManager.getInstance().getTasks();
        List<EnhanceTask> retryTasks = new ArrayList<>(tasks.size());
        for (EnhanceTask task : tasks) {
            // An eligible task has this poller's type, isn't cancelled, carries no non-network
            // error, and is in processState 4 or 5 or has a network error.
            if (task.type == taskType && !task.cancel && !task.hasErrorNotDueToNetwork()) {
                if (task.processState == 4 ||
                        task.processState == 5 ||
                        task.hasNetWorkError()) {
                    retryTasks.add(task);
                }
            }
        }
        return retryTasks;
    }

    public final void waitBriefly() {
        synchronized (lock) {
            try {
                // wait releases lock while paused; an interrupt is only logged, and the loop
                // carries on.
                lock.wait(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
