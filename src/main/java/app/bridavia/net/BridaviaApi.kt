/*
 * Wraps the app's server calls: pro-card counts, task submit and query for several features, file
 * upload, channel checks and boards. Most calls go through postRequest, which gets a token from
 * fetchToken and generateToken, passes the body and the token through Se, and posts them through
 * HttpClient. fetchToken reuses a server time synced within the last 15000 ms. generateToken
 * reuses the token held in ServerDataCache while server time stays near its stamp. Replies go to
 * HttpResultCallback, which parses the ApiResponse envelope and hands its data or null to a
 * Consumer. An invalid-token reply clears the token and repeats the whole request, and uploads
 * first resolve an upload domain that is cached for 30 minutes.
 */
package app.bridavia.net

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.crypto.CipherUtils
import app.renvovo.EnhanceServerApi
import app.network.HttpClient
import parser.JsonParser
import api.ApiResponse
import app.pool2.Consumer
import app.util.JsonUtil as JsonUtils
import app.util2.LogUtils
import billing.BillingUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.weltetec.depthEditor.app.page.renvovo.bean.SysTimeResponse
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenRequest
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenResponse
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadDomainResponse
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.ChannelResponse
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.AIDetectSubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.ComfyUiQueryResultRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.ComfyUiSubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.QueryResultRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.QueryStageRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.SubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.UploadDataRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.depth.DepthSubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectQueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiQueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryProCardResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryStageResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.SubmitResponse
import com.s.Se
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlin.math.abs

/**
 * Server API: pro-card counts, server time, token generation, uploads and task submit/query.
 */
object BridaviaApi
{
    @JvmField
    var syncedAt: Long = 0        // 同步时间
    // Last server time fetched. It is set to -1 when the time fetch fails, and fetchToken only
    // reuses it while it is positive and syncedAt is recent.
    @JvmField
    var serverTime: Long = 0

    //--------------------对外Api------------------------//

    /** queryProCardCount in depths. */
    fun queryProCardCount(consumer: Consumer<Int?>)
    {
        // 请求卡次数，响应需要解密

        // 封装请求body
        val str = Objects.requireNonNull(
            SimpleDateFormat("yyyyMMdd", Locale.US).format(
                Date()
            )
        )

        // The date is formatted with Locale.US as an eight-digit year-month-day string, so the
        // digits stay ASCII whatever the device locale is. The subscription flag is read at call
        // time as 1 or 0.
        val request = QueryProCardRequest(
            BillingUtil.getProductId(),
            getServerType(),
            str,
            if(BillingManager.getInstance().isSubscribed) 1 else 0
        )

        // 发起网络请求
        val key = "YOUR_ENCRYPTION_KEY"
        // This call needs no token, unlike postRequest. The body is encrypted with CipherUtils
        // under the key, and the reply is decrypted with the same key in
        // HttpResultCallback.decryptData.
        val body = JsonUtils.toJson(request)
        val encryptedBody = CipherUtils.encrypt(body, key)
        // decryptMode is 0 but a key is given, so onResponse takes the decryptData branch before
        // parsing the reply as the depthserver QueryProCardResponse.
        val callback: HttpResultCallback<com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse?> = HttpResultCallback(
            DepthProCardType(),
            Consumer { response: com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse? ->
                handleDepthProCardCount(consumer, response)
            },
            0,
            key

        )
        val httpClient = HttpClient.getInstance()
        val domain = ServerDomains.instance.getDistributeUrl()
        // Sent as a form whose single field "data" holds the encrypted body, to the distribute URL
        // at a fixed path.
        httpClient.postForm(domain, "/rlprocard/d/q", "data", encryptedBody, callback)
    }

