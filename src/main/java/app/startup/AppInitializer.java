/*
 * Discovers startup initializers from the manifest metadata and creates each one once, after its
 * dependencies. The single instance keeps a set of discovered classes and a map of the results
 * they created. createInitializer recurses depth-first through dependencies() and calls create
 * only after every dependency is in the map. A shared in-progress set detects cycles.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    /**
     * Double-checked locking: volatile makes the new instance fully visible to threads that skip
     * the lock.
     */
    public static volatile AppInitializer instance = null;
    public static final Object instanceLock = new Object();

    /**
     * The application context is kept rather than the given one, so the singleton does not hold on
     * to a shorter-lived context.
     */
    public final Context appContext;

    public final Set<Class<? extends Initializer<?>>> initializerClasses;

    /**
     * Maps each initializer class to the value its create returned. A class that is present here
     * is never created again.
     */
    public final Map<Class<?>, Object> instances;

    public AppInitializer(@NonNull Context context) {
        appContext = context.getApplicationContext();
        initializerClasses = new HashSet<>();
        instances = new HashMap<>();
    }

    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }


    /**
     * Reads the metadata declared on InitializationProvider in this package. A missing provider
     * becomes a StartupException.
     */
    public void initialize() {
        try {
            Trace.beginSection("Startup");
            ComponentName provider = new ComponentName(appContext.getPackageName(),
                    InitializationProvider.class.getName());
            ProviderInfo providerInfo = appContext.getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata  = providerInfo.metaData;


            discoverInitializers(metadata );
        } catch (PackageManager.NameNotFoundException exception) {
            throw new StartupException(exception);
        }
        finally {
            Trace.endSection();
        }
    }


    /**
     * Null metadata discovers nothing. A key counts as an initializer class only when its value
     * equals the resource string and the class implements Initializer.
     */
    public void discoverInitializers(@Nullable Bundle metadata ) {
        String startup = appContext.getString(StartupResources.keyRes);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>>
                                    component = (Class<? extends Initializer<?>>) clazz;
                            initializerClasses.add(component);
                        }
                    }
                }

                // One in-progress set is shared across this loop, so a cycle is caught even when
                // it spans separately discovered classes.
                for (Class<? extends Initializer<?>> initializerClazz : initializerClasses) {
                    createInitializer(initializerClazz, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Returns the cached result, or creates it with a fresh cycle set. instanceLock serializes
     * these lookups.
     */
    public <T> T resolve(@NonNull Class<? extends Initializer<?>> component) {
        synchronized (instanceLock) {
            Object instance = instances.get(component);
            if (instance == null) {
                instance = createInitializer(component, new HashSet<>());
            }
            return (T) instance;
        }
    }

    /**
     * Example of a cycle: A depends on B and B on A. A and B are added in turn, then B's
     * dependency A is already in progress, so an IllegalStateException is thrown. B's and A's
     * catch blocks each wrap it in a StartupException.
     */
    public final <T> T createInitializer(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull Set<Class<?>> initializing
    ) {
        boolean isTracingEnabled = Trace.isEnabled();
        T instance;
        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            // A class already in the map returns its stored result without being constructed
            // again.
            if (!instances.containsKey(component)) {
                initializing.add(component);
                try {
                    // Requires a no-argument constructor. Any failure here or in create is wrapped
                    // in StartupException.
                    Object current = component.getDeclaredConstructor().newInstance();
                    Initializer<?> initializer = (Initializer<?>) current;
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> dependency : dependencies) {
                            if (!instances.containsKey(dependency)) {
                                createInitializer(
                                        (Class<? extends Initializer<?>>) dependency, initializing
                                );
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // Leaving the in-progress set only after success lets siblings that share this
                    // dependency reuse the stored result.
                    initializing.remove(component);
                    instances.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = instances.get(component);
            }
            instance = (T) result;
        } finally {
            Trace.endSection();
        }
        return instance;
    }

    /**
     * Typed form of resolve: the Initializer's type parameter fixes the return type.
     */
    public <T> T get(Class<? extends Initializer<T>> component) {
        return resolve(component);
    }

    /**
     * Reports only classes found by discoverInitializers, not ones created on demand through
     * resolve.
     */
    public boolean isDiscovered(@NonNull Class<? extends Initializer<?>> component) {
        return initializerClasses.contains(component);
    }
}
