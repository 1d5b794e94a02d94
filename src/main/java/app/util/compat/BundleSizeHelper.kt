package app.util.compat

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * The size puts that toBundle hands a Size or SizeF to.
 */
object BundleSizeHelper {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) = bundle.putSize(key, value)

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) = bundle.putSizeF(key, value)
}
