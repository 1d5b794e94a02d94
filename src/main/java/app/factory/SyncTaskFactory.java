/*
 * A provider that builds a SyncTask from four producers. get resolves them in the order executor,
 * store, processor, runner and returns a new task on each call. create wraps the constructor, and
 * newInstance builds a task from values already in hand.
 */
package app.factory;

import app.cache.Store;
import inject.Producer;
import sync.TaskRunner;
import di.Provider;

import java.util.concurrent.Executor;

public final class SyncTaskFactory implements Provider<SyncTask> {
  public final Producer<Executor> executor;
  public final Producer<Store> store;
  public final Producer<ErrorState> processor;
  public final Producer<TaskRunner> runner;

  public SyncTaskFactory(
      Producer<Executor> executor,
      Producer<Store> store,
      Producer<ErrorState> processor,
      Producer<TaskRunner> runner) {
    this.executor = executor;
    this.store = store;
    this.processor = processor;
    this.runner = runner;
  }

  public static SyncTaskFactory create(
      Producer<Executor> executor,
      Producer<Store> store,
      Producer<ErrorState> processor,
      Producer<TaskRunner> runner) {
    return new SyncTaskFactory(executor, store, processor, runner);
  }

  /**
   * This bypasses the producers. The argument order must match the SyncTask constructor.
   */
  public static SyncTask newInstance(
      Executor executor, Store store, ErrorState processor, TaskRunner runner) {
    return new SyncTask(executor, store, processor, runner);
  }

  @Override
  public SyncTask get() {
    // Every get asks all four producers again, so each task receives whatever the producers return
    // at that moment.
    return newInstance(executor.get(), store.get(), processor.get(), runner.get());
  }
}
