package util

import android.annotation.SuppressLint
import com.weltetec.depthEditor.app.App
import e3.c_2
import g3.o_2
import g3.q_2
import java.io.File

@SuppressLint("StaticFieldLeak")
object ExoPlayerCacheHolder {

    private var exoPlayerCache: q_2? = null
    private var databaseProvider: c_2? = null

    fun getExoPlayerCache(): q_2 {
        // The database provider is created before the cache and stored once for reuse.
        val dbProv = databaseProvider ?: c_2(App.instance)
            .also { databaseProvider = it }
        // Lazily created and reused. This holder is not synchronized.
        return exoPlayerCache ?: q_2(
            File(App.instance.filesDir.absolutePath + "/exoplayer"),
            o_2(),
            dbProv
        ).also { exoPlayerCache = it }
    }

}