    /** 包装了一下加密解密 */
    @JvmStatic
    fun queryProCardCountByType(cardType: String, uri: String, consumer: Consumer<Int?>)
    {
        // 请求卡次数，响应需要解密

        // 封装请求body
        val str = Objects.requireNonNull(
            SimpleDateFormat("yyyyMMdd", Locale.US).format(
                Date()
            )
        )

        // Uses the network.request QueryProCardRequest, which takes the extra cardType, and the
        // reply is parsed as the network.response QueryProCardResponse. The caller picks the
        // endpoint through uri.
        val request =
            com.weltetec.depthEditor.app.serviceManager.network.request.QueryProCardRequest(
                BillingUtil.getProductId(),
                getServerType(),
                str,
                if (BillingManager.getInstance().isSubscribed) 1 else 0,
                cardType
            )

        // 发起网络请求
        val key = "YOUR_ENCRYPTION_KEY"
        val body = JsonUtils.toJson(request)
        val encryptedBody = CipherUtils.encrypt(body, key)

        val callback: HttpResultCallback<QueryProCardResponse?> = HttpResultCallback(
            ProCardType(),
            Consumer { response: QueryProCardResponse? ->
                handleProCardCount(consumer, response)
            },
            0,
            "YOUR_ENCRYPTION_KEY"
        )

        val httpClient = HttpClient.getInstance()
        val domain = ServerDomains.instance.getDistributeUrl()
        httpClient.postForm(domain, uri, "data", encryptedBody, callback)
    }

    // Passes the first card's count to the consumer. A null reply and an empty cards list both
    // give null, because getOrNull(0) returns null on an empty list.
    private fun handleProCardCount(
        consumer: Consumer<Int?>,
        response: QueryProCardResponse?
    )
    {
        if(response == null)
        {
            consumer.accept(null)
        } else
        {
            val proCardInfo = response.cards.getOrNull(0)
            consumer.accept(proCardInfo?.count)
        }
    }

    // Works like handleProCardCount, but reads proCardInfo from the depthserver reply type that
    // DepthProCardType parses.
    private fun handleDepthProCardCount(
        consumer: Consumer<Int?>,
        response: com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse?
    )
    {
        if(response == null)
        {
            consumer.accept(null)
        } else
        {
            val proCardInfo = response.proCardInfo.getOrNull(0)
            consumer.accept(proCardInfo?.count)
        }
    }

    /** query task result. */
    fun queryResult(taskIds: String, uri: String, consumer: Consumer<QueryResultResponse?>)
    {
        // Goes through postRequest, so it waits for a token first. If the server reports the token
        // invalid, the request is sent again after the token is cleared.
        val request = QueryResultRequest(
            taskIds,
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0,
            getServerType()
        )
        postRequest(uri, request, QueryResultType(), consumer)
    }

    /** query task stage. */
    fun queryStage(taskId: String, uri: String, consumer: Consumer<QueryStageResponse?>)
    {
        // The stage query carries only the task id, with none of the billing fields the other
        // requests add.
        val request = QueryStageRequest(taskId)
        postRequest(uri, request, QueryStageType(), consumer)
    }

    /** remove background. */
    fun submitRemoveBg(fileUrl: String, submitConsumer: Consumer<SubmitResponse?>)
    {
        // The endpoint path is fixed here, unlike the AI detect and ComfyUI calls, which take uri
        // from the caller.
        val request = SubmitTaskRequest(
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0, getServerType(),
            fileUrl,
            1
        )
        postRequest(
            "/bridavia/removebg/asubmit",
            request,
            RemoveBgSubmitType(),
            submitConsumer
        )
    }

    /** upload file, returns the file url. */
    fun uploadData(file: File, func: String, subFunc: String? = null, fmt: String = "raw", uploadConsumer: Consumer<String?>)
    {
        // The upload metadata is turned into JSON at once, but the file is sent only after
        // fetchUploadDomain has resolved a domain. The reply is parsed as UploadResponse and
        // reduced to its fileUrl by handleUploadUrl.
        val request = UploadDataRequest(func, subFunc, fmt)
        val json = JsonUtils.toJson(request)
        val callback = HttpResultCallback(UploadType(), Consumer { response: UploadResponse? ->
            handleUploadUrl(
                uploadConsumer,
                response
            )
        })
        fetchUploadDomain(Consumer { domain: String? ->
            uploadToDomain(file, uploadConsumer, json, callback, domain)
        })
    }

    // A null reply gives null; otherwise fileUrl is passed on, whatever its value.
    private fun handleUploadUrl(consumer: Consumer<String?>, response: UploadResponse?)
    {
        if(response == null) consumer.accept(null)
        else consumer.accept(response.fileUrl)
    }

