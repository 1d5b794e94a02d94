/*
 * Builds EventScheduler instances for dependency injection from five providers. create wraps the
 * providers, newInstance constructs directly from resolved values, and get resolves each provider
 * and then calls newInstance.
 */
package app.transport;

import app.backend.BackendRegistry;

import app.factory.ErrorState;

import app.store.EventStore;

import app.sync.CriticalSection;


import java.util.concurrent.Executor;

import di.Provider;

public final class EventSchedulerFactory implements Provider<EventScheduler> {
 /**
  * The providers are held unresolved; nothing is fetched until get() runs.
  */
 public final javax.inject.Provider<Executor> executorProvider;
 public final javax.inject.Provider<BackendRegistry> backendRegistryProvider;
 public final javax.inject.Provider<ErrorState> sinkProvider;
 public final javax.inject.Provider<EventStore> storeProvider;
 public final javax.inject.Provider<CriticalSection> writerProvider;

 public EventSchedulerFactory(
     javax.inject.Provider<Executor> executorProvider,
     javax.inject.Provider<BackendRegistry> backendRegistryProvider,
     javax.inject.Provider<ErrorState> sinkProvider,
     javax.inject.Provider<EventStore> storeProvider,
     javax.inject.Provider<CriticalSection> writerProvider)  {
  this.executorProvider = executorProvider;
  this.backendRegistryProvider = backendRegistryProvider;
  this.sinkProvider = sinkProvider;
  this.storeProvider = storeProvider;
  this.writerProvider = writerProvider;
 }

 public static EventSchedulerFactory create(
     javax.inject.Provider<Executor> executorProvider,
     javax.inject.Provider<BackendRegistry> backendRegistryProvider,
     javax.inject.Provider<ErrorState> sinkProvider,
     javax.inject.Provider<EventStore> storeProvider,
     javax.inject.Provider<CriticalSection> writerProvider)  {
  return new EventSchedulerFactory(
   executorProvider, backendRegistryProvider, sinkProvider, storeProvider, writerProvider);
 }

 /**
  * The argument order matches the EventScheduler constructor: executor, registry, sink, store,
  * writer.
  */
 public static EventScheduler newInstance(
     Executor executor,
     BackendRegistry backendRegistry,
     ErrorState sink,
     EventStore store,
     CriticalSection writer)  {
  return new EventScheduler(executor, backendRegistry, sink, store, writer);
 }

 /**
  * Every call resolves all five providers again and returns a new EventScheduler.
  */
 @Override
 public EventScheduler get() {
  // Providers are resolved in argument order, so if one throws, the later ones are never asked.
  return newInstance(
      executorProvider.get(),
      backendRegistryProvider.get(),
      sinkProvider.get(),
      storeProvider.get(),
      writerProvider.get());
 }
}
