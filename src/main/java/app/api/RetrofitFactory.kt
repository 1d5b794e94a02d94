package app.api

import app.bridavia.net.ServerDomains
import app.network.HttpClient
import app.util.JsonUtil
import net.valnelor.JacksonConverters
import retrofit2.Retrofit

/**
 * Retrofit services on the distribute server (the host that also answers the card and token
 * requests), over the app's OkHttp client, with JSON read and written by the app's Jackson mapper.
 */
object RetrofitFactory {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ServerDomains.instance.getDistributeUrl() + "/")
            .client(HttpClient.getInstance().client)
            .addConverterFactory(JacksonConverters.create(JsonUtil.mapper))
            .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