    private fun uploadToDomain(
        file: File,
        consumer: Consumer<String?>,
        json: String,
        callback: HttpResultCallback<*>,
        domain: String?
    )
    {
        // A null domain (the lookup failed and nothing was cached) or a file that no longer exists
        // ends the upload with null, and no upload request is made. The file is only checked after
        // the domain lookup has finished.
        if(domain == null || !file.exists())
        {
            consumer.accept(null)
            return
        }

        // The upload goes to the resolved domain instead of the distribute URL, and no token is
        // attached.
        HttpClient.getInstance().uploadFile(domain, "/upload/tmp/v2", file, json, callback)
    }

    ////////////////////////// AI Detect //////////////////////////////

    /** submit for aidetect. fileUrl is source img. */
    @JvmStatic
    fun submitAiDetect(
        fileUrl: String,
        uri: String,
        submitConsumer: Consumer<AIDetectSubmitTaskResponse?>
    )
    {
        // Adds the purchase frontend info from EnhanceServerApi to the product id, subscription
        // flag and server type.
        val request = AIDetectSubmitTaskRequest(
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0,
            getServerType(),
            fileUrl,
            EnhanceServerApi.getPurchaseFrontendInfos()
        )
        postRequest(
            uri,
            request,
            AiDetectSubmitType(),
            submitConsumer
        )
    }

    /** query for aidetect. */
    @JvmStatic
    fun queryAiDetectResult(
        taskIds: String,
        uri: String,
        consumer: Consumer<AIDetectQueryResultResponse?>
    )
    {
        // Sends the same request body as queryResult, but the reply is parsed as
        // AIDetectQueryResultResponse.
        val request = QueryResultRequest(
            taskIds,
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0,
            getServerType()
        )

        postRequest(
            uri,
            request,
            AiDetectQueryType(),
            consumer
        )
    }

    ////////////////////////// ComfyUI //////////////////////////
    /** submit for comfyui. fileUrl is source img. */
    @JvmStatic
    fun submitComfyUi(
        fileUrl: String,
        styleId: String,
        uri: String,
        submitConsumer: Consumer<ComfyUiSubmitTaskResponse?>
    )
    {
        // styleId and fileUrl are sent with the billing fields and the purchase info. The argument
        // between them is always null here.
        val request = ComfyUiSubmitTaskRequest(
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0,
            getServerType(),
            styleId,
            null,
            fileUrl,
            EnhanceServerApi.getPurchaseFrontendInfos()
        )
        postRequest(
            uri,
            request,
            ComfyUiSubmitType(),
            submitConsumer
        )
    }

    /** query for comfyui. */
    @JvmStatic
    fun queryComfyUiResult(
        taskIds: String,
        uri: String,
        consumer: Consumer<ComfyUiQueryResultResponse?>
    )
    {
        // Carries the same fields as QueryResultRequest, but in the ComfyUI request type.
        val request = ComfyUiQueryResultRequest(
            taskIds,
            BillingUtil.getProductId(),
            if(BillingManager.getInstance().isSubscribed) 1 else 0,
            getServerType()
        )

        postRequest(
            uri,
            request,
            ComfyUiQueryType(),
            consumer
        )
    }

    /** submit for depth. */
    fun submitDepth(fileUrl: String, submitConsumer: Consumer<SubmitResponse?>)
    {
        // The depth submit also sends the language code from DepthFileHelper.
        val request =
            DepthSubmitTaskRequest(
                BillingUtil.getProductId(),
                if(BillingManager.getInstance().isSubscribed) 1 else 0, getServerType(), fileUrl,
                DepthFileHelper.instance.getLanguageCode()
            )
        postRequest("/bridavia/depth/asubmit", request, SubmitType(), submitConsumer)
    }

    /** serviceType. */
    @JvmStatic
    fun getServerType(): Int
    {
        // Worked out on every call, while ApiFlags.serviceType is fixed when ApiFlags is first
        // loaded. Both give 3 in the CN region and 2 elsewhere.
        return if(FeatureFlags.isCnRegion()) 3 else 2
    }

    /**
     * handle server time.
     * @param consumer
     * @param data
     */
    private fun handleServerTime(
        consumer: Consumer<String?>, data: SysTimeResponse?
    )
    {
        // A failed time fetch stores -1, which keeps fetchToken from reusing it, and ends the
        // token chain with null.
        if(data == null)
        {
            serverTime = -1
            consumer.accept(null)
            return
        }
        // generateToken gets the fresh time as a parameter, so calling it before the fields below
        // are updated does not change this token.
        val serverTime = data.timestamp.toLong()
        generateToken(serverTime, consumer)
        // Records the device clock at the moment of sync, so fetchToken can reuse serverTime for
        // the next 15000 ms.
        syncedAt = System.currentTimeMillis()
        this.serverTime = serverTime
    }


