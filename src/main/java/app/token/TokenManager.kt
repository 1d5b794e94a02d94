/*
 * Gives callers a service token through a callback and reuses a copy cached in MmkvPrefs while it
 * is under thirty minutes old. On a cache miss, fetchToken builds an encoded body from the product
 * id and the current time and sends it through the lazily created TokenApi. TokenCallback then
 * decrypts and parses the reply, stores the token with its fetch time and reports it. Every
 * timestamp adds SystemTimeMonitor.timeOffset, so stored and compared times use the same clock.
 * Request and network failures report null.
 */
package app.token

import android.util.Log
import api.MediaTypeProvider
import api.ServiceCreator
import app.util.ThreadUtils
import app.util.JsonUtil as JsonUtils
import billing.BillingUtil
import api.ApiResponse as NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.token.TokenParams
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor
import com.s.Se
import crypto.StringDecryptor
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TokenManager {
    // ✅ 使用懒加载（默认线程安全）
    private val apiLazy = lazy { createApi() }
    const val appName = "Bridavia"
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; a token stored at time T is reused while now < T + 1,800,000.
     */
    private const val validityMs = 30 * 60 * 1000L // 30分钟

    // 创建 API 实例的方法
    private fun createApi(): TokenApi {
        return ServiceCreator.create(TokenApi::class.java)
    }

    private fun Function1<String?, Unit>.invokeSafe(invokeSafe: String?) {
        this.invoke(invokeSafe)
    }

    // 清除token缓存的方法
    fun clearCachedToken() {
        // Zeroing the timestamp makes the next freshness check fail for any current clock, forcing
        // a request; the stored token string is left in place.
        MmkvPrefs.putValue("SP_KEY_HD_ENHANCE_TOKEN_LAST_TIME", 0)
    }

    fun getApi(): TokenApi = apiLazy.value

    /**
     * 异步获取 token（缓存有效时直接回调缓存值）
     */
    fun fetchToken(callBack: (String?) -> Unit) {
        val lastTokenTime = MmkvPrefs.getLong("SP_KEY_HD_ENHANCE_TOKEN_LAST_TIME", 0)
        val now = System.currentTimeMillis() + SystemTimeMonitor.timeOffset

        // 检查缓存是否有效
        if (now < lastTokenTime + validityMs) {
            Log.d("tokendebug", "getRenvoVoTokenAsync: getCache")
            // Null if the token key was never written. This path delivers through
            // ThreadUtils.post, unlike the catch branch below, which calls back inline.
            val cachedToken = MmkvPrefs.getString("SP_KEY_HD_ENHANCE_TOKEN", null)
            ThreadUtils.post({
                callBack.invokeSafe(cachedToken)
            })
            return
        }

        try {
            val zipParams = generateZipParams()
            val body = RequestBody.create(MediaTypeProvider.mediaType(), zipParams)

            val api = getApi()  // ✅ 懒加载保证线程安全
            // enqueue returns at once; TokenCallback reports the result later.
            api.generateToken(body).enqueue(TokenCallback(callBack))
        } catch (e: Exception) {
            callBack.invokeSafe(null)
        }
    }

    /**
     * Token 回调实现
     *
     */
    private class TokenCallback(private val callBack: (String?) -> Unit) : Callback<NetWorkResponse<String>> {

        override fun onResponse(call: Call<NetWorkResponse<String>>, response: Response<NetWorkResponse<String>>) {
            var token: String? = null


            // Only resultCode 100 with non-null data counts as success; any other response still
            // calls back, with null.
            if (response.body() != null &&
                response.body()!!.resultCode == 100 &&
                response.body()!!.data != null
            ) {
                // The decrypted text is parsed as JSON into a map, and its "token" entry is read
                // as a String.
                val decodedData = StringDecryptor.decrypt(response.body()!!.data, "YOUR_DECRYPT_KEY"
                )
                val tokenMap: Map<*, *> = JsonUtils.fromJson(
                    decodedData,
                    HashMap::class.java
                )
                token = tokenMap["token"] as String
                MmkvPrefs.putValue("SP_KEY_HD_ENHANCE_TOKEN", token)
                // Storing the fetch time on the offset clock starts the 30-minute window that
                // fetchToken checks.
                MmkvPrefs.putValue(
                    "SP_KEY_HD_ENHANCE_TOKEN_LAST_TIME",
                    System.currentTimeMillis() + SystemTimeMonitor.timeOffset
                )
            }

            callBack.invokeSafe(token)
        }

        override fun onFailure(call: Call<NetWorkResponse<String>>, t: Throwable) {
            Log.d("tokendebug", "onFailure: $t")
            callBack.invokeSafe(null)
        }
    }


    /**
     * 生成编码后的 token 请求参数
     */
    private fun generateZipParams(): String {
        val productId = BillingUtil.getProductId()
        val nowTime = System.currentTimeMillis() + SystemTimeMonitor.timeOffset
        // Combines the billing product id with the offset-corrected time; with appName it is
        // serialized to JSON and passed to Se.b, and that result becomes the request body.
        val tokenKey = "${productId}_YOUR_TOKEN_SALT_$nowTime"

        val params = TokenParams(appName, tokenKey)
        val json = JsonUtils.toJson(params)
        val encoded = Se.b(json)

        return encoded
    }

}
