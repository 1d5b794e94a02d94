/*
 * Declares the Retrofit endpoint that posts one multipart "data" part to the card query path and
 * returns a wrapped nullable string.
 */
package app.dramevia

import api.ApiResponse as NetWorkResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CardQueryApi {
    @Multipart
    @POST("rlprocard/r/q")
    fun queryCards(@Part("data") body: RequestBody): Call<NetWorkResponse<String?>?>
}