    private fun handleChannelEnabled(
        consumer: Consumer<Boolean?>,
        channel: ChannelResponse?
    )
    {
        // A failed channel lookup counts as available. Otherwise the flag read depends on the
        // subscription state: for example, a subscriber whose vipChannelDisabled is false gets
        // true.
        if(channel == null) consumer.accept(true)
        else if(BillingManager.getInstance().isSubscribed)
            consumer.accept(!channel.vipChannelDisabled)
        else
            consumer.accept(!channel.freeChannelDisabled)
    }

    /** handle token. */
    private fun handleTokenResponse(
        tokenConsumer: Consumer<String?>,
        serverTime: Long,
        tokenResponse: TokenResponse?
    )
    {
        // A null reply gives null and leaves the cached token and its stamp as they were.
        if(tokenResponse == null)
        {
            tokenConsumer.accept(null)
            return
        }

        // 返回生成的token
        tokenConsumer.accept(tokenResponse.token)

        // 存入缓存
        val instance = ServerDataCache.instance
        // The token is stamped with the server time it was made from, and generateToken later
        // compares newer server times against that stamp.
        instance.setRequestToken(tokenResponse.token)
        instance.setTokenTimestamp(serverTime)
    }

    /**
     * deliver.
     * @param consumer
     * @param data
     * @param <T>
     */
    private fun <T> deliver(consumer: Consumer<T?>, data: T?)
    {
        consumer.accept(data)
    }

    /**
     * 公共处理Token，请求，及解密
     */
    @JvmStatic
    fun <T> postRequest(
        uri: String, request: Any?,
        valueType: TypeReference<T>, consume: Consumer<T?>
    )
    {
        // The chain runs fetchToken (up to two requests, time then token), then postEncrypted,
        // then HttpClient. Each step is asynchronous, and consume is called only from inside this
        // chain.
        fetchToken(Consumer { token ->
            postEncrypted(
                consume,
                request,
                valueType,
                uri,
                token
            )
        })
    }

    /**
     * 公共处理加密与封装报文
     * @param consume
     * @param data
     * @param valueType
     * @param uri
     * @param token
     * @param <T>
     */
    private fun <T> postEncrypted(
        consume: Consumer<T?>,
        data: Any?,
        valueType: TypeReference<T>,
        uri: String,
        token: String?
    )
    {
        // A null or empty token, from a failed time or token fetch, ends the request with null
        // before anything is sent.
        if(token == null || token.isEmpty())
        {
            consume.accept(null)
            return
        }

        // The JSON body and the token both pass through Se. The token is sent separately from the
        // form field "data".
        val json = JsonUtils.toJson(data)
        val encryptedBody = Se.b(json)
        val encryptedToken = Se.c(token)
        // The reply is parsed as plain JSON (mode 0, no key). Token checking is on, so an
        // invalid-token reply runs resetSessionAndSend instead of calling consume.
        val callback: HttpResultCallback<T> = HttpResultCallback<T>(
            valueType,
            Consumer<T?> { response -> deliver(consume, response) },
            0,
            null,
            true,
            Runnable { resetSessionAndSend(uri, data, valueType, consume) }
        )

        HttpClient.getInstance().postFormWithToken(
            ServerDomains.instance.getDistributeUrl(),
            uri, "data", encryptedBody, encryptedToken, callback
        )
    }

    /**
     * 清除token，再次请求
     * @param uri
     * @param data
     * @param valueType
     * @param consume
     * @param <T>
     */
    private fun <T> resetSessionAndSend(
        uri: String, data: Any?,
        valueType: TypeReference<T>, consume: Consumer<T?>
    )
    {
        // The token is cleared first so that generateToken finds no cached token and must request
        // a new one. The repeated postRequest then goes through the full token chain again.
        clearToken()
        postRequest(uri, data, valueType, consume)
    }

