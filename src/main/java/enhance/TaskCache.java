/*
 * Stores the task list JSON under one key in a dedicated MMKV instance, which is opened lazily on
 * first use.
 */
package enhance;

import com.tencent.mmkv.MMKV;

public class TaskCache {
    private static final String TASK_CACHE = "TASK_CACHE";
    public static MMKV cache;

    /**
     * 获取任务缓存
     */
    public static String getTaskCache() {
        initCache();
        return cache.getString(TASK_CACHE, null);
    }

    /**
     * 初始化缓存
     */
    public synchronized static void initCache() {
        // The getter and setter both call this first, and synchronized makes only one thread open
        // the instance.
        if (cache == null) {
            try {
                cache = MMKV.mmkvWithID("enhance_task_cache");
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * 设置任务缓存
     */
    public static void setTaskCache(String taskCache) {
        initCache();
        cache.putString(TASK_CACHE, taskCache);
    }

}
