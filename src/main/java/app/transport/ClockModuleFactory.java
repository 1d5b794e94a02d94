package app.transport;

import app.deps.SharedDependency;

import app.factory.CategoryNavState;

import inject.Producer;

import di.internal.Preconditions;
import di.internal.Provider;

public final class ClockModuleFactory implements Provider<CategoryNavState> {
 public final Producer<SharedDependency> dependencyProvider;

 public ClockModuleFactory(Producer<SharedDependency> dependencyProvider)  {
  this.dependencyProvider = dependencyProvider;
 }

 /**
  * The module's result passes through checkProvidesNonNull before any caller sees it.
  */
 public static CategoryNavState provideClock(SharedDependency dependency) {
  return Preconditions.checkProvidesNonNull(CategoryNavStateModule.createCategoryNavState(dependency));
 }

 public static ClockModuleFactory create(Producer<SharedDependency> dependencyProvider)  {
  return new ClockModuleFactory(dependencyProvider);
 }

 @Override
 public CategoryNavState get() {
  // The dependency is resolved on every get(), and no instance is cached in this factory.
  return provideClock(dependencyProvider.get());
 }
}
