/*
 * Builds CacheService instances on demand: get() pulls a context, a name and a size from the three
 * producers stored at construction and passes them to newInstance, so each call creates a new
 * service.
 */
package app.cache;

import android.content.Context;

import inject.Producer;
import di.Provider;

public final class ServiceFactory implements Provider<CacheService> {
    public final Producer<Context> contextProvider;
    public final Producer<String> nameProvider;
    public final Producer<Integer> sizeProvider;

    public ServiceFactory(Producer<Context> producer, Producer<String> producer2, Producer<Integer> producer3) {
        this.contextProvider = producer;
        this.nameProvider = producer2;
        this.sizeProvider = producer3;
    }

    public static ServiceFactory create(Producer<Context> producer, Producer<String> producer2, Producer<Integer> producer3) {
        return new ServiceFactory(producer, producer2, producer3);
    }

    public static CacheService newInstance(Context context, String str, int i) {
        return new CacheService(context, str, i);
    }

    @Override
    public CacheService get() {
        // intValue unboxes the size, so a null from sizeProvider throws NullPointerException here.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.sizeProvider.get().intValue());
    }
}
