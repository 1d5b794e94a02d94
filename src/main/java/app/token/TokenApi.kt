/*
 * Declares one token request: a RequestBody sent as form part "data" to token/generate2, returning
 * a Retrofit Call wrapping a string response.
 */
package app.token

import api.annotation.FormPart
import api.annotation.MultipartRequest
import api.annotation.PostPath
import api.ApiResponse as NetWorkResponse
import okhttp3.RequestBody
import retrofit2.Call

interface TokenApi {
    @MultipartRequest
    @PostPath("token/generate2")
    fun generateToken(@FormPart("data") params: RequestBody): Call<NetWorkResponse<String>>
}