    /**
     * get json.
     * @param uri
     * @param valueType
     * @param consume
     * @param <T>
     */
    @JvmStatic
    fun <T> getJson(uri: String, valueType: TypeReference<T>, consume: Consumer<T?>)
    {
        // A plain GET with the user agent, with no token and no encryption. The callback keeps
        // needCheckToken true but has no invalidTokenTask, so an invalid-token reply reaches no
        // consumer.
        val callback =
            HttpResultCallback<T>(
                valueType,
                Consumer<T?> { response -> deliverValue(consume, response) }
            )

        val httpClient = HttpClient.getInstance()
        httpClient.getWithUserAgent(ServerDomains.instance.getDistributeUrl(), uri, callback)
    }

    /**
     * check channel status.
     * @param consumer <code>true</code> if is available.
     */
    @JvmStatic
    fun checkChannel(uri: String, consumer: Consumer<Boolean?>)
    {
        // The trailing lambda turns the ChannelResponse into a Boolean through
        // handleChannelEnabled.
        this.getJson(
            uri,
            ChannelType()
        ) { response -> handleChannelEnabled(consumer, response) }
    }

    /**
     * query board.
     * @param switchConsumer
     */
    fun fetchBoards(switchConsumer: Consumer<BoardResponse?>)
    {
        // switchConsumer is handed straight to HttpResultCallback, so it gets the BoardResponse or
        // null as parsed. The request goes to the board URL and the ApiFlags path, not to the
        // distribute URL.
        val boardConsumerWrapper = HttpResultCallback(
            BoardType(),
            switchConsumer
        )
        val httpClient = HttpClient.getInstance()
        httpClient.getWithUserAgent(ServerDomains.instance.getBoardUrl(), ApiFlags.getApiFlagPath(), boardConsumerWrapper)
    }

    /**
     * 获取时间，若token未过期则直接返回
     * @param tokenConsumer
     */
    fun fetchToken(tokenConsumer: Consumer<String?>)
    {
        // Because of abs, a syncedAt up to 15000 ms in the future also counts as recent. For
        // example, a sync 9,000 ms ago with serverTime above 0 calls generateToken with no
        // request, using the stored value, which has not moved on by those 9 seconds.
        if((abs(System.currentTimeMillis() - syncedAt) < 15000) && (serverTime > 0))
            generateToken(serverTime, tokenConsumer)
        else
        {
            // Otherwise the time is fetched from /token/time, and handleServerTime stores it and
            // continues to generateToken.
            val callback: HttpResultCallback<SysTimeResponse?> = HttpResultCallback(
                SysTimeType(),
                Consumer { response: SysTimeResponse? ->
                    handleServerTime(tokenConsumer, response)
                }
            )

            val httpClient = HttpClient.getInstance()
            httpClient.getWithUserAgent(ServerDomains.instance.getDistributeUrl(), "/token/time", callback)
        }
    }

    /**
     * generate token.
     * @param tokenConsumer
     */
    fun generateToken(serverTime: Long, tokenConsumer: Consumer<String?>)
    {
        val cache = ServerDataCache.instance
        val lastTokenTimestamp = cache.getTokenTimestamp()
        val requestToken: String? = cache.getRequestToken()
        // A cached token is reused when it is non-empty and its stamp is within 1000 * 60 * 30 =
        // 1,800,000 of serverTime, in either direction. For example, a stamp of 5,000,000 and a
        // serverTime of 6,000,000 differ by 1,000,000, so the token is reused. After clearToken
        // the token is null, so this check fails.
        if(requestToken != null && !requestToken.isEmpty() && abs(serverTime - lastTokenTimestamp) < 1000 * 60 * 30)
        {
            tokenConsumer.accept(requestToken)
            return
        }

        // The product id, a fixed salt and the server time are joined into one string, so the key
        // changes with each distinct server time.
        val authKey =
            BillingUtil.getProductId() + "YOUR_AUTH_SALT" + serverTime

        val tokenRequest = TokenRequest()
        tokenRequest.appid = "YOUR_APP_ID"
        tokenRequest.authKey = authKey
        val json = JsonUtils.toJson(tokenRequest)

        // Only the body is sent here and no token is attached, because this call is the one that
        // produces the token.
        val encryptedData: String = Se.b(json)

        // decryptMode 1 with no key makes onResponse use JsonParser.parseWithMode with mode 1.
        // needCheckToken stays true, but there is no invalidTokenTask.
        val callback: HttpResultCallback<TokenResponse?> = HttpResultCallback(
            TokenType(),
            Consumer { response: TokenResponse? ->
                handleTokenResponse(tokenConsumer, serverTime, response)
            },
            1
        )

        val httpClient = HttpClient.getInstance()
        val domain = ServerDomains.instance.getDistributeUrl()
        httpClient.postForm(domain, "/token/generate2", "data", encryptedData, callback)
    }

