/*
 * Builds ObjectPools that create an object with a Factory when the wrapped pool is empty, and run
 * a Resetter on every release. FactoryPool is the wrapper. For Poolable objects it marks their
 * StateVerifier released on release and not released on acquire, so checkReleased can report use
 * after return. createListPool gives pools of ArrayLists that are emptied on return.
 */
package pool;

import android.util.Log;

import app.pool2.ObjectPool;
import app.pool2.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂对象池的工具方法。
 */
public final class Pools {

    /**
     * 默认的空复位逻辑：对象释放回池时不做任何处理。
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    /**
     * 基于现有池实现包装出带默认（空）复位动作的 {@link ObjectPool}。
     */
    public static <T extends Poolable> ObjectPool<T> createPool(ObjectPool<T> pool, Factory<T> factory) {
        // Uses the no-op resetter, so returned objects keep their contents.
        return wrapPool(pool, factory, Pools.<T>defaultResetter());
    }

    /**
     * 将目标池和工厂/复位逻辑合成对象池，便于统一清理状态。
     */
    public static <T> ObjectPool<T> wrapPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * 构造无副作用的默认复位逻辑。
     */
    public static <T> Resetter<T> defaultResetter() {
        // The unchecked cast is sound because noOpResetter ignores its argument whatever its type.
        return (Resetter<T>) noOpResetter;
    }

    /**
     * 简化 {@link ObjectPool} 的 {@link SynchronizedPool} 调用入口，避免显式声明 pool 实例。
     */
    public static <T extends Poolable> ObjectPool<T> createBoundedPool(int capacity, Factory<T> factory) {
        return Pools.createPool(new SynchronizedPool<>(capacity), factory);
    }

    /**
     * 默认 List 池容量（createListPool(20)）。
     */
    public static <T> ObjectPool<List<T>> createDefaultListPool() {
        // The default list pool holds up to 20 lists.
        return createListPool(20);
    }

    /**
     * 构建 List 池并自动在归还时清空内容。
     * <br>Pools.wrapPool 创建的 FactoryPool 会在 release() 时用 Resetter 清空 List 的内容。
     */
    public static <T> ObjectPool<List<T>> createListPool(int capacity) {
        return wrapPool(new SynchronizedPool<List<T>>(capacity),
                new Pools.Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Pools.Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Lists are cleared before going back, so acquire always hands out an
                        // empty list, whether reused or new.
                        object.clear();
                    }
                });
    }

    /**
     * 创建对象的逻辑。
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * 对象归还池前的额外清理。
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * 可校验状态的对象。
     */
    public interface Poolable {
        StateVerifier getVerifier();
    }

    /**
     * 基于其他池 + Factory/Resetter 的包装。
     */
    public static final class FactoryPool<T> implements ObjectPool<T> {

        public final ObjectPool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * 释放对象至基础池，并在归还前标记 StateVerifier 为已释放、执行自定义 Resetter。
         * @return 基础池的 release 结果。
         **/
        @Override
        public boolean release(T instance) {
            // The released mark and the resetter run before pool.release, so they happen even when
            // the wrapped pool rejects the instance and returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

        /**
         * 从池中取对象；如果池空则调用工厂创建并记录日志。
         */
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                // A null from the pool means it is empty, so a fresh object is built; the log
                // appears only when VERBOSE is enabled for the "FactoryPools" tag.
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false);
            }
            return result;
        }

    }

}
