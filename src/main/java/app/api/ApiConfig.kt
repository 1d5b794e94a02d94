package app.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The form that request bodies to the app's card service take: the (encrypted) text of one form part.
 */
object ApiConfig {

    @JvmStatic
    fun mediaType(): MediaType = "text/plain; charset=utf-8".toMediaType()
}
