/*
 * Runs a background pass that schedules every item from the store on the ErrorState processor with
 * the argument 1. run hands a job to the executor, and that job runs the loop through the
 * TaskRunner. The store is read only when the job executes, not when run is called.
 */
package app.factory;

import app.cache.Store;
import sync.TaskRunner;
import model.Item;

import java.util.concurrent.Executor;

public class SyncTask {
  public final Executor executor;
  public final Store store;
  public final ErrorState processor;
  public final TaskRunner runner;

  public SyncTask(Executor executor, Store store, ErrorState processor, TaskRunner runner) {
    this.executor = executor;
    this.store = store;
    this.processor = processor;
    this.runner = runner;
  }

  public void run() {
    executor.execute(
        () ->
            runner.runTask(
                () -> {
                  for (Item album : store.getItems()) {
                    processor.schedule(album, 1);
                  }
                  // The task passed to runTask returns a value, so null is handed back once the
                  // loop ends.
                  return null;
                }));
  }
}
