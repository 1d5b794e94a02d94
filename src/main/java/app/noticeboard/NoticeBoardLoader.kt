/*
 * Fetches a notice-board entry together with a remote on/off flag and hands both to a callback.
 * loadNotice moves the work to a background thread. There, fetchNoticeBoard enqueues the flag
 * request and the board request in parallel, waits on a latch until both callbacks have run, and
 * then picks the localized content. The callback receives the content and whether the named switch
 * is off; an exception is reported as (null, false) on the UI thread.
 */
package app.noticeboard

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.api.RetrofitFactory
import app.util.ThreadUtils
import api.ApiResponse as NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import java.util.concurrent.CountDownLatch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NoticeBoardLoader {
    private val api = RetrofitFactory.create(NoticeBoardApi::class.java)

    val primaryConfId = 1
    const val picEnhanceConfId = 14
    const val segInstanceConfId = 13

    /**
     * These values are passed as noticeSwitchKey; fetchNoticeBoard matches the key against them to
     * choose which flag field to read.
     */
    val picEnhanceApiPath =
        if (FeatureFlags.isCnVersion()) "cnPicEnhanceApi" else "picEnhanceApi"
    val segInstanceApiPath =
        if (FeatureFlags.isCnVersion()) "cnSegInstanceApi" else "segInstanceApi"


    fun loadNotice(
        conf: Int,
        noticeSwitchKey: String,
        noticeCallBack: (NoticeBoardContent?, Boolean) -> Unit,
    ) {
        // On the normal path the callback runs on this background thread, not on the UI thread.
        ThreadUtils.runBackground { fetchNoticeBoard(conf, noticeCallBack, noticeSwitchKey) }
    }

    private fun fetchNoticeBoard(
        conf: Int,
        noticeCallBack: (NoticeBoardContent?, Boolean) -> Unit,
        noticeSwitchKey: String,
    ) {
        try {
            // Platform code sent to the flag endpoint: 3 for the CN build, 2 otherwise.
            val platform = if (FeatureFlags.isCnVersion()) 3 else 2
            var noticeContent: NoticeBoardContent? = null
            var isSwitchOff = false

            // One count per request. Each callback branch counts down exactly once, so await
            // returns only after both requests finish. The latch's happens-before ordering makes
            // the writes to noticeContent and isSwitchOff visible after await.
            val latch = CountDownLatch(2)

            //通用开关
            api.getApiFlags(platform).enqueue(object : Callback<NetWorkResponse<BoardResponse?>?> {
                override fun onResponse(
                    call: Call<NetWorkResponse<BoardResponse?>?>,
                    response: Response<NetWorkResponse<BoardResponse?>?>,
                ) {
                    val body = response.body()
                    // resultCode 100 marks success; any other code or a null body leaves
                    // isSwitchOff at false.
                    if (body != null && body.resultCode == 100) {
                        val apiResult =
                            when (noticeSwitchKey) {
                                picEnhanceApiPath -> {
                                    if (FeatureFlags.isCnVersion()) {
                                        body.data?.cnPicEnhanceApi
                                    } else {
                                        body.data?.picEnhanceApi
                                    }
                                }

                                segInstanceApiPath -> {
                                    if (FeatureFlags.isCnVersion()) {
                                        body.data?.cnSegInstanceApi
                                    } else {
                                        body.data?.segInstanceApi
                                    }
                                }

                                else -> {
                                    null
                                }
                            }
                        apiResult?.let {
                            // A flag value of 0 means the switch is off; for example,
                            // cnPicEnhanceApi = 0 in the CN build sets this to true.
                            isSwitchOff = it == 0
                        }

                        latch.countDown()
                    } else {
                        latch.countDown()
                    }
                }

                override fun onFailure(call: Call<NetWorkResponse<BoardResponse?>?>, t: Throwable) {
                    latch.countDown()
                }
            })
            // 多语言公告 集合
            api.getBoardConfig(conf).enqueue(object : Callback<NetWorkResponse<NoticeBoardContentMap?>?> {
                override fun onResponse(
                    call: Call<NetWorkResponse<NoticeBoardContentMap?>?>,
                    response: Response<NetWorkResponse<NoticeBoardContentMap?>?>,
                ) {
                    val body = response.body()
                    if (body != null && body.resultCode == 100) {
                        noticeContent = pickLocalized(body.data)

                        latch.countDown()
                    } else {
                        latch.countDown()
                    }
                }

                override fun onFailure(call: Call<NetWorkResponse<NoticeBoardContentMap?>?>, t: Throwable) {
                    latch.countDown()
                }
            })

            // There is no timeout, so the thread blocks until both callbacks have run.
            latch.await()
            // The second argument is true only if the switch is off and content arrived; a 0 flag
            // with a failed board request gives (null, false).
            noticeCallBack(noticeContent, isSwitchOff && noticeContent != null)
        } catch (e: Exception) {
            ThreadUtils.runOnUiThread { reportFailure(noticeCallBack) }
        }
    }

    private fun reportFailure(noticeCallBack: (NoticeBoardContent?, Boolean) -> Unit) {
        noticeCallBack(null, false)
    }

    /**
     * Returns zh_CN for the CN build or a Chinese locale, en otherwise, and null for a null map.
     */
    private fun pickLocalized(map: NoticeBoardContentMap?): NoticeBoardContent? {
        if (map == null) {
            return null
        }
        return if (FeatureFlags.isCnVersion() || FeatureFlags.isChineseLocale()) {
            map.zh_CN
        } else {
            map.en
        }
    }
}
