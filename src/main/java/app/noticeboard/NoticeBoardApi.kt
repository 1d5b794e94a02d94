/*
 * Retrofit endpoints that NoticeBoardLoader enqueues, each wrapped in the API response envelope.
 */
package app.noticeboard

import api.ApiResponse as NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface NoticeBoardApi {
    @GET("bridavia/board/config/{conf}")
    fun getBoardConfig(@Path("conf") conf: Int): Call<NetWorkResponse<NoticeBoardContentMap?>?>

    /**
     * platform is 3 for the CN build and 2 otherwise, as NoticeBoardLoader sends it.
     */
    @GET("bridavia/v2/apiflag/{platform}")
    fun getApiFlags(@Path("platform") platform: Int): Call<NetWorkResponse<BoardResponse?>?>
}
