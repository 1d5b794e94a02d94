/*
 * Lazily creates, then reuses, one media3 SimpleCache in filesDir/exoplayer, backed by one
 * StandaloneDatabaseProvider. NoOpCacheEvictor means nothing is ever evicted.
 */
package util

import android.annotation.SuppressLint
import com.weltetec.depthEditor.app.App
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@SuppressLint("StaticFieldLeak")
object ExoPlayerCacheHolder {
    val instance: ExoPlayerCacheHolder = this


    private var exoPlayerCache: SimpleCache? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null

    fun getExoPlayerCache(): SimpleCache {
        val dbProv = databaseProvider ?: StandaloneDatabaseProvider(App.instance)
            .also { databaseProvider = it }
        // Reusing the instance matters, because SimpleCache locks its folder and a second instance
        // on the same directory fails.
        return exoPlayerCache ?: SimpleCache(
            File(App.instance.filesDir.absolutePath + "/exoplayer"),
            NoOpCacheEvictor(),
            dbProv
        ).also { exoPlayerCache = it }
    }

}
