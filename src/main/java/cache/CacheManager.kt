package cache

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2
import java.util.Collections
import java.util.WeakHashMap

/**
 * The parsed copies the config loaders (ConfigLoader2) keep of the hot-update config files.
 * After a hot update switches the config folder, clearAll drops every copy that may be
 * refreshed, so the next fetch reads the new files.
 */
class CacheManager private constructor() {
    private val loaders: MutableSet<ConfigLoader2<*>> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<ConfigLoader2<*>, Boolean>()))

    fun register(loader: ConfigLoader2<*>) {
        loaders.add(loader)
    }

    fun clearAll() {
        val all = synchronized(loaders) { loaders.toList() }
        all.filter { it.isRefreshable }.forEach { it.clearCache() }
    }

    companion object {
        @JvmStatic
        val instance = CacheManager()
    }
}
