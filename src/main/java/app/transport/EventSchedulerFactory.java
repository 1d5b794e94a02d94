package app.transport;

import app.backend.BackendRegistry;

import app.factory.ErrorState;

import app.store.EventStore;

import app.sync.CriticalSection;

import inject.Producer;

import java.util.concurrent.Executor;

import di.internal.Provider;

/**
 * Builds a new EventScheduler on every get(), resolving each dependency from its producer at that
 * moment.
 */
public final class EventSchedulerFactory implements Provider<EventScheduler> {
 public final Producer<Executor> executorProvider;
 public final Producer<BackendRegistry> backendRegistryProvider;
 public final Producer<ErrorState> sinkProvider;
 public final Producer<EventStore> storeProvider;
 public final Producer<CriticalSection> writerProvider;

 public EventSchedulerFactory(
     Producer<Executor> executorProvider,
     Producer<BackendRegistry> backendRegistryProvider,
     Producer<ErrorState> sinkProvider,
     Producer<EventStore> storeProvider,
     Producer<CriticalSection> writerProvider)  {
  this.executorProvider = executorProvider;
  this.backendRegistryProvider = backendRegistryProvider;
  this.sinkProvider = sinkProvider;
  this.storeProvider = storeProvider;
  this.writerProvider = writerProvider;
 }

 public static EventSchedulerFactory create(
     Producer<Executor> executorProvider,
     Producer<BackendRegistry> backendRegistryProvider,
     Producer<ErrorState> sinkProvider,
     Producer<EventStore> storeProvider,
     Producer<CriticalSection> writerProvider)  {
  return new EventSchedulerFactory(
   executorProvider, backendRegistryProvider, sinkProvider, storeProvider, writerProvider);
 }

 /**
  * Construction path for callers that already hold the dependencies. The argument order matches
  * the EventScheduler constructor.
  */
 public static EventScheduler newInstance(
     Executor executor,
     BackendRegistry backendRegistry,
     ErrorState sink,
     EventStore store,
     CriticalSection writer)  {
  return new EventScheduler(executor, backendRegistry, sink, store, writer);
 }

 @Override
 public EventScheduler get() {
  // Producers are resolved in constructor order on every call. Nothing is cached here, so each
  // get() yields a separate scheduler.
  return newInstance(
      executorProvider.get(),
      backendRegistryProvider.get(),
      sinkProvider.get(),
      storeProvider.get(),
      writerProvider.get());
 }
}