    /**
     * fetch upload domain.
     * @param domainConsumer
     */
    @JvmStatic
    fun fetchUploadDomain(domainConsumer: Consumer<String?>)
    {
        val instance = ServerDataCache.instance
        val lastDomainTimestamp = instance.getUploadDomainTimestamp()
        val uploadDomain = instance.getUploadDomain()
        // Both timestamps come from System.currentTimeMillis, so a cached domain lasts 30 minutes.
        // A null cached domain always forces a lookup, and the cached value, even if stale, is
        // passed on as the fallback.
        if((abs(System.currentTimeMillis() - lastDomainTimestamp) < 1000 * 60 * 30)
            && uploadDomain != null
        )
        {
            domainConsumer.accept(uploadDomain)
            return
        }

        val callback = HttpResultCallback(
            UploadDomainType(),
            Consumer { response -> handleUploadDomains(uploadDomain, domainConsumer, response) }
        )
        val httpClient = HttpClient.getInstance()
        httpClient.getWithUserAgent(ServerDomains.instance.getDistributeUrl(), "/token/list/uploaddomain", callback)
    }

    private fun <T> deliverValue(consumer: Consumer<T?>, data: T?)
    {
        consumer.accept(data)
    }

    private fun handleUploadDomains(
        defaultDomain: String?, consumer: Consumer<String?>,
        domains: UploadDomainResponse?
    )
    {
        // A failed lookup returns the fallback and leaves the cache alone.
        if(domains == null)
        {
            consumer.accept(defaultDomain)
            return
        }

        // In the CN region, cn = [a, b] gives a. If cn is null or empty, the fallback is used even
        // when other has entries; outside the region the same rule applies to other.
        val domain: String? = if(FeatureFlags.isCnRegion())
        {
            if(!domains.cn.isNullOrEmpty()) domains.cn[0]
            else defaultDomain
        }
        else
        {
            if(!domains.other.isNullOrEmpty()) domains.other[0]
            else defaultDomain
        }

        // The result is cached with a fresh timestamp even when it is the fallback or null. A
        // cached null fails the check in fetchUploadDomain, so the next call looks the domain up
        // again.
        consumer.accept(domain)

        // 缓存
        val instance = ServerDataCache.instance
        instance.setUploadDomain(domain)
        instance.setUploadDomainTimestamp(System.currentTimeMillis())
    }

    // Zeroes the token stamp and nulls the token, which makes generateToken request a new one.
    // syncedAt and serverTime are left as they are.
    @JvmStatic
    fun clearToken()
    {
        val cache = ServerDataCache.instance
        cache.setTokenTimestamp(0)
        cache.setRequestToken(null)
    }

