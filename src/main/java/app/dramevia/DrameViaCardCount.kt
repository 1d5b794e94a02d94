/*
 * Looks up how many quick_enhance cards the current user has by posting an encrypted query and
 * decrypting the reply. requestCardCount moves the work to a background thread. fetchCardCount
 * builds, encrypts and enqueues the request. CardCountCallback checks the response and parses it
 * on a background thread. The callback gets 0 on a build error, an HTTP failure, a resultCode
 * other than 100, or a parse error, so callers cannot tell zero cards from a failure. Only the
 * parsed result is posted to the main thread.
 */
package app.dramevia

import android.text.TextUtils
import android.util.Log
import app.api.ApiConfig
import app.api.RetrofitFactory
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.crypto.CipherUtils
import app.renvovo.EnhanceServerApi
import app.util.ThreadUtils
import app.util.JsonUtil as JsonUtils
import api.ApiResponse as NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.queryCard.QueryCardRequestParams
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

object DrameViaCardCount {

    /**
     * Built on first use of service, so the Retrofit service is created by the first
     * fetchCardCount call rather than when the object loads.
     */
    private val serviceLazy = lazy { createService() }
    private val cardType = "quick_enhance"

    fun requestCardCount(callback: (Int) -> Unit) {
        ThreadUtils.runOnBackground {
            fetchCardCount(callback)
        }
    }

    private fun fetchCardCount(callback: (Int) -> Unit) {
        try {
            // vt is 1 for subscribers and 0 otherwise, and platform is 3 or 2 depending on the VIP
            // platform flag.
            val isVip = if (BillingManager.getInstance().isSubscribed) 1 else 0
            val platform = if (FeatureFlags.isVipPlatform) 3 else 2
            // A null uid makes the !! throw NullPointerException, which the catch below turns into
            // a count of 0.
            val params = QueryCardRequestParams(
                uid = EnhanceServerApi.getUid()!!,
                vt = isVip,
                dataStr = todayDate(),
                cardType = cardType,
                platform = platform
            )
            val json = JsonUtils.toJson(params)
            // The request payload is sent encrypted; the response data comes back the same way.
            val encrypted = CipherUtils.encrypt(json, "CIPHER_KEY_PLACEHOLDER")
            val body = RequestBody.create(
                ApiConfig.mediaType(),
                encrypted
            )
            // enqueue returns at once, and the result arrives later through CardCountCallback.
            service.queryCards(body).enqueue(CardCountCallback(callback))
        } catch (ignored: Exception) {
            // Any exception while building, serializing or encrypting the request reports 0 on
            // this background thread instead of propagating.
            callback(0)
        }
    }

    private val service: CardQueryApi
        get() = serviceLazy.value

    /**
     * Today's date as eight digits (year, month, day) with no separators, sent as dataStr.
     */
    private fun todayDate(): String {
        return DateUtils2.formatDate(Date(), "yyyyMMdd")
    }

    private fun createService(): CardQueryApi {
        return RetrofitFactory.create(CardQueryApi::class.java)
    }

    internal class CardCountCallback(
        private val callback: (Int) -> Unit
    ) : Callback<NetWorkResponse<String?>?> {

        override fun onResponse(
            call: Call<NetWorkResponse<String?>?>,
            response: Response<NetWorkResponse<String?>?>
        ) {
            // The response must have a successful HTTP status, a non-null body and resultCode 100;
            // anything else reports 0 without decoding.
            if (!response.isSuccessful || response.body() == null || response.body()!!.resultCode != 100) {
                callback(0)
                return
            }
            val data = response.body()!!.data
            // Decryption and JSON parsing move off the callback thread, and parseCardCount posts
            // its result back to the main thread itself.
            ThreadUtils.runOnBackground {
                parseCardCount(data, callback)
            }
        }

        override fun onFailure(
            call: Call<NetWorkResponse<String?>?>,
            t: Throwable
        ) {
            // A network error or cancelled call also reports 0.
            callback(0)
        }

        companion object {

            /**
             * result starts at 0 and the finally block always posts it, so any failure in
             * decrypting, casting or looking up still delivers 0 on the main thread. If no entry
             * matches cardType, or the matching count is not an Int, the cast to Int throws and 0
             * is delivered.
             */
            private fun parseCardCount(dataCipher: String?, callback: (Int) -> Unit) {
                var result = 0
                try {
                    try {
                        val dataJson = CipherUtils.decrypt(dataCipher, "CIPHER_KEY_PLACEHOLDER")
                        val dataMap = JsonUtils.fromJson(dataJson, MutableMap::class.java)
                        val cards = dataMap["cards"] as MutableList<out MutableMap<Any?, Any?>>
                        val cardMap: MutableMap<Any?, Any?>? = cards.firstOrNull {
                            // If an entry has no String cardType, the cast throws and the whole
                            // lookup is abandoned, even when a later entry would match.
                            TextUtils.equals(it["cardType"] as String, cardType)
                        }
                        result = cardMap.let { cardMap?.get("count") } as Int
                    } catch (e: Exception) {
                        Log.d("qe_debug", "onResponse: $e")
                    }
                } finally {
                    ThreadUtils.runOnMain {
                        callback(result)
                    }
                }
            }
        }
    }
}
