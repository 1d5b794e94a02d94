/*
 * A dependency provider that builds a CameraFeatureController from nine producers. The constructor
 * and create only store the producers. Each call to get asks every producer for its value and
 * passes the results in a fixed order to newInstance. newInstance constructs a new controller, so
 * every get returns a fresh instance and nothing is kept between calls.
 */
package app.factory;

import android.content.Context;

import app.cache.Cache;
import app.cache.Store;
import inject.Producer;
import sync.TaskRunner;
import storage.DataStore;
import prefs.Settings;
import di.Provider;

import java.util.concurrent.Executor;

public final class RuntimeFactory implements Provider<CameraFeatureController> {
  public final Producer<Context> context;
  public final Producer<Settings> settings;
  public final Producer<Store> store;
  public final Producer<ErrorState> processor;
  public final Producer<Executor> executor;
  public final Producer<TaskRunner> runner;
  public final Producer<DataStore> primaryStore;
  public final Producer<DataStore> secondaryStore;
  public final Producer<Cache> cache;

  public RuntimeFactory(
      Producer<Context> context,
      Producer<Settings> settings,
      Producer<Store> store,
      Producer<ErrorState> processor,
      Producer<Executor> executor,
      Producer<TaskRunner> runner,
      Producer<DataStore> primaryStore,
      Producer<DataStore> secondaryStore,
      Producer<Cache> cache) {
    this.context = context;
    this.settings = settings;
    this.store = store;
    this.processor = processor;
    this.executor = executor;
    this.runner = runner;
    this.primaryStore = primaryStore;
    this.secondaryStore = secondaryStore;
    this.cache = cache;
  }

  /**
   * This does the same as the constructor. The arguments must be given in the same order, because
   * the two DataStore producers differ only by position.
   */
  public static RuntimeFactory create(
      Producer<Context> context,
      Producer<Settings> settings,
      Producer<Store> store,
      Producer<ErrorState> processor,
      Producer<Executor> executor,
      Producer<TaskRunner> runner,
      Producer<DataStore> primaryStore,
      Producer<DataStore> secondaryStore,
      Producer<Cache> cache) {
    return new RuntimeFactory(
        context, settings, store, processor, executor, runner, primaryStore, secondaryStore, cache);
  }

  /**
   * Builds a controller straight from values already in hand, without going through producers.
   * primaryStore and secondaryStore have the same type, so swapping them would still compile.
   */
  public static CameraFeatureController newInstance(
      Context context,
      Settings settings,
      Store store,
      ErrorState processor,
      Executor executor,
      TaskRunner runner,
      DataStore primaryStore,
      DataStore secondaryStore,
      Cache cache) {
    return new CameraFeatureController(
        context, settings, store, processor, executor, runner, primaryStore, secondaryStore, cache);
  }

  @Override
  public CameraFeatureController get() {
    // The producers are asked in argument order on every call, so each get resolves all nine
    // again.
    return newInstance(
        context.get(),
        settings.get(),
        store.get(),
        processor.get(),
        executor.get(),
        runner.get(),
        primaryStore.get(),
        secondaryStore.get(),
        cache.get());
  }
}
