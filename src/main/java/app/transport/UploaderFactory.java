/*
 * Supplies an ErrorState, the type EventScheduler holds as its sink. get() resolves the context,
 * event store, CategoryNavState and SharedDependency providers and passes them to
 * AssetUtils.createErrorState, whose result goes through Preconditions.checkNonNullReturn.
 */
package app.transport;

import android.content.Context;

import app.deps.SharedDependency;

import app.factory.CategoryNavState;
import app.factory.ErrorState;

import app.store.EventStore;


import di.Preconditions;
import di.Provider;

public final class UploaderFactory implements Provider<ErrorState> {
 public final javax.inject.Provider<Context> contextProvider;
 public final javax.inject.Provider<EventStore> storeProvider;
 /**
  * Holds a provider of the CategoryNavState type that ClockModuleFactory supplies, here under the
  * clock name.
  */
 public final javax.inject.Provider<CategoryNavState> clockProvider;
 public final javax.inject.Provider<SharedDependency> dependencyProvider;

 public UploaderFactory(
     javax.inject.Provider<Context> contextProvider,
     javax.inject.Provider<EventStore> storeProvider,
     javax.inject.Provider<CategoryNavState> clockProvider,
     javax.inject.Provider<SharedDependency> dependencyProvider)  {
  this.contextProvider = contextProvider;
  this.storeProvider = storeProvider;
  this.clockProvider = clockProvider;
  this.dependencyProvider = dependencyProvider;
 }

 public static UploaderFactory create(
     javax.inject.Provider<Context> contextProvider,
     javax.inject.Provider<EventStore> storeProvider,
     javax.inject.Provider<CategoryNavState> clockProvider,
     javax.inject.Provider<SharedDependency> dependencyProvider)  {
  return new UploaderFactory(contextProvider, storeProvider, clockProvider, dependencyProvider);
 }

 public static ErrorState provideUploader(
     Context context, EventStore store, CategoryNavState clock, SharedDependency dependency) {
  return Preconditions.checkNonNullReturn(
      AssetUtils.createErrorState(context, store, clock, dependency));
 }

 @Override
 public ErrorState get() {
  // Each call resolves all four providers again, in argument order, and then calls
  // provideUploader.
  return provideUploader(
      contextProvider.get(),
      storeProvider.get(),
      clockProvider.get(),
      dependencyProvider.get());
 }
}
