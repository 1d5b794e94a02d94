package base

import android.content.Context
import app.context2.AppContextHolder
import java.io.IOException
import java.io.InputStream

/** The app's bundled assets: open a stream, read a text file, test that a path is there. */
object AssetFiles {
    @JvmField
    val instance: AssetFiles = this

    /** Stream of an asset; the caller closes it. */
    @Throws(IOException::class)
    fun open(path: String): InputStream = AppContextHolder.getContext().assets.open(path)

    /** Text of an asset in UTF-8, or "" when it can't be read. */
    fun readAssetText(path: String): String = try {
        open(path).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: IOException) {
        ""
    }

    fun readAsset(path: String): String = readAssetText(path)

    fun read(path: String): String = readAssetText(path)

    /** True when the asset can be opened. */
    @JvmStatic
    fun exists(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            context.assets.open(path).close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Opens an asset without a checked exception: null when it can't be opened. */
    object Opener {
        @JvmStatic
        fun open(path: String): InputStream? = try {
            AppContextHolder.getContext().assets.open(path)
        } catch (e: IOException) {
            null
        }
    }
}
