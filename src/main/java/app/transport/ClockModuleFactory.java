/*
 * Supplies a CategoryNavState to the injection graph. Each get() resolves the SharedDependency
 * provider and passes the result to CategoryNavStateModule.createCategoryNavState, whose return
 * goes through Preconditions.checkNonNullReturn.
 */
package app.transport;

import app.deps.SharedDependency;

import app.factory.CategoryNavState;


import di.Preconditions;
import di.Provider;

public final class ClockModuleFactory implements Provider<CategoryNavState> {
 public final javax.inject.Provider<SharedDependency> dependencyProvider;

 public ClockModuleFactory(javax.inject.Provider<SharedDependency> dependencyProvider)  {
  this.dependencyProvider = dependencyProvider;
 }

 /**
  * Can be called without a factory instance when the dependency is already at hand.
  */
 public static CategoryNavState provideClock(SharedDependency dependency) {
  return Preconditions.checkNonNullReturn(CategoryNavStateModule.createCategoryNavState(dependency));
 }

 public static ClockModuleFactory create(javax.inject.Provider<SharedDependency> dependencyProvider)  {
  return new ClockModuleFactory(dependencyProvider);
 }

 @Override
 public CategoryNavState get() {
  return provideClock(dependencyProvider.get());
 }
}