    // OkHttp callback that parses an ApiResponse envelope and gives its data, typed by valueType,
    // or null to consumer. decryptMode and decryptKey choose how the reply is parsed. With
    // needCheckToken set, an invalid-token reply runs invalidTokenTask instead of calling
    // consumer.
    class HttpResultCallback<T>(
        @JvmField val valueType: TypeReference<T>,
        @JvmField val consumer: Consumer<T?>,
        @JvmField val decryptMode: Int = 0,
        @JvmField val decryptKey: String? = null,
        @JvmField val needCheckToken: Boolean = true,
        @JvmField val invalidTokenTask: Runnable? = null,
    ) : Callback
    {
        /**
         * The reply's "data" comes as text encrypted with the key (CipherUtils, as the request
         * body was); it is put back as JSON so the reply reads like a plain one.
         */
        private fun decryptData(json: String, key: String): String
        {
            // Only an object root with a textual "data" field is changed; any other reply is
            // written out again unchanged. A null decrypt result becomes JSON null, because
            // Jackson's ObjectNode.set stores a NullNode for null. Text that is not JSON throws
            // here, and the error is caught in onResponse.
            val root = JsonUtils.mapper.readTree(json)
            val data = root.get("data")
            if (root is ObjectNode && data != null && data.isTextual)
            {
                val plain = CipherUtils.decrypt(data.asText(), key)
                root.set<JsonNode>("data", if (plain == null) null else JsonUtils.mapper.readTree(plain))
            }
            return root.toString()
        }

        override fun onFailure(call: Call, e: IOException)
        {
            // A network failure is logged and reported as null.
            Log.e("CommonHttpCallback", "onFailure: " + e.message)
            consumer.accept(null)
        }

        override fun onResponse(call: Call, response: Response)
        {
            // A non-2xx status or a missing body gives null. Any body present is closed first so
            // the connection can be released.
            if(!response.isSuccessful || response.body == null)
            {
                response.body?.close()
                consumer.accept(null)
                return
            }

            val msg: ApiResponse<T>?

            try
            {
                val responseBody = response.body!!
                // string() reads the whole body and closes it, so the body cannot be read a second
                // time.
                val resultJsonStr = responseBody.string()
                Log.e("CommonHttpCallback", "onResponse: $resultJsonStr")

                // Plain JSON is used only when mode is 0 and there is no key. A key takes
                // precedence over mode and decrypts the data first; otherwise a non-zero mode uses
                // parseWithMode(…, 1).
                msg = if (decryptMode == 0 && decryptKey == null)
                {
                    // postEncrypted, getJson, fetchBoards and the /token/time lookup use this
                    // branch.
                    JsonParser.parse(resultJsonStr, valueType)
                }
                else
                {
                    // queryProCardCount and queryProCardCountByType set a key and take the decrypt
                    // path; generateToken, with mode 1 and no key, uses parseWithMode. Any parse
                    // or decrypt exception falls to the catch below and gives null.
                    if (decryptKey != null) JsonParser.parse(decryptData(resultJsonStr, decryptKey), valueType)
                    else JsonParser.parseWithMode(resultJsonStr, valueType, 1)
                }
            }
            catch (e: Exception)
            {
                consumer.accept(null)
                LogUtils.logError("DepthDetectS", "解析json文件失败", e)
                return
            }

            try
            {
                Log.e("CommonHttpCallback", "serverResponse: ${msg?.code}")

                // The checks run in this order. Success delivers data even if it is null. An
                // invalid-token reply with checking on runs invalidTokenTask without touching
                // consumer. Anything else, including a null envelope, gives null.
                if(msg != null && msg.isSuccess)
                {
                    // An unchecked cast. Because of erasure it checks nothing at run time; the
                    // data's type comes from parsing with valueType.
                    val data = msg.data as T?
                    consumer.accept(data)
                }
                else if (needCheckToken && msg != null && msg.isTokenInvalid)
                {
                    invalidTokenTask?.run()
                }
                else
                {
                    consumer.accept(null)
                    Log.e("commonHttpCallback", "错误信息-${msg?.msg} 错误码-${msg?.code}")
                }
            }
            catch (e: Exception)
            {
                // This also catches exceptions thrown by consumer or invalidTokenTask, and
                // consumer is then called again with null.
                consumer.accept(null)
                LogUtils.logError("DepthDetectS", "解析json文件失败", e)
            }
        }
    }

    // Each subclass fixes a concrete generic type, because Jackson's TypeReference must be
    // subclassed to keep its type argument at run time.
    class QueryResultType : TypeReference<QueryResultResponse?>()
    class QueryStageType : TypeReference<QueryStageResponse?>()
    class RemoveBgSubmitType : TypeReference<SubmitResponse?>()

    class AiDetectSubmitType : TypeReference<AIDetectSubmitTaskResponse?>()
    class AiDetectQueryType : TypeReference<AIDetectQueryResultResponse?>()

    class ComfyUiSubmitType : TypeReference<ComfyUiSubmitTaskResponse?>()
    class ComfyUiQueryType : TypeReference<ComfyUiQueryResultResponse?>()

    class TokenType : TypeReference<TokenResponse?>()

    class SysTimeType : TypeReference<SysTimeResponse?>()

    class BoardType : TypeReference<BoardResponse?>()

    class ProCardType : TypeReference<QueryProCardResponse?>()

    class SubmitType : TypeReference<SubmitResponse?>()

    class UploadType : TypeReference<UploadResponse?>()

    // Uses the depthserver QueryProCardResponse, which handleDepthProCardCount reads through
    // proCardInfo. This is a different type from the one ProCardType parses.
    class DepthProCardType : TypeReference<
            com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse?>()

    class ChannelType : TypeReference<ChannelResponse?>()
    class UploadDomainType : TypeReference<UploadDomainResponse?>()
}
