package app.transport;

import android.content.Context;

import app.deps.SharedDependency;

import app.factory.CategoryNavState;
import app.factory.ErrorState;

import app.store.EventStore;

import inject.Producer;

import di.internal.Preconditions;
import di.internal.Provider;

/**
 * Provides the ErrorState type that EventScheduler takes as its sink. AssetUtils builds it from
 * the context, store, clock and dependency.
 */
public final class UploaderFactory implements Provider<ErrorState> {
 public final Producer<Context> contextProvider;
 public final Producer<EventStore> storeProvider;
 public final Producer<CategoryNavState> clockProvider;
 public final Producer<SharedDependency> dependencyProvider;

 public UploaderFactory(
     Producer<Context> contextProvider,
     Producer<EventStore> storeProvider,
     Producer<CategoryNavState> clockProvider,
     Producer<SharedDependency> dependencyProvider)  {
  this.contextProvider = contextProvider;
  this.storeProvider = storeProvider;
  this.clockProvider = clockProvider;
  this.dependencyProvider = dependencyProvider;
 }

 public static UploaderFactory create(
     Producer<Context> contextProvider,
     Producer<EventStore> storeProvider,
     Producer<CategoryNavState> clockProvider,
     Producer<SharedDependency> dependencyProvider)  {
  return new UploaderFactory(contextProvider, storeProvider, clockProvider, dependencyProvider);
 }

 /**
  * Static path for building the same value without producers. The result passes through
  * checkProvidesNonNull.
  */
 public static ErrorState provideUploader(
     Context context, EventStore store, CategoryNavState clock, SharedDependency dependency) {
  return Preconditions.checkProvidesNonNull(
      AssetUtils.createErrorState(context, store, clock, dependency));
 }

 @Override
 public ErrorState get() {
  // All four producers are resolved per call, in parameter order, with no caching here.
  return provideUploader(
      contextProvider.get(),
      storeProvider.get(),
      clockProvider.get(),
      dependencyProvider.get());
 }
}
