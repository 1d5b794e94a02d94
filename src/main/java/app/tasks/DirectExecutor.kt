/*
 * Runs each submitted task synchronously inside execute(), so TaskAwaiter's listeners run on
 * whichever thread completes the Task.
 */
package app.tasks

import java.util.concurrent.Executor

/**
 * 在调用线程上直接执行任务.
 */
object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
