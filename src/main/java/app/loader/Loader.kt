package app.loader

import com.google.common.util.concurrent.ListenableFuture

/**
 * 任务加载{@link #load()}和释放{@link #release()}接口，用于任务加载卸载。
 */
interface Loader {

    /**
     * 任务加载接口。
     */
    fun load(): ListenableFuture<Void>

    /**
     * 任务释放和卸载接口。
     */
    fun release(): ListenableFuture<Void>

}
