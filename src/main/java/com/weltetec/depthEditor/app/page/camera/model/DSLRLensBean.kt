/*
 * Holds one DSLR lens effect's settings in a form Jackson can map, and builds asset paths from its
 * stored file names. The path getters are marked @JsonIgnore so Jackson does not treat them as
 * extra properties.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.HashMap

/*
* 1星芒图片
2可调参数
3叠加参数
* */
data class DSLRLensBean(
    var lensId: Int = 0,
    var resName: String = "",
    var thumbName: String = "",
    var isVip: Boolean = false,
    var blendType: String = "",
    var overlayId: Long = -1,
    var supportVersionCode: Int? = null,
    var discardVersionCode: Int? = null,

    var adjustValuesMap: HashMap<Long, Double> = hashMapOf(),

    var starImgName: String = "",

    var threshold: Float = 0f, var quantity: Float = 0f, var scale: Float = 0f, var angle: Float = 0f,

    var lensName: String = "",
    var lensRes: Int = 0,
    var opacity: Float = 1.0f,

    ) {

    @JsonIgnore
    fun getResPath(): String {
        // An empty resName gives "" rather than the bare folder, e.g. "a.png" becomes
        // "camera_res/dslr/lens/res/a.png".
        return if (TextUtils.isEmpty(resName)) "" else "camera_res/dslr/lens/res/" + resName
    }

    @JsonIgnore
    fun getStarResPath(): String {
        // The star image is read from the same folder as resName and likewise gives "" when unset.
        return if (TextUtils.isEmpty(starImgName)) "" else "camera_res/dslr/lens/res/" + starImgName
    }


    @JsonIgnore
    fun getThumbAssetPath(): String {
        return "file:///android_asset/camera_res/dslr/lens/thumb/" + thumbName
    }


}
